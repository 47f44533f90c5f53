package com.master.gamebox.view.spinnerloading.analytics;

import java.util.HashMap;

/**
 * Helper for logging events
 */
public class AnalyticsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AnalyticsManager sInstance = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return sInstance;
    }

    /**
     * While no listener is set, every log call is dropped without error.
     */
    private AnalyticsListener listener;

    /**
     * logs event with specified name and parameters (specified using key-value map)
     */
    public void logEventWithParams(String pEventName, HashMap<String, String> pParams) {

        if(listener != null){
            listener.onEventWithParams(pEventName, pParams);
        }
    }

    /**
     * logs event with specified name and no parameters
     */
    public void logEvent(String pEventName) {

        if(listener != null){
            listener.onEvent(pEventName);
        }
    }

    /**
     * logs event with specified name and key-value pattern
     */
    public void logEventWithValue(String key, String value) {

        // A null key is dropped even when a listener is set. The key is used both as the event
        // name and as the only parameter key.
        if(key == null){
            return;
        } else if(listener != null){
            // For example, key "a" and value "b" send event "a" with params {a=b}.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(key, value);
            listener.onEventWithParams(key, params);
        }
    }

    private boolean isEnabled(){
        return false;
    }

    public AnalyticsListener getListener() {
        return listener;
    }

    public void setListener(AnalyticsListener listener) {
        this.listener = listener;
    }
}
