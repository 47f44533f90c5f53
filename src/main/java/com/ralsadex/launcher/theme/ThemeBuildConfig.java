/*
 * Build constants: a release build with DEBUG off, an empty flavor, version code 100 and version
 * name "1.0.0".
 */
package com.ralsadex.launcher.theme;

public final class ThemeBuildConfig {
    public static final String APPLICATION_ID = "com.ralsadex.com.launcherthemeinterface";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
}
