/*
 * Keeps the inherited mType of -1 and adds an mState field that starts at 1.
 */
package com.ralsadex.launcherpro.search.data.hotSite;

/**
 * 常用网址的标题
 */
public class HotSiteTitle extends  IHotSiteIml{
    public int mState = 1;
}
