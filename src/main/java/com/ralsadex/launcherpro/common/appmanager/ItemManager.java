/*
 * Keeps the desktop rows in memory and finds them by row id with a linear search. The
 * CopyOnWriteArrayList lets readers iterate while another thread changes the list.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.model.item.ItemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rows of the desktop's screens (table screen_item) as loaded and since changed.
 */
public class ItemManager {
    private static ItemManager sInstance;
    private final List<ItemInfo> items = new CopyOnWriteArrayList<ItemInfo>();

    public static synchronized ItemManager getInstance() {
        if (sInstance == null) {
            sInstance = new ItemManager();
        }
        return sInstance;
    }

    public List<ItemInfo> getItems() {
        // Returns a snapshot copy, so callers may change it or loop over it while rows are added
        // or removed.
        return new ArrayList<ItemInfo>(items);
    }

    public void setItems(Collection<ItemInfo> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public ItemInfo getItemById(int rowId) {
        for (ItemInfo item : items) {
            if (item.getRowId() == rowId) {
                return item;
            }
        }
        return null;
    }

    public void add(ItemInfo item) {
        // Any row with the same id is dropped first, so add never leaves two rows with one id, and
        // the new row goes to the end.
        remove(item.getRowId());
        items.add(item);
    }

    /** Removes the row and returns it as it was kept, or null. */
    public ItemInfo remove(int rowId) {
        ItemInfo old = getItemById(rowId);
        if (old != null) {
            items.remove(old);
        }
        return old;
    }
}
