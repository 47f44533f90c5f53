/*
 * Drags desktop icons by finger into the dock, first to a free place and then onto a dock icon to
 * make a folder, and a third one into that folder. After that it restarts the launcher on the
 * saved data and checks the dock and the desktop. Each drag depends on the layout left by the one
 * before it, so the steps must keep their order.
 */
package com.ralsadex.launcherpro;


import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Desktop icons dragged by finger into the dock: one onto the place freed by dragging a dock icon to
 * the desktop, one onto a dock icon, making a folder, one more into that folder; a restart on the
 * same data finds them in the dock, not on the desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopToDockTest {

    /**
     * Chrome's icon is looked up by this string as its title, the same text the desktop listing
     * shows for it.
     */
    private static final String CHROME = "com.google.android.apps.chrome.Main";

    @Test
    public void aDesktopIconDroppedOnTheDockStaysThere() {
        LauncherActivity activity = DesktopDropTest.startWithChrome();
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        ScreenFragment screen = (ScreenFragment) workspace.getCurrentScreenView();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);

        GLView messages = LauncherDrawerTest.find(dock, "Messages", null);
        // Moving Messages out of the dock to cell (1,3) frees a dock place, which dockEnd then
        // finds past the last icon.
        DesktopDropTest.drag(activity, messages, DesktopDropTest.cell(screen, 1, 3));
        float[] free = DesktopDropTest.dockEnd(dock);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(screen, CHROME, null), free);
        GLView phone = LauncherDrawerTest.find(dock, "Phone", null);
        int[] at = new int[2];
        phone.getAndroidView().getLocationInWindow(at);
        // Dropping Messages on Phone's centre merges the two into a dock folder, Phone first.
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(screen, "Messages", null),
                new float[] {at[0] + phone.getWidth() / 2f, at[1] + phone.getHeight() / 2f});

        activity.onBackPressed();
        DesktopDropTest.idle(1000);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(dock, "Contacts", null), DesktopDropTest.cell(screen, 2, 3));
        // The folder is found by class alone, since the dock holds only this one; its position is
        // read again into at because the view is new.
        GLView made = LauncherDrawerTest.find(dock, null, ScreenFolderView.class);
        made.getAndroidView().getLocationInWindow(at);
        DesktopDropTest.drag(activity, LauncherDrawerTest.find(screen, "Contacts", null),
                new float[] {at[0] + made.getWidth() / 2f, at[1] + made.getHeight() / 2f});

        // Clearing the singletons and showing the activity again rebuilds the launcher from the
        // database alone, so only saved changes count.
        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        assertNotNull("in the dock", LauncherDrawerTest.find(dock, CHROME, null));
        ScreenFolderView folder = (ScreenFolderView) LauncherDrawerTest.find(dock, null, ScreenFolderView.class);
        List<String> titles = new ArrayList<String>();
        for (FolderItemView.FolderItem item : ((ScreenFolderView.FolderInfo) folder.getItemInfo()).getItems()) {
            titles.add(item.getTitle());
        }
        // The order is drop target first, then the icon dropped on it, then the icon added later.
        assertEquals("[Phone, Messages, Contacts]", titles.toString());
        String desktop = DesktopDropTest.desktop((Workspace) ReceiverRegistry.getInstance().getReceiver(1));
        // Each moved icon must have left the desktop, so none of the three titles may appear in
        // its listing.
        assertFalse(desktop, desktop.contains(CHROME) || desktop.contains("Messages") || desktop.contains("Contacts"));
    }
}
