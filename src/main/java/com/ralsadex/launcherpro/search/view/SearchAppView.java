/*
 * Builds a vertical stack of horizontal rows, each holding up to five app cells inflated from
 * search_app_item_view and filled with the app's icon and label. Each call to setApps clears the
 * view and rebuilds it from scratch. A click sends an analytics event, either the recent-apps one
 * or the search one, with the package name. It then starts the app's intent and, only if the start
 * succeeds, adds the app's component to SearchHistory.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventNames;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.history.SearchHistory;

import java.util.List;

/**
 * A group of app icons in rows of five; a click starts the app and puts it first in the recent
 * apps.
 */
public class SearchAppView extends LinearLayout {
    /**
     * Sets both the number of cells per row and each row's weight sum.
     */
    private static final int COLUMNS = 5;

    public SearchAppView(Context context) {
        super(context);
    }

    public SearchAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param apps   the AppInfo items to show
     * @param recent true for the recent apps of the empty query, false for search results
     */
    public void setApps(List apps, final boolean recent) {
        // Old rows are removed before the null check, so a null list leaves the view empty.
        removeAllViews();
        setOrientation(VERTICAL);
        if (apps == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < apps.size(); i++) {
            final AppInfo app = (AppInfo) apps.get(i);
            // A new row starts at indexes 0, 5, 10 and so on, so 12 apps make three rows of 5, 5
            // and 2 cells.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // With a weight sum of 5 and a weight of 1 per cell, each cell takes a fifth of
                // the width, even in a short last row.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The cell is inflated against the row to get its layout params but is not attached
            // yet; it is added at the end of the loop with explicit params.
            View cell = inflater.inflate(SearchResources.LayoutIds.search_app_item_view, row, false);
            ((ImageView) cell.findViewById(SearchResources.ViewIds.imageView)).setImageDrawable(app.getIcon());
            ((TextView) cell.findViewById(SearchResources.ViewIds.textView)).setText(app.getLabel());
            cell.setTag(app);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recent flag captured when setApps ran picks the event name.
                    Analytics.getInstance().track(recent ? EventNames.RECENT_APPS_CLICK : EventNames.SEARCH_APPS_CLICK,
                            app.getPackageName());
                    try {
                        getContext().startActivity(app.getIntent());
                        // History is written only after startActivity returns, so an app that
                        // cannot be started is not recorded; the failure is only printed.
                        new SearchHistory(getContext()).add(app.getComponent());
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // A width of 0 with weight 1 lets the weights alone decide each cell's width.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
