/*
 * Keeps the inherited mType of -1 and adds an mState that starts at 1.
 */
package com.ralsadex.launcherpro.search.data.hotWord;

/**
 * 热搜词的标题
 */
public class HotWordTitle extends IHotWordImpl {

    public int mState = 1;
}
