/*
 * Base hot-site item that implements IHotSite and carries an mType defaulting to -1, which
 * subclasses may overwrite.
 */
package com.ralsadex.launcherpro.search.data.hotSite;

/**
 * 所有网址item的基类，所有网址item都需要继承自它
 */
public class IHotSiteIml implements IHotSite {
    public int mType = -1;
}
