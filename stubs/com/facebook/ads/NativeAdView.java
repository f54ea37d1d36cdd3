/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs from a dex that it
 * loads at run time, which the JVM cannot: only what this app calls, and it never fills an ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    /** With no ad ever filled, there is nothing to draw: an empty view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
