package com.ralsadex.launcherpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppListObserver;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemObserver;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;
import com.ralsadex.launcherpro.provider.table.AppTable;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralsadex.launcherpro.data.Singletons;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class LauncherApplicationTest {

    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    private static void broadcast(Context context, String action, String pkg, boolean replacing) {
        Intent intent = new Intent(action, Uri.fromParts("package", pkg, null));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        context.sendBroadcast(intent);
        DataLoaderTest.settle();
    }

    private static boolean inDrawer(String pkg) {
        for (AppDrawerItem item : DataChangeManager.getInstance().getItems()) {
            if (pkg.equals(item.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void packageBroadcastsChangeTheAppsTheirItemsAndTheDrawer() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        ContentResolver resolver = context.getContentResolver();
        DataLoaderTest.install(context, "com.android.chrome", "com.google.android.apps.chrome.Main");
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        int apps = AppUtils.queryLauncherActivities(context).size();
        new DataLoader(context).prepare(null);
        DataLoaderTest.settle();
        // as the launcher activity registers them
        AppManager appManager = AppManager.getInstance();
        appManager.addObserver(ItemDataManager.getInstance());
        AppDataManager.getInstance().addObserver(ItemDataManager.getInstance());
        appManager.addObserver(DataChangeManager.getInstance());
        appManager.addObserver(ItemObserver.getInstance());

        // installed
        DataLoaderTest.install(context, "com.example.game", "com.example.game.Play");
        broadcast(context, Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);
        assertEquals(apps + 1, appManager.getAppInfos().size());
        assertEquals(apps + 1, DataLoaderTest.count(resolver, AppTable.CONTENT_URI, null));
        assertTrue(inDrawer("com.example.game"));
        assertEquals(apps + 1, DataLoaderTest.count(resolver, AppDrawerItemTable.CONTENT_URI, null));

        // updated to a newer version: marked new
        android.content.pm.PackageInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo("com.example.notes");
        info.versionCode = 2;
        broadcast(context, Intent.ACTION_PACKAGE_ADDED, "com.example.notes", true);
        AppInfo notes = appManager.findFirstByPackage("com.example.notes");
        assertTrue(notes.isNewInstalled());
        assertEquals(1, DataLoaderTest.count(resolver, AppTable.CONTENT_URI,
                AppTable.PACKAGE_NAME + " = 'com.example.notes' and " + AppTable.IS_NEW_INSTALL + " = 1"));

        // removed: the app, its desktop icon and its drawer entry go
        int chromeId = appManager.findFirstByPackage("com.android.chrome").getId();
        assertEquals(1, DataLoaderTest.count(resolver, ScreenItemTable.CONTENT_URI,
                ScreenItemTable.ITEM_TYPE + " = 1 and " + ScreenItemTable.REF_ID + " = " + chromeId));
        shadowOf(context.getPackageManager()).removePackage("com.android.chrome");
        broadcast(context, Intent.ACTION_PACKAGE_REMOVED, "com.android.chrome", false);
        assertNull(appManager.findFirstByPackage("com.android.chrome"));
        assertEquals(0, DataLoaderTest.count(resolver, AppTable.CONTENT_URI, AppTable.ID + " = " + chromeId));
        assertEquals(0, DataLoaderTest.count(resolver, ScreenItemTable.CONTENT_URI,
                ScreenItemTable.ITEM_TYPE + " = 1 and " + ScreenItemTable.REF_ID + " = " + chromeId));
        assertTrue(!inDrawer("com.android.chrome"));
        assertEquals(apps, DataLoaderTest.count(resolver, AppDrawerItemTable.CONTENT_URI, null));
    }
}
