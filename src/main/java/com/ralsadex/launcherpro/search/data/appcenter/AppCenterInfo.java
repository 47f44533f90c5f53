package com.ralsadex.launcherpro.search.data.appcenter;

import android.content.Intent;

/** Searching the query in an app store: the store's name and the intent that opens it. */
public class AppCenterInfo extends AppCenterHeader {
    public String title;
    public String query;
    public Intent intent;

    public AppCenterInfo() {
        type = 2;
    }

    public AppCenterInfo(String title, String query, Intent intent) {
        this();
        this.title = title;
        this.query = query;
        this.intent = intent;
    }
}

