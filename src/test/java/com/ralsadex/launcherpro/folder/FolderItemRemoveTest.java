package com.ralsadex.launcherpro.folder;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.deletezone.DeleteZone;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FolderItemRemoveTest extends FolderFixture {
    /**
     * An item of the open folder, long-pressed and dropped on the delete zone's remove part,
     * leaves the folder and its saved rows.
     */
    @Test
    public void anItemDroppedOnTheDeleteZoneLeavesTheFolder() throws Exception {
        ScreenFolderView icon = FolderTest.openFolder();
        ScreenFolderView.FolderInfo info = (ScreenFolderView.FolderInfo) icon.getItemInfo();
        Folder open = (Folder) ReceiverRegistry.getInstance().getReceiver(9);
        FolderItemView item = FolderTest.find(open, FolderItemView.class);

        item.getAndroidView().performLongClick();
        FolderTest.idle();
        GLView top = (GLView) icon.getGLParent().getGLParent().getGLParent().getGLParent();
        DeleteZone zone = FolderTest.find(top, DeleteZone.class);
        Rect rect = new Rect();
        zone.getDropRect(rect);
        touch(top, MotionEvent.ACTION_MOVE, rect);
        touch(top, MotionEvent.ACTION_UP, rect);
        FolderTest.idle();

        assertEquals(2, info.getItems().size());
        assertEquals(2, rows(info.getId()));
    }

    /** A touch on the left part of the zone (remove; the right part uninstalls). */
    private static void touch(GLView top, int action, Rect rect) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rect.left + rect.width() / 4f, rect.exactCenterY(), 0);
        top.getAndroidView().dispatchTouchEvent(event);
    }

    static int rows(int folderId) {
        Cursor c = LauncherApplication.getInstance().getContentResolver().query(FolderItemTable.CONTENT_URI,
                null, FolderItemTable.FOLDER_ID + " = ?", new String[]{Integer.toString(folderId)}, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
