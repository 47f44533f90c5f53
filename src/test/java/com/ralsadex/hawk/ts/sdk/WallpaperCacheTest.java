/*
 * Checks the easy-wallpaper cache end to end. Store API responses are written as files under a
 * storage directory, and wallpaper JPEGs are served by a LocalServer. The shadow reports a
 * connected Wi-Fi network, and a LauncherTheme then fills the cache. setNextWallpaper drives the
 * rotation through the theme listener, and the shadowed WallpaperManager records each bitmap, so
 * its width tells the three wallpapers apart. Uncaught exceptions on any thread are collected and
 * must stay empty.
 */
package com.ralsadex.hawk.ts.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.elvaza.localserver.LocalServer;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.ts.sdk.wallpaper.WallpaperCache;
import com.ralsadex.launcher.theme.ThemeChangeListener;
import com.ralsadex.tw.core.base.TWEnvHelp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi", shadows = WallpaperManagerShadow.class)
public class WallpaperCacheTest {
    /**
     * Path prefix, under the storage directory, at which the store's API responses are written as
     * files.
     */
    private static final String API = "theme-store-api/api/themeStore/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void stopServer() {
        // Clears the property and stops the server after each test, so neither carries into later
        // tests.
        System.clearProperty("elvaza.storage.dir");
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * On Wi-Fi the easy-wallpaper cache fetches the store's wallpaper list, downloads each
     * wallpaper it names and keeps it; each theme listener call then sets the next one, going round.
     */
    @Test
    public void keepsTheStoreWallpapersAndRotatesThem() throws Exception {
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Exceptions on threads other than the test's would not fail it, so they are kept here and
        // checked at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        File storage = folder.newFolder("storage");
        File downloads = folder.newFolder("downloads");
        System.setProperty("elvaza.storage.dir", storage.getPath());
        server = LocalServer.start(downloads, 0);
        // The list names three ids, and each needs a matching detail file, written below.
        write(new File(storage, API + "home/wallpaperList"), "{\"status\":0,\"data\":{\"count\":3,\"list\":"
                + "[{\"id\":\"w1\"},{\"id\":\"w2\"},{\"id\":\"w3\"}]}}");
        // Told apart by their widths.
        int[] widths = {100, 110, 120};
        for (int i = 0; i < 3; i++) {
            File jpg = new File(downloads, "w" + (i + 1) + ".jpg");
            ThemeFiles.jpg(jpg, widths[i], 200, 0xFF00695C);
            // Each detail gives the JPEG's server URL and its MD5, computed from the file just
            // written.
            write(new File(storage, API + "wallpaper/detailw" + (i + 1)), "{\"status\":0,\"data\":{\"list\":[{\"id\":\"w"
                    + (i + 1) + "\",\"url\":\"" + server.baseUrl() + "/" + jpg.getName() + "\",\"md5\":\""
                    + DigestUtils.md5Hex(new FileInputStream(jpg)) + "\"}]}}");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted because the cache directory is on external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network as active, the condition under which the cache
        // fetches.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TWEnvHelp.initEnv(app);
        // "<external storage>/ThemeStore/EasyWallpaper", fixed when the class was first loaded.
        Field cacheDirPath = WallpaperCache.class.getDeclaredField("CACHE_DIR");
        cacheDirPath.setAccessible(true);
        // The field is read by reflection with setAccessible, so its access level doesn't matter
        // here.
        final File cacheDir = new File((String) cacheDirPath.get(null));

        LauncherTheme theme = new LauncherTheme(app, app, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        // Creating the theme starts the cache; the wait ends once all three JPEGs are in its
        // directory.
        ThemeFiles.waitFor(() -> new File(cacheDir, "w1.jpg").exists() && new File(cacheDir, "w2.jpg").exists()
                && new File(cacheDir, "w3.jpg").exists());

        int first = setNextWallpaper(theme);
        int second = setNextWallpaper(theme);
        int third = setNextWallpaper(theme);
        // The order of the first three is not fixed, so they are compared as a set: widths 100,
        // 110 and 120 each appear once.
        assertEquals(new HashSet<>(Arrays.asList(100, 110, 120)), new HashSet<>(Arrays.asList(first, second, third)));
        // A fourth call coming back to the first width shows that the rotation wraps round.
        assertEquals(first, setNextWallpaper(theme));
        assertEquals(Arrays.asList(), crashes);
        theme.shutdown();
    }

    /** Asks the theme for the next easy wallpaper until the cache has one, and gives its width. */
    private static int setNextWallpaper(LauncherTheme theme) throws Exception {
        final AtomicReference<String> outcome = new AtomicReference<>();
        for (int i = 0; i < 50; i++) {
            // Cleared each round so the wait sees this round's listener outcome alone.
            outcome.set(null);
            theme.setThemeListener(new ThemeChangeListener() {
                @Override
                public void onApply() {
                    outcome.set("apply");
                }

                @Override
                public void onReset() {
                    outcome.set("reset");
                }

                @Override
                public void onRelease() {
                    outcome.set("release");
                }
            });
            ThemeFiles.waitFor(() -> outcome.get() != null);
            if ("apply".equals(outcome.get())) {
                return WallpaperManagerShadow.wallpaper.getWidth();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no wallpaper: " + outcome.get());
    }

    /**
     * Creates the parent directories first, since the API paths sit several levels under the
     * storage folder.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }
}
