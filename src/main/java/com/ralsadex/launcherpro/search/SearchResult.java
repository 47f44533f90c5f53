/*
 * Holds one search hit: a label plus whichever source object built it, an AppInfo, a RecommendInfo
 * or a raw item, with type and order as plain integer slots.
 */
package com.ralsadex.launcherpro.search;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.recommend.RecommendInfo;

public class SearchResult {
    public String label;
    public AppInfo appInfo;
    public RecommendInfo recommendInfo;
    public Object rawItem;

    public int type;
    public int order;

    public SearchResult(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public SearchResult(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    /**
     * The raw item is always kept; only a ResolveInfo also produces an AppInfo through AppUtils,
     * otherwise appInfo stays null.
     */
    public SearchResult(Context ctx, Object rawItem) {
        if (rawItem instanceof ResolveInfo)
            this.appInfo = AppUtils.createAppInfo(ctx, (ResolveInfo) rawItem);
        this.rawItem = rawItem;
    }
}
