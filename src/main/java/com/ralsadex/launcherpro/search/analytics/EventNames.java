/*
 * Holds the event names passed to Analytics.track, and every value begins with launcher_. Only the
 * string values reach a tracker. A constant can be renamed freely, while editing a value changes
 * the event name that gets reported.
 */
package com.ralsadex.launcherpro.search.analytics;

public class EventNames {

    /** Search Begin */
    public final static String ENTER_SEARCH = "launcher_enter_search";
    /**
     * SEARCH_INPUT_NOTHING is a separate name, not a map value on SEARCH_INPUT, so the two are
     * counted as different events.
     */
    public final static String SEARCH_INPUT = "launcher_search_input";
    public final static String SEARCH_INPUT_NOTHING = "launcher_search_input_nothing";
    public final static String SEARCH_KEYWORD_MATCH = "launcher_search_keyword_match";
    public final static String SEARCH_RECOMMEND_CLICK = "launcher_search_recommend_click";
    /**
     * The invalid home and back press names are separate constants from the plain home and back
     * press names further down, so a tracker sees four distinct events for these presses.
     */
    public final static String SEARCH_INVALID_HOME_PRESS = "launcher_search_invalid_home_press";
    public final static String SEARCH_INVALID_BACK_PRESS = "launcher_search_invalid_back_press";
    public final static String SEARCH_RECOMMEND_NAME_SHOW = "launcher_search_recommend_name_show";
    public final static String SEARCH_IN_APPS = "launcher_search_in_apps";
    public final static String RECENT_APPS_CLICK = "launcher_recent_apps_click";
    public final static String SEARCH_HOT_SITE_CLICK = "launcher_search_hot_site_click";
    /**
     * Sent by HotWordInfo when a hot word is opened, with a map holding keyword, device and, when
     * the SIM country is known, Country.
     */
    public final static String SEARCH_HOT_WORD_CLICK = "launcher_search_hot_word_click";
    public final static String SEARCH_HOT_GAME = "launcher_search_hot_game";
    /**
     * Each engine gets its own event name, so the engine is told apart by the name itself rather
     * than by a map entry.
     */
    public final static String SEARCH_GOOGLE = "launcher_search_google";
    public final static String SEARCH_YANDEX = "launcher_search_yandex";
    public final static String SEARCH_YAHOO = "launcher_search_yahoo";
    public final static String SEARCH_HOME_PRESS = "launcher_search_home_press";
    public final static String SEARCH_BACK_PRESS = "launcher_search_back_press";
    public final static String SEARCH_RECENT_USE_MORE = "launcher_search_recent_use_more";
    public final static String SEARCH_RECENT_USE_LESS = "launcher_search_recent_use_less";
    /**
     * The three close-setting names share one prefix and differ only in their last word, so they
     * can be grouped by that prefix when reports are read.
     */
    public final static String SEARCH_SETTING_CLOSE_LOCAL_APP = "launcher_search_setting_close_loacl_app";
    public final static String SEARCH_SETTING_CLOSE_LOCAL_MESSAGE = "launcher_search_setting_close_loacl_message";
    public final static String SEARCH_SETTING_CLOSE_LOCAL_CONTACTS = "launcher_search_setting_close_loacl_contects";
    public final static String NETWORK_SEARCH_SETTING = "launcher_network_search_setting";
    public final static String SEARCH_CHANGE_ENGINE = "launcher_search_chang_engine";
    public final static String NETWORK_SEARCH = "launcher_network_search";
    public final static String SEARCH_CONTACT_CLICK_MESSAGE = "launcher_search_contact_click_message";
    public final static String SEARCH_CONTACT_CLICK_CALL = "launcher_search_contact_click_call";
    /**
     * The track overloads accept only string-to-string maps, so a duration sent with these names
     * has to be turned into text first.
     */
    public final static String NETWORK_SEARCH_DURATION = "launcher_network_search_duration";
    public final static String LOCAL_SEARCH_DURATION = "launcher_loacl_search_duration";
    public final static String SEARCH_NETWORK_WORD = "launcher_search_network_word";
    public final static String SEARCH_WEBVIEW_INPUT_METHOD_CLICK = "launcher_search_webview_input_method_click";
    /**
     * Contacts, messages and apps each have a less-click and a more-click name beside their plain
     * click name, so the three result groups are reported alike.
     */
    public final static String SEARCH_LESS_CONTACTS_CLICK = "launcher_search_less_contacts_click";
    public final static String SEARCH_MORE_CONTACTS_CLICK = "launcher_search_more_contacts_click";
    public final static String SEARCH_LESS_MESSAGES_CLICK = "launcher_search_less_messages_click";
    public final static String SEARCH_MORE_MESSAGES_CLICK = "launcher_search_more_messages_click";
    public final static String SEARCH_APPS_CLICK= "launcher_search_apps_click";
    public final static String SEARCH_CONTACT_CLICK = "launcher_search_contact_click";
    public final static String SEARCH_LESS_APP_CLICK= "launcher_search_less_app_click";
    public final static String SEARCH_MORE_APP_CLICK= "launcher_search_more_app_click";
    public final static String SEARCH_GUIDE_USED = "launcher_search_guide_used";
    public final static String INVALID_SEARCH = "launcher_invalid_search";
    public final static String SETTINGS_FEEDBACK_CLICK = "launcher_settings_feedback_click";
    public final static String SEARCH_MESSAGE_CLICK = "launcher_search_message_click";
    public final static String SEARCH_WEBVIEW_ICON_CLICK = "launcher_search_webview_icon_click";
    public final static String INVALID_RESULT = "launcher_invalid_result";
    /** Search End */

}
