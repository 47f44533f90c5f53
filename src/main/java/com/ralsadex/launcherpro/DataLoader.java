/*
 * Reads every launcher table through the content resolver into one LoadResult and hands each part
 * to its manager singleton in a fixed order: apps, folders, widgets, shortcuts, folder items,
 * screens and screen items, dock items, then drawer items. prepare is the entry point: it opens
 * the database, runs the default fill when the preference flag is unset, then queues load and the
 * listener call. The four list loaders only read back what load stored in the managers, so they
 * give loaded data when queued after prepare's task. onDrawerBound later reconciles the stored
 * apps with the installed packages.
 */
package com.ralsadex.launcherpro;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.launcherpro.app.recommend.LauncherDbInitializer;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ExtraSource;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemManager;
import com.ralsadex.launcherpro.common.appmanager.ScreenManager;
import com.ralsadex.launcherpro.common.appmanager.ShortcutSource;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.container.ItemsLoadListener;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.common.container.ListCallback;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.SettingParam;
import com.ralsadex.launcherpro.data.db.DatabaseHelper;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ProWidgetInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.data.info.WidgetInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;
import com.ralsadex.launcherpro.provider.table.AppTable;
import com.ralsadex.launcherpro.provider.table.DockItemTable;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;
import com.ralsadex.launcherpro.provider.table.LauncherSettingTable;
import com.ralsadex.launcherpro.provider.table.ShortcutTable;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

/**
 * Loads the launcher's data for the desktop. On the first run the database is filled from the
 * default favorites first; then every table is read, the managers get their parts, and each
 * load call hands its list to its callback. All of it runs in order on the worker thread.
 */
public class DataLoader {
    /**
     * Preference flag: false or absent means the default favorites have not been written yet.
     */
    private static final String KEY_DEFAULT_LOADED = "is_load_default_data";

    private final Context context;
    private final ContentResolver resolver;
    /**
     * Filled by load and passed to the listener as it is.
     */
    private final LoadResult result = new LoadResult();

    public DataLoader(Context context) {
        // The application context is kept when there is one, so the loader does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resolver = this.context.getContentResolver();
    }

    /**
     * Fills the database on the first run, then reads it. The listener, when given, gets what was
     * read and the launcher settings.
     */
    public void prepare(final ItemsLoadListener listener) {
        final PreferenceStore store = PreferenceStore.getInstance(context);
        // Opened first, so that an upgrade of an older database has marked its data as loaded.
        DatabaseHelper helper = new DatabaseHelper(context);
        // Closed at once, because every read below goes through the content resolver, not this
        // helper.
        helper.getWritableDatabase();
        helper.close();
        // A missing key counts as false, so a fresh install runs the default fill; once the flag
        // is true it is skipped.
        if (!store.getBoolean(KEY_DEFAULT_LOADED, false)) {
            new LauncherDbInitializer(context);
            // The flag is written on the worker thread, queued ahead of the load task below.
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    store.putBoolean(KEY_DEFAULT_LOADED, true);
                }
            });
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                load();
                if (listener != null) {
                    // Settings are read here, after load has filled result; with a null listener
                    // the load still runs but no settings are read.
                    listener.onItemsLoaded(result, loadSettings());
                }
            }
        });
    }

    public void loadDrawerItems(final ListCallback<AppDrawerItem> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Copied into a new list, so the callback's list is separate from the manager's.
                callback.onResult(new ArrayList<AppDrawerItem>(DataChangeManager.getInstance().getItems()));
            }
        });
    }

    public void loadScreens(final ListCallback<com.ralsadex.launcherpro.model.ScreenInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Hands over whatever ScreenManager holds when the task runs.
                callback.onResult(ScreenManager.getInstance().getScreens());
            }
        });
    }

    public void loadWorkspaceItems(final ListCallback<com.ralsadex.launcherpro.model.item.ItemInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Hands over whatever ItemManager holds when the task runs.
                callback.onResult(ItemManager.getInstance().getItems());
            }
        });
    }

    public void loadDockItems(final ListCallback<DockItem> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Hands over whatever DockItemManager holds when the task runs.
                callback.onResult(DockItemManager.getInstance().getItems());
            }
        });
    }

    /**
     * The drawer shows the stored apps: now they are brought up to date with the packages
     * installed, updated or removed while the launcher was not running.
     */
    public void onDrawerBound(final Context context) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Installed package names come first, then the packages of stored apps; the set
                // drops duplicates, so a stored package that is no longer installed is still
                // passed to the sync.
                final Set<String> packages = new LinkedHashSet<String>(AppUtils.getPackageNames(context));
                for (AppInfo app : AppManager.getInstance().getAppInfos()) {
                    packages.add(app.getPackageName());
                }
                // The package list is gathered on the worker thread, but the sync itself runs on
                // the main thread.
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getInstance().syncAppsByPkgName(context, new ArrayList<String>(packages));
                    }
                });
            }
        });
    }

    /**
     * A null projection asks for all columns, and a null sortOrder leaves the order to the
     * provider.
     */
    private Cursor query(Uri uri, String sortOrder) {
        return resolver.query(uri, null, null, null, sortOrder);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a table
     * without an expected column stops the load instead of reading a default.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int number(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    /**
     * Each table is read to its end, its cursor closed and its list handed to a manager before the
     * next table is queried.
     */
    private void load() {
        // Fake items get their titles read again from the context on every load.
        for (FakeItem fake : FakeInfoManager.getFakeItems()) {
            fake.setTitle(fake.getTitle(context, fake.getId()));
        }

        Cursor c = query(AppTable.CONTENT_URI, null);
        // A null cursor, which the resolver returns when the provider cannot be reached, skips the
        // loop, so the manager gets an empty list.
        while (c != null && c.moveToNext()) {
            String pkg = text(c, AppTable.PACKAGE_NAME);
            String cls = text(c, AppTable.CLASS_NAME);
            // ComponentName needs non-null names, so a null package or class becomes "".
            AppInfo app = new AppInfo(number(c, AppTable.ID), new ComponentName(pkg != null ? pkg : "", cls != null ? cls : ""));
            app.setIntent(ShortcutInfo.parseIntent(text(c, AppTable.INTENT)));
            // Install time is read as a long, unlike the int columns around it.
            app.setInstallTime(c.getLong(c.getColumnIndexOrThrow(AppTable.INSTALL_DATE_TIME)));
            app.setClickCount(number(c, AppTable.LAUNCH_COUNT));
            // Stored flags are ints and only 1 counts as true, so 0 and any other value read as
            // false.
            app.setHidden(number(c, AppTable.IS_HIDE) == 1);
            app.setSystem(number(c, AppTable.IS_SYSTEM) == 1);
            app.setType(number(c, AppTable.STATE));
            app.setTitle(text(c, AppTable.TITLE));
            app.setImagePath(text(c, AppTable.IMG_PATH));
            app.setNewInstalled(number(c, AppTable.IS_NEW_INSTALL) == 1);
            app.setVersion(text(c, AppTable.VERSION_CODE));
            app.setContext(context);
            result.apps.add(app);
        }
        close(c);
        // The apps reach AppManager before the folders, widgets and later tables are read.
        AppManager.getInstance().setAppInfos(result.apps);

        c = query(FolderTable.CONTENT_URI, null);
        while (c != null && c.moveToNext()) {
            FolderInfo folder = new FolderInfo(number(c, FolderTable.ID), number(c, FolderTable.FOLDER_TYPE));
            folder.setTitle(text(c, FolderTable.TITLE));
            folder.setCreateTime(c.getLong(c.getColumnIndexOrThrow(FolderTable.CREATE_DATE_TIME)));
            // Sort type and direction are stored in two columns and set as one pair.
            folder.setSort(number(c, FolderTable.SORT_TYPE), number(c, FolderTable.SORT_DIRECTION));
            result.folders.add(folder);
        }
        close(c);
        AppDataManager.getInstance().setApps(result.folders);

        List<WidgetInfo> widgets = new ArrayList<WidgetInfo>();
        c = query(WidgetItemTable.CONTENT_URI, null);
        while (c != null && c.moveToNext()) {
            String pkg = text(c, WidgetItemTable.PACKAGE_NAME);
            String cls = text(c, WidgetItemTable.CLASS_NAME);
            ComponentName cn = new ComponentName(pkg != null ? pkg : "", cls != null ? cls : "");
            int id = number(c, WidgetItemTable.WIDGET_ID);
            WidgetInfo widget;
            // Widgets of the launcher's own package become ProWidgetInfo, which takes IMG_PATH as
            // its extra and SCREEN_ITEM_ID as a row id; any other package keeps IMG_PATH as an
            // image path and SCREEN_ITEM_ID as an item id, and also reads HAS_CONFIGURE.
            if (context.getPackageName().equals(cn.getPackageName())) {
                ProWidgetInfo pro = new ProWidgetInfo(id, cn);
                pro.proWidgetType = number(c, WidgetItemTable.WIDGET_TYPE);
                pro.extra = text(c, WidgetItemTable.IMG_PATH);
                pro.setRowId(number(c, WidgetItemTable.SCREEN_ITEM_ID));
                widget = pro;
            } else {
                widget = new WidgetInfo(id, cn);
                widget.widgetType = number(c, WidgetItemTable.WIDGET_TYPE);
                widget.setItemId(number(c, WidgetItemTable.SCREEN_ITEM_ID));
                widget.setHasConfigure(number(c, WidgetItemTable.HAS_CONFIGURE) == 1);
                widget.setImagePath(text(c, WidgetItemTable.IMG_PATH));
            }
            widgets.add(widget);
        }
        close(c);
        ShortcutSource.getInstance().setItems(widgets);

        List<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
        c = query(ShortcutTable.CONTENT_URI, null);
        while (c != null && c.moveToNext()) {
            // The stored intent text is parsed by ShortcutInfo.parseIntent, as it is for apps.
            ShortcutInfo shortcut = new ShortcutInfo(number(c, ShortcutTable.ID),
                    ShortcutInfo.parseIntent(text(c, ShortcutTable.INTENT)));
            shortcut.setScreenItemId(number(c, ShortcutTable.SCREEN_ITEM_ID));
            shortcut.setTitle(text(c, ShortcutTable.TITLE));
            shortcut.setImagePath(text(c, ShortcutTable.IMG_PATH));
            shortcuts.add(shortcut);
        }
        close(c);
        ExtraSource.getInstance().setItems(shortcuts);

        // Sorted by IDX, so each folder's list keeps that order as rows are appended: rows (folder
        // 5, idx 2), (folder 7, idx 0), (folder 5, idx 0) arrive as 7/0, 5/0, 5/2 and give {7:
        // [0], 5: [0, 2]}.
        c = query(FolderItemTable.CONTENT_URI, FolderItemTable.IDX + " asc");
        while (c != null && c.moveToNext()) {
            int folderId = number(c, FolderItemTable.FOLDER_ID);
            DeleteItemTask item = new DeleteItemTask(number(c, FolderItemTable.ID), folderId,
                    number(c, FolderItemTable.IDX), number(c, FolderItemTable.ITEM_TYPE),
                    number(c, FolderItemTable.REF_ID));
            item.setTitle(text(c, FolderItemTable.TITLE));
            item.setImagePath(text(c, FolderItemTable.IMG_PATH));
            // The component is looked up from the item's type and ref id; unlike drawer items, a
            // null result is kept.
            item.setComponent(LauncherDao.resolveItem(item.getType(), item.getRefId()));
            // Folder items are grouped by folder id, and a folder's list is made when its first
            // child arrives.
            List<DeleteItemTask> children = result.folderItems.get(folderId);
            if (children == null) {
                children = new ArrayList<DeleteItemTask>();
                result.folderItems.put(folderId, children);
            }
            children.add(item);
        }
        close(c);
        ItemDataManager.getInstance().setItems(result.folderItems);

        // Screens and their items come from LauncherDao rather than a cursor here; the screens
        // reach ScreenManager before the items are loaded.
        LauncherDao dao = new LauncherDao(resolver);
        result.screens.addAll(dao.loadScreens(context));
        ScreenManager.getInstance().setScreens(result.screens);
        result.screenItems.addAll(dao.loadScreenItems(context));
        ItemManager.getInstance().setItems(result.screenItems);

        // Ordered by IDX, so the dock list is in IDX order.
        c = query(DockItemTable.CONTENT_URI, DockItemTable.IDX + " asc");
        while (c != null && c.moveToNext()) {
            DockItem item = new DockItem(number(c, DockItemTable.ID), number(c, DockItemTable.IDX),
                    number(c, DockItemTable.ITEM_TYPE), number(c, DockItemTable.REF_ID));
            item.setTitle(text(c, DockItemTable.TITLE));
            item.setImagePath(text(c, DockItemTable.IMG_PATH));
            item.setComponent(LauncherDao.resolveItem(item.getType(), item.getRefId()));
            result.dockItems.add(item);
        }
        close(c);
        DockItemManager.getInstance().setItems(result.dockItems);

        c = query(AppDrawerItemTable.CONTENT_URI, AppDrawerItemTable.IDX + " asc");
        while (c != null && c.moveToNext()) {
            AppDrawerItem item = new AppDrawerItem(number(c, AppDrawerItemTable.ID),
                    number(c, AppDrawerItemTable.IDX), number(c, AppDrawerItemTable.ITEM_TYPE),
                    number(c, AppDrawerItemTable.REF_ID));
            item.setComponent(LauncherDao.resolveItem(item.getType(), item.getRefId()));
            // Drawer rows whose type and ref id resolve to no component are dropped, so only
            // resolvable entries reach DataChangeManager.
            if (item.getComponent() != null) {
                result.drawerItems.add(item);
            }
        }
        close(c);
        DataChangeManager.getInstance().setItems(result.drawerItems);
    }

    /**
     * Rows are keyed by NAME; a later row with the same name replaces an earlier one.
     */
    private Map<String, SettingParam> loadSettings() {
        Map<String, SettingParam> settings = new HashMap<String, SettingParam>();
        Cursor c = query(LauncherSettingTable.CONTENT_URI, null);
        while (c != null && c.moveToNext()) {
            String key = text(c, LauncherSettingTable.NAME);
            int module = number(c, LauncherSettingTable.MODULE);
            // TYPE 1 marks a text setting, whose VALUE is read as a string with 0 as its number;
            // any other TYPE reads VALUE as an int.
            SettingParam param = number(c, LauncherSettingTable.TYPE) == 1
                    ? new SettingParam(key, module, 0, text(c, LauncherSettingTable.VALUE))
                    : new SettingParam(key, module, number(c, LauncherSettingTable.VALUE));
            settings.put(key, param);
        }
        close(c);
        return settings;
    }

    /**
     * Accepts the null that a failed query gives.
     */
    private static void close(Cursor c) {
        if (c != null) {
            c.close();
        }
    }
}
