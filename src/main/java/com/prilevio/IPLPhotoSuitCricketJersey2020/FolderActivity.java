/*
 * Lists the files in a folder on shared storage named after the app and shows them in a
 * three-column grid. onCreate creates the folder if needed, reads its entries into the parallel
 * arrays, and shows either the grid or the empty-folder view. Tapping a cell opens zoomImage with
 * that grid position. The position indexes filePaths to decode the image, share it by inserting a
 * copy into MediaStore, or delete it and restart the screen. Banner ads load only when
 * Constants.SHOW_ADS is set; otherwise their container is hidden.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.prilevio.IPLPhotoSuitCricketJersey2020.adapters.FolderAdapter;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.AdmobAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.FacebookAds;

import java.io.File;
import java.util.List;

public class FolderActivity extends AppCompatActivity {
    /**
     * Only given an adapter when the folder has at least one entry; the delete handler uses it
     * again.
     */
    RecyclerView imgGridView;
    FolderAdapter folderAdapter;
    private Activity activity;
    /**
     * Static so that the static SetTEXTNOFAV can reach it; it holds the view from the most recent
     * onCreate.
     */
    static LinearLayout llNoFav;

    File folder;
    /**
     * folderFiles, filePaths and fileNames are parallel arrays. Index k
     * refers to the same file in each, and grid positions index them directly.
     */
    private File folderFiles[];
    private String fileNames[];
    private String filePaths[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);

        // Runs once over the content tree at creation, so views built later, such as the delete
        // dialog's message, are not covered and get the font set on their own.
        overrideFonts(this, findViewById(android.R.id.content));
        // Both ad networks load a banner; neither result is checked here.
        if (Constants.SHOW_ADS) {
            FacebookAds.loadBanner(this);
            AdmobAds.loadBanner(this);
        } else {
            findViewById(R.id.adsContainer).setVisibility(View.GONE);
        }
        llNoFav = findViewById(R.id.ll_nofav);




        activity = FolderActivity.this;

        // folder stays null when storage is not mounted, which skips the listing below.
        // filePaths then stays null, so neither the grid nor the empty-folder view is set
        // up.
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {

            Toast.makeText(this, R.string.error_sdcard, Toast.LENGTH_LONG).show();

        } else {
            String foldername = this.getString(R.string.app_name);
            // mkdirs returns false when the folder already exists, and that result is ignored; the
            // isDirectory check below covers both the new and the existing folder.
            folder = new File("/sdcard/" + foldername);
            folder.mkdirs();
        }


        if (folder != null && folder.isDirectory()) {
            Log.v("Entered", "Police suite photo editor list of files");
            // File.listFiles gives no guaranteed order, so grid positions follow whatever order it
            // returns.
            folderFiles = folder.listFiles();
            // listFiles gives null when the folder cannot be read, which then counts as empty.
            if (folderFiles == null) folderFiles = new File[0];
            filePaths = new String[folderFiles.length];
            fileNames = new String[folderFiles.length];
            for (int k = 0; k < folderFiles.length; k++) {
                Log.v("path" + k, folderFiles[k].getAbsolutePath());
                filePaths[k] = folderFiles[k].getAbsolutePath();
                fileNames[k] = folderFiles[k].getName();
            }
        }

        // An unmounted card leaves folderFiles null and falls to the else branch, where the null
        // filePaths stops setup. A mounted folder with zero entries has length 0 here and shows
        // the empty view.
        if (folderFiles != null && folderFiles.length == 0) {
            Log.v("folder", folder.getAbsolutePath());

            SetTEXTNOFAV();
        } else {
            imgGridView = findViewById(R.id.img_gridview);
            if (filePaths != null) {
                if (filePaths.length > 0) {

                    folderAdapter = new FolderAdapter(FolderActivity.this, filePaths, fileNames);
                    imgGridView.setAdapter(folderAdapter);
                    // Positions run row by row: with 3 columns, position 4 is row 1, column 1, and
                    // opens filePaths[4].
                    imgGridView.setLayoutManager(new GridLayoutManager(this, 3));

                    imgGridView.addOnItemTouchListener(new RecyclerItemClickListener(this, imgGridView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The adapter position from the click listener is passed straight
                            // through as the array index.
                            zoomImage(position);
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {
                        }
                    }));

                }
            }
        }


    }

    /**
     * Requires onCreate to have assigned llNoFav first.
     */
    public static void SetTEXTNOFAV() {
        llNoFav.setVisibility(View.VISIBLE);
    }

    public String getImageUri(Context inContext, Bitmap inImage) {
        // A file that could not be decoded has no bitmap, and so no path.
        if (inImage == null) return null;
        // insertImage adds a new gallery row titled "Title" with no description and returns its
        // content URI as a string, or null when the insert fails.
        return MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a borderless, transparent dialog showing the file at this position, with share and
     * delete buttons bound to that same position.
     */
    private void zoomImage(final int position)
    {
        final Dialog dialog = new Dialog(FolderActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.imagezoom);
        ImageView image = dialog.findViewById(R.id.imageView1);
        // decodeFile returns null for a file it cannot decode; the view is then left blank, and
        // the share handler reports an error.
        final Bitmap bitmap = BitmapFactory.decodeFile(filePaths[position]);
        image.setImageBitmap(bitmap);

        // The dialog is shown before its buttons are wired, which is fine because the listeners
        // are set before any click can be handled.
        if (activity != null && !dialog.isShowing())
            dialog.show();

        dialog.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share inserts a new copy of the bitmap into MediaStore and sends its
                // content URI. A null path means the file was no image or the insert did not
                // produce a row.
                String path = getImageUri(getApplicationContext(), bitmap);
                if (v != null && path != null && !path.isEmpty()) {
                    try {
                        Uri uri = Uri.parse(path);
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("image/jpeg");

                        i.putExtra(Intent.EXTRA_STREAM, uri);
                        // The chooser lets the user pick the receiving app; if startActivity
                        // throws, the catch below reports that no app was found.
                        startActivity(Intent.createChooser(i,getString(R.string.share_img)));
                    } catch (Exception e) {
                        Toast.makeText(FolderActivity.this,"No app found to do this operation.", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(FolderActivity.this, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder shows the dialog and returns it, and the message TextView is fetched
                // from it so the asset font can be applied.
                TextView msgbox = new AlertDialog.Builder(FolderActivity.this).setMessage(R.string.delete_like)
                        .setTitle(R.string.delete)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The same position is used to index filePaths, so
                                        // it must still match the list built in onCreate.
                                        File file = new File(filePaths[position]);
                                        file.delete();
                                        folderAdapter.notifyDataSetChanged();
                                        // Restarting with the same intent makes onCreate list the
                                        // folder again, so the arrays and grid positions no longer
                                        // include the deleted file.
                                        imgGridView.setAdapter(folderAdapter);

                                        Intent intent = getIntent();
                                        finish();
                                        startActivity(intent);

                                    }
                                }
                        )
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                                        // This dismisses the outer zoom dialog, because the inner
                                        // parameter is named dialogInterface and does not hide it.
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .show()
                        .findViewById(android.R.id.message);
                Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
                msgbox.setTypeface(font);
            }
        });
    }

    /**
     * Recurses depth-first through every ViewGroup and gives each TextView found the font from the
     * "font.ttf" asset. A fresh Typeface is loaded for each one, and any exception, such as a
     * missing asset, is only logged.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "font.ttf");
                ((TextView) v).setTypeface(font);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each sub-view of the ad layout to its role, fills the text fields, and passes the ad
     * to the view last. The text casts expect the headline, body, call-to-action and advertiser
     * views to be TextViews.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; an empty list leaves the image view as it is.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            // INVISIBLE keeps the logo's space in the layout, so the other views don't shift when
            // there is no logo.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);

    }
}
