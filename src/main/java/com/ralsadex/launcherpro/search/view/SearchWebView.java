/*
 * Shows pages in a WebView that it creates on first use, with a default WebViewClient and
 * JavaScript on, and that fills the layout. loadUrl makes the view visible and, only when it was
 * not visible before, calls updateTimers(true) on the parent SearchView before loading. stopSearch
 * stops loading, replaces the page with about:blank and calls updateTimers(false).
 * handleBackPressed steps back through the WebView's history before leaving back to the caller.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the pages inside the search view, over the result list.
 */
public class SearchWebView extends SearchWebViewImL {
    private WebView webView;

    public SearchWebView(Context context) {
        super(context);
    }

    public SearchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView getWebView() {
        // The WebView is built once and reused, so its history carries over between loads.
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        // updateTimers(true) runs only on the change from not visible to visible, not on every
        // load.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (parentView != null) {
                parentView.updateTimers(true);
            }
        }
        getWebView().loadUrl(url);
    }

    @Override
    public boolean handleBackPressed() {
        // If the WebView was never created or has no history, back is left to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Stops the page loading and leaves it. */
    public void stopSearch() {
        if (webView != null) {
            webView.stopLoading();
            // Loading about:blank replaces the page that was shown; the view's visibility is not
            // changed here.
            webView.loadUrl("about:blank");
        }
        if (parentView != null) {
            parentView.updateTimers(false);
        }
    }
}
