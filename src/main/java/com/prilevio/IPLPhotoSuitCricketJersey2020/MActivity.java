/*
 * Home screen offering three routes: gallery, camera and saved folder. The gallery route goes
 * straight to the cropper. The camera route writes to a timestamped file through a FileProvider
 * URI, and that file is then cropped. The crop result is loaded as a bitmap, stored in the static
 * CommanUtil.img_cut, and First_Activity is started, followed by a full-screen ad. root and fname
 * survive recreation through the saved-instance bundle. A second path fetches an app list with
 * Retrofit, caches it as JSON in SharedPreferences, and reads the cache back whenever the request
 * or its parsing fails.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.IPLPhotoSuitCricketJersey2020.adapters.AppListBackAdapter;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.AdmobAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.FacebookAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.Back_Subclass;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.GetAppListBackData;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.CommanUtil;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Configuration;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Util;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MActivity extends AppCompatActivity {
    public static final String TAG = "MActivity";

    /**
     * root and fname together name the camera output file; both must be set before getImageUri
     * runs, both on launch and on return.
     */
    private String root;
    private String fname;
    /**
     * onActivityResult checks this code before the crop code, so a camera result is always sent on
     * to cropping.
     */
    protected static final int REQUEST_CAMERA = 1;
    AppListBackAdapter appListBackAdapter;
    /**
     * Filled only from the cached JSON; each call to getOpenListFromLocal adds to it.
     */
    List<Back_Subclass> backSubclasses = new ArrayList<>();

    /**
     * Preferences file named by Configuration.CLOSE_APP_JSON; the list is kept under the key
     * "closeAppJson".
     */
    SharedPreferences closeAppList;
    Util util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m);
        if (savedInstanceState != null) {
            // The camera app may still be writing to the file named before the screen was
            // recreated.
            root = savedInstanceState.getString("root");
            fname = savedInstanceState.getString("fname");
        }

        util=new Util(this);
        closeAppList = getSharedPreferences(Configuration.CLOSE_APP_JSON, Context.MODE_PRIVATE);


        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        Shownative();

        findViewById(R.id.gallery_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no source URI, the cropper's result comes back to onActivityResult under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity().start(MActivity.this);
            }
        });

        findViewById(R.id.camera_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root = Environment.getExternalStorageDirectory().toString();
                // Example: a tap at 1600000000000 ms names the file "1600000000000.jpg" in the
                // storage root.
                fname = System.currentTimeMillis()+".jpg";
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                it.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                // The camera app writes through a content URI, so it needs write permission on
                // that URI.
                it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(it, REQUEST_CAMERA);
            }
        });

        findViewById(R.id.folder_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MActivity.this, FolderActivity.class);
                startActivity(in);
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after the camera returns to a recreated activity, getImageUri can rebuild
        // the same URI.
        outState.putString("root", root);
        outState.putString("fname", fname);
    }
    private Uri getImageUri() {
        File imagefile = new File(root, fname);
        // The authority must match a provider declared for this package, and FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        Uri tempuri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider", imagefile);
        Log.e("tempuri path", tempuri.getPath());
        Log.e("tempuri url", tempuri.toString());
        return tempuri;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result, from the camera or the cropper, shows the error and
        // returns before super is called.
        if (resultCode != RESULT_OK) {
            Toast.makeText(getApplicationContext(), R.string.image_invalid, Toast.LENGTH_LONG).show();
            return;
        } else {
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                // The camera has written to the file named by root and fname, so the same URI is
                // rebuilt and handed to the cropper; its result arrives in a second pass through
                // this method.
                CropImage.activity(getImageUri()).start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                try {
                    Log.v("Cropimage uri", "" + CropImage.getActivityResult(data).getUri());
                    // A load failure is only logged, so no next screen opens.
                    updateImageView(MediaStore.Images.Media.getBitmap(getContentResolver(), CropImage.getActivityResult(data).getUri()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Both branches open First_Activity and show an ad, but only a non-null bitmap replaces
     * CommanUtil.img_cut; a null one leaves any earlier bitmap there.
     */
    private void updateImageView(Bitmap img_cut) {
        if (img_cut != null) {
            CommanUtil.img_cut = img_cut;

            Intent intent = new Intent(this, First_Activity.class);
            startActivity(intent);
            // The ad is requested after the next activity starts.
            ShowAD();

        } else {
            Intent intent = new Intent(this, First_Activity.class);
            startActivity(intent);
            ShowAD();
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task below this one; older platforms fall
        // back to ending the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            finishAffinity();
        else
            System.exit(0);
    }
    /**
     * A cancellable, borderless dialog: "no" only dismisses it, and "yes" also finishes this
     * activity.
     */
    private void exitDialog() {
        final Dialog dialog = new Dialog(MActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog_exit);
        RecyclerView rv_dialog_exit = dialog.findViewById(R.id.rv_exit_dialog);
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }
    /**
     * The response's list is copied to the cache and shown. A null list, any exception while
     * handling it, or a network failure each fall back to the cached copy.
     */
    private void getAppList(RecyclerView rv_exit_dialog) {
        util.http.GetAppListBack(getString(R.string.api_id_back)).enqueue(new Callback<GetAppListBackData>() {
            @Override
            public void onResponse(Call<GetAppListBackData> call, Response<GetAppListBackData> response) {
                // Called on both success and failure so the loading indicator never stays up.
                util.hideLoading();
                try {
                    if (response.body().getBackSubclass() != null) {

                        // Each entry is written with the four keys that getOpenListFromLocal reads
                        // back: id, appname, image and link.
                        JSONArray jsonArray = new JSONArray();

                        int i = 0;
                        while (i < response.body().getBackSubclass().size()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", response.body().getBackSubclass().get(i).getId());
                                jsonObject.put("appname", response.body().getBackSubclass().get(i).getAppname());
                                jsonObject.put("image", response.body().getBackSubclass().get(i).getImage());
                                jsonObject.put("link", response.body().getBackSubclass().get(i).getLink());
                                jsonArray.put(jsonObject);
                                i++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String jsonString = jsonArray.toString();

                        try {
                            // Both edits are applied in order, so the stored value ends as the new
                            // JSON string; apply writes to disk in the background.
                            SharedPreferences.Editor editor = closeAppList.edit();
                            editor.putString("closeAppJson", "");
                            editor.apply();

                            SharedPreferences.Editor editor2 = closeAppList.edit();
                            editor2.putString("closeAppJson", jsonString);
                            editor2.apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The fresh server list is shown directly, not the cached copy.
                        setUi(response.body().getBackSubclass(), rv_exit_dialog);
                    } else {

                        getOpenListFromLocal(rv_exit_dialog);
                    }
                } catch (Exception e) {
                    getOpenListFromLocal(rv_exit_dialog);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppListBackData> call, Throwable t) {
                util.hideLoading();
                getOpenListFromLocal(rv_exit_dialog);
            }
        });
    }

    private void getOpenListFromLocal(RecyclerView rv_exit_dialog) {
        // A missing key yields "NoData", which passes the emptiness check. Any parse error or
        // missing field lands in the catch, leaving the RecyclerView unchanged.
        String closeAppJson = closeAppList.getString("closeAppJson", "NoData");
        if (!closeAppJson.isEmpty()) {
            try {
                JSONArray jsonArray1 = new JSONArray(closeAppJson);

                JSONObject jsonObjectGet1;
                for (int i = 0; i < jsonArray1.length(); i++) {
                    jsonObjectGet1 = jsonArray1.getJSONObject(i);
                    backSubclasses.add(new Back_Subclass(jsonObjectGet1.getString("id"), jsonObjectGet1.getString("appname"),
                            jsonObjectGet1.getString("image"), jsonObjectGet1.getString("link")));
                }

                // setUi is only called when at least one entry was read.
                if (backSubclasses != null && backSubclasses.size() > 0) {
                    setUi(backSubclasses, rv_exit_dialog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two-column grid; 20 item views are kept off-screen before views are recycled.
     */
    private void setUi(final List<Back_Subclass> backSubclasses, RecyclerView recyclerView) {
        appListBackAdapter = new AppListBackAdapter(MActivity.this, backSubclasses);
        recyclerView.setAdapter(appListBackAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager( MActivity.this, 2));
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }
    /**
     * Loads native ads from both networks when ads are on, otherwise hides their container.
     */
    private void Shownative() {
        if (Constants.SHOW_ADS) {
            FacebookAds.loadNativeAds(MActivity.this);
            AdmobAds.loadNativeAds(MActivity.this, null);
        } else {
            findViewById(R.id.adsContainer).setVisibility(View.GONE);
        }
    }
    private void ShowAD() {
        // Facebook's full-screen ad is tried first; AdMob is asked only when Facebook reports that
        // none was shown.
        if (!FacebookAds.showFullAds(null))
            AdmobAds.showFullAds(null);
    }


}
