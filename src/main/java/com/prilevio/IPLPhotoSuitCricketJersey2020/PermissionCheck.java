/*
 * Decides which screen opens after the splash, based on runtime permission state. Below Android
 * 6.0 there are no runtime grants, so it goes straight to MActivity. Otherwise
 * checkAndRequestPermissions collects whichever of write storage, read storage and camera are not
 * yet granted. If none are missing it opens MainActivity; if some are, it shows the system prompt
 * with request code 1, and onRequestPermissionsResult handles the answers, opening MActivity once
 * all three are granted. Each path that moves on calls finish, so this screen is not kept on the
 * back stack.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.AdmobAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.FacebookAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionCheck  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkAndRequestPermissions();
        }
        else {
            Intent i = new Intent(PermissionCheck.this, MActivity.class);
            startActivity(i);
            // When ads are on, the Facebook full-screen ad is tried first. The AdMob one is shown
            // only if that call returns false.
            if (Constants.SHOW_ADS) {
                if (!FacebookAds.showFullStartAd()) {
                    AdmobAds.showFullAds(null);
                }
            }
            finish();
        }
    }

    /**
     * Returns true when all three permissions were already held and the next screen was opened,
     * and false when a request was sent. The callers here ignore the result.
     */
    private boolean checkAndRequestPermissions(){
    List<String> permissionsNeeded = new ArrayList<String>();

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    != PackageManager.PERMISSION_GRANTED)
    permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            /*---------------- read permission -----------------*/

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
    != PackageManager.PERMISSION_GRANTED)
    permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            /*---------------- camera permission -----------------*/

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
    != PackageManager.PERMISSION_GRANTED)
    permissionsNeeded.add(Manifest.permission.CAMERA);

    // Nothing is missing. This branch opens MainActivity, while the other two exits open
    // MActivity.
    if (permissionsNeeded.isEmpty()) {

    //all granted: open the main screen
    Intent i = new Intent(PermissionCheck.this, MainActivity.class);
    startActivity(i);
    if (Constants.SHOW_ADS) {
        if (!FacebookAds.showFullStartAd()) {
            AdmobAds.showFullAds(null);
        }
    }
    finish();
    return true;
} else {
    // Only the missing permissions are requested. The answer arrives in onRequestPermissionsResult
    // with request code 1.
    ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);
    return false;
   }
  }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // Every tracked permission starts as granted, so one left out of this request
                // because it was already held still counts as granted. The results then overwrite
                // the entries that were asked for. Example: if only CAMERA was requested and
                // denied, the map holds granted, granted, denied, and the check fails.
                HashMap<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with all requested permissions
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);


                // The result array is empty when the request is interrupted. Nothing is done then,
                // and the screen stays open.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        Intent intent =new Intent(PermissionCheck.this,MActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // The rationale call returns true for a permission denied before without
                        // the never-ask-again choice. The dialog therefore appears only while a
                        // new request can still reach the user.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        ) {
                            showDialogOK("Storage Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case Dialog.BUTTON_POSITIVE:
                                                    // Running the check again asks only for what is
                                                    // still missing.
                                                    checkAndRequestPermissions();

                                                    break;
                                                case Dialog.BUTTON_NEGATIVE:
                                                    // quit the app
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // The toast is the only feedback here, and the screen stays open.
                            Toast.makeText(this,R.string.per_requirer,Toast.LENGTH_LONG).show();
                            //permission is denied (and never ask again is  checked)
                            //shouldShowRequestPermissionRationale will return false
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .create()
                .show();
    }
}
