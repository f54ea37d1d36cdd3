/*
 * Plays the gallery and camera apps around MActivity and the real CropImageActivity. click taps a
 * button and takes the request it started. crop builds the cropper from MActivity's request.
 * answer returns the cropper's result to MActivity. assertCroppedAndShown checks the cropped
 * square on disk and that First_Activity shows the bitmap MActivity left in CommanUtil.img_cut.
 * home is reassigned after a recreate, so the helpers always act on the current instance.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.CommanUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Gallery and camera photos go through the cropper to First_Activity; the test plays the gallery
 * and camera apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with a fresh MActivity.
     */
    private final ActivityController<MActivity> controller = Robolectric.buildActivity(MActivity.class).setup();
    private MActivity home = controller.get();

    private ShadowActivity.IntentForResult click(int id) {
        home.findViewById(id).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Clearing the queue means later getNextStartedActivity calls see only what is started
        // after this click.
        shadowOf(home).clearNextStartedActivities();
        return request;
    }

    /** Runs the cropper on the request MActivity sent it and hands its answer back. */
    private CropImageActivity crop(ShadowActivity.IntentForResult request) {
        // The request has to be addressed to the cropper, under the cropper's request code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
    }

    private void answer(ShadowActivity.IntentForResult request, Activity cropper) {
        // The result code and data are whatever the cropper passed to setResult.
        shadowOf(home).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The cropped file is a square of the image's shorter side, and First_Activity shows it. */
    private void assertCroppedAndShown(Activity cropper, int side) {
        // The cropped side is the shorter side of the source. A 60 x 40 pick gives 40, and a 30 x
        // 50 photo gives 30.
        Uri cropped = CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getUri();
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(side, square.getWidth());
        assertEquals(side, square.getHeight());

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(First_Activity.class.getName(), next.getComponent().getClassName());
        assertNotNull(CommanUtil.img_cut);
        Activity photo = Robolectric.buildActivity(First_Activity.class, next).setup().get();
        ImageView shown = photo.findViewById(R.id.iv_photo);
        // assertSame requires the exact Bitmap object held in img_cut, not an equal copy.
        assertSame(CommanUtil.img_cut, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void galleryPickIsCroppedToASquareAndShown() throws Exception {
        ShadowActivity.IntentForResult request = click(R.id.gallery_icon);
        CropImageActivity cropper = crop(request);
        // The cropper itself starts the gallery pick, asking for any image type.
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File picked = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The picked file's Uri comes back as the data of the pick result, as a gallery app
        // returns it.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        answer(request, cropper);
        assertCroppedAndShown(cropper, 40);
    }

    @Test
    public void cameraPhotoWrittenToTheProviderUriIsCroppedAndShownAfterARecreateAndACancelledCaptureIsNot() throws Exception {
        ShadowActivity.IntentForResult capture = click(R.id.camera_icon);
        // A cancelled capture must show image_invalid and start no activity.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(home.getString(R.string.image_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        capture = click(R.id.camera_icon);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content Uri under the app's own provider authority, the package
        // name plus .provider.
        assertEquals(home.getPackageName() + ".provider", output.getAuthority());
        // Writes the photo through the content resolver to that Uri, as a camera app would.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(30, 50, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }

        // The screen is recreated while the camera app is in front.
        controller.recreate();
        home = controller.get();
        // The result arrives at the new instance with null data. It passes only if the crop
        // request still carries the same output Uri, so MActivity must keep that Uri across
        // recreation.
        shadowOf(home).callOnActivityResult(MActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(output, request.intent.getData());
        CropImageActivity cropper = crop(request);
        answer(request, cropper);
        assertCroppedAndShown(cropper, 30);
    }

    @Test
    public void cancelledPickShowsImageInvalidAndOpensNothing() {
        ShadowActivity.IntentForResult request = click(R.id.gallery_icon);
        CropImageActivity cropper = crop(request);
        // A cancelled pick inside the cropper, passed back to MActivity, must show image_invalid
        // and open nothing.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        answer(request, cropper);
        assertEquals(home.getString(R.string.image_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
