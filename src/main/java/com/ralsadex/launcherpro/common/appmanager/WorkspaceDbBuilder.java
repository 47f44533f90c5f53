/*
 * Imports another launcher's home-screen layout and turns it into this launcher's own tables.
 * loadInstalledApps must run first: it fills the installed-app list and the lookup map that every
 * later step uses to match rows to apps. importFavorites then reads the other launcher's favorites
 * and workspaceScreens tables into favoriteRows and screenRows. buildWorkspace turns those rows
 * into dock, screen, folder, widget, setting and drawer objects, in a fixed order. saveWorkspace
 * and saveAppInfos write the results, with one transaction per table; a failed insert is logged
 * and skipped rather than stopping the import.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elvaza.launcher.R;
import com.ralsadex.hawk.ts.sdk.AppType;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.util.ListUtils;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.data.SettingParam;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ProWidgetInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.data.info.WidgetInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.app.recommend.AppQueryManager;
import com.ralsadex.launcherpro.app.recommend.RecommendCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 从其他桌面导入数据，并且把它转换成本桌面的数据。
 */
public class WorkspaceDbBuilder {
    private Context context = null;

    /**
     * Null until loadInstalledApps runs; addSystemAppItems passes it to the recommendation query,
     * so building the first screen needs the apps loaded first.
     */
    private List<ResolveInfo> resolveInfos; // 安装的应用列表
    private List<AppInfo> appInfos = new ArrayList<AppInfo>(); // 手机上所有的应用
    /**
     * Holds two kinds of key in one map: ComponentName.toString(), which has the form
     * ComponentInfo{pkg/cls}, and a bare package name. The braces in the first form keep the two
     * kinds from colliding.
     */
    private HashMap<String, AppInfo> appInfoByKey = new HashMap<String, AppInfo>();

    private List<DockItem> dockItems = new ArrayList<DockItem>();

    private Map<String, SettingParam> settingParams = new HashMap<String, SettingParam>();
    /**
     * Every screen to be saved: the generated first screen, one per imported screen row, any
     * overflow screens, and the generated last screen.
     */
    private List<ScreenInfo> screens = new ArrayList<ScreenInfo>();
    /**
     * Rows for the screen_item table: apps, folders, fake icons and widget placements, each tied
     * to a screen id and a cell.
     */
    private List<ItemInfo> screenItems = new ArrayList<ItemInfo>();

    private List<AppDrawerItem> appDrawerItems = new ArrayList<AppDrawerItem>();
    private List<FolderInfo> folders = new ArrayList<FolderInfo>();
    private List<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();

    /**
     * Keyed by the third-party folder _id; each value holds the apps whose container equals that
     * id. buildFolders fills it, and it may hold an empty list when none of the folder's apps are
     * installed.
     */
    HashMap<Integer, List<DeleteItemTask>> folderItemsById = new HashMap<Integer, List<DeleteItemTask>>();
    /**
     * Third-party folder ids, in the order buildHotseat, the overflow pass and buildFolders met
     * them; buildFolders walks this list to gather folder contents.
     */
    private ArrayList<Integer> folderIds = new ArrayList<Integer>();

    private List<ProWidgetInfo> proWidgets = new ArrayList<ProWidgetInfo>();

    /**
     * Filled by importFavorites, either from workspaceScreens or, if that read fails, from the
     * distinct desktop screen values; screen ids here are reused unchanged as this launcher's
     * screen ids.
     */
    private List<ScreenRow> screenRows = new ArrayList<ScreenRow>();

    /**
     * Rows appended by importFavorites and never cleared here, so a second import adds duplicates;
     * buildHotseat removes the hotseat rows from this list.
     */
    private List<FavoriteRow> favoriteRows = new ArrayList<FavoriteRow>();

    // 代表了导入第三方的桌面行
    private class FavoriteRow
       {
        // ---------- 桌面table的字段定义 begin-----------------
        int id; // 第三方桌面的_id
        /**
         * Nullable columns such as title and intent come back from the cursor as null.
         */
        String title;
        String intent;
        int container; // 在hotseat上 / 在文件夹中(=文件夹_id) / 在桌面上
        int screen; // 桌面上为所在屏，hotseat上为位置
        int cellX; // Screen column x, folder item x as well
        int cellY; // Screen row y, folder item y as well
        int spanX;
        int spanY;
        int itemType;
        int appWidgetId; // not used
        int isShortcut; // not used
        int iconType; // not used
        // ---------- 桌面table的字段定义 end-----------------

        /**
         * 我们只需要拿到packageName和className来识别是否是同一个应用.
         */
        ComponentName componentName; // component=com.android.calculator2/.Calculator;
        /**
         * Stays null when the intent has no component= part; findAppInfoByPackage then returns
         * null, so such rows are dropped wherever an app is needed.
         */
        String packageName; // com.android.calculator2

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("_id:").append(id);
            sb.append(", title:").append(title);
            sb.append(", container:").append(container);
            sb.append(", screen:").append(screen);
            sb.append(", cellX:").append(cellX);
            sb.append(", cellY:").append(cellY);
            sb.append(", spanX:").append(spanX);
            sb.append(", spanY:").append(spanY);
            sb.append(", itemType:").append(itemType);
            sb.append(", appWidgetId:").append(appWidgetId);
            sb.append(", isShortcut:").append(isShortcut);
            sb.append(", iconType:").append(iconType);
            sb.append(", intent:").append(intent);

            return sb.toString();
        }

        /**
         * Container values that mark the desktop and the hotseat. Any other container value is the
         * _id of the folder row that holds the item, which buildFolders matches against folderIds.
         */
        static final int CONTAINER_DESKTOP = -100;
        static final int CONTAINER_HOTSEAT = -101;

        static final int ITEM_TYPE_APPLICATION = 0;
        static final int ITEM_TYPE_FOLDER = 2;
    }

    // 代表了screens的一行
    private class ScreenRow
       {
        /**
         * The -1 defaults are always overwritten before a row is added to screenRows.
         */
        public int screenId = -1;
        public int screenRank = -1;
    }

    public WorkspaceDbBuilder(Context context){
        this.context = context;
    }

    /**
     * 加载手机上的所有安装的应用，存到表中.
     */
    public void loadInstalledApps() {
        // Rebuilds appInfos and appInfoByKey from scratch, so calling this again replaces the
        // earlier app set rather than adding to it.
        resolveInfos = AppUtils.queryLauncherActivities(context);
        appInfos.clear();
        appInfoByKey.clear();

        for (ResolveInfo res : resolveInfos) {
            AppInfo app = AppUtils.createAppInfo(context, res);
            addAppInfo(app);
        }
    }

    /**
     * Writes each loaded app into the app table inside one transaction. A failed insert only logs,
     * and the transaction is still marked successful.
     */
    public void saveAppInfos(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            // 插入所有的app信息
            for (AppInfo item : appInfos) {
                ContentValues values = item.toContentValues();
                long rowId = db.insert("app", null, values);
                if (rowId <= 0) {
                    Log.e(this.toString(), "Insert {0} to DB error, please check!");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据桌面包的packageName，从其ContentProvider读取favorites和workspaceScreens数据
     */
    public void importFavorites(String packageName) {
        // Throws a RuntimeException when the package is not installed, and again below when none
        // of its providers uses a known authority.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("获取one touch桌面包信息出错！！！");
        }

        String authority = null;
        // The authority is compared exactly against each of these strings.
        String[] authoritys = {
                "com.tct.launcher.settings",
                "com.android.launcher3",
                "com.android.launcher2.settings",
                "com.jrdcom.launcher.settings",
        };
        // There is no break, so if several providers match, the last one in provider order is
        // used.
        for (int i = 0; i < packageInfo.providers.length; i++) {
            ProviderInfo provider = packageInfo.providers[i];
            for (int j = 0; j < authoritys.length; j++) {
                if (provider.authority.equals(authoritys[j])) {
                    authority = provider.authority;
                }
            }
        }

        if (TextUtils.isEmpty(authority)) {
            throw new RuntimeException("获取one touch桌面数据出错！！！");
        }

        // 取出目标桌面的桌面数据favorites表
        Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
        // A null cursor skips the favorites read entirely, leaving favoriteRows unchanged; the
        // finally block closes the cursor even if a column read throws.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                do {
                    FavoriteRow item = new FavoriteRow();
                    item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    item.title = cursor.getString(cursor.getColumnIndex("title"));
                    item.intent = cursor.getString(cursor.getColumnIndex("intent"));
                    item.container = cursor.getInt(cursor.getColumnIndex("container"));
                    item.screen = cursor.getInt(cursor.getColumnIndex("screen"));
                    item.cellX = cursor.getInt(cursor.getColumnIndex("cellX"));
                    item.cellY = cursor.getInt(cursor.getColumnIndex("cellY"));
                    item.spanX = cursor.getInt(cursor.getColumnIndex("spanX"));
                    item.spanY = cursor.getInt(cursor.getColumnIndex("spanY"));
                    item.itemType = cursor.getInt(cursor.getColumnIndex("itemType"));
                    item.appWidgetId = cursor.getInt(cursor.getColumnIndex("appWidgetId"));
                    item.isShortcut = cursor.getInt(cursor.getColumnIndex("isShortcut"));
                    item.iconType = cursor.getInt(cursor.getColumnIndex("iconType"));

                    // Pulls the component out of the stored intent URI. For example,
                    // ...;component=com.android.calculator2/.Calculator;end gives the package
                    // com.android.calculator2 and the class .Calculator.
                    if (!TextUtils.isEmpty(item.intent) && item.intent.contains("component=")) {
                        String componentPrefix = "component=";
                        int start = item.intent.indexOf(componentPrefix);
                        String componentStr = item.intent.substring(start + componentPrefix.length());
                        // Expects the component value to end at a ';'; the text is then split at
                        // '/' into package and class.
                        componentStr = componentStr.substring(0, componentStr.indexOf(";"));
                        String[] cn = componentStr.split("/");

                        // buildComponentName expands a class starting with '.' against the
                        // package, so .Calculator becomes com.android.calculator2.Calculator.
                        item.componentName = buildComponentName(cn[0], cn[1]);
                        item.packageName = cn[0];
                    }

                    favoriteRows.add(item);
                } while (cursor.moveToNext());
            }
            } finally {
            cursor.close();
            }
        }

        // Any exception in this block, including an empty cursor where getInt fails after
        // moveToFirst, falls back to deriving screens from the favorites rows in the catch.
        try {
            uri = Uri.parse("content://" + authority + "/workspaceScreens?notify=true");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                throw new IllegalStateException("workspaceScreens query returned null");
            }
            if (cursor != null) {
                // Each screen's third-party _id and its screenRank are kept, and buildDesktopItems
                // later turns them into ScreenInfo objects.
                cursor.moveToFirst();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    int screenRank = cursor.getInt(cursor.getColumnIndex("screenRank"));

                    ScreenRow screenRow = new ScreenRow();
                    screenRow.screenId = id; // 第三方屏id
                    screenRow.screenRank = screenRank; // 排列顺序
                    screenRows.add(screenRow);

                } while (cursor.moveToNext());

                cursor.close();
            }
        } catch (Exception e) {
            // 取favorites表中桌面上item的screen值，升序排列后依次定为第0屏、第1屏……
            e.printStackTrace();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Collects each distinct screen value found on desktop rows; hotseat and folder rows
            // are ignored, because their screen field is not a screen id.
            List<Integer> screenIds = new ArrayList<Integer>();
            for (FavoriteRow fav : favoriteRows) {
                if (fav.container == FavoriteRow.CONTAINER_DESKTOP) {
                    if (!screenIds.contains(fav.screen)) {
                        screenIds.add(fav.screen);
                    }
                }
            }

            // Sorts in ascending numeric order. For example, desktop screens 5, 2 and 9 sort to 2,
            // 5, 9 and get ranks 0, 1 and 2.
            Collections.sort(screenIds, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {
                    return compareIntegers((Integer) object1, (Integer) object2);
                }

                public int compareIntegers(Integer i1, Integer i2) {
                    return (i1 > i2 ? 1 : (i1 < i2 ? -1 : 0));
                }
            });

            // The rank is the position in the sorted list, which gives the same ordering data the
            // workspaceScreens table would have supplied.
            for (int i = 0; i < screenIds.size(); i++) {
                Integer _screenId = screenIds.get(i);

                ScreenRow screenRow = new ScreenRow();
                screenRow.screenId = _screenId; // 第三方屏id
                screenRow.screenRank = i; // 排列顺序
                screenRows.add(screenRow);
            }
        }
    }

    /**
     * Throws for an empty class; a class given without a leading dot is used as is.
     */
    private ComponentName buildComponentName(String packageName, String className) {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("class name cannot be empty");
        }
        // 以'.'开头的类名补全包名
        if (className.charAt(0) == '.') {
            className = packageName + className;
        }
        return new ComponentName(packageName, className);
    }

    /**
     * Order matters. buildHotseat removes the hotseat rows and records hotseat folder ids before
     * buildDesktopItems reads favoriteRows and folderIds. buildAppDrawer only needs appInfos.
     */
    public void buildWorkspace() {
        buildHotseat(); // 创建Hotseat的数据：放到dockItems中
        buildScreenSettings(); // 创建设置数据到settingParams中，并构建桌面的所有数据
        buildAppDrawer(); // 构建抽屉的所有数据放到appDrawerItems中
    }

    /**
     * Each save runs its own transaction, so a failure in a later table does not roll back the
     * tables already written.
     */
    public void saveWorkspace(SQLiteDatabase db) {
        saveSettings(db);
        saveDockItems(db);
        saveAppDrawerItems(db);
        saveScreens(db);
        saveFolders(db);
        saveShortcuts(db);
        saveScreenItems(db);
        saveFolderItems(db);
        saveProWidgets(db);

        // 开启内部备份一键换机包图标布局
        if (BackupChecker.isBackupEnabled(context)) {
            // Sets this preference only when BackupChecker reports backup enabled; otherwise the
            // stored value is left as it was.
            PreferenceStore.getInstance(context).putBoolean("launcher_backup_onetouch_icon_layout", true);
        }
    }

    /**
     * Writes one launcher_setting row per entry in settingParams; since the map is keyed by name,
     * each setting is written once.
     */
    private void saveSettings(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (SettingParam item : settingParams.values()) {
                ContentValues values = item.toContentValues();
                long rowId = db.insert("launcher_setting", null, values);
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveSettingParam2DB: Insert Param[{0}] to DB error, please check!");
                } else {
                    Log.i(this.getClass().toString(), "saveSettingParam2DB: Insert Param[{0}] to DB");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the contents of every folder, both dock and desktop folders, from folderItemsById;
     * the null check covers keys with no list.
     */
    private void saveFolderItems(SQLiteDatabase db) {
        Log.i(this.getClass().toString(), "saveFolderItems2DB: ");
        try {
            db.beginTransaction();
            for (Integer key : folderItemsById.keySet()) {
                List<DeleteItemTask> items = folderItemsById.get(key);
                if (items != null) {
                    for (DeleteItemTask item : items) {
                        long rowId = db.insert("folder_item", null, item.toContentValues());
                        if (rowId <= 0) {
                            Log.e(this.getClass().toString(),
                                    "saveFolderItems2DB: Insert {0} to DB error, please check!");
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes every entry in shortcuts to the shortcut table, using the same one-transaction,
     * log-on-failure pattern as the other saves.
     */
    private void saveShortcuts(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (ShortcutInfo item : shortcuts) {
                long rowId = db.insert("shortcut", null, item.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveShortcuts2DB: Insert {0} to DB error, please check!");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the folder rows themselves; the contents go to folder_item in saveFolderItems, and
     * the folder's place on a screen goes through screenItems.
     */
    private void saveFolders(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (FolderInfo item : folders) {
                long rowId = db.insert("folder", null, item.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveFolders2DB: Insert {0} to DB error, please check!");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Screen items carry screen ids that match the rows written by saveScreens.
     */
    private void saveScreenItems(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (ItemInfo item : screenItems) {
                long rowId = db.insert("screen_item", null, item.toContentValues(context));
                // A widget's or folder's own row is written by saveProWidgets or saveFolders.
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveScreenItems2DB: Insert ScreenItem[{0}] to DB error, please check!");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the first, imported, overflow and last screens in the order they were added.
     */
    private void saveScreens(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (ScreenInfo item : screens) {
                long rowId = db.insert("screen", null, item.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveScreens2DB: Insert Screen[{0}] to DB error, please check!");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the drawer entries with the indexes that buildAppDrawer assigned.
     */
    private void saveAppDrawerItems(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (AppDrawerItem item : appDrawerItems) {
                long rowId = db.insert("appdrawer_item", null, item.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(),
                            "saveAppdraweItems2DB: Insert AppDrawerItem[{0}] to DB error, please check");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the imported hotseat items along with the fixed fake item at position 2.
     */
    private void saveDockItems(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (DockItem item : dockItems) {
                long rowId = db.insert("dock_item", null, item.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveDockItems2DB: Insert DockItem[{0}] to DB error, please check!");
                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes each ProWidgetInfo created by the add*ProWidget methods to widget_item; the matching
     * screen placements are saved separately by saveScreenItems.
     */
    private void saveProWidgets(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            for (ProWidgetInfo pw : proWidgets) {
                long rowId = db.insert("widget_item", null, pw.toContentValues());
                if (rowId <= 0) {
                    Log.e(this.getClass().toString(), "saveProWidgets2DB: Insert DockItem[{0}] to DB error, please check!");
                }

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Turns each hotseat row into a DockItem, using item.screen as its dock position, and removes
     * the row from favoriteRows, so only desktop and folder rows remain for buildDesktopItems.
     */
    private void buildHotseat() {
        Iterator<FavoriteRow> iterator = favoriteRows.iterator();
        while (iterator.hasNext()) {
            FavoriteRow item = iterator.next();
            if (item.container == FavoriteRow.CONTAINER_HOTSEAT) {
                // Generated whether or not an app is found, so rows whose app is missing still use
                // up an id.
                int id = IconLoader.generateId(context);
                if (item.itemType == FavoriteRow.ITEM_TYPE_FOLDER) {
                    // Keeps the third-party _id as the folder id so that rows whose container
                    // equals it can be gathered into this folder by buildFolders.
                    FolderInfo folder = new FolderInfo(item.id, 0);
                    folder.setCustomTitle(true);
                    folder.setTitle(item.title);
                    folderIds.add(item.id);
                    folders.add(folder);

                    DockItem screenItem = new DockItem(id, folder, item.screen);
                    screenItem.setCustomTitle(true);
                    screenItem.setTitle(item.title);
                    // 放入放置栏
                    dockItems.add(screenItem);
                } else {

                    // Matched by package only, so the first app loaded for that package is used
                    // even if the row named a different activity.
                    AppInfo app = findAppInfoByPackage(item.packageName);
                    if (app != null) {
                        DockItem dockItem = new DockItem(id, app, item.screen);
                        dockItems.add(dockItem);
                    }

                }

                // Removed even when no installed app matched, so that row is dropped from the
                // import.
                iterator.remove();
            }
        }

        // 在Dock栏位置2添加固定的Fake图标
        int id = IconLoader.generateId(context);
        // Adds fake item 2 at dock position 2 after the imported items, whatever the import placed
        // there.
        FakeItem appDrawer = FakeInfoManager.getFakeItem(2);
        DockItem screenItem = new DockItem(id, appDrawer, 2);
        dockItems.add(screenItem);
    }

    /**
     * 构建桌面行列数的配置项，然后构建桌面数据
     */
    private void buildScreenSettings() {
        // The default grid size comes from resources and is stored as the screen_row and
        // screen_col settings, which the import does not change.
        int row = context.getResources().getInteger(R.integer.def_screen_row);
        int col = context.getResources().getInteger(R.integer.def_screen_col);
        // 生成行列配置
        SettingParam phoneScreenRowParam = new SettingParam("screen_row", 1, row);
        SettingParam phoneScreenColParam = new SettingParam("screen_col", 1, col);
        // 加入列表
        settingParams.put("screen_row", phoneScreenRowParam);
        // buildDesktopItems needs screenRows from importFavorites and resolveInfos from
        // loadInstalledApps.
        settingParams.put("screen_col", phoneScreenColParam);
        buildDesktopItems();
    }

    /**
     * Builds the screens in index order: the generated first screen at 0, the imported screens at
     * rank + 1, overflow screens after them, and a generated last screen at the end. Folders and
     * apps are then placed onto those screens.
     */
    private void buildDesktopItems() {
        // 构建第一屏
        buildFirstScreen();

        // 根据screenRows生成其余屏
        for (ScreenRow screenRow : screenRows) {
            // 生成 ScreenInfo，只指定screenId和索引
            ScreenInfo screen = new ScreenInfo(screenRow.screenId, 0, screenRow.screenRank + 1);
            // Shifting by one leaves index 0 for the generated first screen. For example, imported
            // ranks 0 and 1 become indexes 1 and 2.
            screens.add(screen);
        }

        // 从favoriteRows中取出桌面上cellY为4（超出4行）的item
        ArrayList<FavoriteRow> outofIndexItems = new ArrayList<FavoriteRow>();
        // Only desktop rows whose cellY is exactly 4 count as overflow; buildFolders and
        // buildDesktopApps skip them, so each row is placed just once.
        for (FavoriteRow item : favoriteRows) {
            if (item.container == FavoriteRow.CONTAINER_DESKTOP) {
                if (item.cellY == 4) {
                    outofIndexItems.add(item);
                }
            }
        }

        // Nothing here is created when no row has cellY 4.
        if (outofIndexItems.size() > 0) {
            List<Integer> newScreenIds = new ArrayList<Integer>();
            // The number of overflow screens is size / 16 rounded up. For example, 5 rows give 1
            // screen and 20 rows give 2.
            for (int i = 0; i < ((outofIndexItems.size() + 15) / 16); i++) {
                // 为超出屏幕范围的item生成新屏！
                int tempScreenId2 = IconLoader.generateId(context);
                // These ids are placed after every screen already in the list, so their indexes
                // follow the imported screens.
                newScreenIds.add(tempScreenId2);
                ScreenInfo temp = new ScreenInfo(tempScreenId2, 0, screens.size());
                screens.add(temp);
            }

            // 按照顺序
            int i = 0;
            // Overflow rows are laid out in a 4x4 grid, row by row. The cell wraps to (0,0) after
            // (3,3) exactly when i reaches a multiple of 16, so the switch to the next screen
            // happens at the same point. For example, the 17th row (i = 16) goes to the second new
            // screen at (0,0).
            int cellX = 0;
            int cellY = 0;
            for (FavoriteRow item : outofIndexItems) {
                // 一屏最多4*4个格子！
                int nextScreenId = newScreenIds.get(i / 16);
                // The id is generated and the cell advanced even when the row is skipped, so a
                // missing app or an item type that is neither folder nor app leaves an empty cell.
                int id = IconLoader.generateId(context);
                if (item.itemType == FavoriteRow.ITEM_TYPE_FOLDER) {
                    // 生成FolderInfo
                    FolderInfo folder = new FolderInfo(item.id, 0);
                    folder.setCustomTitle(true);
                    folder.setTitle(item.title);
                    folderIds.add(item.id);
                    folders.add(folder);

                    // 放入Screen
                    ItemInfo screenItem = new ItemInfo(id, nextScreenId, folder);
                    screenItem.setCustomTitle(true);
                    screenItem.setTitle(item.title);
                    screenItem.setCell(cellX, cellY);
                    screenItem.setSpan(1, 1);
                    screenItems.add(screenItem);
                } else if (item.itemType == FavoriteRow.ITEM_TYPE_APPLICATION) {
                    AppInfo app = findAppInfoByPackage(item.packageName);
                    if (app != null) {
                        ItemInfo screenItem = new ItemInfo(id, nextScreenId, app);
                        screenItem.setCell(cellX, cellY);
                        screenItem.setSpan(1, 1);
                        screenItems.add(screenItem);
                    }
                }
                // 依次排列：(0, 0), (1, 0), (2, 0), (3, 0), (0, 1) ... (3, 3)
                i++;
                // The cell steps through x 0..3 across a row, moves to the next row at x = 3, and
                // restarts at (0,0) after (3,3).
                if (cellX == 3 && cellY == 3) {
                    cellX = 0;
                    cellY = 0;
                } else if (cellX == 3) {
                    cellX = 0;
                    cellY++;
                } else {
                    cellX++;
                }
            }
        }

        // 在最后添加一个新屏
        addNewScreen();
        // 遍历favoriteRows，录入folder和folderItems
        buildFolders();
        // 遍历favoriteRows，录入桌面上的应用
        buildDesktopApps();
    }

    /**
     * Builds the default screen at index 0 with fixed content: a 4x2 widget at (0,0), a widget at
     * (0,2), the theme-store and settings apps at (1,2) and (2,2), fake item 5 at (3,2) and fake
     * item 6 at (0,3).
     */
    private void buildFirstScreen() {
        List<Integer> screenIds = new ArrayList<Integer>();
        for (ScreenRow screenRow : screenRows) {
            screenIds.add(screenRow.screenId);
        }

        // 取一个未使用的ID
        int nextScreenId = IconLoader.generateId(context);
        // Imported screen ids are reused as they are, so a generated id that matched one would
        // merge this screen with an imported one; it is regenerated until it is unused.
        while (screenIds.contains(nextScreenId)) {
            nextScreenId = IconLoader.generateId(context);
        }

        // 第一屏的ScreenItem！
        ScreenInfo screen = new ScreenInfo(nextScreenId, 0, 0);
        // Marks this generated screen, not any imported one, as the default screen.
        screen.setDefaultScreen(true);
        screens.add(screen);

        // The widgets and fixed items go on this screen only, never on imported screens.
        addTopProWidget(nextScreenId);
        addLeftProWidget(nextScreenId);
        addSystemAppItems(nextScreenId);
        addSpecialItems(nextScreenId);
    }

    /**
     * Adds a final screen at the current end of the list, after any overflow screens, holding only
     * the bottom widget.
     */
    private void addNewScreen() {
        List<Integer> screenIds = new ArrayList<Integer>();
        for (ScreenRow screenRow : screenRows) {
            screenIds.add(screenRow.screenId);
        }
        // 取一个未使用的ID
        int nextScreenId = IconLoader.generateId(context);
        // Checked only against the imported screen ids, as in buildFirstScreen.
        while (screenIds.contains(nextScreenId)) {
            nextScreenId = IconLoader.generateId(context);
        }

        // 最后一屏
        ScreenInfo last = new ScreenInfo(nextScreenId, 0, screens.size());
        // Its index equals the list size at this point, so it always comes last.
        screens.add(last);

        // The 4x2 widget fills rows 0 and 1 of this new screen.
        addBottomProWidget(nextScreenId);
    }

    /**
     * Each pro-widget method generates two ids: one for the widget_item row and one for the
     * screen_item row that places it. It adds the widget to proWidgets and its placement to
     * screenItems.
     */
    private void addTopProWidget(int screenId) {
        int id = IconLoader.generateId(context);
        // Kept separate from the screen item id because saveProWidgets writes the widget under its
        // own id.
        int proWidgetId = IconLoader.generateId(context);
        ComponentName componentName = new ComponentName("com.elvaza.launcher", "com.ralsadex.launcherpro.prowidget.ProWidgetActivity");
        ProWidgetInfo proWidgetInfo = new ProWidgetInfo(proWidgetId, componentName);
        proWidgetInfo.spanX = 4;
        proWidgetInfo.spanY = 2;
        // The type number is what tells the widget kinds apart; the widgets built here use types
        // 2, 3, 4 and 5.
        proWidgetInfo.proWidgetType = 2;
        proWidgetInfo.setScreenId(screenId);
        // 创建ScreenItem，x=0,y=0
        proWidgets.add(proWidgetInfo);
        ItemInfo screenitem = new ItemInfo(id, screenId, proWidgetInfo);
        screenitem.setCell(0, 0);
        screenitem.setSpan(4, 2);
        screenItems.add(screenitem);
    }

    /**
     * A 1x1 widget of type 3 placed at (0,2), below the 4x2 top widget.
     */
    private void addLeftProWidget(int screenId) {
        int id = IconLoader.generateId(context);
        int proWidgetId = IconLoader.generateId(context);
        ComponentName componentName = new ComponentName("com.elvaza.launcher", "com.ralsadex.launcherpro.prowidget.ProWidgetActivity");
        ProWidgetInfo proWidgetInfo = new ProWidgetInfo(proWidgetId, componentName);
        proWidgetInfo.spanX = 1;
        proWidgetInfo.spanY = 1;
        proWidgetInfo.proWidgetType = 3;
        proWidgetInfo.setScreenId(screenId);
        // 创建ScreenItem，x=0,y=2
        proWidgets.add(proWidgetInfo);
        ItemInfo screenitem = new ItemInfo(id, screenId, proWidgetInfo);
        screenitem.setCell(0, 2);
        screenitem.setSpan(1, 1);
        screenItems.add(screenitem);
    }

    /**
     * Same shape as addTopProWidget but with type 4, placed at (0,0) of the last screen by
     * addNewScreen.
     */
    private void addBottomProWidget(int screenId) {
        int id = IconLoader.generateId(context);
        int proWidgetId = IconLoader.generateId(context);
        ComponentName componentName = new ComponentName("com.elvaza.launcher", "com.ralsadex.launcherpro.prowidget.ProWidgetActivity");
        ProWidgetInfo proWidgetInfo = new ProWidgetInfo(proWidgetId, componentName);
        proWidgetInfo.spanX = 4;
        proWidgetInfo.spanY = 2;
        proWidgetInfo.proWidgetType = 4;
        proWidgetInfo.setScreenId(screenId);
        // 创建ScreenItem，x=0,y=0
        proWidgets.add(proWidgetInfo);
        ItemInfo screenitem = new ItemInfo(id, screenId, proWidgetInfo);
        screenitem.setCell(0, 0);
        screenitem.setSpan(4, 2);
        screenItems.add(screenitem);
    }
    /**
     * Builds a 1x1 widget of type 5 at (1,3), using the same two-id pattern as the other widget
     * methods.
     */
    private void addRightProWidget(int screenId) {
        int id = IconLoader.generateId(context);
        int proWidgetId = IconLoader.generateId(context);
        ComponentName componentName = new ComponentName("com.elvaza.launcher", "com.ralsadex.launcherpro.prowidget.ProWidgetActivity");
        ProWidgetInfo proWidgetInfo = new ProWidgetInfo(proWidgetId, componentName);
        proWidgetInfo.spanX = 1;
        proWidgetInfo.spanY = 1;
        proWidgetInfo.proWidgetType = 5;
        proWidgetInfo.setScreenId(screenId);
        // 创建ScreenItem，x=1,y=3
        proWidgets.add(proWidgetInfo);
        ItemInfo screenitem = new ItemInfo(id, screenId, proWidgetInfo);
        screenitem.setCell(1, 3);
        screenitem.setSpan(1, 1);
        screenItems.add(screenitem);
    }

    /**
     * Places the theme-store and settings apps on the first screen when the recommendation query
     * returns them and the app is loaded; other app types are ignored.
     */
    private void addSystemAppItems(int screenId) {
        AppQueryManager appQueryManager = AppQueryManager.getInstance();
        // Relies on resolveInfos, so loadInstalledApps must have run before this.
        List<RecommendCell> cells = appQueryManager.getRecommendCells(resolveInfos, 0);
        for (RecommendCell cell : cells) {
            // An empty type skips the cell; only types equal to THEME_STORE or SETTING get a fixed
            // cell.
            String type = ThemeStoreHelper.getInstance().getAppTypeValue(cell.getComponent());
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(AppType.THEME_STORE.getValue())) {
                    // Looked up by full component, unlike the package-only lookup used for
                    // imported rows.
                    AppInfo cache = findCachedAppInfo(cell.getComponent());
                    if (cache != null) {
                        // 创建ScreenItem，x=1,y=2
                        int id = IconLoader.generateId(context);
                        ItemInfo screenitem = new ItemInfo(id, screenId, cache);
                        screenitem.setCell(1, 2);
                        screenitem.setSpan(1, 1);
                        screenItems.add(screenitem);
                    }
                } else if (type.equals(AppType.SETTING.getValue())) {
                    AppInfo cache = findCachedAppInfo(cell.getComponent());
                    if (cache != null) {
                        // 创建ScreenItem，x=2,y=2
                        int id = IconLoader.generateId(context);
                        ItemInfo screenitem = new ItemInfo(id, screenId, cache);
                        screenitem.setCell(2, 2);
                        screenitem.setSpan(1, 1);
                        screenItems.add(screenitem);
                    }
                }
            }

        }
    }

    /**
     * Adds fake items 5 and 6 when FakeInfoManager returns them; a null fake item is skipped and
     * its cell is left empty.
     */
    private void addSpecialItems(int screenId) {
        // Fake图标5，位置x=3,y=2
        FakeItem item1 = FakeInfoManager.getFakeItem(5);
        // Without this check a missing fake item would put an item with no content onto the
        // screen.
        if (item1 != null) {
            int id = IconLoader.generateId(context);
            ItemInfo item = new ItemInfo(id, screenId, item1);
            item.setCell(3, 2);
            item.setSpan(1, 1);
            screenItems.add(item);
        }

        // Fake图标6，位置x=0,y=3
        FakeItem item2 = FakeInfoManager.getFakeItem(6);
        if (item2 != null) {
            int id = IconLoader.generateId(context);
            ItemInfo item = new ItemInfo(id, screenId, item2);
            item.setCell(0, 3);
            item.setSpan(1, 1);
            screenItems.add(item);
        }
    }

    /**
     * Builds the desktop folders that are not overflow rows, then gathers the contents of every
     * folder id recorded so far, including the hotseat and overflow folders.
     */
    private void buildFolders() {
        for (FavoriteRow item : favoriteRows) {
            // 2个条件确定是folder
            if (item.container == FavoriteRow.CONTAINER_DESKTOP && item.cellY != 4 &&
                    item.itemType == FavoriteRow.ITEM_TYPE_FOLDER) {
                // Recorded here as well as in buildHotseat and the overflow pass, so the loop
                // below covers all three kinds of folder.
                folderIds.add(item.id);
                FolderInfo folder = new FolderInfo(item.id, 0);
                folder.setCustomTitle(true);
                folder.setTitle(item.title);
                folders.add(folder);
                if (folder != null) {
                    int screenitemId = IconLoader.generateId(context);
                    // item.screen is the third-party screen id, which matches the ScreenInfo ids
                    // created from screenRows.
                    ItemInfo screenItem = new ItemInfo(screenitemId, item.screen, folder);
                    screenItem.setCustomTitle(true);
                    screenItem.setTitle(item.title);
                    screenItem.setCell(item.cellX, item.cellY);
                    screenItem.setSpan(1, 1);
                    screenItems.add(screenItem);
                }
            }
        }

        // 扫描所有的item找出对应于folderId的item，添加到folderItemsById中
        for (Integer folderId : folderIds) {
            // A new list is made for each folder, so a folder whose apps are all missing still
            // gets an empty entry.
            List<DeleteItemTask> items = new ArrayList<DeleteItemTask>();
            for (FavoriteRow item : favoriteRows) {
                // Only application rows are taken, so a row whose container is a folder id but
                // whose type is a folder is not nested.
                if (item.container == folderId && item.itemType == FavoriteRow.ITEM_TYPE_APPLICATION) {
                    int id = IconLoader.generateId(context);
                    AppInfo app = findAppInfoByPackage(item.packageName);
                    if (app != null) {

                        int folderId2 = folderId;
                        // 计算index
                        int index = (item.cellY * 4) + item.cellX;
                        // The index assumes four columns per folder row; for example, cellX 1 and
                        // cellY 2 give 2*4+1 = 9.
                        DeleteItemTask deleteItem = new DeleteItemTask(id, folderId2, app, index);
                        items.add(deleteItem);
                    }
                }
            }

            // put replaces any earlier list for the same folder id.
            folderItemsById.put(folderId, items);
        }
    }

    /**
     * Places desktop application rows at their original cells on their original screen ids;
     * overflow rows with cellY 4 were placed earlier in buildDesktopItems.
     */
    private void buildDesktopApps() {
        // 遍历favoriteRows，录入桌面上的应用
        for (FavoriteRow item : favoriteRows) {
            // 2个条件确定是快捷方式
            if (item.container == FavoriteRow.CONTAINER_DESKTOP && item.cellY != 4 &&
                    item.itemType == FavoriteRow.ITEM_TYPE_APPLICATION) {
                // An app that is not installed is skipped and leaves its cell empty.
                AppInfo app = findAppInfoByPackage(item.packageName);
                if (app != null) {
                    int id = IconLoader.generateId(context);
                    ItemInfo screenItem = new ItemInfo(id, item.screen, app);
                    screenItem.setCell(item.cellX, item.cellY);
                    screenItem.setSpan(1, 1);
                    screenItems.add(screenItem);
                }
            }
        }
    }

    /**
     * A null component returns null without touching the map.
     */
    private AppInfo findCachedAppInfo(ComponentName componentName) {
        AppInfo info = null;
        if (componentName != null) {
            info = appInfoByKey.get(componentName.toString());
        }
        return info;
    }

    /**
     * Scans appInfos in order and returns the first app whose location equals 1 and whose
     * component is equal in both package and class.
     */
    private AppInfo findAppInfoByComponent(ComponentName component) {
        for (AppInfo item : appInfos) {
            if (item.getLocation() == 1) {
                // NOTE exactly包名+classname相等
                if (item.getComponentName().equals(component)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Only apps whose location equals 1 go in the drawer; their indexes are positions in the
     * sorted list, starting from 0.
     */
    private void buildAppDrawer() {
        List<AppInfo> visibleApps = new ArrayList<AppInfo>();
        for (AppInfo item : appInfos) {
            if (item.getLocation() == 1) {
                visibleApps.add(item);
            }
        }

        // Sorts with the arguments 0, 0 before indexes are assigned, so the sort decides the
        // drawer order.
        ListUtils.sort(visibleApps, 0, 0);
        // Cleared so a repeated build replaces the earlier drawer entries instead of adding to
        // them.
        appDrawerItems.clear();
        for (int i = 0; i < visibleApps.size(); i++) {
            AppInfo item = visibleApps.get(i);
            int id = IconLoader.generateId(context);
            AppDrawerItem appDrawerItem = new AppDrawerItem(id, item);
            appDrawerItem.setIndex(i);
            appDrawerItems.add(appDrawerItem);
        }
    }

    /**
     * A null app is ignored. The component key is always written, so a later app with the same
     * component replaces the earlier one.
     */
    public void addAppInfo(AppInfo appInfo) {
        if (appInfo != null) {
            appInfos.add(appInfo);

            // Uses the ComponentInfo{pkg/cls} form, the same key findCachedAppInfo builds from a
            // ComponentName.
            String key = appInfo.getComponentName().toString();
            appInfoByKey.put(key, appInfo);

            String packageName = appInfo.getComponentName().getPackageName();
            // 包名做key的缓存，优先级低于类名
            if (!appInfoByKey.containsKey(packageName)) {
                // Only the first app loaded for a package claims the package key, so package
                // lookups return that app even when the package has several launcher activities.
                appInfoByKey.put(packageName, appInfo);
            }
        }
    }

    /**
     * Returns null for a null package or an unknown package; callers treat null as "not installed"
     * and skip the row.
     */
    public AppInfo findAppInfoByPackage(String packageName) {
        AppInfo info = null;
        if (packageName != null) {
            info = appInfoByKey.get(packageName);
        }
        return info;
    }

}
