package com.ralsadex.launcherpro.common.util;

import android.content.Context;

/**
 * Where the launcher was installed from.
 */
public class ChannelUtil {
    /** Whether Google Play installed the launcher. */
    public static boolean isGoogleChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return "com.android.vending".equals(installer);
    }
}
