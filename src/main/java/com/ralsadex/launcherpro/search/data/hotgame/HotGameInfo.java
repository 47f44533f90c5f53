/*
 * Plain data holder for a game's title, address and icon string, with no behavior.
 */
package com.ralsadex.launcherpro.search.data.hotgame;

/**
 * 热门游戏代表的是一个游戏
 */
public class HotGameInfo {
    public String mTitle;
    public String mUrl;

    public String mIconStr;//图片的uri

}
