/*
 * Logs one fixed analytics event per call, each through the AnalyticsReporter instance for the
 * given context.
 */
package com.sytadex.go.launcherex.plugin.core.stats;

import android.content.Context;

import com.elvaza.statistics.AnalyticsReporter;

/**
 * Counts the power screen's entry, page view and clicks through the app's analytics sink.
 */
public class StatsAgent {

    public static void onEnter(Context context) {
        // Nothing here limits repeats, so each call sends the event again.
        AnalyticsReporter.getInstance(context).logEvent("gopower_enter");
    }

    public static void onPageShown(Context context) {
        AnalyticsReporter.getInstance(context).logEvent("gopower_page_shown");
    }

    public static void onDownloadClick(Context context) {
        AnalyticsReporter.getInstance(context).logEvent("gopower_download_click");
    }

    public static void onOptimizeClick(Context context) {
        AnalyticsReporter.getInstance(context).logEvent("gopower_optimize_click");
    }
}
