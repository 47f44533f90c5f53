/*
 * put chooses the typed setter from the runtime type of value, and get chooses the typed getter
 * from the runtime type of defaultValue. A key must therefore be read with a default of the same
 * type it was written with.
 */
package com.ralsadex.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in one SharedPreferences file, typed by the value put or the default given to get.
 */
public class SPUtils {
    private static final String FILE_NAME = "launcher_settings";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString, so put(key, 1.5d) saves the string "1.5".
            // A null value stores null, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after it already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An Integer default reads an int; a key that was stored as a Long makes getInt throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, null included, falls through to getString; a non-String default such
        // as a Double makes this cast throw.
        return sp.getString(key, (String) defaultValue);
    }
}
