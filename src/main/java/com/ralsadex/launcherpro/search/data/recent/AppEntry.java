package com.ralsadex.launcherpro.search.data.recent;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * A row of the recent apps section: header (type 1) or group of apps (type 2).
 */
public class AppEntry implements SearchItem {
    public int type = -1;
}
