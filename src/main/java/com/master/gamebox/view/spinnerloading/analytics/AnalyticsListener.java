package com.master.gamebox.view.spinnerloading.analytics;

import java.util.HashMap;

/**
 * Listener used for pass analytics event data to main app
 */
public interface AnalyticsListener {
    /**
     * The map is passed on as given, so it can be null when logEventWithParams received null.
     */
    void onEventWithParams(String eventName, HashMap<String, String> params);
    void onEvent(String eventName);
}
