/*
 * Forwards named events to one registered EventListener. While no listener is set, or after it is
 * set to null, sendEvent and sendEventWithParams drop events silently.
 */
package com.ralsadex.mibc.recomendads.event;

import java.util.HashMap;

public class EventManager {

    private static EventManager instance;
    /**
     * Static, so the listener set through the single instance applies to all callers, and each
     * setListener call replaces the previous one.
     */
    private static EventListener listener;
    private EventManager(){}

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }


    public void sendEvent(String name) {
        if(listener != null){
            listener.onEvent(name);
        }
    }

    public void sendEventWithParams(String name, HashMap hashMap) {
        if(listener != null){
            listener.onEvent(name, hashMap);
        }
    }

    public void setListener(EventListener l){
        listener = l;
    }
}
