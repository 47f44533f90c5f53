/*
 * Declares the two event-logging calls that AnalyticsReporter implements.
 */
package com.elvaza.statistics;

import java.util.Map;

public interface EventTracker {
    public void logEvent(String event);
    public void logEventWithParams(String event, Map<String, String>params);
}
