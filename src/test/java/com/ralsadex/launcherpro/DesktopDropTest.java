package com.ralsadex.launcherpro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.celllayout.CellGrid;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Desktop drops by finger through the window, then a restart on the same data shows the same
 * desktop: an icon dropped over the clock widget is refused, one dropped on the delete zone's
 * Uninstall half stays (until its app is removed), dock icons dropped on free cells get rows of
 * their own, and desktop icons dropped on an icon or a folder leave their desktop rows; after
 * each later restart one more icon dropped on the folder joins it, its items keeping their icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopDropTest {

    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    @Test
    public void theDesktopShownAfterDropsIsTheOneSaved() {
        LauncherActivity activity = startWithChrome();
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        ScreenFragment screen = (ScreenFragment) workspace.getCurrentScreenView();
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);

        GLView chrome = screen.getViewAtCell(3, 3);
        drag(activity, chrome, cell(screen, 1, 0));
        assertSame("the clock widget's cells take no icon", chrome, screen.getViewAtCell(3, 3));
        GLView zone = activity.findGLViewById(R.id.delete_zone);
        int[] at = new int[2];
        zone.getAndroidView().getLocationInWindow(at);
        drag(activity, chrome, new float[] {at[0] + zone.getWidth() * 3 / 4f, at[1] + zone.getHeight() / 2f});
        boolean uninstall = false;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            uninstall |= Intent.ACTION_DELETE.equals(i.getAction());
        }
        assertTrue("uninstall keeps the icon", uninstall && chrome.isVisible() && chrome.getGLParent() == screen);

        drag(activity, LauncherDrawerTest.find(dock, "Phone", null), cell(screen, 0, 3));
        drag(activity, LauncherDrawerTest.find(dock, "Messages", null), cell(screen, 1, 3));
        drag(activity, LauncherDrawerTest.find(dock, "Contacts", null), cell(screen, 2, 3));
        drag(activity, LauncherDrawerTest.find(screen, "Phone", null), cell(screen, 1, 3));
        drag(activity, chrome, cell(screen, 1, 3));
        String shown = desktop(workspace);
        assertTrue(shown, shown.contains("1:1,3 Folder[Messages, Phone, com.google.android.apps.chrome.Main]; 1:2,3 Contacts;"));

        // After each restart one more icon dropped on the folder joins it: a built-in, then an app
        // installed meanwhile; the folder's items (Messages, a built-in, too) keep their icons.
        Context context = RuntimeEnvironment.getApplication();
        for (String title : new String[] {null, "Contacts", "com.example.chess.Board"}) {
            if (title != null) {
                drag(activity, LauncherDrawerTest.find(workspace, title, null), cell(screen, 1, 3));
                shown = desktop(workspace);
                assertTrue(shown, shown.contains(", " + title + "];"));
            }
            Singletons.resetAll();
            activity = StartScreen.show(LauncherActivity.class);
            workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
            screen = (ScreenFragment) workspace.getCurrentScreenView();
            assertEquals(shown, desktop(workspace));
            if (title == null) {
                DataLoaderTest.install(context, "com.example.chess", "com.example.chess.Board");
                context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.chess", null)));
                idle(1000);
            }
        }
    }

    /** A child's cells are taken when it is added to a screen's grid and freed when it is removed. */
    @Test
    public void gridCellsFollowAddAndRemove() {
        ScreenFragment screen = new ScreenFragment(RuntimeEnvironment.getApplication());
        GLView child = new GLView(RuntimeEnvironment.getApplication());
        child.setLayoutParams(new CellGrid.LayoutParams(1, 2, 2, 1));
        screen.addToGrid(child);
        assertFalse(screen.isRegionEmpty(1, 2, 2, 1));
        screen.removeFromGrid(child);
        assertTrue(screen.isRegionEmpty(1, 2, 2, 1));
    }

    /** The launcher started past its guide, with Chrome installed (its icon in the desktop's corner). */
    static LauncherActivity startWithChrome() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        DataLoaderTest.install(context, "com.android.chrome", "com.google.android.apps.chrome.Main");
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        idle(3000);
        return activity;
    }

    /** The window point at the dock's free end, past its last icon. */
    static float[] dockEnd(Dock dock) {
        int[] at = new int[2];
        dock.getDockLayout().getAndroidView().getLocationInWindow(at);
        return new float[] {at[0] + dock.getDockLayout().getWidth() - 4, at[1] + dock.getDockLayout().getHeight() / 2f};
    }

    /** The window point of a cell's centre. */
    static float[] cell(ScreenFragment screen, int x, int y) {
        int[] at = new int[2];
        screen.getAndroidView().getLocationInWindow(at);
        return new float[] {at[0] + screen.getPaddingLeft() + (x + 0.5f) * screen.getCellCountX(),
                at[1] + screen.getPaddingTop() + (y + 0.5f) * screen.getCellCountY()};
    }

    /** A finger on the view: down, held past the long press, moved in small steps to the point, up. */
    public static void drag(LauncherActivity activity, GLView view, float[] to) {
        int[] at = new int[2];
        view.getAndroidView().getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
        idle(1000);
        for (int i = 1; i <= 10; i++) {
            touch(activity, down, MotionEvent.ACTION_MOVE, x + (to[0] - x) * i / 10, y + (to[1] - y) * i / 10);
            idle(50);
        }
        touch(activity, down, MotionEvent.ACTION_UP, to[0], to[1]);
        idle(2000);
    }

    /** A finger's swipe from the point, moved by (dx, dy) five times, then lifted. */
    public static void swipe(LauncherActivity activity, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            touch(activity, down, i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    x + i * dx, y + i * dy);
            idle(50);
        }
    }

    private static void touch(LauncherActivity activity, long down, int action, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static void idle(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The desktop's items, sorted: "screen:x,y title", a folder with its items' titles; marked
     * where an item has no row id of its own or is hidden, or a folder's item has no icon.
     */
    public static String desktop(Workspace workspace) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            GLViewGroup screen = (GLViewGroup) workspace.getChildAt(i);
            for (int j = 0; screen instanceof ScreenFragment && j < screen.getChildCount(); j++) {
                if (!(screen.getChildAt(j) instanceof DraggableItem)) {
                    continue;
                }
                CellGrid.LayoutParams lp = (CellGrid.LayoutParams) screen.getChildAt(j).getLayoutParams();
                ItemView.ItemInfo info = ((DraggableItem) screen.getChildAt(j)).getItemInfo();
                String title = info.getTitle() + (((ScreenItemView.ScreenItemInfo) info).getRowId() == -1 ? " unsaved" : "");
                if (info instanceof ScreenFolderView.FolderInfo) {
                    List<String> titles = new ArrayList<String>();
                    for (FolderItemView.FolderItem item : ((ScreenFolderView.FolderInfo) info).getItems()) {
                        titles.add(item.getTitle() + (item.getRowId() == -1 ? " unsaved" : "") + (item.getIcon() == null ? " no icon" : ""));
                    }
                    title += titles;
                }
                items.add(i + ":" + lp.cellX + "," + lp.cellY + " " + title + (screen.getChildAt(j).isVisible() ? ";" : " hidden;"));
            }
        }
        Collections.sort(items);
        return String.join(" ", items);
    }
}
