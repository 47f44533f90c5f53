package com.ralsadex.launcherpro.search.data.hotSite;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 *  所有网址数据的接口
 */
public interface IHotSite extends SearchItem {
}
