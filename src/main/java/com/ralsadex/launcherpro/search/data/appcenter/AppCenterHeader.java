package com.ralsadex.launcherpro.search.data.appcenter;

import com.ralsadex.launcherpro.search.data.SearchItem;

/** A row of the "search in the app store" section: type 1 the title, type 2 an entry. */
public class AppCenterHeader implements SearchItem {
    public int type = 1;
}

