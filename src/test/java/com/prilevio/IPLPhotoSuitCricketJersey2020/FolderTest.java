/*
 * Runs First_Activity and FolderActivity under Robolectric against a real folder on the machine
 * running the tests. Results are checked through the folder's files, the grid's adapter, started
 * intents, toasts and the latest dialog. Each test puts its files in place first and only then
 * opens the screen with open(). tap and click act as a finger on a tile or a dialog button, and
 * the helpers drain the main looper so posted work has run before the assertions.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.CommanUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The folder of saved photos: First_Activity saves into it, FolderActivity lists it, and its tiles
 * zoom, share and delete. Files the tests put there are removed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * savedPhotoAppearsInTheFolder counts the new file here, so it expects First_Activity's folder
     * (/sdcard plus the app_name string) to be this path.
     */
    private final File folder = new File("/sdcard/Photo Suit");
    /**
     * A snapshot of the files already present. Counts are compared against its size, so files from
     * outside the tests do not change the expected numbers.
     */
    private List<File> before;

    @Before
    public void mount() {
        // Set before every test because the unmounted case sets the state to unmounted, and the
        // next test would otherwise start with it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder.mkdirs();
        before = Arrays.asList(folder.listFiles());
    }

    @After
    public void removeAddedFiles() {
        // File.equals compares paths, so files present in the snapshot stay, even if a test
        // rewrote them, and only new names are deleted.
        for (File file : folder.listFiles())
            if (!before.contains(file))
                file.delete();
    }

    /** Puts a.jpg (20 x 30) and b.jpg (50 x 10) into the folder. */
    private void twoPhotos() throws Exception {
        // The two photos have different sizes, so the zoom test can tell b.jpg from a.jpg by a
        // width of 50.
        ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "a.jpg"));
        ImageIO.write(new BufferedImage(50, 10, BufferedImage.TYPE_INT_RGB), "jpg", new File(folder, "b.jpg"));
    }

    private FolderActivity open() {
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // Draining the looper lets the grid lay out its tiles before tests read them with
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView grid(FolderActivity activity) {
        return activity.findViewById(R.id.img_gridview);
    }

    /** Taps the tile at position like a finger would, and returns the zoom dialog it opens. */
    private Dialog tap(FolderActivity activity, int position) {
        RecyclerView grid = grid(activity);
        // A child index stands in for the adapter position. This holds while the grid shows every
        // tile starting from the first, as it does with two or three files.
        View tile = grid.getChildAt(position);
        // getLeft and getTop are relative to the grid, so this gives the tile's centre in the
        // grid's own coordinates. For example, a tile at left 0 with width 100 gives x 50.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart count as a tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Whatever dialog was shown last; the tests assert that it is showing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * which is one of the DialogInterface.BUTTON_ constants. The looper is drained so the button's
     * handling has finished.
     */
    private void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPhotoAppearsInTheFolder() {
        // One 40 x 40 bitmap saved once must add exactly one file, and a freshly opened folder
        // screen must list it.
        CommanUtil.img_cut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(First_Activity.class).setup().get().findViewById(R.id.btn_save).performClick();
        assertEquals(before.size() + 1, folder.listFiles().length);

        assertEquals(before.size() + 1, grid(open()).getAdapter().getItemCount());
    }

    @Test
    public void folderListsItsPhotosInAThreeColumnGridOrSaysItIsEmptyOrUnmounted() throws Exception {
        FolderActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_nofav).getVisibility());
        TextView message = (TextView) ((ViewGroup) empty.findViewById(R.id.ll_nofav)).getChildAt(0);
        // The empty-folder message must use a typeface other than the default.
        assertNotSame(Typeface.DEFAULT, message.getTypeface());

        twoPhotos();
        RecyclerView grid = grid(open());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The adapter count and the laid-out children are both 2, so both tiles are on screen.
        assertEquals(2, grid.getChildCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // With files present but storage unmounted, the screen shows the error_sdcard toast
        // instead of the list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FolderActivity unmounted = open();
        assertEquals(unmounted.getString(R.string.error_sdcard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedTileZoomsAndSharesAsJpegAndAFileThatIsNoImageIsNotShared() throws Exception {
        twoPhotos();
        // c.jpg has an image name but text content.
        Files.write(new File(folder, "c.jpg").toPath(), "no image".getBytes());
        // The names come in File.list order, and their indexes serve as tile positions. This
        // relies on the grid listing files in that same order.
        List<String> names = Arrays.asList(folder.list());
        FolderActivity activity = open();
        Dialog zoom = tap(activity, names.indexOf("b.jpg"));
        assertTrue(zoom.isShowing());
        Bitmap shown = ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
        // A width of 50 can only be b.jpg (a.jpg is 20 wide). It proves both that the right tile
        // was hit and that the zoom shows that file's bitmap.
        assertEquals(50, shown.getWidth());

        zoom.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The image is shared through a content Uri whose authority is media, wrapped in a
        // chooser.
        assertEquals("media", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Decodes as a device does: a file that is no image gives no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Sharing c.jpg must fail with the generic message instead of starting a chooser.
        tap(activity, names.indexOf("c.jpg")).findViewById(R.id.img_share).performClick();
        assertEquals("Something went wrong. Please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenOkRemovesTheFileAndCancelClosesBothDialogs() throws Exception {
        twoPhotos();
        FolderActivity activity = open();
        Dialog zoom = tap(activity, 0);
        zoom.findViewById(R.id.img_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete_like),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Cancel must close the confirm dialog and the zoom dialog and keep both added files.
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(zoom.isShowing());
        assertEquals(2, folder.listFiles().length - before.size());

        // The test takes the first file in listFiles order as the one at tile 0.
        String tapped = folder.listFiles()[0].getName();
        tap(activity, 0).findViewById(R.id.img_delete).performClick();
        // OK must delete that file, finish the screen and start FolderActivity again; a new screen
        // then lists one tile.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder, tapped).exists());
        assertTrue(activity.isFinishing());
        assertEquals(FolderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, grid(open()).getAdapter().getItemCount());
    }
}
