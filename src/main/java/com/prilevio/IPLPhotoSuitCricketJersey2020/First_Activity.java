/*
 * Shows the bitmap left in CommanUtil.img_cut and, on Save, writes it as a JPEG at quality 100
 * into a folder under /sdcard named by the app_name string. onCreate only sets up the image and
 * the button. savePhoto reads img_cut again when Save is tapped, so the shared static has to be
 * set before this screen opens and still be set at that moment.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.CommanUtil;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the cropped photo from CommanUtil.img_cut. Save writes it as a JPEG into the folder that
 * FolderActivity lists.
 */
public class First_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(CommanUtil.img_cut);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    private void savePhoto() {
        // A null img_cut shows image_invalid and returns before the folder or file is touched, so
        // no empty file is left behind.
        if (CommanUtil.img_cut == null) {
            Toast.makeText(this, R.string.image_invalid, Toast.LENGTH_LONG).show();
            return;
        }
        File folder = new File("/sdcard/" + getString(R.string.app_name));
        // The result of mkdirs is not checked; it returns false when the folder already exists. If
        // the folder cannot be made, opening the stream throws a FileNotFoundException, which is
        // an IOException and lands in the catch below.
        folder.mkdirs();
        // The name is the current time in milliseconds plus .jpg, so a later save gets a larger
        // number.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CommanUtil.img_cut.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed write is only logged; the user sees no toast in that case.
            Util.sendCrashReport(e);
        }
    }
}
