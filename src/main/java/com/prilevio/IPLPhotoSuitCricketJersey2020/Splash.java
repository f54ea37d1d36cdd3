/*
 * Shows a full-screen splash layout, starts the ad SDKs and preloads full-screen ads, then after
 * three seconds opens PermissionCheck and closes itself.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.AdmobAds;
import com.prilevio.IPLPhotoSuitCricketJersey2020.ads.FacebookAds;

public class Splash extends AppCompatActivity{
    /**
     * Created on the main thread, so it posts to the main looper. The delayed start therefore runs
     * on the UI thread and can be cancelled in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // Ad loading starts before the delay is posted, so it runs during the three-second wait.
        loadAds();
        handler.postDelayed(() -> startToMainActivity(),3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadAds() {
        // The completion listener is empty, so the splash does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdmobAds.initFullAds(this);
        AudienceNetworkAds.initialize(this);
        FacebookAds.loadFullStartAd(this);
        FacebookAds.initFullAds(this);

    }

    public void startToMainActivity()
    {
        Intent i=new Intent(Splash.this, PermissionCheck.class);
        startActivity(i);
        // finish keeps back navigation from returning to the splash.
        finish();
    }
}
