/*
 * Builds intent action strings from a package prefix passed to init; settingAction, feedbackAction
 * and searchAction stay null until init runs, so callers must call it before reading them.
 */
package com.ralsadex.launcherpro.search;

public class SearchConstants {
    public static final String BASE_PACKAGE = "com.ralsadex.launcherpro";
    public static String packagePrefix;

    public static String settingAction;
    public static String feedbackAction;
    public static String searchAction;
    public static final String SEARCH_SETTING_NAME = "searchSetting";
    public static final String SEARCH_FEEDBACK_NAME = "searchFeedback";
    /**
     * Calling init again overwrites all four fields with the new prefix.
     */
    public static void init(String prefix) {
        packagePrefix = prefix;
        // For example, init("com.ralsadex.launcherpro") gives
        // "com.ralsadex.launcherpro.hisearch.ACTION_SEARCHSETTING".
        settingAction = packagePrefix + ".hisearch.ACTION_SEARCHSETTING";
        feedbackAction = packagePrefix + ".hisearch.ACTION_SEARCHFEEDBACK";
        searchAction = packagePrefix + ".search";
    }
}
