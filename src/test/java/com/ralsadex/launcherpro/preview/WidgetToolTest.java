/*
 * Opens edit mode on the workspace and checks two items of the tool row: child 1 starts the theme
 * store, and child 2 swaps the tools for the widget list. Taps on widget entries 2 and 3 add two
 * widgets, and back closes the list and restores the tools. The test then collects the widget of
 * every ProWidgetItemView on every screen and reads WIDGET_TYPE from every saved widget row.
 */
package com.ralsadex.launcherpro.preview;

import android.database.Cursor;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;
import com.ralsadex.launcherpro.wallpaperwidget.ProWallpaperWidgetView;
import com.ralsadex.launcherpro.widgetgame.ProGameWidget;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.tw.client.ThemeStoreTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit mode's tool row: its theme item opens the store; its widget item shows the widget list in
 * the tools' place, which adds the tapped game and wallpaper widgets to the desktop, saved with
 * their types.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetToolTest {

    @Test
    public void widgetToolAddsGameAndWallpaperWidgets() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        idle();
        workspace.getCurrentScreenView().getAndroidView().performLongClick();
        idle();
        GLView preview = activity.getDragLayer().findViewById(R.id.adding_preview);
        GLViewGroup row = (GLViewGroup) preview.findViewById(R.id.tool_layout);
        // Child 1 starts a plain activity, not one for a result, so getNextStartedActivity sees
        // it.
        row.getChildAt(1).performClick();
        assertEquals(ThemeStoreTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row.getChildAt(2).performClick();
        idle();
        GLViewGroup widgets = (GLViewGroup) preview.findViewById(R.id.widget_content);
        // The list and the tool layout must never be visible together, because the list takes the
        // tools' place.
        assertTrue(widgets.isVisible() && !preview.findViewById(R.id.adding_tools).isVisible());
        widgets.getChildAt(2).performClick();
        widgets.getChildAt(3).performClick();
        idle();
        // Back here closes only the widget list; the preview itself stays up with its tools.
        activity.onBackPressed();
        idle();
        assertTrue(preview.isVisible() && !widgets.isVisible() && preview.findViewById(R.id.adding_tools).isVisible());

        List<Object> added = new ArrayList<Object>();
        // Widgets are gathered screen by screen in child order, so the two just added are expected
        // at the end of the list.
        for (GLView screen : workspace.getScreenViews()) {
            for (int i = 0; i < ((GLViewGroup) screen).getChildCount(); i++) {
                if (((GLViewGroup) screen).getChildAt(i) instanceof ProWidgetItemView) {
                    added.add(((ProWidgetItemView) ((GLViewGroup) screen).getChildAt(i)).getWidget());
                }
            }
        }
        // Either of the last two may be the game widget, so the check accepts both orders of the
        // two taps.
        assertTrue(added.get(added.size() - 2) instanceof ProGameWidget
                || added.get(added.size() - 1) instanceof ProGameWidget);
        assertTrue(added.get(added.size() - 2) instanceof ProWallpaperWidgetView
                || added.get(added.size() - 1) instanceof ProWallpaperWidgetView);
        Cursor c = activity.getContentResolver().query(WidgetItemTable.CONTENT_URI,
                new String[]{WidgetItemTable.WIDGET_TYPE}, null, null, null);
        List<Integer> types = new ArrayList<Integer>();
        while (c.moveToNext()) {
            types.add(c.getInt(0));
        }
        c.close();
        // The collected types go into the failure message, so a miss shows every saved type.
        assertTrue(types.toString(), types.contains(4) && types.contains(5));
    }

    /**
     * Runs three one-second idles of the main looper and then drains the worker looper, so posted
     * and background work is done before the next check.
     */
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(ThreadUtil.getLooper()).idle();
    }
}
