package com.ralsadex.tw.client;

/**
 * The Class BuildInfo.
 * This class contains basic information about the app,
 * such as build type, version code, and debug flag
 * */
public final class BuildInfo {

    /**
     * The package name.
     */
    public static final String PACKAGE_NAME = "com.ralsadex.tw.client";

    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "debug";
    /**
     * The product flavor.
     */
    public static final String FLAVOR = "";

    /**
     * The version code for the application.
     */
    public static final int VERSION_CODE = 202000;
    /**
     * The version name for the application.
     */
    public static final String VERSION_NAME = "2.2.0.tw";

    /**
     * Whether debug is enabled.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
