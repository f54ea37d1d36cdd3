/*
 * Gson fills backSubclass from the reply's backSubclass key; it stays null when that key is
 * missing.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020.pojo;

import java.util.List;

/**
 * The server's reply to GetAppListBack.
 */
public class GetAppListBackData {
    private List<Back_Subclass> backSubclass;

    public List<Back_Subclass> getBackSubclass() {
        return backSubclass;
    }
}
