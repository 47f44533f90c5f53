/*
 * Holds everything the loader read from the launcher database in separate collections: apps and
 * folders, items grouped under integer keys, screens with their items, dock rows and drawer
 * entries. Every collection is final and starts empty, so a reader finds an empty list or map
 * rather than null for anything that was not loaded.
 */
package com.ralsadex.launcherpro;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the loader read from the launcher database.
 */
public class LoadResult {
    public final List<AppInfo> apps = new ArrayList<AppInfo>();
    public final List<FolderInfo> folders = new ArrayList<FolderInfo>();
    public final Map<Integer, List<DeleteItemTask>> folderItems = new HashMap<Integer, List<DeleteItemTask>>();
    public final List<ScreenInfo> screens = new ArrayList<ScreenInfo>();
    public final List<ItemInfo> screenItems = new ArrayList<ItemInfo>();
    public final List<DockItem> dockItems = new ArrayList<DockItem>();
    public final List<AppDrawerItem> drawerItems = new ArrayList<AppDrawerItem>();
}
