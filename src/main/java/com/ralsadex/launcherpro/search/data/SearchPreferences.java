/*
 * Keeps one shared instance over a private preferences file, read through the application context,
 * so only the Context passed on the first call matters and later ones are ignored. Each put goes
 * through apply, so the new value can be read at once while the disk write runs in the background.
 */
package com.ralsadex.launcherpro.search.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The search module's own settings (engine choice, which sections show), in one preferences file.
 * getInstance and get are the same lookup.
 */
public class SearchPreferences {
    private static final String FILE = "search_preferences";
    private static SearchPreferences instance;
    private final SharedPreferences prefs;

    private SearchPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads on first use cannot each make an instance.
     */
    public static synchronized SearchPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SearchPreferences(context);
        }
        return instance;
    }

    public static SearchPreferences get(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
