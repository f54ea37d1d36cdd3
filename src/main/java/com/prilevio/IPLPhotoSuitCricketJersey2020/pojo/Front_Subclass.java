package com.prilevio.IPLPhotoSuitCricketJersey2020.pojo;

/**
 * One entry of the fetched app list: its id, name, icon URL and link.
 */
public class Front_Subclass {
    private String id;
    private String appname;
    private String image;
    private String link;

    public Front_Subclass(String id, String appname, String image, String link) {
        this.id = id;
        this.appname = appname;
        this.image = image;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getAppname() {
        return appname;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
