/*
 * Base recommendation item whose type code stays -1 until a subclass sets it.
 */
package com.ralsadex.launcherpro.search.data.recommend;

import com.ralsadex.launcherpro.search.data.SearchItem;

/**
 * 推荐数据的基类
 * 
 */
public class BaseRecommend implements SearchItem {
	public int type = -1;
}
