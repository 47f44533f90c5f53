package com.ralsadex.tw.core.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.ralsadex.tw.core.common";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "";
  public static final int IMAGE_QUALITY = 100;
  public static final String VERSION_NAME = "1.0.0";
}
