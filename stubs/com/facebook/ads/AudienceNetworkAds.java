/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs from a dex that it
 * loads at run time, which the JVM cannot: only what this app calls, and it never fills an ad.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
