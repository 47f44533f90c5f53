/*
 * Contract that Analytics forwards events to, with or without a string-to-string parameter map.
 */
package com.ralsadex.launcherpro.search.analytics;

import java.util.HashMap;

public interface EventTracker {

    void trackEvent(String event, HashMap<String, String> map);

    void trackEvent(String event);
}
