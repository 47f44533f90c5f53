/*
 * Holds widget entries in memory, keyed by widget id in insertion order, with every access under
 * the object's lock. ItemOperator adds an entry when a widget row is added and removes it when a
 * type 4 row is removed.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.data.info.WidgetInfo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The widgets placed on the desktop (item type 4), by widget id, as the loader read them from
 * table widget_item.
 */
public class ShortcutSource {
    private static ShortcutSource sInstance;
    private final Map<Integer, WidgetInfo> items = new LinkedHashMap<Integer, WidgetInfo>();

    public static synchronized ShortcutSource getInstance() {
        if (sInstance == null) {
            sInstance = new ShortcutSource();
        }
        return sInstance;
    }

    /**
     * Replaces all entries. A later widget with a repeated id overwrites the earlier one.
     */
    public synchronized void setItems(Collection<? extends WidgetInfo> widgets) {
        items.clear();
        for (WidgetInfo widget : widgets) {
            items.put(widget.getId(), widget);
        }
    }

    public synchronized void addItem(WidgetInfo widget) {
        items.put(widget.getId(), widget);
    }

    public synchronized void removeItem(int id) {
        items.remove(id);
    }

    public synchronized ComponentItem getItemById(int id) {
        return items.get(id);
    }
}
