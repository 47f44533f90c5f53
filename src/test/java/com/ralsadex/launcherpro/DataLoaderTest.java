/*
 * Exercises the data loader under Robolectric against a fake package manager, with its static
 * helpers also used by the other launcher tests to install apps, run pending work and count
 * provider rows. The first test runs the loader on an empty database and checks the default
 * screens, desktop items and dock it writes. It then runs the loader again over the same database
 * and checks that nothing is added. Finally it checks that an app installed in between joins the
 * list once the drawer is bound. The second test writes a version-2 database by hand and checks
 * that its desktop and dock survive the upgrade without default data.
 */
package com.ralsadex.launcherpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ItemManager;
import com.ralsadex.launcherpro.common.appmanager.ScreenManager;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;
import com.ralsadex.launcherpro.provider.table.AppTable;
import com.ralsadex.launcherpro.provider.table.DockItemTable;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;
import com.ralsadex.launcherpro.provider.table.LauncherSettingTable;
import com.ralsadex.launcherpro.provider.table.ScreenTable;
import com.ralsadex.launcherpro.provider.table.ShortcutTable;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralsadex.launcherpro.data.Singletons;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class DataLoaderTest {

    /**
     * The managers are process-wide singletons, so without this reset one test's screens, items
     * and apps would still be loaded when the next test starts.
     */
    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    /**
     * Registers a package with version 1 and one activity carrying a MAIN/LAUNCHER filter, which
     * is what makes it show up among launcher activities; install must run before installWithIcon
     * can resolve that activity.
     */
    public static void install(Context context, String pkg, String cls) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName cn = new ComponentName(pkg, cls);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /** An app whose activity has an icon of its own (a drawable of the launcher's resources). */
    public static void installWithIcon(Context context, String pkg, String cls, int icon) {
        install(context, pkg, cls);
        // Maps the package to the launcher's own resources, so the icon id set below resolves to a
        // drawable of this app.
        ShadowPackageManager.resources.put(pkg, context.getResources());
        // The activity is resolved by its explicit component, which only works because install has
        // just added it; its info is copied, given the icon and put back in place of the old
        // entry.
        ActivityInfo activity = new ActivityInfo(context.getPackageManager().resolveActivity(
                new Intent().setComponent(new ComponentName(pkg, cls)), 0).activityInfo);
        activity.icon = icon;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
    }

    /** The launcher itself, the phone's home app. */
    public static void installLauncher(Context context) {
        // The class is named by string and registered with HOME and DEFAULT categories, so the
        // launcher counts as the device's home app.
        ComponentName cn = new ComponentName(context.getPackageName(), "com.ralsadex.launcherpro.LauncherActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /**
     * Loader work runs on ThreadUtil's looper and hands results to the main looper, which may post
     * again; three rounds of draining both covers that many hops, and work posted later stays
     * pending.
     */
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(ThreadUtil.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Queries all columns and returns the row count, closing the cursor; it assumes the provider
     * returns a cursor and not null.
     */
    public static int count(ContentResolver resolver, Uri uri, String selection) {
        Cursor c = resolver.query(uri, null, selection, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void firstRunFillsTheDatabaseAndLaterRunsLoadItBack() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        install(context, "com.android.chrome", "com.google.android.apps.chrome.Main");
        install(context, "com.example.notes", "com.example.notes.NotesActivity");
        install(context, "com.example.maps", "com.example.maps.MapsActivity");

        // the three, and the launcher's own activity when its manifest lists it
        int apps = AppUtils.queryLauncherActivities(context).size();
        assertTrue(apps >= 3);
        // A null argument is passed to prepare, and settle then runs the queued loading before any
        // table is read.
        new DataLoader(context).prepare(null);
        settle();

        ContentResolver resolver = context.getContentResolver();
        // the installed apps are listed, and all of them are in the drawer
        assertEquals(apps, count(resolver, AppTable.CONTENT_URI, null));
        assertEquals(apps, count(resolver, AppDrawerItemTable.CONTENT_URI, null));
        // the home screen holds the launcher widgets (clock and weather, boost) and the installed
        // browser in its corner
        assertEquals(2, ScreenManager.getInstance().getScreens().size());
        assertEquals(2, count(resolver, ScreenItemTable.CONTENT_URI, ScreenItemTable.ITEM_TYPE + " = 4"));
        boolean browser = false;
        for (ItemInfo item : ItemManager.getInstance().getItems()) {
            if (item.getComponent() instanceof AppInfo && item.getCellX() == 3 && item.getCellY() == 3) {
                // A later match at cell (3,3) overwrites an earlier one, so the check holds only
                // if Chrome is the last app found there.
                browser = "com.android.chrome".equals(item.getPackageName());
            }
        }
        assertTrue(browser);
        // the dock: phone, contacts, drawer, messages (the store is not installed)
        StringBuilder dock = new StringBuilder();
        for (DockItem item : DockItemManager.getInstance().getItems()) {
            // Every default dock item is expected to carry a FakeItem; a real app in the dock
            // would make this cast throw.
            dock.append(((FakeItem) item.getComponent()).getId()).append(':').append(item.getTitle()).append(' ');
        }
        assertEquals("0:Phone 1:Contacts 2:Apps 3:Messages", dock.toString().trim());

        // a later run reads the same data back and fills nothing again
        AppManager.getInstance().setAppInfos(new java.util.ArrayList<AppInfo>());
        DataLoader loader = new DataLoader(context);
        loader.prepare(null);
        settle();
        assertEquals(apps, count(resolver, AppTable.CONTENT_URI, null));
        assertEquals(apps, AppManager.getInstance().getAppInfos().size());
        assertEquals(apps, DataChangeManager.getInstance().getItems().size());
        // Checks that a reloaded item got its component attached again, not just its row.
        assertFalse(DataChangeManager.getInstance().getItems().get(0).getComponent() == null);
        assertEquals(4, DockItemManager.getInstance().getItems().size());

        // once the drawer shows, an app installed while the launcher was off joins the list
        install(context, "com.example.game", "com.example.game.Play");
        // DataChangeManager only hears of the new app if it observes AppManager; without this its
        // item count stays at apps.
        AppManager.getInstance().addObserver(DataChangeManager.getInstance());
        // Binding the drawer compares the installed apps with the stored ones, so the game,
        // installed after loading, is added as one new row.
        loader.onDrawerBound(context);
        settle();
        assertEquals(apps + 1, count(resolver, AppTable.CONTENT_URI, null));
        assertEquals(apps + 1, DataChangeManager.getInstance().getItems().size());
    }

    /** An old version-2 database keeps its desktop after the upgrade: no default data over it. */
    @Test
    public void upgradedDatabaseKeepsItsDesktop() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.mail", "com.example.mail.Main");
        install(context, "com.example.maps", "com.example.maps.MapsActivity");
        // Builds the old database by hand in the file the loader is expected to open; the app
        // table swaps version_code for version_name, so the upgrade meets the older column layout.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("launcherpro.db"), null);
        old.execSQL(AppTable.CREATE_TABLE_SQL.replace("version_code", "version_name"));
        for (String sql : new String[]{AppDrawerItemTable.CREATE_TABLE_SQL, DockItemTable.CREATE_TABLE_SQL,
                FolderTable.CREATE_TABLE_SQL, FolderItemTable.CREATE_TABLE_SQL, LauncherSettingTable.CREATE_TABLE_SQL,
                ScreenTable.CREATE_TABLE_SQL, ScreenItemTable.CREATE_TABLE_SQL, ShortcutTable.CREATE_TABLE_SQL,
                WidgetItemTable.CREATE_TABLE_SQL}) {
            old.execSQL(sql);
        }
        old.execSQL("insert into app (id, package_name, class_name, title) values"
                + " (1, 'com.example.mail', 'com.example.mail.Main', 'Mail'), (2, 'com.example.maps', 'com.example.maps.MapsActivity', 'Maps')");
        old.execSQL("insert into screen (id, idx, is_home_screen) values (5, 0, 1)");
        // One desktop item on screen 5 at cell (1,1), pointing by ref_id 2 at the Maps row.
        old.execSQL("insert into screen_item (id, screen_id, item_type, ref_id, cell_x, cell_y, span_x, span_y)"
                + " values (9, 5, 1, 2, 1, 1, 1, 1)");
        // One dock item at index 0 pointing by ref_id 1 at the Mail row.
        old.execSQL("insert into dock_item (id, idx, ref_id, item_type, title) values (3, 0, 1, 1, 'Mail')");
        // Version 2 makes the open trigger the upgrade path instead of database creation.
        old.setVersion(2);
        old.close();

        new DataLoader(context).prepare(null);
        settle();

        // Exactly one screen, one item and one dock entry show that none of the defaults seen in
        // the first test (two screens, widgets, four dock icons) were added.
        assertEquals(1, ScreenManager.getInstance().getScreens().size());
        assertEquals(1, ItemManager.getInstance().getItems().size());
        assertEquals("com.example.maps", ItemManager.getInstance().getItems().get(0).getPackageName());
        assertEquals(1, DockItemManager.getInstance().getItems().size());
        assertEquals("Mail", DockItemManager.getInstance().getItems().get(0).getTitle());
    }
}
