/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs from a dex that it
 * loads at run time, which the JVM cannot: only what this app calls, and it never fills an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    /** No ad ever fills, so the listener never hears onAdLoaded. */
    public void loadAd() {
    }
}
