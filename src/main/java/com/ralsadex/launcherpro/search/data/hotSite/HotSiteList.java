/*
 * Wraps a caller-supplied list of HotSiteInfo as one hot-site search item whose mType is 2, unlike
 * the inherited -1 kept by HotSiteTitle. The constructor replaces the default empty list with the
 * given one and logs its first entry.
 */
package com.ralsadex.launcherpro.search.data.hotSite;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HotSiteList extends IHotSiteIml {
    private final String TAG = HotSiteList.class.getSimpleName();

    private final String FACE_BOOK = "http://api.airfind.com/link/v1?id=AIRFIND_LINK_ID&clientId=AIRFIND_CLIENT_ID";
    private final String FACE_BOOK_US = "mobitech.ampxdirect.com/facebook";
    private final String BOOKING = "booking.com";
    private final String BOOKING_US = "mobitech.ampxdirect.com/booking";
    private final String BOOKING_DE = "mobitech.ampxdirect.com/booking-de";

    private final String YANDEX_WEATHER_HILAUNCHER = "https://yandex.ru/pogoda/?clid=YANDEX_WEATHER_CLID_HI";
    private final String YANDEX_WEATHER_JOYLAUNCHER_V1 = "https://yandex.ru/pogoda/?clid=YANDEX_WEATHER_CLID_V1";
    private final String YANDEX_WEATHER_JOYLAUNCHER_V2 = "https://yandex.ru/pogoda/?clid=YANDEX_WEATHER_CLID_V2";
    private final String WEATHER_HILAUNCHER = "https://m.dailyweather.io/?clientId=DAILYWEATHER_CLIENT_ID&brand=tl-launcher";
    private final String WEATHER_JOYLAUNCHER_V1 = "https://m.dailyweather.io/?clientId=DAILYWEATHER_CLIENT_ID&brand=tl-portal";
    private final String WEATHER_JOYLAUNCHER_V2 = "https://m.dailyweather.io/?clientId=DAILYWEATHER_CLIENT_ID&brand=tl-news";
    private final String PROTAL_HILAUNCHER = "https://yandex.ru/?clid=YANDEX_PORTAL_CLID_HI";
    private final String PROTAL_JOYLAUNCHER_V1 = "https://yandex.ru/?clid=YANDEX_PORTAL_CLID_V1";
    private final String PROTAL_JOYLAUNCHER_V2 = "https://yandex.ru/?clid=YANDEX_PORTAL_CLID_V2";
    private final String AMAZON_HI_LAUNCHER = "http://artulenia.com/26C47/Jvug/KP-w/cLPj5w78oANq4kV-z6tPetvwq3LAPhcCyb8cpD9G9KK5gDN9p2m2?IvI=APP2";
    private final String AMAZON_HI_LAUNCHER_V1 = "http://becanium.com/59M35/ULUM/XrEc/Bv1P0Q72XeZqfnJd63mq-xrKQyqiVv09sOBUKCUv3FVP_EHRRIVL?VLw=APP3";
    private final String AMAZON_HI_LAUNCHER_V2 = "http://artulenia.com/26C47/Jvug/KP-w/cLPj5w78oAZs5h56yKkZdU29DuA_7na6wkRKXAJkaomg-o7glPej?IvI=APP4";
    private final String YOU_TUBE = "https://m.youtube.com/";
    private final String EBAY = "http://m.ebay.com/";
    private final String GMAIL = "https://www.google.com/gmail/";
    private final String GAME_LOFT = "http://201205igp.gameloft.com/redir/?from=PG56&op=PZOO&game_type=DM&lg=EN&emb=1 ";

    /**
     * Starts as an empty list, but the only constructor overwrites it with the caller's reference.
     * The list is shared rather than copied, so later changes by either side are seen by both.
     */
    public List<HotSiteInfo> mHotSiteInfoList = new ArrayList<HotSiteInfo>();


    public HotSiteList(List<HotSiteInfo> list) {
        // Type 2 marks the list item, while title items inherit -1 from IHotSiteIml, so the two
        // kinds of item carry different mType values.
        mType = 2;
        mHotSiteInfoList = list;
        // Reads element 0 for the log line, so an empty list throws IndexOutOfBoundsException and
        // a null list throws NullPointerException before construction finishes. HotSiteInfo has no
        // toString, so Object's default text is logged.
        Log.i("sam.doe", "HotSiteList: " + mHotSiteInfoList.get(0).toString());
    }
}
