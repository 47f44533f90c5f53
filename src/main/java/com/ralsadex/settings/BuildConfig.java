package com.ralsadex.settings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralsadex.settings";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FEEDBACKURL = "http://launcher-api.example/launcher-api/api/feedback";
  public static final String SERVICECONFIGURATIONURL = "https://launcher-api.example/launcher-api/api/kvp";
  public static final String TIMESTAMPURL = "http://launcher-api.example/launcher-api/api/timestamp";
  public static final String UPDATEURL = "https://launcher-api.example/launcher-api/api/upgrade";
}
