/*
 * Gson fills frontSubclass from the reply's frontSubclass key; it stays null when that key is
 * missing.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.pojo;

import java.util.List;

/**
 * The server's reply to GetAppList.
 */
public class GetAppListData {
    private List<Front_Subclass> frontSubclass;

    public List<Front_Subclass> getFrontSubclass() {
        return frontSubclass;
    }
}
