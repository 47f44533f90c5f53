/*
 * A Robolectric test that registers a fake package whose content provider describes a desktop, a
 * folder and a dock item, then runs DataLoader.prepare. It checks that the launcher's screen,
 * item, folder and dock managers hold the same layout, reading each manager's contents into a
 * string to compare.
 */
package com.ralsadex.launcherpro.app.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ralsadex.launcherpro.DataLoader;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemManager;
import com.ralsadex.launcherpro.common.appmanager.ScreenManager;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class LauncherDbInitializerTest {

    /** The phone maker's launcher: its desktop rows and screens. */
    public static class VendorLauncherProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds an intent URI in Intent.toUri form with the MAIN action and the given component,
         * where a leading dot in the class name is short for the package.
         */
        private static String app(String component) {
            return "#Intent;action=android.intent.action.MAIN;component=" + component + ";end";
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Any path ending in workspaceScreens gets one screen, id 7 at rank 0; every other
            // query gets the item rows, whatever projection, selection or order is asked for.
            if (uri.getPath().endsWith("workspaceScreens")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "screenRank"});
                c.addRow(new Object[]{7, 0});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "intent", "container", "screen",
                    "cellX", "cellY", "spanX", "spanY", "itemType", "appWidgetId", "isShortcut", "iconType"});
            c.addRow(new Object[]{1, "Notes", app("com.example.notes/.NotesActivity"), -101, 0, 0, 0, 1, 1, 0, 0, 0, 0});
            // Maps and the Work folder carry container -100 and screen 7 and are the two items
            // expected on screen 7 below; Notes, with container -101, is not among them.
            c.addRow(new Object[]{2, "Maps", app("com.example.maps/.MapsActivity"), -100, 7, 1, 1, 1, 1, 0, 0, 0, 0});
            c.addRow(new Object[]{50, "Work", null, -100, 7, 2, 0, 1, 1, 2, 0, 0, 0});
            // Container 50 is the Work row's _id, which makes Mail and Notes its members; their
            // cellX values of 0 and 1 reappear as folder positions 0 and 1.
            c.addRow(new Object[]{3, "Mail", app("com.example.mail/.MailActivity"), 50, 0, 0, 0, 1, 1, 0, 0, 0, 0});
            c.addRow(new Object[]{4, "Notes", app("com.example.notes/.NotesActivity"), 50, 0, 1, 0, 1, 1, 0, 0, 0, 0});
            return c;
        }

        /**
         * getType and the write methods change nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    @Test
    public void theMakersLauncherDesktopIsTakenOver() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        DataLoaderTest.install(context, "com.example.maps", "com.example.maps.MapsActivity");
        DataLoaderTest.install(context, "com.example.mail", "com.example.mail.MailActivity");
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.tct.launcher";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.tct.launcher.settings";
        provider.packageName = "com.tct.launcher";
        provider.name = VendorLauncherProvider.class.getName();
        vendor.providers = new ProviderInfo[]{provider};
        // The package carries the provider info, and setupContentProvider creates the provider and
        // registers it under the same authority, so resolver queries on it reach
        // VendorLauncherProvider.
        shadowOf(context.getPackageManager()).installPackage(vendor);
        Robolectric.setupContentProvider(VendorLauncherProvider.class, "com.tct.launcher.settings");

        new DataLoader(context).prepare(null);
        // settle lets the work that prepare started finish before the managers are read.
        DataLoaderTest.settle();

        // the first screen, the maker's screen 7, and a last one
        assertEquals(3, ScreenManager.getInstance().getScreens().size());
        assertEquals(7, ScreenManager.getInstance().getScreens().get(1).getScreenId());
        StringBuilder screen7 = new StringBuilder();
        for (ItemInfo item : ItemManager.getInstance().getItems()) {
            if (item.getScreenId() == 7) {
                // Items without a package, such as the Work folder, are listed by title.
                screen7.append(item.getPackageName() != null ? item.getPackageName() : item.getTitle()).append('@').append(item.getCellX()).append(',')
                        .append(item.getCellY()).append(' ');
            }
        }
        assertEquals("Work@2,0 com.example.maps@1,1", screen7.toString().trim());
        StringBuilder work = new StringBuilder();
        // The folder keeps the provider's _id 50 as its id.
        for (DeleteItemTask child : ItemDataManager.getInstance().getItems(50)) {
            work.append(child.getPackageName()).append('@').append(child.getPosition()).append(' ');
        }
        assertEquals("com.example.mail@0 com.example.notes@1", work.toString().trim());
        StringBuilder dock = new StringBuilder();
        for (DockItem item : DockItemManager.getInstance().getItems()) {
            dock.append(item.getType()).append('@').append(item.getPosition()).append(' ');
        }
        // Two dock items are expected: type 1 at position 0 and type 2 at position 2, with
        // position 1 left empty.
        assertEquals("1@0 2@2", dock.toString().trim());
    }
}
