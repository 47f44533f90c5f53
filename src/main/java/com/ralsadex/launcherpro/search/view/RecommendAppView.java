package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.recommend.RecommendApp;

import java.util.List;

/** A row of recommended apps; a tap opens the app's download page. */
public class RecommendAppView extends LinearLayout {

    private SearchWebViewImL searchWebView;

    public RecommendAppView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RecommendAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSearchWebview(SearchWebViewImL searchWebView) {
        this.searchWebView = searchWebView;
    }

    public void setChildList(List<RecommendApp> apps) {
        removeAllViews();
        if (apps == null) {
            return;
        }
        for (final RecommendApp app : apps) {
            TextView item = new TextView(getContext());
            item.setText(app.title);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchWebView != null) {
                        searchWebView.loadUrl(app.downloadUrl);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
