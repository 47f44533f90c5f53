/*
 * Hosts a web game in a WebView. onCreate reads the "run_url" extra, sets up page callbacks that
 * hide the spinner once loading ends, applies cache settings chosen by network state, and then
 * loads the URL. The WebView follows the activity's resume and pause. The back key walks its
 * history first. onDestroy reports how many seconds the screen was open and then tears the WebView
 * down. startTime and runUrl are set in onCreate to feed that closing analytics event.
 */
package com.master.gamebox;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.master.gamebox.view.spinnerloading.SpinnerLoading;
import com.master.gamebox.view.spinnerloading.analytics.AnalyticsManager;
import com.net.core.unit.NetworkHelper;

import java.io.File;
import java.util.HashMap;

public class GameActivity extends Activity {
    private WebView webView;
    private FrameLayout container;
    private SpinnerLoading loadingView;
    private static final String APP_CACHE_DIR =  "gamebox";
    private long startTime;
    private String runUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before anything else so the duration logged in onDestroy covers the whole visit,
        // including page loading.
        startTime = System.currentTimeMillis();
        setContentView(ResourceIds.LayoutIds.game_activity_ly);

        String url = getIntent().getStringExtra("run_url");
        runUrl = url;
        Log.d("game", "onCreate: url = " + url);
        // The cast requires the layout's game_web_view to be a GameWebView; any other view type
        // throws ClassCastException here.
        webView = (GameWebView)findViewById(ResourceIds.ViewIds.game_web_view);
        loadingView = (SpinnerLoading)findViewById(ResourceIds.ViewIds.loading_view);
        // The spinner shows from the start and only onPageFinished hides it; going GONE also stops
        // its animation through SpinnerLoading.onVisibilityChanged.
        loadingView.setVisibility(View.VISIBLE);
        container = (FrameLayout)findViewById(ResourceIds.ViewIds.gamebox_container);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("game","onPageStarted: url = " + url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("game","onPageFinished: url = " + url);
                // Runs on every finished navigation, and nothing in this class makes the spinner
                // visible again, so it stays hidden after the first page completes.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("jamie.cole", "new\u3000progress" + newProgress);
            }
        });

        // Settings are applied before loadUrl so the very first request already uses the chosen
        // cache mode.
        configureWebSettings();
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null) {
            webView.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back steps through the game's page history; only when there is no earlier page does
        // Activity's default back handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        }else{
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * True only when the cache path is an existing directory with at least one entry; listFiles
     * returns null on I/O error or for a non-directory, hence the null test before reading its
     * length.
     */
    private boolean hasCachedFiles() {
        File cacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACHE_DIR);
        if(cacheDir.isDirectory()) {
            File[] listFiles = cacheDir.listFiles();
            if(listFiles != null) {
                int length = listFiles.length;
            }
        }
        return (cacheDir != null
                && cacheDir.isDirectory()
                && cacheDir.listFiles()!= null
                && cacheDir.listFiles().length > 0);
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();

        // Online, normal HTTP cache rules apply; offline, any cached copy is used regardless of
        // expiry and the network is tried only when nothing is cached.
        if(NetworkHelper.getInstance().isOnline()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setAppCacheEnabled(true);
        // Built from the same string as in hasCachedFiles, so both refer to one directory.
        settings.setAppCachePath(getFilesDir().getAbsolutePath() +APP_CACHE_DIR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer division truncates to whole seconds, so a visit of 2,999 ms is logged as "2".
        long totalTime = (System.currentTimeMillis() - startTime)/1000;
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("url",runUrl);
        params.put("time",totalTime + "");
        AnalyticsManager.getInstance().logEventWithParams("launcher_gamebox_banner_open_time", params);
        if (webView != null) {
            // Swaps the game page for an empty one and drops its history, then detaches the view
            // from its parent before destroy, as WebView teardown expects.
            webView.loadDataWithBaseURL(null,"","text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null checks in onResume and onPause skip it after
            // teardown.
            webView = null;
        }
    }

}
