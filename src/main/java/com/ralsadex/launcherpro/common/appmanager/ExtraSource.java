/*
 * Keeps the desktop's shortcut entries in memory, keyed by their id, and starts a shortcut's
 * intent. The map is guarded by the object's lock. launchShortcut works only from the shortcut it
 * is given and does not read the map.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shortcuts other apps installed on the desktop (item type 5), by id, as the loader read them
 * from table shortcut.
 */
public class ExtraSource {
    private static ExtraSource sInstance;
    /**
     * Keeps insertion order. Putting an id again replaces its value but keeps its first place in
     * the order.
     */
    private final Map<Integer, ShortcutInfo> items = new LinkedHashMap<Integer, ShortcutInfo>();

    public static synchronized ExtraSource getInstance() {
        if (sInstance == null) {
            sInstance = new ExtraSource();
        }
        return sInstance;
    }

    /**
     * Replaces the whole map. When two shortcuts share an id, the later one wins.
     */
    public synchronized void setItems(Collection<ShortcutInfo> shortcuts) {
        items.clear();
        for (ShortcutInfo shortcut : shortcuts) {
            items.put(shortcut.getId(), shortcut);
        }
    }

    public synchronized void addItem(ShortcutInfo shortcut) {
        items.put(shortcut.getId(), shortcut);
    }

    public synchronized ComponentItem getItemById(int id) {
        return items.get(id);
    }

    /** Starts the shortcut's intent, animated from the icon's bounds. */
    public void launchShortcut(ShortcutInfo shortcut, Rect bounds) {
        if (shortcut == null || shortcut.getIntent() == null) {
            return;
        }
        Context context = LauncherApplication.getInstance().getApplicationContext();
        // The intent is copied so the added flag and bounds do not change the shortcut's own
        // intent. The new-task flag is needed because the start comes from the application
        // context, not from an activity.
        Intent intent = new Intent(shortcut.getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setSourceBounds(bounds);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("ExtraSource", "launchShortcut", e);
        }
    }
}
