/*
 * Wraps the Google Mobile Ads SDK. initFullAds creates one interstitial, keeps it in a static
 * field and starts loading it. showFullAds shows that interstitial only once the load has
 * finished, so it answers false before initFullAds has run or while loading is still going on.
 * loadNativeAds and loadBanner start a new request on every call. Each puts its ad into the
 * container only in the loaded callback, replacing what the container held. If a load fails, the
 * container is left as it was.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.prilevio.IPLPhotoSuitCricketJersey2020.R;

/**
 * AdMob placements: one interstitial loaded at start, and a native ad and a banner that go into a
 * screen's adsContainer once they have loaded.
 */
public class AdmobAds {
    // The SDK's documented test ad units.
    private static final String FULL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Shared by every screen. Each call to initFullAds replaces it with a new, unloaded ad, so any
     * ad loaded earlier is dropped.
     */
    private static InterstitialAd fullAd;

    public static void initFullAds(Context context) {
        fullAd = new InterstitialAd(context);
        fullAd.setAdUnitId(FULL_ID);
        fullAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one has loaded, and says whether it did. The listener may be
     * null.
     */
    public static boolean showFullAds(AdListener listener) {
        // A null field means initFullAds never ran.
        if (fullAd == null || !fullAd.isLoaded())
            return false;
        // The listener is set just before show, so it replaces one left by an earlier call. A null
        // listener means no callbacks.
        fullAd.setAdListener(listener);
        fullAd.show();
        return true;
    }

    /**
     * A null container means the activity's adsContainer.
     */
    public static void loadNativeAds(final Activity activity, ViewGroup container) {
        // The target is resolved once, before the request is made, so the callback adds the ad to
        // that same view.
        final ViewGroup target = container != null ? container : (ViewGroup) activity.findViewById(R.id.adsContainer);
        new AdLoader.Builder(activity, NATIVE_ID)
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        // The native view holds a single TextView, registered as the headline
                        // asset. setNativeAd is called only after that view is registered.
                        NativeContentAdView adView = new NativeContentAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(ad.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(ad);
                        // Clearing first means a second ad that loads replaces the first one
                        // instead of sitting next to it.
                        target.removeAllViews();
                        target.addView(adView);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadBanner(Activity activity) {
        // The container is looked up before the request. The banner joins it only in onAdLoaded,
        // so until then the container keeps its earlier children.
        final ViewGroup container = activity.findViewById(R.id.adsContainer);
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
