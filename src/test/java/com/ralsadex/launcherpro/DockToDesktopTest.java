package com.ralsadex.launcherpro;

import android.os.Looper;

import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.provider.table.DockItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dock items dragged by finger onto a free desktop cell, onto the icon there (a folder) and onto that
 * folder leave the dock, and a restart on the same data finds them on the desktop only.
 */
@RunWith(RobolectricTestRunner.class)
public class DockToDesktopTest {

    @Test
    public void aDockItemDraggedToTheDesktopLeavesTheDock() {
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DataLoaderTest.settle();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        ScreenFragment screen = (ScreenFragment) workspace.getCurrentScreenView();
        int cellX = 0, cellY = screen.getCountY() - 1;
        while (screen.getViewAtCell(cellX, cellY) != null) {
            cellX++;
        }
        GLView phone = LauncherDrawerTest.find(dock, "Phone", null);
        int[] from = new int[2], to = new int[2];
        phone.getAndroidView().getLocationInWindow(from);
        screen.getAndroidView().getLocationInWindow(to);
        int dx = to[0] + screen.getPaddingLeft() + (2 * cellX + 1) * screen.getCellCountX() / 2
                - from[0] - phone.getWidth() / 2;
        int dy = to[1] + screen.getPaddingTop() + (2 * cellY + 1) * screen.getCellCountY() / 2
                - from[1] - phone.getHeight() / 2;
        LauncherDrawerTest.longPress(activity, phone, 2, 2, dx / 2 - 2, dy / 2 - 2, dx - dx / 2, dy - dy / 2);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        DataLoaderTest.settle();
        assertNull(LauncherDrawerTest.find(dock, "Phone", null));
        // onto Phone: a folder; then onto that folder
        float[] folder = DesktopDropTest.cell(screen, cellX, cellY);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(dock, "Contacts", null), folder);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(dock, "Messages", null), folder);
        assertNull(LauncherDrawerTest.find(dock, "Messages", null));
        String shown = DesktopDropTest.desktop(workspace);
        assertTrue(shown, shown.contains(cellX + "," + cellY + " Folder[Phone, Contacts, Messages];"));

        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        assertEquals(shown, DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1)));
        assertNull(LauncherDrawerTest.find((Dock) ReceiverRegistry.getInstance().getReceiver(3), "Messages", null));
        assertEquals(1, DataLoaderTest.count(RuntimeEnvironment.getApplication().getContentResolver(),
                DockItemTable.CONTENT_URI, null));
    }
}
