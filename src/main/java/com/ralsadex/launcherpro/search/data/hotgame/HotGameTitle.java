/*
 * Hot-game title item that keeps mType at -1 and adds an mState starting at 1.
 */
package com.ralsadex.launcherpro.search.data.hotgame;

public class HotGameTitle extends IHotGameImpl {

    public int mState = 1;
}
