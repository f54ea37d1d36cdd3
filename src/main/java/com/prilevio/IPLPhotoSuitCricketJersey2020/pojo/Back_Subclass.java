package com.prilevio.IPLPhotoSuitCricketJersey2020.pojo;

/**
 * One entry of the app list shown on leaving; the same fields as Front_Subclass.
 */
public class Back_Subclass extends Front_Subclass {
    public Back_Subclass(String id, String appname, String image, String link) {
        super(id, appname, image, link);
    }
}
