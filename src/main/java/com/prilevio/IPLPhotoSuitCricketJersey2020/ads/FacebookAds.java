package com.prilevio.IPLPhotoSuitCricketJersey2020.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.prilevio.IPLPhotoSuitCricketJersey2020.R;

/**
 * Audience Network placements: an interstitial for the app's start, one for after a photo, and a
 * native ad and a banner that go into a screen's adsContainer once they have loaded.
 */
public class FacebookAds {
    // Placement ids of the app's Audience Network account go here.
    private static final String START_ID = "start_interstitial";
    private static final String FULL_ID = "photo_interstitial";
    private static final String NATIVE_ID = "home_native";
    private static final String BANNER_ID = "folder_banner";

    private static InterstitialAd startAd;
    private static InterstitialAd fullAd;

    public static void loadFullStartAd(Context context) {
        startAd = new InterstitialAd(context, START_ID);
        startAd.loadAd();
    }

    public static void initFullAds(Context context) {
        fullAd = new InterstitialAd(context, FULL_ID);
        fullAd.loadAd();
    }

    public static boolean showFullStartAd() {
        return show(startAd, null);
    }

    /**
     * Shows the interstitial when one has loaded, and says whether it did. The listener may be
     * null.
     */
    public static boolean showFullAds(AbstractAdListener listener) {
        return show(fullAd, listener);
    }

    private static boolean show(InterstitialAd ad, AbstractAdListener listener) {
        if (ad == null || !ad.isAdLoaded())
            return false;
        ad.setAdListener(listener);
        ad.show();
        return true;
    }

    public static void loadNativeAds(final Activity activity) {
        final NativeAd nativeAd = new NativeAd(activity, NATIVE_ID);
        nativeAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                showIn(activity, NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    public static void loadBanner(final Activity activity) {
        final AdView adView = new AdView(activity, BANNER_ID, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                showIn(activity, adView);
            }
        });
        adView.loadAd();
    }

    private static void showIn(Activity activity, View adView) {
        ViewGroup container = activity.findViewById(R.id.adsContainer);
        container.removeAllViews();
        container.addView(adView);
    }
}
