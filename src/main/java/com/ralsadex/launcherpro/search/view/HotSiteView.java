/*
 * Builds a vertical grid of cells from a hot site or hot game list. Each setter clears the old
 * grid, then addCell adds one cell per entry and opens a new horizontal row every fifth cell. Each
 * cell gets one fixed icon per list kind. Its click listener records an analytics event with the
 * title, then loads the URL in the web view if one is set, or else asks the system to view it.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventNames;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteInfo;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameInfo;

import java.util.List;

/**
 * The hot sites or hot games of the empty query, in rows of five; a click opens the page in the
 * search's web view (or the browser when there is none).
 */
public class HotSiteView extends LinearLayout {
    private static final int COLUMNS = 5;
    private SearchWebViewImL searchWebView;
    private LinearLayout row;
    /**
     * Counts the cells added since the last clear; count modulo COLUMNS decides when a new row
     * starts.
     */
    private int count;

    public HotSiteView(Context context) {
        super(context);
    }

    public HotSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchWebView(SearchWebViewImL searchWebView) {
        this.searchWebView = searchWebView;
    }

    public void setHotSiteList(List<HotSiteInfo> sites) {
        clear();
        // A null list leaves the grid empty.
        if (sites != null) {
            for (HotSiteInfo site : sites) {
                addCell(site.mTitle, site.mUrl, SearchResources.DrawableIds.hot_site_weather, EventNames.SEARCH_HOT_SITE_CLICK);
            }
        }
    }

    public void setGameList(List<HotGameInfo> games) {
        clear();
        if (games != null) {
            for (HotGameInfo game : games) {
                addCell(game.mTitle, game.mUrl, SearchResources.DrawableIds.ic_game_game_loft, EventNames.SEARCH_HOT_GAME);
            }
        }
    }

    private void clear() {
        removeAllViews();
        // Orientation is set on every clear, so the rows stack vertically whatever the XML says.
        setOrientation(VERTICAL);
        row = null;
        count = 0;
    }

    private void addCell(final String title, final String url, int iconRes, final String event) {
        // Cells 0, 5 and 10 open new rows, so seven entries give a row of five and a row of two.
        if (count % COLUMNS == 0) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setWeightSum(COLUMNS);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        count++;
        View cell = LayoutInflater.from(getContext()).inflate(SearchResources.LayoutIds.hot_site_item_view, row, false);
        ((ImageView) cell.findViewById(SearchResources.ViewIds.imageView)).setImageResource(iconRes);
        ((TextView) cell.findViewById(SearchResources.ViewIds.textView)).setText(title);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track(event, title);
                if (searchWebView != null) {
                    searchWebView.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the start work from a non-activity context; if no app can view
                    // the URL, the click only logs.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Weight 1 out of a weight sum of 5 makes each cell a fifth of the row, so a short last
        // row leaves empty space instead of stretching its cells.
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
