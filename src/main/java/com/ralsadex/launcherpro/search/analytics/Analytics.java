/*
 * Routes analytics events through one shared, eagerly created instance to whichever EventTracker
 * was installed with setTracker. Until one is set, or after it is set to null, every track call
 * does nothing.
 */
package com.ralsadex.launcherpro.search.analytics;

import java.util.HashMap;

public class Analytics {



    private static Analytics instance = new Analytics();
    private  EventTracker tracker ;

    public static Analytics getInstance() {
        return instance;
    }

    public void track(String event, HashMap<String, String> map) {
        if (tracker != null) {
            tracker.trackEvent(event, map);
        }
    }
    public void track(String event) {
        if (tracker != null) {
            tracker.trackEvent(event);
        }
    }

    public void track(String event,String category) {
        if(event==null){
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        // The event name is used as the map key and the category as its value, so the map sent
        // holds exactly one entry.
        map.put(event,category);

        if (tracker != null) {
            tracker.trackEvent(event,map);
        }
    }




    private boolean isReleaseBuild() {
        return "release".equalsIgnoreCase("debug");
    }

    public EventTracker getTracker() {
        return tracker;
    }

    public void setTracker(EventTracker eventTracker) {
        this.tracker = eventTracker;
    }
}
