package com.net.core.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Turns a short config name into the key that the config server and default_value.xml use:
 * the PROJECT meta-data of the app, "_", the name ("is_show_lock_screen" becomes
 * "pro_is_show_lock_screen" for project "pro"). Callers use it under several names.
 */
public class ConfigReader {
    private static final String META_PROJECT = "PROJECT";

    public static String buildKey(String name, Context context) {
        String project = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                project = info.metaData.getString(META_PROJECT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(project) ? name : project + "_" + name;
    }

    public static String read(String name, Context context) {
        return buildKey(name, context);
    }

    public static String getConfigKey(String name, Context context) {
        return buildKey(name, context);
    }

    public static String getKey(String name, Context context) {
        return buildKey(name, context);
    }

    public static String getString(String name, Context context) {
        return buildKey(name, context);
    }

    public static String getValue(String name, Context context) {
        return buildKey(name, context);
    }

    public static String resolveKey(String name, Context context) {
        return buildKey(name, context);
    }
}
