package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where the search view shows a web search and the pages its rows open.
 */
public abstract class SearchWebViewImL extends FrameLayout {
    protected SearchView parentView;

    public SearchWebViewImL(Context context) {
        super(context);
    }

    public SearchWebViewImL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(SearchView parentView) {
        this.parentView = parentView;
    }

    /** Shows the results of an engine's search URL. */
    public void loadSearchUrl(String url) {
        loadUrl(url);
    }

    /** Opens a page. */
    public abstract void loadUrl(String url);

    /** Handles the back key; false when there is nothing to go back to. */
    public abstract boolean handleBackPressed();
}
