package com.ralsadex.launcherpro.search.data.hotWord;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * 所有热搜词数据的接口,所有热搜词数据需要继承自它
 */
public interface IHotWord extends SearchItem {
}
