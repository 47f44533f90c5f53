package com.ralsadex.stats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the attempts to make this app the default launcher and the times a settings screen for
 * it was opened.
 */
public class DefaultLauncherTracker {
    private static final String PREFS = "default_launcher_tracker";
    public static final String KEY_ATTEMPT = "attempt";
    public static final String KEY_SUCCESS = "success";

    public static void recordAttempt(Context context) {
        increment(context, KEY_ATTEMPT);
    }

    public static void recordSuccess(Context context) {
        increment(context, KEY_SUCCESS);
    }

    public static int getCount(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    private static void increment(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
    }
}
