/*
 * Each instance builds a Retrofit client on Configuration.BASE_URL, with Gson turning replies into
 * GetAppListData or GetAppListBackData. It also makes a ProgressDialog tied to the given context.
 * Exceptions passed to sendCrashReport go only to the log, under the Util tag.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.GetAppListBackData;
import com.prilevio.IPLPhotoSuitCricketJersey2020.pojo.GetAppListData;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Gives a screen the app list service and a loading indicator, and reports caught exceptions.
 */
public class Util {
    private static final String TAG = "Util";

    /** The app list requests; the id selects which list the server returns. */
    public interface Http {
        /**
         * The id goes out as the app_id query parameter. For example, GetAppList("7") requests
         * getAppList?app_id=7, relative to the base URL.
         */
        @GET("getAppList")
        Call<GetAppListData> GetAppList(@Query("app_id") String appId);

        @GET("getAppListBack")
        Call<GetAppListBackData> GetAppListBack(@Query("app_id") String appId);
    }

    public Http http;
    private ProgressDialog loading;

    public Util(Context context) {
        loading = new ProgressDialog(context);
        http = new Retrofit.Builder()
                .baseUrl(Configuration.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Http.class);
    }

    public void hideLoading() {
        // Dismisses only while showing, so calling this twice, or before the dialog was ever
        // shown, does nothing.
        if (loading.isShowing())
            loading.dismiss();
    }

    public static void sendCrashReport(Exception e) {
        Log.e(TAG, "caught exception", e);
    }
}
