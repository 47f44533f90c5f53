package com.ralsadex.launcherpro.search.data.banner;

/**
 * The banner row; its view is the overlay container the adapter built.
 */
public class BannerItem extends IBannerImpl {
    public BannerItem() {
        mType = 2;
    }
}
