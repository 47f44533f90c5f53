package com.ralsadex.launcherpro.search.data.local;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * 数据模型接口
 *
 */
public interface SearchResult extends SearchItem{

}
