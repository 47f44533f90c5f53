/*
 * Recommendation item with type code 2, holding an untyped apps list and a loaded flag that starts
 * false.
 */
package com.ralsadex.launcherpro.search.data.recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐应用列表的数据类
 * 
 * 
 */
public class RecommendList extends BaseRecommend {
	public List apps;
	public boolean loaded;

	public RecommendList() {
		this.type = 2;
		apps = new ArrayList();
		loaded = false;
	}

}
