/*
 * Display bean for one ad item, filled from an ad entry's icon, name and url.
 */
package com.ralsadex.launcherpro.search.hotSearch;

/**
 * 幕布上面的数据广告数据bean
 */
public class AdSearchInfo {
    public String mSearchIcon;
    public String mSearchTitle;
    public String mSearchUrl;

    @Override
    public String toString() {
        // The url is printed under the label mUrl.
        return "AdSearchInfo{" +
                "mSearchIcon='" + mSearchIcon + '\'' +
                ", mSearchTitle='" + mSearchTitle + '\'' +
                ", mUrl='" + mSearchUrl + '\'' +
                '}';
    }
}
