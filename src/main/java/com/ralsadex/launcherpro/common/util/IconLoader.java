package com.ralsadex.launcherpro.common.util;

import android.content.ComponentName;
import android.content.Context;

import com.ralsadex.launcherpro.data.PreferenceStore;

/**
 * Hands out the ids of launcher rows (screens, items, folders, widgets, apps): a counter kept in
 * the preferences, so ids stay unique across runs.
 */
public class IconLoader {
    private static final String KEY_NEXT_ID = "launcher_next_item_id";

    public static synchronized int nextId(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        int id = store.getInt(KEY_NEXT_ID, 1);
        store.putInt(KEY_NEXT_ID, id + 1);
        return id;
    }

    public static int generateId(Context context) {
        return nextId(context);
    }

    /** The icon shown for an app whose own icon is not loaded (the system's default app icon). */
    public static android.graphics.drawable.Drawable getDefaultIcon(Context context) {
        return context.getPackageManager().getDefaultActivityIcon();
    }

    /** A stable id of a component, the same for every call. */
    public static int getIconId(ComponentName name) {
        return name == null ? 0 : name.flattenToString().hashCode() & 0x7fffffff;
    }
}
