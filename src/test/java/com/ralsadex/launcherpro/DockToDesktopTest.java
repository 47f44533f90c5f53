package com.ralsadex.launcherpro;

import android.content.Context;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ItemManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.provider.table.DockItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dock item dragged by finger onto a free desktop cell leaves the dock, and a restart on the same
 * data finds it on the desktop only.
 */
@RunWith(RobolectricTestRunner.class)
public class DockToDesktopTest {

    @Test
    public void aDockItemDraggedToTheDesktopLeavesTheDock() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        LauncherDrawerTest.tap(activity, activity.findGLViewById(R.id.guide_start));
        DataLoaderTest.settle();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        ScreenFragment screen = (ScreenFragment) workspace.getCurrentScreenView();
        int cellX = 0, cellY = screen.getCountY() - 1;
        while (screen.getViewAtCell(cellX, cellY) != null) {
            cellX++;
        }
        GLView messages = LauncherDrawerTest.find(dock, "Messages", null);
        int[] from = new int[2], to = new int[2];
        messages.getAndroidView().getLocationInWindow(from);
        screen.getAndroidView().getLocationInWindow(to);
        int dx = to[0] + screen.getPaddingLeft() + (2 * cellX + 1) * screen.getCellCountX() / 2
                - from[0] - messages.getWidth() / 2;
        int dy = to[1] + screen.getPaddingTop() + (2 * cellY + 1) * screen.getCellCountY() / 2
                - from[1] - messages.getHeight() / 2;
        LauncherDrawerTest.longPress(activity, messages, 2, 2, dx / 2 - 2, dy / 2 - 2, dx - dx / 2, dy - dy / 2);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        DataLoaderTest.settle();
        assertNull(LauncherDrawerTest.find(dock, "Messages", null));

        Context context = RuntimeEnvironment.getApplication();
        Singletons.resetAll();
        new DataLoader(context).prepare(null);
        DataLoaderTest.settle();
        for (DockItem item : DockItemManager.getInstance().getItems()) {
            assertFalse("still in the dock", ((FakeItem) item.getComponent()).getId() == 3);
        }
        assertEquals(3, DataLoaderTest.count(context.getContentResolver(), DockItemTable.CONTENT_URI, null));
        String at = null;
        for (ItemInfo item : ItemManager.getInstance().getItems()) {
            if (item.getComponent() instanceof FakeItem && ((FakeItem) item.getComponent()).getId() == 3) {
                at = item.getCellX() + "," + item.getCellY();
            }
        }
        assertEquals(cellX + "," + cellY, at);
    }
}
