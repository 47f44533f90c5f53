package com.ralsadex.launcherpro.search.data.hotgame;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * 所有热门游戏数据的接口
 */
public interface IHotGame extends SearchItem{

}
