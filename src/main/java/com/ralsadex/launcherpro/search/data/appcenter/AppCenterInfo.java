package com.ralsadex.launcherpro.search.data.appcenter;

/**
 * The "search in the app center" row (type 2).
 */
public class AppCenterInfo extends AppCenterHeader {
    public AppCenterInfo() {
        type = 2;
    }
}
