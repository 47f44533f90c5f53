/*
 * Stores and reads int settings in the private preferences file named "adding_tool". A key never
 * written reads as 0.
 */
package com.ralsadex.launcherpro.preview.addingtool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The choices made in the edit mode's tools (the screen effect).
 */
public class AddingToolPrefs {

    private static final String NAME = "adding_tool";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }
}
