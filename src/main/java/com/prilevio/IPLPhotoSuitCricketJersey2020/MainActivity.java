/*
 * Shows a start screen whose button opens MActivity and closes this one, and holds code that
 * fetches a list of linked apps and shows them in a RecyclerView. The fetch enqueues a Retrofit
 * call through util.http. On a usable response it copies each entry into a JSON array, caches that
 * text in the OPEN_APP_JSON preferences under the key openAppJson, and binds the live list. When
 * the body has no list, the call fails, or reading the response throws, getOpenListFromLocal
 * rebuilds the list from the cached text instead, so the last saved list can still be shown.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.IPLPhotoSuitCricketJersey2020.adapters.AppListAdapter;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.Front_Subclass;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.GetAppListData;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Configuration;
import com.prilevio.IPLPhotoSuitCricketJersey2020.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    RecyclerView rv_app_list;
    AppListAdapter appListAdapter;
    Button btnTapToStart;
    private Util util;
    /**
     * Preferences file that holds the cached app list as one JSON string under openAppJson;
     * getAppList writes it and getOpenListFromLocal reads it.
     */
    SharedPreferences openAppList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        util = new Util(this);
        openAppList = getSharedPreferences(Configuration.OPEN_APP_JSON, MODE_PRIVATE);



        btnTapToStart=findViewById(R.id.btntaptostart);

        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this screen from the back stack, so pressing back in MActivity
                // does not return here.
                startActivity(new Intent(getApplicationContext(), MActivity.class));
                finish();

            }
        });


    }




    private void getAppList() {
        // The API id comes from a string resource. enqueue runs the request off the main thread
        // and delivers onResponse or onFailure on the main thread.
        Call<GetAppListData> call = util.http.GetAppList(getString(R.string.api_id_front));
        call.enqueue(new Callback<GetAppListData>() {
            @Override
            public void onResponse(Call<GetAppListData> call, Response<GetAppListData> response) {
                // Both callbacks hide the loader first, so it is taken down whatever the outcome.
                util.hideLoading();
                try {
                    // A null body makes this line throw; the outer catch then falls back to the
                    // cached list, the same as when the list is missing.
                    if (response.body().getFrontSubclass()!= null){

                        JSONArray jsonArray = new JSONArray();

                        for (int i = 0; i < response.body().getFrontSubclass().size(); i++) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Each entry keeps four fields, id, appname, image and link, the
                                // same keys getOpenListFromLocal reads back. A failure on one
                                // entry is reported, and only that entry is skipped.
                                jsonObject.put("id", response.body().getFrontSubclass().get(i).getId());
                                jsonObject.put("appname", response.body().getFrontSubclass().get(i).getAppname());
                                jsonObject.put("image", response.body().getFrontSubclass().get(i).getImage());
                                jsonObject.put("link", response.body().getFrontSubclass().get(i).getLink());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();

                                Util.sendCrashReport(e);
                            }
                        }

                        String openAppData = jsonArray.toString();

                        //STORE JSON IN LOCAL
                        try {
                            SharedPreferences.Editor editor = openAppList.edit();
                            // The two apply calls run in order and the second write replaces the
                            // empty string, so openAppData is the value left stored.
                            editor.putString("openAppJson", "");
                            editor.apply();
                            SharedPreferences.Editor editor1 = openAppList.edit();
                            editor1.putString("openAppJson", openAppData);
                            editor1.apply();
                        }catch(Exception e){
                            e.printStackTrace();
                            Util.sendCrashReport(e);
                        }

                        // The live list from the response is bound, not the JSON copy.
                        setUi(response.body().getFrontSubclass());
                    }else {

                        getOpenListFromLocal();

                    }
                } catch (Exception e) {
                    getOpenListFromLocal();
                    e.printStackTrace();
                    Util.sendCrashReport(e);
                }
            }

            @Override
            public void onFailure(Call<GetAppListData> call, Throwable t) {
                util.hideLoading();
                getOpenListFromLocal();
            }
        });
    }

    /**
     * Holds the entries that getOpenListFromLocal rebuilds from the cache; that method appends to
     * it.
     */
    List<Front_Subclass> frontSubclasses = new ArrayList<>();
    private void setUi(List<Front_Subclass> frontSubclass) {
//ADAPTER OPEN LIST

        appListAdapter = new AppListAdapter(MainActivity.this,frontSubclass);
        rv_app_list.setAdapter(appListAdapter);
        // Each call creates a new adapter and sets a vertical linear layout. Up to 20 off-screen
        // item views are kept for reuse without rebinding.
        rv_app_list.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        rv_app_list.setItemViewCacheSize(20);
        rv_app_list.setDrawingCacheEnabled(true);
        rv_app_list.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void getOpenListFromLocal() {

        // When nothing is stored, the default NoData is returned. It is not empty, so it reaches
        // the parser, fails, and ends in the catch below. An empty string, as written first during
        // a save, skips parsing.
        String jsonString = openAppList.getString("openAppJson", "NoData");
        if (!jsonString.isEmpty()) {
            try {
                JSONArray jsonarrayData = new JSONArray(jsonString);
                for (int i = 0; i < jsonarrayData.length(); i++) {
                    // getString throws if any of the four keys is missing. That ends the loop
                    // before setUi is reached, even when earlier entries were already added.
                    JSONObject d = jsonarrayData.getJSONObject(i);
                    frontSubclasses.add(
                        new Front_Subclass(d.getString("id"), d.getString("appname"),
                            d.getString("image"), d.getString("link")));
                }
                // The UI is bound only when at least one entry was rebuilt; an empty cached array
                // leaves the screen as it was.
                if (frontSubclasses != null && frontSubclasses.size() > 0) {
                    setUi(frontSubclasses);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Util.sendCrashReport(e);
            }
        }
    }

}
