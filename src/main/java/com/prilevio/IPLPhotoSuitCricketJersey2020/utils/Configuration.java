package com.prilevio.IPLPhotoSuitCricketJersey2020.utils;

/**
 * Names of the preference files that cache the fetched app lists, and the address of the server
 * that serves them.
 */
public class Configuration {
    public static final String OPEN_APP_JSON = "open_app_json";
    public static final String CLOSE_APP_JSON = "close_app_json";
    /** The app list server; it points at this machine. */
    public static final String BASE_URL = "http://localhost/";
}
