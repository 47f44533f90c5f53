/*
 * Opens a web view on a URL passed in the launching intent, optionally replacing the screen title
 * with a passed one.
 */
package com.ralsadex.settings.web;

import android.webkit.WebView;

import com.ralsadex.settings.R;
import com.ralsadex.settings.base.TitleActivity;

public class WebActivity extends TitleActivity {
    private WebView mWebView;

    @Override
    protected void findContentView() {
        mWebView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initContentView() {
        // Both extras are optional: a missing title keeps the default title, and a missing URL
        // leaves the web view blank.
        String title = getIntent().getStringExtra("intent_extra_title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("intent_extra_url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_web;
    }
}
