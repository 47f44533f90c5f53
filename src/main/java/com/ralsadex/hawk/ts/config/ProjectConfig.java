package com.ralsadex.hawk.ts.config;

/**
 * Build switches of the theme SDK and its store. The SDK is built into the launcher itself, so
 * provider authorities come from the launcher's package name.
 */
public final class ProjectConfig {
    private static final String PROVIDER_AUTHORITY_PREFIX = "com.elvaza.launcher";

    public static boolean isApkVersion() {
        return false;
    }

    /**
     * Read only when isApkVersion() is true.
     */
    public static String getProviderAuthorityPrefix() {
        return PROVIDER_AUTHORITY_PREFIX;
    }

    public static boolean isTWEnvDebug() {
        return false;
    }

    public static boolean enableEasyWallpaper() {
        return true;
    }

    public static boolean enableColorCatcher() {
        return true;
    }

    public static boolean ignoreThemeStyle() {
        return false;
    }

    public static boolean handlerSystemTheme() {
        return true;
    }

    public static boolean autoGetIconEdge() {
        return true;
    }

    public static boolean isAutoSetThemeWallpaper() {
        return true;
    }

    public static boolean isAutoSetWallpaper() {
        return false;
    }

    public static boolean isAllowShareOp() {
        return true;
    }

    public static boolean isShowThemeDescription() {
        return true;
    }
}
