/*
 * Drives the launcher's edit-mode widget list under Robolectric and answers the system pick,
 * configure and shortcut-creation activities with hand-built results. It then reads the launcher's
 * provider tables to see what was stored. The test opens edit mode with a long press on the
 * current screen and switches to the widget list. It handles the app widget entry before the
 * shortcut entry, because each step consumes the next activity-for-result request from the shadow
 * in order. One helper reads one column of the first matching row, and the other drains the main
 * looper and the worker looper that ThreadUtil exposes.
 */
package com.ralsadex.launcherpro.preview;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.provider.table.ShortcutTable;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget list's app widget entry: the picked widget is configured once and then placed and
 * saved; its shortcut entry: the made shortcut is placed and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PickedItemsTest {

    @Test
    public void pickedAppWidgetAndShortcutAreSaved() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        // The test casts receiver 1 to the workspace, so the registry must already hold it when
        // show returns.
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        idle();
        // Idling first lets the start-up work finish so the screen exists; the long press on its
        // Android view opens the preview looked up next.
        workspace.getCurrentScreenView().getAndroidView().performLongClick();
        idle();
        // Child 2 of the tool row is the widget tool, and its click shows the list whose entries
        // are tapped below.
        GLView preview = activity.getDragLayer().findViewById(R.id.adding_preview);
        ((GLViewGroup) preview.findViewById(R.id.tool_layout)).getChildAt(2).performClick();
        idle();
        GLViewGroup entries = (GLViewGroup) preview.findViewById(R.id.widget_content);
        ShadowActivity shadow = shadowOf(activity);

        entries.getChildAt(4).performClick();
        // Each getNextStartedActivityForResult call takes the oldest unread request, so the pick
        // request has to be read before the configure request it leads to.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        // The launcher allocates the widget id and sends it in the pick intent; the -1 default
        // would only show up if the extra were missing.
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.configure = new ComponentName("com.example.clock", "com.example.clock.Setup");
        clock.minWidth = 200;
        clock.minHeight = 100;
        // Registering info with a configure component under this id is what makes the launcher
        // start the configure activity rather than placing the widget at once.
        shadowOf(AppWidgetManager.getInstance(activity)).putWidgetInfo(id, clock);
        // -1 is Activity.RESULT_OK; the data intent can be empty because the id is already known
        // from the request.
        shadow.receiveResult(pick.intent, -1, new Intent());
        ShadowActivity.IntentForResult configure = shadow.getNextStartedActivityForResult();
        assertEquals(clock.configure, configure.intent.getComponent());
        shadow.receiveResult(configure.intent, -1, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // After configure returns OK nothing further is started, which shows the configure step
        // runs once.
        assertEquals(null, shadow.getNextStartedActivityForResult());

        entries.getChildAt(5).performClick();
        Intent made = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123")))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call home")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, -1, made);
        idle();

        // The where clause picks the row saved for this id, and its WIDGET_ID, read back as a
        // string, must equal the id.
        assertEquals(Integer.toString(id), first(activity, WidgetItemTable.CONTENT_URI, WidgetItemTable.WIDGET_ID,
                WidgetItemTable.WIDGET_ID + " = " + id));
        assertEquals("Call home", first(activity, ShortcutTable.CONTENT_URI, ShortcutTable.TITLE, null));
        assertTrue(first(activity, ShortcutTable.CONTENT_URI, ShortcutTable.INTENT, null).startsWith("tel:123"));
        // The icon bitmap is written to a file, and the stored path must name a file that exists.
        assertTrue(new File(first(activity, ShortcutTable.CONTENT_URI, ShortcutTable.IMG_PATH, null)).exists());
    }

    /**
     * Returns the column's value from the first row, or null when nothing matches; the cursor is
     * closed either way.
     */
    private static String first(LauncherActivity activity, Uri uri, String column, String where) {
        Cursor c = activity.getContentResolver().query(uri, new String[]{column}, where, null, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Three one-second idles let chains of delayed main-thread posts run, then the worker looper
     * is idled so writes queued there finish.
     */
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(ThreadUtil.getLooper()).idle();
    }
}
