package com.ralsadex.launcherpro.folder;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.folder.adding.FolderAddItemView;
import com.ralsadex.launcherpro.folder.adding.FolderAddingView;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FolderAddingTest extends FolderFixture {
    /** The open folder's add item lists the apps; one picked and confirmed joins the folder. */
    @Test
    public void anAppPickedInTheAddListJoinsTheFolder() throws Exception {
        DataLoaderTest.install(LauncherApplication.getInstance(), "com.example.chess", "com.example.chess.Board");
        ScreenFolderView icon = FolderTest.openFolder();
        ScreenFolderView.FolderInfo info = (ScreenFolderView.FolderInfo) icon.getItemInfo();
        Folder open = (Folder) ReceiverRegistry.getInstance().getReceiver(9);

        FolderTest.find(open, FolderItemAddView.class).performClick();
        FolderTest.idle();
        FolderAddingView adding = (FolderAddingView) ReceiverRegistry.getInstance().getReceiver(11);
        assertTrue(adding.isVisible());
        pick(adding, "com.example.chess");
        adding.findViewById(R.id.ok).performClick();
        FolderTest.idle();
        DataLoaderTest.settle();

        assertFalse(adding.isVisible());
        assertEquals(4, info.getItems().size());
        assertEquals("com.example.chess.Board", info.getItems().get(3).getTitle());
        assertEquals(4, FolderItemRemoveTest.rows(info.getId()));
        // saved at its place in the folder
        assertEquals(1, DataLoaderTest.count(LauncherApplication.getInstance().getContentResolver(), FolderItemTable.CONTENT_URI,
                FolderItemTable.FOLDER_ID + " = " + info.getId() + " and " + FolderItemTable.IDX + " = 3"));
    }

    /** Taps the app of the package in the list of apps to pick. */
    static void pick(GLView list, String packageName) {
        pick(list, packageName, new boolean[1]);
    }

    private static void pick(GLView view, String packageName, boolean[] done) {
        if (view instanceof FolderAddItemView
                && packageName.equals(((FolderAddItemView) view).getAddItemInfo().getPackageName())) {
            view.performClick();
            done[0] = true;
        } else if (view instanceof com.graphics.engine.view.GLViewGroup) {
            com.graphics.engine.view.GLViewGroup group = (com.graphics.engine.view.GLViewGroup) view;
            for (int i = 0; i < group.getChildCount() && !done[0]; i++) {
                pick(group.getChildAt(i), packageName, done);
            }
        }
    }
}
