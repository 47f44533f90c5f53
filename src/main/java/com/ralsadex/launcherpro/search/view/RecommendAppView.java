/*
 * Rebuilds its children from a recommended app list, one cell per entry, each with the shared
 * recommend icon and the entry's title. A click records an analytics event. It loads downloadUrl
 * in the web view only for entries of type "web" when a web view is set; in every other case it
 * starts an ACTION_VIEW intent on the same URL.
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
import com.ralsadex.launcherpro.search.data.recommend.RecommendApp;

import java.util.List;

/**
 * The recommended apps and sites for the typed keyword; a click opens the site in the search's
 * web view, or the app's download page.
 */
public class RecommendAppView extends LinearLayout {
    private SearchWebViewImL searchWebView;

    public RecommendAppView(Context context) {
        super(context);
    }

    public RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchWebview(SearchWebViewImL searchWebView) {
        this.searchWebView = searchWebView;
    }

    public void setChildList(List<RecommendApp> apps) {
        // Old cells are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (apps == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final RecommendApp app : apps) {
            View cell = inflater.inflate(SearchResources.LayoutIds.search_app_item_view, this, false);
            ((ImageView) cell.findViewById(SearchResources.ViewIds.imageView))
                    .setImageResource(SearchResources.DrawableIds.ic_recommend);
            ((TextView) cell.findViewById(SearchResources.ViewIds.textView)).setText(app.title);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().track(EventNames.SEARCH_RECOMMEND_CLICK, app.title);
                    // A "web" entry with no web view set falls through to the intent, as any other
                    // type does.
                    if ("web".equals(app.type) && searchWebView != null) {
                        searchWebView.loadUrl(app.downloadUrl);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.downloadUrl));
                        // NEW_TASK lets the start work from a non-activity context; a missing
                        // handler is only logged.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the width equally among all cells, so more entries make
            // each cell narrower. This split runs along the width only while the orientation stays
            // horizontal, LinearLayout's default.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
