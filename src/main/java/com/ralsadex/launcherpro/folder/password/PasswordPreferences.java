/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed getters and
 * setters. Every write opens its own editor and stores a single value, or clears everything. It
 * then hands the editor to commitEditor, so each put is saved on its own.
 */
package com.ralsadex.launcherpro.folder.password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public class PasswordPreferences {
    
    public static final String PREFS_NAME = "password";
    private String name = null;
    private SharedPreferences prefs = null;

    public PasswordPreferences(Context context, @PreferenceName String preferencesName) {
        this.name = preferencesName;
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An empty marker annotation placed on the constructor's name parameter. It declares no
     * members, and the shown code runs no checks with it.
     */
    public @interface PreferenceName {}

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        Editor mEditor = getPrefs().edit();
        mEditor.putString(key, value);
        commitEditor(mEditor);
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        Editor mEditor = getPrefs().edit();
        mEditor.putInt(key, value);
        commitEditor(mEditor);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        Editor mEditor = getPrefs().edit();
        mEditor.putBoolean(key, value);
        commitEditor(mEditor);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public void clearAll() {
        Editor mEditor = getPrefs().edit();
        mEditor.clear();
        commitEditor(mEditor);
    }

    @SuppressLint("NewApi")
    public static void commitEditor(Editor editor) {
        // On Gingerbread and later, apply() updates memory at once and writes to disk in the
        // background, without reporting failure. Older releases fall back to the blocking
        // commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
