/*
 * Picks the web search engine from the saved preference and works out its query URL prefix and
 * icon resource. The five URL prefixes are static mutable fields with built-in defaults, and
 * updateUrls replaces them with values read from config. Lookups made before updateUrls therefore
 * use the defaults. An engine value of ENGINE_DEFAULT defers to the device country and then to a
 * configured default engine. getYahooUrl also chooses a country subdomain from the SIM operator
 * code.
 */
package com.ralsadex.launcherpro.search.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.data.SearchPreferences;
import com.ralsadex.launcherpro.search.util.LocaleUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchEngines {

    /**
     * Preference keys for the search switches and the chosen engine; KEY_SEARCH_ENGINE holds one
     * of the ENGINE_* strings.
     */
    public static final String KEY_SHOW_APP = "key_is_show_app";
    public static final String KEY_SHOW_CONTACT = "key_is_show_contact";
    public static final String KEY_SHOW_MESSAGE = "key_is_show_message";
    public static final String KEY_SEARCH_ENGINE = "key_search_engine";
    public static final String ACTION_ENGINE_CHANGED = "com.ralsadex.launcherpro.action.SEARCH_ENGINE_CHANGED";
    public static final String ACTION_APP_CHANGED = "com.ralsadex.launcherpro.action.SEARCH_APP_CHANGED";
    public static final String ACTION_CONTACT_CHANGED = "com.ralsadex.launcherpro.action.SEARCH_CONTACT_CHANGED";
    public static final String ACTION_MESSAGE_CHANGED = "com.ralsadex.launcherpro.action.SEARCH_MESSAGE_CHANGED";

    public static final String YAHOO_CLIENT_ID = "YAHOO_TYPE_ID";

    /**
     * Engine ids are stored as strings and compared with equals or switch, so a stored value
     * outside "0" to "5" takes each method's fallback.
     */
    public static final String ENGINE_DEFAULT = "0";
    public static final String ENGINE_GOOGLE = "1";
    public static final String ENGINE_BAIDU = "2";
    public static final String ENGINE_BING = "3";
    public static final String ENGINE_YANDEX = "4";
    public static final String ENGINE_YAHOO = "5";

    /**
     * Each prefix ends with its query parameter and '=', ready for the search text to follow.
     */
    public static String urlGoogle = "http://rd.search-redirect.example/search?rtag=tla&q=";
    public static String urlBaidu = "http://www.baidu.com/s?wd=";
    public static String urlBing = "http://www.bing.com/search?q=";
    public static String urlYandex = "https://yandex.ru/search/touch/?clid=YANDEX_CLID&text=";
    public static String urlYahoo = "https://ar.search.yahoo.com/yhs/mobile/search?hspart=PARTNER_ID&hsimp=PARTNER_SUB_ID&type=" + YAHOO_CLIENT_ID + "&p=";

    /**
     * Resolves the icon for the saved engine. Example: with the default engine and country "RU",
     * lower-casing gives "ru" and the Yandex icon is chosen. Any id the switch does not list falls
     * back to the Google icon.
     */
    public static int getEngineIconRes(Context context) {
        String engine = SearchPreferences.get(context).getString(KEY_SEARCH_ENGINE, SearchEngines.ENGINE_DEFAULT);
        int resId;
        if (engine.equals(SearchEngines.ENGINE_DEFAULT)) {
            // The check uses contains rather than equals, so any country string holding "ru" takes
            // the Yandex branch.
            if (LocaleUtil.getCountry().toLowerCase().contains("ru")) {
                resId = SearchResources.DrawableIds.ic_search_yandex;
            } else {
                resId = SearchResources.DrawableIds.ic_engine_default;
            }
        } else {
            switch (engine) {
                case ENGINE_GOOGLE:
                    resId = SearchResources.DrawableIds.ic_search_google;
                    break;
                case ENGINE_BAIDU:
                    resId = SearchResources.DrawableIds.ic_broswer_baidu;
                    break;
                case ENGINE_BING:
                    resId = SearchResources.DrawableIds.ic_broswer_bing;
                    break;

                case ENGINE_YANDEX:
                    resId = SearchResources.DrawableIds.ic_search_yandex;
                    break;
                case ENGINE_YAHOO:
                    resId = SearchResources.DrawableIds.ic_broswer_yahoo;
                    break;
                default:
                    resId = SearchResources.DrawableIds.ic_search_google;
                    break;
            }
        }
        return resId;
    }

    /**
     * Returns only the URL prefix. The default engine resolves to urlYandex for a country
     * containing "ru", and otherwise to the engine named in config.
     */
    public static String getSearchUrl(Context context) {
        String engine = SearchPreferences.get(context).getString(KEY_SEARCH_ENGINE, SearchEngines.ENGINE_DEFAULT);
        String baseUrl;
        if (engine.equals(SearchEngines.ENGINE_DEFAULT)) {
            if (LocaleUtil.getCountry().toLowerCase().contains("ru")) {
                baseUrl = urlYandex;
            } else {
                // If config names no engine or an unknown one, getUrlForEngine falls back to
                // urlGoogle.
                baseUrl = getUrlForEngine(getDefaultEngineName(context));
            }
        } else {
            baseUrl = getUrlForEngine(engine);
        }
        return baseUrl;
    }

    /**
     * Reads the raw "default_search_engine" config string and passes it through
     * ConfigManager.resolve; getSearchUrl feeds the result to getUrlForEngine.
     */
    public static String getDefaultEngineName(Context context) {
        String value = ConfigReader.getString("default_search_engine", context);
        value = ConfigManager.getInstance(context).resolve(value);
        return value;
    }

    /**
     * Null, empty, "0" and unknown ids all return urlGoogle.
     */
    public static String getUrlForEngine(String engine) {
        String baseUrl = urlGoogle;
        if (!TextUtils.isEmpty(engine)) {
            switch (engine) {
                case ENGINE_GOOGLE:
                    baseUrl = urlGoogle;
                    break;
                case ENGINE_BAIDU:
                    baseUrl = urlBaidu;
                    break;
                case ENGINE_BING:
                    baseUrl = urlBing;
                    break;
                case ENGINE_YANDEX:
                    baseUrl = urlYandex;
                    break;
                case ENGINE_YAHOO:
                    baseUrl = urlYahoo;
                    break;
                default:
                    break;
            }
        }
        return baseUrl;
    }

    /**
     * Overwrites all five URLs at once. Html.fromHtml decodes entities such as &amp; found in
     * config values.
     */
    public static void updateUrls(Context context) {
        // Each value is read raw, then resolved through ConfigManager, then HTML-decoded. The five
        // fields are replaced in the same call, so none keeps a prefix from an earlier config.
        String google = ConfigReader.getString("engine_google_url", context);
        String baidu = ConfigReader.getString("engine_baidu_url", context);
        String bing = ConfigReader.getString("engine_bing_url", context);
        String yandex = ConfigReader.getString("engine_yandex_url", context);
        String yahoo = ConfigReader.getString("engine_yahoo_url", context);

        google = ConfigManager.getInstance(context).resolve(google);
        baidu = ConfigManager.getInstance(context).resolve(baidu);
        bing = ConfigManager.getInstance(context).resolve(bing);
        yandex = ConfigManager.getInstance(context).resolve(yandex);
        yahoo = ConfigManager.getInstance(context).resolve(yahoo);

        // String.valueOf turns the Spanned returned by Html.fromHtml into plain text.
        urlGoogle = String.valueOf(Html.fromHtml(google));
        urlBaidu = String.valueOf(Html.fromHtml(baidu));
        urlBing = String.valueOf(Html.fromHtml(bing));
        urlYandex = String.valueOf(Html.fromHtml(yandex));
        urlYahoo = String.valueOf(Html.fromHtml(yahoo));
    }


    /**
     * Builds the Yahoo search URL, prefixed with a country subdomain looked up
     * from the SIM's mobile country code.
     */
    public static String getYahooUrl(Context context) {
        // Yields a three-character code or "0"; "0" has no map entry, so the URL then gets no
        // country prefix.
        String mcc = getSimOperatorPrefix(context);
        Log.d("SearchEngines", "mcc: " + mcc);
        String country = "";
        // Rebuilt on each call; maps a SIM country code to a subdomain prefix that includes its
        // trailing dot.
        Map<Integer, String> map = new HashMap<>();
        map.put(722, "ar.");
        map.put(232, "at.");
        map.put(724, "ca.");
        map.put(232, "ar.");
        map.put(722, "ar.");
        map.put(232, "at.");
        map.put(724, "br.");
        map.put(302, "ca.");
        map.put(228, "ch.");
        map.put(730, "cl.");
        map.put(732, "co.");
        map.put(262, "de.");
        map.put(238, "dk.");
        map.put(288, "dk.");
        map.put(290, "dk.");
        map.put(214, "es.");
        map.put(244, "fi.");
        map.put(208, "fr.");
        map.put(308, "fr.");
        map.put(340, "fr.");
        map.put(543, "fr.");
        map.put(546, "fr.");
        map.put(547, "fr.");
        map.put(647, "fr.");
        map.put(742, "fr.");
        map.put(454, "hk.");
        map.put(510, "id.");
        map.put(404, "in.");
        map.put(405, "in.");
        map.put(406, "in.");
        map.put(222, "it.");
        map.put(502, "malaysia.");
        map.put(334, "mx.");
        map.put(204, "nl.");
        map.put(362, "nl.");
        map.put(363, "nl.");
        map.put(242, "no.");
        map.put(716, "pe.");
        map.put(515, "ph.");
        map.put(240, "se.");
        map.put(525, "sg.");
        map.put(520, "th.");
        map.put(466, "tw.");
        map.put(234, "uk.");
        map.put(235, "uk.");
        map.put(236, "uk.");
        map.put(272, "uk.");
        map.put(346, "uk.");
        map.put(348, "uk.");
        map.put(350, "uk.");
        map.put(365, "uk.");
        map.put(376, "uk.");
        map.put(750, "uk.");
        map.put(734, "ve.");
        map.put(452, "vn.");

        if (!mcc.equals("") && map.get(Integer.parseInt(mcc)) != null) {
            Log.d("SearchEngines", "getYahooUrl: " + map.get(Integer.parseInt(mcc)));
            country = map.get(Integer.parseInt(mcc));
        }
        return "https://" + country + buildYahooPath();
    }

    private static String buildYahooPath() {
        String yahoo = urlYahoo;
        if (yahoo.isEmpty()) {
            yahoo = "search.yahoo.com/yhs/mobile/search?hspart=PARTNER_ID&hsimp=PARTNER_SUB_ID&type=" + YAHOO_CLIENT_ID + "&p=";
        } else {
            yahoo = yahoo.substring(yahoo.indexOf(".") + 1);
        }
        return yahoo;
    }

    /**
     * Returns the mobile country code of the SIM operator, or "0" when it is unavailable.
     */
    private static String getSimOperatorPrefix(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator returns the MCC followed by the MNC, so the first three characters
            // are the MCC. A missing or shorter value gives "0", as does a null context.
            String simOperator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
                String mcc = simOperator.substring(0, 3);
                return mcc;
            } else
                return "0";
        }
        return "0";
    }
}
