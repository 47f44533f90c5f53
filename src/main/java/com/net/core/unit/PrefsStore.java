/*
 * Thin wrapper around one SharedPreferences file, opened with the fixed MODE flag under the name
 * "config" or a name the caller gives. Each setter writes one key and calls commit(), which writes
 * synchronously, so the value is stored when the call returns. Getters fall back to fixed values
 * when a key is absent.
 */
package com.net.core.unit;

import android.content.Context;
import android.content.SharedPreferences;

class PrefsStore {
    public static final String PREFS_NAME = "config";
    /**
     * Passed unchanged as the mode argument to both getSharedPreferences calls in this class.
     */
    public static final int MODE = 32768;
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, MODE);
    }

    public PrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, MODE);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // An absent key gives "" instead of null, so a caller cannot tell a missing key from a
        // stored empty string.
        return prefs.getString(key, "");
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        // An absent key gives -1. Where -1 is a real stored value, use getIntOrDefault to tell the
        // two apart.
        return this.prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        // An absent key gives 0.
        return this.prefs.getLong(key, 0);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // An absent key gives false; getBooleanOrDefault lets the caller choose the fallback.
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }
}
