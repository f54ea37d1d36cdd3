/*
 * Launches the activity that the manifest marks as the launcher, then steps the main looper's
 * clock. It checks that the splash starts PermissionCheck at three seconds, not before, and
 * finishes itself.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher would and prints the screen that the splash hands over to; the
 * README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashHandsOverToPermissionCheckAfterThreeSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest, not from a named class; if none is declared, this
        // returns null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started: " + splash.getClass().getSimpleName());

        // This runs only the tasks that are due within 2900 ms, so a handover posted for 3000 ms
        // must not have fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Unlike peek above, get takes the intent off the shadow's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Reached: " + next.getComponent().getShortClassName());
        assertEquals(PermissionCheck.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
