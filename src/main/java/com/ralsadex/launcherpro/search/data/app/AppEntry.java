package com.ralsadex.launcherpro.search.data.app;

import com.ralsadex.launcherpro.search.data.SearchItem;

/** A row of the app section: type 1 the header, type 2 the apps. */
public class AppEntry implements AppMarker, SearchItem {
    public int type;
}

