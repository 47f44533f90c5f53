/*
 * Holds the fixed event-name strings for banner add, click, open time and delete, each sharing one
 * common prefix, for use as analytics event names.
 */
package com.master.gamebox.view.spinnerloading.analytics;

/**
 * Contains names of events registered. (Used for logging)
 */
public class EventNames {

    public static final String BANNER_ADD = "launcher_gamebox_banner_add";
    public static final String BANNER_CLICK = "launcher_gamebox_banner_click";
    public static final String BANNER_OPEN_TIME = "launcher_gamebox_banner_open_time";
    public static final String BANNER_DELETE = "launcher_gamebox_banner_delete";

}
