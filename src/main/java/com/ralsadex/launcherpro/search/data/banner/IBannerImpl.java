package com.ralsadex.launcherpro.search.data.banner;

import java.util.ArrayList;
import java.util.List;

/** The banners of the hot search page. */
public class IBannerImpl extends BannerItem {
    public List<BannerItem> banners = new ArrayList<BannerItem>();
}

