/*
 * Build constants for the ad module: a non-debug release build with version code 1 and name "1.0",
 * and two endpoint strings, of which ServerAdsLoader requests the ad list from LIST_URL.
 */
package com.ralsadex.mibc.recomendads;

public final class AdsConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralsadex.mibc.recomendads";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String UPDATE_URL = "http://launcher-api.example/launcher-api/advertising/update";
    public static final String LIST_URL = "http://launcher-api.example/launcher-api/advertising/list";
}
