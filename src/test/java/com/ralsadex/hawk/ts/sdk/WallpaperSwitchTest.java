/*
 * Sends a wallpaper switch request as a change notification. The Handler callback here plays the
 * launcher's part and sets the wallpaper. The test checks that a result URI is notified and that
 * the shadowed WallpaperManager recorded a bitmap of the expected size.
 */
package com.ralsadex.hawk.ts.sdk;

import android.app.Application;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.contract.WallpaperSwitchRequestContract;
import com.ralsadex.hawk.contract.WallpaperSwitchResultContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi", shadows = WallpaperManagerShadow.class)
public class WallpaperSwitchTest {
    /**
     * Held in a field because the callback passed to the constructor needs the LauncherTheme it
     * belongs to.
     */
    private LauncherTheme theme;

    /**
     * A wallpaper switch request names a wallpaper; the launcher, told by the theme, sets that
     * wallpaper and the result uri reports 0 (set).
     */
    @Test
    public void theRequestedWallpaperIsSet() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // What the launcher does with the theme's messages: on 3 it sets the requested wallpaper.
        theme = new LauncherTheme(app, app, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 3) {
                    InputStream in = theme.openPreviewStream();
                    // The number given to setIconStyle is 0 when the stream opened and the
                    // wallpaper was set, 1 otherwise; the test expects 0 as the result URI's last
                    // segment.
                    theme.setIconStyle(in != null && WallpaperUtils.setWallpaper(app, in, null) ? 0 : 1);
                }
                return true;
            }
        });
        final List<Uri> results = new CopyOnWriteArrayList<>();
        // The observer's handler is on the main looper, which waitFor idles, so onChange runs
        // during the wait.
        app.getContentResolver().registerContentObserver(WallpaperSwitchResultContract.getContentUri(app), true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        results.add(uri);
                    }
                });

        // No row is written: the request is a notification, with the wallpaper's path appended to
        // the request URI.
        app.getContentResolver().notifyChange(WallpaperSwitchRequestContract.getContentUri(app).buildUpon()
                .appendPath("assets/wallpaper/tp_wallpaper.jpg").build(), null);
        ThemeFiles.waitFor(() -> !results.isEmpty());

        assertEquals("0", results.get(0).getLastPathSegment());
        // The bundled default wallpaper is 360 x 640.
        assertEquals(360, WallpaperManagerShadow.wallpaper.getWidth());
        assertEquals(640, WallpaperManagerShadow.wallpaper.getHeight());
        theme.shutdown();
    }
}
