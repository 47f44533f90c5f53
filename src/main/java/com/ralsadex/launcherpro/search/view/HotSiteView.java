package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.hotSite.HotSiteInfo;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameInfo;

import java.util.List;

/** A row of hot sites (or hot games); a tap opens its page in the search web view. */
public class HotSiteView extends LinearLayout {

    private SearchWebViewImL searchWebView;

    public HotSiteView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HotSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSearchWebView(SearchWebViewImL searchWebView) {
        this.searchWebView = searchWebView;
    }

    public void setHotSiteList(List<HotSiteInfo> sites) {
        removeAllViews();
        if (sites != null) {
            for (HotSiteInfo site : sites) {
                addEntry(site.mTitle, site.mUrl);
            }
        }
    }

    public void setGameList(List<HotGameInfo> games) {
        removeAllViews();
        if (games != null) {
            for (HotGameInfo game : games) {
                addEntry(game.mTitle, game.mUrl);
            }
        }
    }

    private void addEntry(String title, final String url) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWebView != null) {
                    searchWebView.loadUrl(url);
                }
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
