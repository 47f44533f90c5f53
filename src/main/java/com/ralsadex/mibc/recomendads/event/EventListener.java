/*
 * Receives named events from EventManager, with or without a map of extra values.
 */
package com.ralsadex.mibc.recomendads.event;

import java.util.HashMap;

public interface EventListener {
    void onEvent(String key);
    void onEvent(String key, HashMap hashMap);
}
