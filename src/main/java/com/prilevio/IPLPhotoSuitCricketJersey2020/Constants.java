package com.prilevio.IPLPhotoSuitCricketJersey2020;

/**
 * App-wide switches.
 */
public class Constants {
    /** When false, the screens hide their ad containers and try no interstitials. */
    public static final boolean SHOW_ADS = true;
}
