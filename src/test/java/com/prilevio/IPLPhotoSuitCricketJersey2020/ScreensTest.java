/*
 * Checks the navigation between the main screens and the ad calls. MainActivity's start button
 * opens MActivity and finishes. MActivity's folder button opens FolderActivity, and back closes
 * MActivity. With ads on under the test runner, no screen's adsContainer gains a view and no
 * interstitial is shown.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.AdmobAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.FacebookAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Unlike PermissionCheckTest's helper, this one does not check finishing; each test asserts
     * that where it matters.
     */
    private void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapToStartOpensMActivityAndFinishes() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.btntaptostart).performClick();
        assertOpened(start, MActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void folderButtonOpensFolderActivityAndBackClosesTheApp() {
        MActivity home = Robolectric.buildActivity(MActivity.class).setup().get();
        home.findViewById(R.id.folder_icon).performClick();
        assertOpened(home, FolderActivity.class);
        // Opening the folder keeps MActivity alive beneath it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adsRunOnEveryScreenWithoutShowingOne() {
        // Splash is set up first, and the looper drained after the screens are built, so any ad
        // work they start has run before the checks.
        Robolectric.buildActivity(Splash.class).setup();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity[] screens = {Robolectric.buildActivity(MActivity.class).setup().get(),
                Robolectric.buildActivity(FolderActivity.class).setup().get()};
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : screens)
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adsContainer)).getChildCount());
        // Each show call returns false when its ad is null or not loaded, so false here means no
        // interstitial was shown.
        assertFalse(FacebookAds.showFullStartAd());
        assertFalse(FacebookAds.showFullAds(null));
        assertFalse(AdmobAds.showFullAds(null));
    }
}
