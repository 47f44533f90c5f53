/*
 * A Robolectric test that makes a desktop folder with two finger drags, then removes the app's
 * package and checks, through the launcher's content provider, that none of its rows remain; rows
 * sums the matching rows of the desktop and folder tables.
 */
package com.ralsadex.launcherpro;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app's desktop icon dropped by finger on an icon dropped from the dock makes a folder; when the
 * app is uninstalled, no desktop or folder row of it stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UninstalledAppRowsTest {

    @Test
    public void anUninstalledAppDroppedIntoAFolderLeavesNoRow() {
        LauncherActivity activity = DesktopDropTest.startWithChrome();
        Context context = RuntimeEnvironment.getApplication();
        ScreenFragment screen = (ScreenFragment) ((Workspace) ReceiverRegistry.getInstance().getReceiver(1)).getCurrentScreenView();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(dock, "Messages", null), DesktopDropTest.cell(screen, 1, 3));
        // The icon at cell (3, 3) lands on the Messages icon just dropped at (1, 3), forming the
        // folder; the count of 1 that follows is its folder row, with no desktop row left.
        DesktopDropTest.drag(activity, screen.getViewAtCell(3, 3), DesktopDropTest.cell(screen, 1, 3));
        String id = Integer.toString(AppManager.getInstance().findFirstByPackage("com.android.chrome").getId());
        assertEquals(1, rows(context.getContentResolver(), id));

        // The package leaves the shadow package manager before the broadcast, so the launcher
        // finds it gone while handling the removal.
        shadowOf(context.getPackageManager()).removePackage("com.android.chrome");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.android.chrome", null)));
        DesktopDropTest.idle(2000);
        DataLoaderTest.settle();
        assertEquals(0, rows(context.getContentResolver(), id));
    }

    /** The app's rows on the desktop and in folders. */
    private static int rows(ContentResolver resolver, String id) {
        int n = 0;
        for (Uri uri : new Uri[] {ScreenItemTable.CONTENT_URI, FolderItemTable.CONTENT_URI}) {
            // Only rows of item type 1 whose ref_id equals the app's id are counted, with the id
            // bound as a selection argument; each cursor is closed after its count.
            Cursor c = resolver.query(uri, null, "item_type = 1 and ref_id = ?", new String[] {id}, null);
            n += c.getCount();
            c.close();
        }
        return n;
    }
}
