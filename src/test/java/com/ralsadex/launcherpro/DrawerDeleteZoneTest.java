package com.ralsadex.launcherpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.appdrawer.view.DrawerLayout;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.dock.view.Dock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app long-pressed in the drawer and dropped on the delete zone's App info or Uninstall starts
 * that system screen for the app's package.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerDeleteZoneTest {

    @Test
    public void aDrawerAppDroppedOnAppInfoOrUninstallStartsItsSystemScreen() {
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        settle();
        GLView apps = LauncherDrawerTest.find((Dock) ReceiverRegistry.getInstance().getReceiver(3), "Apps", null);
        GLView zone = activity.findGLViewById(R.id.delete_zone);
        List<String> started = new ArrayList<String>();
        for (int button : new int[] {R.id.info_btn, R.id.uninstall_btn}) {
            LauncherDrawerTest.tap(activity, apps);
            settle();
            // the last app of the grid (the recent row comes first)
            GLViewGroup grid = (GLViewGroup) LauncherDrawerTest.find(activity.findGLViewById(R.id.drawer_search), null,
                    DrawerLayout.class);
            GLViewGroup page = (GLViewGroup) grid.getChildAt(grid.getChildCount() - 1);
            page.getChildAt(page.getChildCount() - 1).getAndroidView().performLongClick();
            settle();

            GLView target = zone.findViewById(button);
            int[] at = new int[2];
            DragController.computeRelativeLocation(target, zone, at, false);
            for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                activity.getDragLayer().getAndroidView().dispatchTouchEvent(MotionEvent.obtain(now, now,
                        action, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2, 0));
            }
            settle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.add(intent.getAction() + " " + intent.getData());
        }
        Uri app = Uri.fromParts("package", activity.getPackageName(), null);
        assertEquals(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " " + app,
                Intent.ACTION_DELETE + " " + app), started);
    }

    /** Posted work waits for the next frame, and frames come once a looper step. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
