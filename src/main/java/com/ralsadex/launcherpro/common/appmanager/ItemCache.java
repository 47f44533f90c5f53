/*
 * Saves every desktop and dock row whose dirty flag is set, through ItemInfoManager and
 * DockItemManager. Rows that are not dirty are skipped.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.Context;

import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;

/**
 * Writes the kept desktop and dock rows that were changed and not saved yet.
 */
public class ItemCache {
    private static ItemCache sInstance;

    private ItemCache() {
    }

    public static synchronized ItemCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ItemCache();
        }
        return sInstance;
    }

    public void flush() {
        // ItemManager.getItems returns a copy, so saves cannot disturb this loop.
        // ItemInfoManager.save clears the flag and queues the write on the worker thread.
        for (ItemInfo item : ItemManager.getInstance().getItems()) {
            if (item.isDirty()) {
                ItemInfoManager.getInstance().save(item);
            }
        }
        for (DockItem item : DockItemManager.getInstance().getItems()) {
            if (item.isDirty()) {
                DockItemManager.getInstance().save(item);
            }
        }
    }
}
