package com.ralsadex.launcherpro.search.data.recent;

import com.ralsadex.launcherpro.search.data.SearchItem;

/** A row of the recent apps section: type 1 the header, type 2 the apps. */
public class AppEntry implements SearchItem {
    public int type;
}

