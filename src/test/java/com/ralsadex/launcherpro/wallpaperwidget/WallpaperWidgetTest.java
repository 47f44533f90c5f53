/*
 * Drives the launcher end to end under Robolectric with native graphics and a shadowed wallpaper
 * manager. It seeds two JPEGs of different widths in external storage and places the wallpaper
 * widget through the edit preview. It answers the widget's storage request, then taps the widget
 * twice. Each tap is judged by the bitmap the shadow records, and differing widths show that the
 * two taps set different files. Time moves only through idle, which follows every UI step so
 * posted work and worker threads finish before the next lookup.
 */
package com.ralsadex.launcherpro.wallpaperwidget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.hawk.ts.sdk.ThemeFiles;
import com.ralsadex.hawk.ts.sdk.WallpaperManagerShadow;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherDrawerTest;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.workspace.view.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper widget, added from edit mode's widget tool: its first tap asks for storage; after
 * the grant, each tap turns its icon and sets the next of the kept wallpapers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperManagerShadow.class)
public class WallpaperWidgetTest {

    @Test
    public void tapsAfterTheStorageGrantSetTwoWallpapers() throws Exception {
        // The easy-wallpaper cache keeps its wallpapers here; told apart by their widths.
        File cache = new File(Environment.getExternalStorageDirectory(), "ThemeStore/EasyWallpaper");
        cache.mkdirs();
        // The two images share height and colour and differ only in width, 100 against 110, which
        // is what the final assertion compares.
        ThemeFiles.jpg(new File(cache, "w1.jpg"), 100, 200, 0xFF00695C);
        ThemeFiles.jpg(new File(cache, "w2.jpg"), 110, 200, 0xFF00695C);
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        // The receiver registered under 1 is cast to Workspace, and its current screen view is
        // long-clicked to open the edit preview.
        Workspace workspace = (Workspace) ReceiverRegistry.getInstance().getReceiver(1);
        idle(60);
        workspace.getCurrentScreenView().getAndroidView().performLongClick();
        idle(60);
        // Children are picked by position only, index 2 of the tool layout and then index 3 of the
        // widget content, so a change of order there changes what gets clicked.
        GLView preview = activity.getDragLayer().findViewById(R.id.adding_preview);
        ((GLViewGroup) preview.findViewById(R.id.tool_layout)).getChildAt(2).performClick();
        idle(60);
        ((GLViewGroup) preview.findViewById(R.id.widget_content)).getChildAt(3).performClick();
        idle(60);
        activity.onBackPressed();
        idle(60);
        activity.onBackPressed();
        idle(60);
        // The placed widget is looked up under the workspace by its class.
        GLView widget = LauncherDrawerTest.find(workspace, null, ProWallpaperWidgetView.class);

        LauncherDrawerTest.tap(activity, widget);
        idle(10);
        // The first tap must only ask for storage; the first requested name is checked, and the
        // request code is kept to answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Granted as the system does: reading and writing storage are one group.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted on the shadow application before the result is delivered, so a
        // check made while handling it sees them.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(60);

        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            // Cleared before each tap so the poll waits for this tap's wallpaper, not the previous
            // one.
            WallpaperManagerShadow.wallpaper = null;
            LauncherDrawerTest.tap(activity, widget);
            // Polls at most 200 steps of idle(1), that is 10 s of looper time and about 1 s of
            // real sleep, stopping as soon as a wallpaper appears.
            for (int j = 0; j < 200 && WallpaperManagerShadow.wallpaper == null; j++) {
                idle(1);
            }
            assertNotNull("tap " + (i + 1) + " set no wallpaper", WallpaperManagerShadow.wallpaper);
            widths[i] = WallpaperManagerShadow.wallpaper.getWidth();
            idle(100);
        }
        assertNotEquals(widths[0], widths[1]);
    }

    /** Runs the main looper n x 50 ms, the worker threads meanwhile. */
    private static void idle(int n) throws InterruptedException {
        // Each step sleeps 5 ms of real time for worker threads, then advances the main looper by
        // 50 ms; idle(60) thus gives 3 s of looper time.
        for (int i = 0; i < n; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
