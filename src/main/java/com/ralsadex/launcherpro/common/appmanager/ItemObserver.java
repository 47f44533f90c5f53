/*
 * Reacts only to DELETE events from AppManager; other subjects, events and a null list are
 * ignored. It collects the ids of the deleted apps and removes the type 1 desktop rows whose ref
 * id is among them, through ItemOperator. It then rewrites the dock without such entries.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the desktop and dock rows in step with the app list: the rows of a removed app go.
 */
public class ItemObserver implements DataObserver {
    private static ItemObserver sInstance;

    public static synchronized ItemObserver getInstance() {
        if (sInstance == null) {
            sInstance = new ItemObserver();
        }
        return sInstance;
    }

    @Override
    public void onDataChanged(DataSubject dataSubject, DataChangeEvent event, List<? extends Object> items) {
        if (!(dataSubject instanceof AppManager) || event != DataChangeEvent.DELETE || items == null) {
            return;
        }
        Set<Integer> removed = new HashSet<Integer>();
        for (Object o : items) {
            if (o instanceof AppInfo) {
                // Only AppInfo entries count; other objects in the list are skipped.
                removed.add(((AppInfo) o).getId());
            }
        }
        // This loops over a copy, so removeItem changing ItemManager's list does not affect the
        // loop.
        for (ItemInfo item : ItemManager.getInstance().getItems()) {
            if (item.getType() == 1 && removed.contains(item.getRefId())) {
                ItemOperator.getInstance().removeItem(item);
            }
        }
        List<DockItem> dock = DockItemManager.getInstance().getItems();
        List<DockItem> kept = new ArrayList<DockItem>();
        for (DockItem item : dock) {
            if (!(item.getType() == 1 && removed.contains(item.getRefId()))) {
                kept.add(item);
            }
        }
        // The dock is rewritten only when at least one entry was dropped. For example, 5 dock
        // items with one deleted app leave 4 kept, so the update runs.
        if (kept.size() != dock.size()) {
            DockItemManager.getInstance().updateItems(kept);
        }
    }
}
