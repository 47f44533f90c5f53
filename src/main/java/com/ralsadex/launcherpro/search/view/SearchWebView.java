package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** Shows search pages in place, in a web view. */
public class SearchWebView extends SearchWebViewImL {

    private WebView webView;

    public SearchWebView(Context context) {
        super(context);
    }

    public SearchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WebView webView() {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient());
            addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null) {
            setVisibility(VISIBLE);
            webView().loadUrl(url);
        }
    }

    /** Stops loading the page. */
    public void stopSearch() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
