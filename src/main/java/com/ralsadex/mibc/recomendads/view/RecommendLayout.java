/*
 * setModeData rebuilds the strip from a list of items. Each item gets one child view, built by
 * RecommendViewBuilder, and every child gets the same weight.
 */
package com.ralsadex.mibc.recomendads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralsadex.mibc.recomendads.builder.RecommendViewBuilder;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;

import java.util.List;

/**
 * The strip of recommended apps under an open folder.
 */
public class RecommendLayout extends LinearLayout {

    public RecommendLayout(Context context) {
        super(context);
    }

    public RecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModeData(List<AppAdsItem> items) {
        // Old children are removed first, so a second call replaces the strip instead of appending
        // to it; a null list leaves the strip empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (AppAdsItem item : items) {
            // A size of 0 with weight 1 splits the main axis equally: four items in a horizontal
            // layout each get a quarter of the width.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(RecommendViewBuilder.getInstance().buildView(getContext(), item), lp);
        }
    }
}
