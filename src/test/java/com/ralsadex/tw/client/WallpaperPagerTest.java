/*
 * Checks that the store's wallpaper tab fills its grid with every wallpaper in the recommended
 * list, including when the details reply has no list. Before each test, canned JSON replies for
 * the list and for w1's details are written under a temporary storage folder, and the
 * storage-directory property points the store at it; after each test the property is cleared. Each
 * test opens the tab and polls the looper until the grid's adapter holds three items.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import android.content.Intent;

import com.ralsadex.tw.tw.wallpaper.WallpaperShowView;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        // The property must be set before the activity is built, or the store would not look in
        // this folder.
        System.setProperty("elvaza.storage.dir", root.getPath());
        String api = "theme-store-api/api/themeStore/";
        // the recommended wallpaper list and the details of its wallpapers
        write(new File(root, api + "home/wallpaperListstart0count532type"),
                "{\"status\":0,\"data\":{\"count\":3,\"list\":["
                        + "{\"id\":\"w1\",\"type\":\"sea\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/w1s.jpg\"},"
                        + "{\"id\":\"w2\",\"type\":\"sea\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/w2s.jpg\"},"
                        + "{\"id\":\"w3\",\"type\":\"hill\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/w3s.jpg\"}]}}");
        // A single details reply under w1 describes all three wallpapers.
        write(new File(root, api + "wallpaper/detailw1"),
                "{\"status\":0,\"data\":{\"list\":["
                        + "{\"id\":\"w1\",\"url\":\"http://cdn.example/tlauncher//theme/upload/w1.jpg\",\"md5\":\"a1\"},"
                        + "{\"id\":\"w2\",\"url\":\"http://cdn.example/tlauncher//theme/upload/w2.jpg\",\"md5\":\"a2\"},"
                        + "{\"id\":\"w3\",\"url\":\"http://cdn.example/tlauncher//theme/upload/w3.jpg\",\"md5\":\"a3\"}]}}");
    }

    @After
    public void clearSetting() {
        // Cleared after each test so the next test class starts without a stale storage folder.
        System.clearProperty("elvaza.storage.dir");
    }

    /**
     * Parent folders are created first because the reply paths are several levels deep under the
     * storage root.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void wallpaperTabListsTheRecommendedWallpapers() throws Exception {
        assertEquals(3, listedWallpapers());
    }

    @Test
    public void aDetailsReplyWithoutAListStillListsTheWallpapers() throws Exception {
        // the details answer parses but carries no list; the page load must not crash on it
        write(new File(folder.getRoot(), "storage/theme-store-api/api/themeStore/wallpaper/detailw1"),
                "{\"status\":0,\"data\":{}}");
        // The file written above replaces the one from setup, since folder.getRoot()/storage is
        // the same folder that setup created.
        assertEquals(3, listedWallpapers());
    }

    /** Opens the store's wallpaper tab and runs it until its grid lists three wallpapers; the number listed. */
    private static int listedWallpapers() throws InterruptedException {
        // startPage 1 with wallpaperPage 1 opens the store on its recommended wallpaper page.
        Intent intent = new Intent("com.ralsadex.tw.sdk.action.THEMESTORE")
                .setClass(RuntimeEnvironment.getApplication(), ThemeStoreTabActivity.class)
                .putExtra("startPage", 1)
                .putExtra("wallpaperPage", 1);
        ThemeStoreTabActivity activity = Robolectric.buildActivity(ThemeStoreTabActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        int count = 0;
        // The loop stops as soon as exactly three items are seen; otherwise it gives up after 750
        // rounds of about 20 ms and returns whatever count it last read.
        for (int i = 0; i < 750 && count != 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WallpaperShowView grid = findGrid(root);
            // A missing grid or adapter counts as zero, so the wait continues while the page is
            // still being built.
            count = grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            Thread.sleep(20);
        }
        return count;
    }

    /**
     * Searches depth-first and returns the first WallpaperShowView it meets, or null if the tree
     * holds none.
     */
    private static WallpaperShowView findGrid(View view) {
        if (view instanceof WallpaperShowView) {
            return (WallpaperShowView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WallpaperShowView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
