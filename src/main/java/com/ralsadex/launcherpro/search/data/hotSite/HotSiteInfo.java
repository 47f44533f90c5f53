/*
 * Plain holder for one hot site's address, title and icon string, with no behavior.
 */
package com.ralsadex.launcherpro.search.data.hotSite;

public class HotSiteInfo {
    public String mUrl;
    public String mTitle;
    public String mIconStr;

}
