/*
 * Fakes the memory figures, starts the launcher and drives the workspace with raw touch swipes and
 * clicks to check the panel at child 0, left of the first desktop page. Along the way it reads log
 * tags, the search bar's scroll ratio and started intents. It writes a note through a real
 * NotesEditActivity and restarts the launcher to find the note again. The helpers advance the main
 * looper in fixed slices, so each step completes before its checks.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dorrito.notes.NotesEditActivity;
import com.dorrito.notes.NotesResources.IdRes;
import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.evlarix.cleanplugln.boost.CleanDetailsActivity;
import com.evlarix.cleanplugln.powersave.PowerSaverActivity;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.search.SearchBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Swiping right from the first desktop page shows the performance panel (the left screen): its
 * rings count up, the calendar turns, its buttons open their screens, the search bar slides away,
 * the edit preview leaves it out, and a note written from its card shows there after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class LScreenViewTest {

    @Test
    public void leftScreenIsThePanelWithItsCards() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting left by 20 turns MiB into bytes: 4096 MiB total and 1024 MiB available, which
        // matches the 75 read later, since (4096 − 1024) / 4096 is 75 %.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        // Set before the launcher starts, so the values are in place however early the panel reads
        // them.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        // Receivers 1 and 15 are cast to Workspace and SearchBarView; the panel sits at child 0
        // while child 1, the first desktop page, is current.
        SearchBarView searchBar = (SearchBarView) ReceiverRegistry.getInstance().getReceiver(15);
        assertTrue(workspace.getChildAt(0) instanceof LScreenView);
        assertEquals(1, workspace.getCurrentScreen());
        assertTrue("the first screen's items", hasItem(workspace.getChildAt(1), "Browser"));
        assertEquals(0f, searchBar.getScrollRatio(), 0f);

        // A drag from x 50 to 250 moves right and brings screen 0 into view, and the search bar's
        // scroll ratio goes from 0 to 1.
        swipe(workspace, 50, 250);
        assertEquals(0, workspace.getCurrentScreen());
        GLView panel = workspace.getChildAt(0);
        assertEquals(1f, searchBar.getScrollRatio(), 0f);
        assertEquals("entering logs enter_performance", 1, ShadowLog.getLogsForTag("lun").size());
        // lastLog reads only the newest entry under the tag, so earlier entries under it do not
        // affect the check.
        assertEquals("the clock widget leaves with its screen", "onLeave", lastLog("sjh1"));
        assertEquals("75", text(panel, R.id.free_memory));
        String month = text(panel, R.id.cur_date_text);
        panel.findViewById(R.id.next_month).performClick();
        assertNotEquals(month, text(panel, R.id.cur_date_text));
        // Each click's intent is taken off the shadow's queue, so the next getNextStartedActivity
        // sees only the following click.
        panel.findViewById(R.id.boost).performClick();
        assertEquals(CleanDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        panel.findViewById(R.id.power_saver).performClick();
        assertEquals(PowerSaverActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((GLView) panel.findViewById(IdRes.notes).getGLParent()).performClick();
        // The intent the notes card started feeds a real NotesEditActivity, and saving there
        // stores the note that must show after the restart.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        NotesEditActivity editor = Robolectric.buildActivity(NotesEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(IdRes.notes_edit)).setText("call home");
        editor.findViewById(IdRes.save).performClick();

        // The reverse drag, from 250 to 50, returns to the first desktop page and the search bar
        // back to ratio 0.
        swipe(workspace, 250, 50);
        assertEquals(1, workspace.getCurrentScreen());
        assertEquals(0f, searchBar.getScrollRatio(), 0f);
        assertEquals("onEnter", lastLog("sjh1"));

        // The edit preview lists the desktop's own screens only, and keeps the page shown.
        GLView first = workspace.getChildAt(1);
        // In the edit preview the panel is out of the workspace, so the former child 1 becomes
        // child 0 and screen 0 is current; back must restore the panel first and screen 1 current.
        workspace.getAndroidView().performLongClick();
        idle(3);
        assertSame(first, workspace.getChildAt(0));
        assertEquals(0, workspace.getCurrentScreen());
        activity.onBackPressed();
        idle(2);
        assertTrue(workspace.getChildAt(0) instanceof LScreenView);
        assertEquals(1, workspace.getCurrentScreen());

        // Showing the launcher again registers a new Workspace, so the old reference is replaced
        // before the note is read.
        StartScreen.show(LauncherActivity.class);
        assertNotSame(workspace, ReceiverRegistry.getInstance().getReceiver(1));
        workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        assertEquals("call home", text(workspace.getChildAt(0), IdRes.notes_content));
    }

    private static void swipe(GLView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t; move and up follow 50 and 100 ms later at y 500, and
        // idle(2) then gives 2 s of looper time for the scroll to settle.
        view.getAndroidView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.getAndroidView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 500, 0));
        view.getAndroidView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 500, 0));
        idle(2);
    }

    /** Runs the main looper for the given seconds in small steps, so posts made meanwhile run too. */
    private static void idle(int seconds) {
        // Ten 100 ms slices per second, so idle(3) runs 30 slices, and posts made during one slice
        // run in a later one.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns null when the tag has no logs, so an assertEquals against a message then fails
        // instead of throwing.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static String text(GLView view, int id) {
        return ((GLTextView) view.findViewById(id)).getText().toString();
    }

    private static boolean hasItem(GLView view, String title) {
        // Depth-first search: a view matches when it is an ItemView whose item info is present and
        // has the given title, and a null item info is passed over.
        if (view instanceof ItemView && ((ItemView) view).getItemInfo() != null
                && title.equals(((ItemView) view).getItemInfo().getTitle())) {
            return true;
        }
        // Children are searched in order, and the first match ends the search.
        if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                if (hasItem(((GLViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }
}
