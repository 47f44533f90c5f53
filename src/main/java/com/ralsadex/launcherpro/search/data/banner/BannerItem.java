package com.ralsadex.launcherpro.search.data.banner;

import com.ralsadex.launcherpro.search.data.SearchItem;

/** A banner (image and link) shown on the hot search page. */
public class BannerItem implements SearchItem {
    public String imageUrl;
    public String url;
    public String title;
}

