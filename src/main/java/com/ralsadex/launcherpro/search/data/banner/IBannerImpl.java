package com.ralsadex.launcherpro.search.data.banner;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * Base of the banner rows of the empty-query list.
 */
public class IBannerImpl implements SearchItem {
    public int mType = -1;
}
