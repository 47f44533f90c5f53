/*
 * Holds the string keys used to look up configuration values. Some keys are built from a shared
 * prefix and others are plain literals. A lookup matches only the string value, and a constant's
 * name and its text are not always spelled alike, so only the value counts when matching stored
 * data.
 */
package com.net.core.unit;

public class ConfigKeys {

    /**
     * Prefix used only by OPEN_ADS_KEY, UPDATE_CYCLE_KEY and CONFIG_UPDATE_CYCLE_KEY. For example,
     * OPEN_ADS_KEY becomes "SERVICESCONFIGURATION_HEAD_OPEN_ADS".
     */
    private static final String KEY_PREFIX = "SERVICESCONFIGURATION_HEAD_";

    public static final String OPEN_ADS_KEY = KEY_PREFIX + "OPEN_ADS";

    /**
     * The feedback keys and every key from HI_BOOST_STYLE_KEY onward carry no prefix, so they are
     * used exactly as written.
     */
    public static final String FEEDBACK_FACEBOOK_KEY = "pro_feedback_facebook";

    public static final String FEEDBACK_GOOGLE_KEY = "pro_feedback_google";

    public static final String UPDATE_CYCLE_KEY = KEY_PREFIX + "UPDATE_CYCLE";

    public static final String CONFIG_UPDATE_CYCLE_KEY = KEY_PREFIX
            + "CONFIGURATION_UPDATE_CYCLE";

    public static final String HI_BOOST_STYLE_KEY = "HI_BOOST_STYLE";

    public static final String AD_COUNT_KEY = "AD_COUNT";
    public static final String AD_FORBID_TIME_KEY = "AD_FORBED_TIME";

    public static final String SHOW_LOCK_SCREEN_KEY = "pro_is_show_lock_screen";

    public static final String SHOW_HOT_SITE_KEY = "hi_launcher_show_hot_site";

    public static final String SHOW_HOT_GAME_KEY = "hi_launcher_show_hot_game";

    public static final String SHOW_HOT_WORD_KEY = "hi_launcher_show_hot_word";

    public static final String FOLDER_RECOMMEND_KEY = "hi_launcher_folder_recommend";

    public static final String DRAWER_RECOMMEND_KEY = "hi_launcher_drawer_recommend";

    /**
     * The v1 and v3_joy keys have their own string values apart from the hi_launcher hot-site,
     * hot-game and hot-word keys, so each variant is looked up on its own.
     */
    public static final String V1_SHOW_HOT_SITE_KEY = "v1_launcher_show_hot_site";

    public static final String V1_SHOW_HOT_GAME_KEY = "v1_launcher_show_hot_game";

    public static final String V1_SHOW_HOT_WORD_KEY = "v1_launcher_show_hot_word";

    public static final String DEFAULT_SEARCH_ENGINE_KEY = "hi_launcher_default_search_engine";

    public static final String SEARCH_ORDER_KEY = "hi_launcher_search_oder";

    public static final String V3_JOY_SHOW_HOT_SITE_KEY = "v3_joy_launcher_show_hot_site";

    public static final String V3_JOY_SHOW_HOT_GAME_KEY = "v3_joy_launcher_show_hot_game";

    public static final String GAMEBOX_BANNER_KEY = "hi_launcher_gamebox_banner";

}
