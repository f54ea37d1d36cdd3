/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what this app
 * calls, and it never fills an ad.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
