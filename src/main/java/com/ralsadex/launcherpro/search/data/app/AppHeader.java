package com.ralsadex.launcherpro.search.data.app;

/** The app section's title; flag 1 all apps shown, 2 more to show, 3 all shown after "more". */
public class AppHeader extends AppEntry {
    public int flag;

    public AppHeader() {
        type = 1;
    }
}

