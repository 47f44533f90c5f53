package com.ralsadex.launcherpro.app.recommend;

import android.content.pm.ResolveInfo;

import java.util.List;

/** 
 * An app recommender which returns recommendation cells based on the input apps.
 * 
 */
public interface AppRecommender {
	
	/**
	 * Rank picks the starting page; the shown implementation handles 0 and 1 and returns null for
	 * any other rank.
	 */
	List<RecommendCell> getRecommendations(List<ResolveInfo> appCondidates, int rank);
	
}
