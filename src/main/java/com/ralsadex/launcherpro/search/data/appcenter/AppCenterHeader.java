package com.ralsadex.launcherpro.search.data.appcenter;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * A row of the app center section: title (type 1) or item (type 2).
 */
public class AppCenterHeader implements SearchItem {
    public int type = 1;
}
