/*
 * Event key constants for recommendation clicks in the recent list and in a folder; the values are
 * sent exactly as spelled.
 */
package com.ralsadex.mibc.recomendads.event;

public class EventNames {
    public static final String CLICK_IN_RECENT_LIST = "reommend_click_in_recent_list";
    public static final String CLICK_IN_FOLDER = "reommend_click_in_folder";
}
