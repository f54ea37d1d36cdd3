/*
 * Checks PermissionCheck's outcomes. All permissions held at start opens MainActivity. Granting
 * after the request opens MActivity. A denial with a rationale shows a dialog whose OK asks again
 * and whose Cancel finishes. A denial without a rationale shows a toast and keeps the screen. The
 * test calls onRequestPermissionsResult itself, with request code 1, instead of going through the
 * system.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckTest {
    /**
     * The order matters: assertArrayEquals compares the requested array element by element.
     */
    private static final String[] ALL = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * A screen has "opened" only if it is the next started activity and the source screen is
     * finishing.
     */
    private void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void allHeldAtStartOpensMainActivity() {
        // Granting before the activity is built means onCreate finds every permission held. That
        // path leads to MainActivity, while a grant through the callback leads to MActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        assertOpened(Robolectric.buildActivity(PermissionCheck.class).setup().get(), MainActivity.class);
    }

    @Test
    public void missingAreRequestedAndAllGrantedOpensMActivity() {
        PermissionCheck activity = Robolectric.buildActivity(PermissionCheck.class).setup().get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(ALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The three results line up with ALL by index.
        activity.onRequestPermissionsResult(1, ALL, new int[]{GRANTED, GRANTED, GRANTED});
        assertOpened(activity, MActivity.class);
    }

    @Test
    public void deniedWithRationaleShowsDialogWhoseOkAsksForWhatIsMissingAndCancelCloses() {
        PermissionCheck activity = Robolectric.buildActivity(PermissionCheck.class).setup().get();
        // Only CAMERA gets a rationale, and storage is granted, so CAMERA is the only permission
        // left to ask for.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);

        activity.onRequestPermissionsResult(1, ALL, new int[]{GRANTED, GRANTED, DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage Permission required for this app",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper lets OK's request run. The new request must name only CAMERA, and
        // the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());

        // A second CAMERA denial shows the dialog again, and Cancel must finish the screen.
        activity.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedForGoodShowsPerRequirerToast() {
        PermissionCheck activity = Robolectric.buildActivity(PermissionCheck.class).setup().get();
        // With no rationale set for any denied permission, the screen shows the per_requirer toast
        // and stays open.
        activity.onRequestPermissionsResult(1, ALL, new int[]{DENIED, DENIED, DENIED});
        assertEquals(activity.getString(R.string.per_requirer), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
