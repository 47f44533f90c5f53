/*
 * Recommendation item that tags itself with type code 1 and carries flag 1.
 */
package com.ralsadex.launcherpro.search.data.recommend;

/**
 * 推荐数据项
 * 
 * 
 */
public class RecommendTextResult extends BaseRecommend {
	public int flag = 1;

	public RecommendTextResult() {
		super();
		this.type = 1;
	}
}
