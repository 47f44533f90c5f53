/*
 * Drives the real launcher UI on a 1080x1920 screen (360x640 dp at xxhdpi) with native graphics,
 * so icons are drawn and can be checked pixel by pixel. The test starts past the guide with the
 * served category folder plus two more apps, swipes to the folder's page and opens the folder,
 * then its add list. It taps apps there and confirms with OK. marked reads the check mark from a
 * window snapshot rather than from view state. pick walks a GL view tree depth first and clicks
 * the first add-list item whose package matches.
 */
package com.ralsadex.launcherpro.folder;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.DesktopDropTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.LauncherDrawerTest;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.folder.adding.FolderAddItemView;
import com.ralsadex.launcherpro.folder.adding.FolderAddingView;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FolderAddingTest extends FolderFixture {
    /**
     * On a 1080x1920 screen the open folder's add list marks the folder's apps and each app a tap
     * picks on its icon's top-right corner, a second tap unmarks it; the picked one joins the folder.
     */
    @Test
    public void anAppPickedInTheAddListJoinsTheFolder() throws Exception {
        DataLoaderTest.install(LauncherApplication.getInstance(), "com.example.chess", "com.example.chess.Board");
        DataLoaderTest.install(LauncherApplication.getInstance(), "com.example.radio", "com.example.radio.Tuner");
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        FolderTest.idle();
        // The folder icon is the first ScreenFolderView found under receiver 1.
        ScreenFolderView icon = FolderTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1), ScreenFolderView.class);
        ScreenFolderView.FolderInfo info = (ScreenFolderView.FolderInfo) icon.getItemInfo();
        // a swipe turns the desktop to the folder's page
        DesktopDropTest.swipe(activity, 800, 800, -100, 0);
        FolderTest.idle();
        LauncherDrawerTest.tap(activity, icon);
        FolderTest.idle();
        // Receiver 9 is the open Folder; its FolderItemAddView opens the add list, which is taken
        // as receiver 11 below.
        LauncherDrawerTest.tap(activity, FolderTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(9), FolderItemAddView.class));
        FolderTest.idle();
        FolderAddingView adding = (FolderAddingView) ReceiverRegistry.getInstance().getReceiver(11);
        assertTrue(adding.isVisible());
        FolderAddItemView notes = item(adding, "com.example.notes.NotesActivity");
        FolderAddItemView chess = item(adding, "com.example.chess.Board");
        FolderAddItemView radio = item(adding, "com.example.radio.Tuner");
        // The folder already holds notes, maps and clock, so notes starts marked, while chess,
        // outside the folder, does not.
        assertTrue("the folder's app is marked", marked(activity, notes));
        assertFalse("an app not picked is not marked", marked(activity, chess));
        for (FolderAddItemView app : new FolderAddItemView[] {chess, radio}) {
            LauncherDrawerTest.tap(activity, app);
            FolderTest.idle();
            assertTrue("a tap marks " + app.getItemInfo().getTitle(), app.isChecked() && marked(activity, app));
        }
        // Radio, marked by the loop above, is tapped again to check that the mark toggles off.
        LauncherDrawerTest.tap(activity, radio);
        FolderTest.idle();
        assertFalse("a second tap unmarks it", radio.isChecked() || marked(activity, radio));
        assertTrue(marked(activity, chess) && marked(activity, notes));
        LauncherDrawerTest.tap(activity, adding.findViewById(R.id.ok));
        FolderTest.idle();
        DataLoaderTest.settle();

        assertFalse(adding.isVisible());
        // Three items from the start plus chess make 4. Chess comes last at index 3, and radio,
        // unmarked, is not added.
        assertEquals(4, info.getItems().size());
        assertEquals("com.example.chess.Board", info.getItems().get(3).getTitle());
        assertEquals(4, FolderItemRemoveTest.rows(info.getId()));
        // saved at its place in the folder
        assertEquals(1, DataLoaderTest.count(LauncherApplication.getInstance().getContentResolver(), FolderItemTable.CONTENT_URI,
                FolderItemTable.FOLDER_ID + " = " + info.getId() + " and " + FolderItemTable.IDX + " = 3"));
    }

    /** Taps the app of the package in the list of apps to pick. */
    static void pick(GLView list, String packageName) {
        // The one-element array is the shared stop flag of the recursive walk. It is set once a
        // match is clicked, so no later item is clicked.
        pick(list, packageName, new boolean[1]);
    }

    private static void pick(GLView view, String packageName, boolean[] done) {
        if (view instanceof FolderAddItemView
                && packageName.equals(((FolderAddItemView) view).getAddItemInfo().getPackageName())) {
            view.performClick();
            done[0] = true;
        } else if (view instanceof com.graphics.engine.view.GLViewGroup) {
            com.graphics.engine.view.GLViewGroup group = (com.graphics.engine.view.GLViewGroup) view;
            // The loop stops as soon as the flag is set, also in the callers up the tree, so at
            // most one item is clicked.
            for (int i = 0; i < group.getChildCount() && !done[0]; i++) {
                pick(group.getChildAt(i), packageName, done);
            }
        }
    }

    private static FolderAddItemView item(GLView list, String title) {
        return (FolderAddItemView) LauncherDrawerTest.find(list, title, null);
    }

    /** Whether the check mark's red (@drawable/round) fills most of the 18dp top-right corner of the app's icon on the screen. */
    private static boolean marked(LauncherActivity activity, FolderAddItemView app) {
        Rect seen = new Rect();
        app.getIcon().getAndroidView().getGlobalVisibleRect(seen);
        // At xxhdpi the density is 3, so side is round(18 * 3) = 54 px.
        int side = Math.round(18 * activity.getResources().getDisplayMetrics().density), red = 0;
        // The check is made on a snapshot of the whole window, so it sees what is actually drawn,
        // including anything drawn over the icon.
        Bitmap shot = StartScreen.snapshot(activity.getWindow().getDecorView());
        // Scans the side-by-side square at the top-right corner of the icon's visible rectangle.
        for (int x = seen.right - side; x < seen.right; x++) {
            for (int y = seen.top; y < seen.top + side; y++) {
                red += shot.getPixel(x, y) == 0xFFFF5252 ? 1 : 0;
            }
        }
        // More than half the square must match the color exactly: with side 54 that is over 1458
        // of 2916 pixels, and blended edge pixels do not count.
        return red > side * side / 2;
    }
}
