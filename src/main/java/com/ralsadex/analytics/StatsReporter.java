/*
 * Declares the lifecycle and event operations a reporting backend supplies, with event parameters
 * as a string map.
 */
package com.ralsadex.analytics;

import android.content.Context;

import java.util.HashMap;

public interface StatsReporter {
    void onPause(Context context);

    void onResume(Context context);

    void reportEvent(Context context, String key, HashMap<String, String> params);

    void init(Context context);
}
