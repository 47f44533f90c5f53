package com.ralsadex.launcherpro.search;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralsadex.launcherpro.search";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String TRENDS_API_URL = "http://trends.provider.example/v1/trends/";
    public static final String ADVERTISING_API_URL = "http://api.backend.example/ads-api/advertising/list";
}
