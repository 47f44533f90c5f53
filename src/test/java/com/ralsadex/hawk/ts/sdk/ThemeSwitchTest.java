/*
 * Drives a whole theme switch through content providers. A LauncherTheme is created and a request
 * is written to the switch-request provider. The test then checks the files, provider rows,
 * wallpaper and preview state the switch leaves behind. ThemeFiles.waitFor idles the main looper,
 * so the theme's handler messages reach the callback while its worker runs.
 */
package com.ralsadex.hawk.ts.sdk;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.contract.ThemeSwitchResultContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi", shadows = WallpaperManagerShadow.class)
public class ThemeSwitchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A theme zip written into the switch-request provider is copied into the theme directory,
     * marked, recorded in the launcher theme provider and applied with its wallpaper; the launcher
     * is told and the result provider holds 0.
     */
    @Test
    public void appliesAThemeZipPutIntoTheRequestProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> messages = new CopyOnWriteArrayList<>();
        // The callback only records each message's what value, so the wait below can look for 1.
        LauncherTheme theme = new LauncherTheme(app, app, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                messages.add(msg.what);
                return true;
            }
        });
        // A preview is available before any switch; the assertion near the end shows that the
        // switch turns it off.
        assertTrue(theme.isPreviewAvailable());
        File zip = ThemeFiles.buildTheme(folder.getRoot());
        // The zip's MD5 is sent as the request's md5 field and also names the copied theme file
        // and its marker.
        String md5 = DigestUtils.md5Hex(new FileInputStream(zip));

        ContentValues request = new ContentValues();
        request.put("filePath", zip.getAbsolutePath());
        request.put("md5", md5);
        request.put("packageName", ThemeFiles.PACKAGE);
        request.put("theme_type", 0);
        app.getContentResolver().update(ThemeSwitchRequestContract.getContentUri(app), request, null, null);
        // Both conditions are needed, because message 1 alone does not show that the result row
        // has been written.
        ThemeFiles.waitFor(() -> messages.contains(1) && resultRows(app) == 1);

        File themeDir = LauncherTheme.getThemeDir(app);
        assertTrue(new File(themeDir, md5).exists());
        assertTrue(new File(themeDir, md5 + "-1-twn").exists());
        assertTrue(new File(themeDir, ThemeFiles.PACKAGE + "-1-twp").exists());
        try (Cursor launcherTheme = app.getContentResolver().query(ThemeSwitchHelper.getLauncherThemeUri(app),
                new String[]{"packageName"}, null, null, null)) {
            launcherTheme.moveToFirst();
            assertEquals(ThemeFiles.PACKAGE, launcherTheme.getString(0));
        }
        try (Cursor result = app.getContentResolver().query(ThemeSwitchResultContract.getContentUri(app),
                new String[]{"result", "theme_type"}, null, null, null)) {
            result.moveToFirst();
            assertEquals(0, result.getInt(0));
        }
        assertFalse(theme.isPreviewAvailable());
        // The theme zip's wallpaper is 64 pixels wide.
        assertEquals(64, WallpaperManagerShadow.wallpaper.getWidth());
        // Shuts the theme down, which runs a worker thread, before the test returns.
        theme.shutdown();
    }

    /**
     * Counts the rows the result provider returns; the wait above expects exactly one.
     */
    private static int resultRows(Application app) {
        try (Cursor cursor = app.getContentResolver().query(ThemeSwitchResultContract.getContentUri(app),
                new String[]{"result"}, null, null, null)) {
            return cursor.getCount();
        }
    }
}
