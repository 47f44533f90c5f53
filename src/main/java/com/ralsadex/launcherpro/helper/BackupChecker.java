package com.ralsadex.launcherpro.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether this build reports usage: only a build that names its release channel (application
 * meta-data CHANNEL) does. Also tells whether the app-info screen is there.
 */
public class BackupChecker {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("CHANNEL") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isEnabled(Context context) {
        String channel = getChannel(context);
        return channel != null && channel.length() > 0;
    }

    public static boolean isBackupEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean check(Context context) {
        return isEnabled(context);
    }

    public static boolean canReportDetails(Context context) {
        return isEnabled(context);
    }

    public static boolean isAllowed(Context context) {
        return isEnabled(context);
    }

    /** Whether an activity answers the app-info action. */
    public static boolean isAppInfoAvailable(Context context) {
        Intent intent = new Intent("com.ralsadex.action.apps.appInfo");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
