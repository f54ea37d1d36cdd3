/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what this app
 * calls, and it never fills an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** No ad ever fills, so the listener never hears onAdLoaded. */
    public void loadAd(AdRequest request) {
    }
}
