package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where the search screen shows a web page (a web search, a hot site). This one hands the page to
 * the browser; {@link SearchWebView} shows it in place.
 */
public class SearchWebViewImL extends FrameLayout {

    private SearchView parentView;

    public SearchWebViewImL(Context context) {
        super(context);
    }

    public SearchWebViewImL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(SearchView parentView) {
        this.parentView = parentView;
    }

    public SearchView getParentView() {
        return parentView;
    }

    /** Opens url (a search page). */
    public void loadSearchUrl(String url) {
        loadUrl(url);
    }

    /** Opens url in the browser. */
    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("SearchWebView", "no browser for " + url);
        }
    }

    /** Back inside the page; false when there is no page to go back from. */
    public boolean handleBackPressed() {
        return false;
    }
}
