package com.prilevio.IPLPhotoSuitCricketJersey2020.utils;

import android.graphics.Bitmap;

/**
 * Holds the cropped photo that MActivity hands to First_Activity.
 */
public class CommanUtil {
    public static Bitmap img_cut;
}
