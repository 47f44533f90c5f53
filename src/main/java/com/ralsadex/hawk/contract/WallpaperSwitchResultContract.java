/*
 * Builds the authority and content URI of a provider for wallpaper switch results and defines two
 * result codes, 0 for failure and 1 for success. The authority prefix follows
 * ProjectConfig.isApkVersion(), falling back to the caller's package name.
 */
package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;

import com.ralsadex.hawk.ts.config.ProjectConfig;

public final class WallpaperSwitchResultContract {
    /**
     * Result codes for a wallpaper switch; this class defines no other values.
     */
    public static final int SWITCH_RESULT_FAILED = 0;
    public static final int SWITCH_RESULT_SUCCEEDED = 1;

    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.sdk.provider.WallpaperSwitchResultProvider";
    private static final String PATH = "/wallpaper_switch_result";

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

    public static Uri getContentUri(String providerAuthorityPrefix) {
        return Uri.parse(SCHEME + getAuthority(providerAuthorityPrefix) + PATH);
    }
}
