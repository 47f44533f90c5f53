/*
 * Opens the category folder of three apps and drags its items one by one onto the left part of the
 * delete zone. After each drop it checks the folder's in-memory items and its rows in the folder
 * item table. When only one item remains, the folder disappears and its last app takes its place
 * on the desktop. Forgetting the managers and starting the launcher again must show the same
 * desktop text, proving the change was stored.
 */
package com.ralsadex.launcherpro.folder;

import android.database.Cursor;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.DesktopDropTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FolderItemRemoveTest extends FolderFixture {
    /**
     * Items of the open folder, long-pressed and dropped by finger on the delete zone's remove
     * half, leave the folder and its saved rows; when one is left, the folder closes and becomes
     * that item, also after a restart.
     */
    @Test
    public void itemsDroppedOnTheDeleteZoneLeaveTheFolder() throws Exception {
        ScreenFolderView icon = FolderTest.openFolder();
        ScreenFolderView.FolderInfo info = (ScreenFolderView.FolderInfo) icon.getItemInfo();
        Folder open = (Folder) ReceiverRegistry.getInstance().getReceiver(9);
        LauncherActivity activity = (LauncherActivity) open.getContext();
        GLView zone = activity.findGLViewById(R.id.delete_zone);
        int[] at = new int[2];
        zone.getAndroidView().getLocationInWindow(at);
        // The point is a quarter of the width in from the zone's left edge and half its height
        // down, in window coordinates. For a zone 400 px wide at x 40, its x is 140, inside the
        // left half.
        float[] remove = {at[0] + zone.getWidth() / 4f, at[1] + zone.getHeight() / 2f};

        DesktopDropTest.drag(activity, FolderTest.find(open, FolderItemView.class), remove);
        DataLoaderTest.settle();
        // Three items less the dropped one leave 2, both in memory and in the table.
        assertEquals(2, info.getItems().size());
        assertEquals(2, rows(info.getId()));

        DesktopDropTest.drag(activity, FolderTest.find(open, FolderItemView.class), remove);
        DataLoaderTest.settle();
        assertFalse(open.isVisible());
        String shown = DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1));
        assertTrue(shown, shown.contains("2:0,0 com.example.clock.ClockActivity;"));
        assertEquals(0, rows(info.getId()));
        // No folder row is left once the folder has turned into its last item.
        assertEquals(0, DataLoaderTest.count(activity.getContentResolver(), FolderTable.CONTENT_URI, null));
        // Dropping the managers' instances makes the restarted launcher load the desktop from the
        // database, not from memory.
        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        assertEquals(shown, DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1)));
    }

    static int rows(int folderId) {
        Cursor c = LauncherApplication.getInstance().getContentResolver().query(FolderItemTable.CONTENT_URI,
                null, FolderItemTable.FOLDER_ID + " = ?", new String[]{Integer.toString(folderId)}, null);
        // Counts the rows whose folder id matches; the id is passed as a bound argument.
        int n = c.getCount();
        c.close();
        return n;
    }
}
