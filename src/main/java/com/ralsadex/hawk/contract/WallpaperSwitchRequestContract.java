/*
 * Builds the authority and content URI of a provider for wallpaper switch requests, with no column
 * definitions. The authority prefix is ProjectConfig's provider prefix when isApkVersion() is true
 * and the caller's package name otherwise.
 */
package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;

import com.ralsadex.hawk.ts.config.ProjectConfig;

public final class WallpaperSwitchRequestContract {
    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.sdk.provider.WallpaperSwitchRequestProvider";
    private static final String PATH = "/wallpaper_switch_request";

    public static String getAuthority(Context context) {
        return ProjectConfig.isApkVersion() ? getAuthority(ProjectConfig.getProviderAuthorityPrefix())
                : context.getPackageName() + AUTHORITY_SUFFIX;
    }

    public static String getAuthority(String providerAuthorityPrefix) {
        return providerAuthorityPrefix + AUTHORITY_SUFFIX;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse(SCHEME + getAuthority(context) + PATH);
    }

    /**
     * Builds the URI for an explicit prefix without consulting ProjectConfig.
     */
    public static Uri getContentUri(String providerAuthorityPrefix) {
        return Uri.parse(SCHEME + getAuthority(providerAuthorityPrefix) + PATH);
    }
}
