/*
 * Tests the wallpaper classification tab, opened directly with an intent that picks the store page
 * and wallpaper page. serveStore writes a two-item classification list into a temporary storage
 * folder named by a system property. One test waits for both names. The other serves 40
 * classifications, scrolls to the end, then restores the two-item list and reloads the shared
 * WallpaperClassifyCache, checking the shorter list appears. waitForText runs the main looper and
 * lays out the window each round until findText sees the text.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralsadex.tw.tw.wallpaper.WallpaperClassifyShowView;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperClassifyCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallpaperClassifyPagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        // The store's requests read their responses from under this folder. It is cleared in
        // clearSetting because system properties are shared by the whole JVM.
        System.setProperty("elvaza.storage.dir", root.getPath());
        // the wallpaper classifications, under the location their request is kept at
        write(new File(root, "theme-store-api/api/themeStore/wallpaper/typeList"),
                "{\"status\":0,\"data\":{\"count\":2,\"list\":["
                        + "{\"id\":\"c1\",\"name\":\"Beaches\",\"total\":12,\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/c1.jpg\"},"
                        + "{\"id\":\"c2\",\"name\":\"Mountains\",\"total\":7,\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/c2.jpg\"}]}}");
    }

    @After
    public void clearSetting() {
        System.clearProperty("elvaza.storage.dir");
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void classifyTabListsTheWallpaperClassifications() throws Exception {
        // Both names come from the two-item list written in serveStore.
        View root = openClassifyTab();

        assertTrue(waitForText(root, "Beaches"));
        assertTrue(waitForText(root, "Mountains"));
    }

    @Test
    public void fewerClassificationsArriveWhileScrolledDown() throws Exception {
        // The test swaps this file's contents twice: first to 40 entries, then back to the
        // two-item text that serveStore wrote.
        File typeList = new File(System.getProperty("elvaza.storage.dir"), "theme-store-api/api/themeStore/wallpaper/typeList");
        StringBuilder list = new StringBuilder();
        // Builds entries "Kind 0" to "Kind 39". Only entry 0 gets no leading comma, so the array
        // stays valid: i=0 gives {"id":"k0",...} and i=1 gives ,{"id":"k1",...}.
        for (int i = 0; i < 40; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"k").append(i).append("\",\"name\":\"Kind ").append(i)
                    .append("\",\"total\":3,\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/k.jpg\"}");
        }
        // The original two-item text is read before the file is overwritten, so it can be put back
        // later.
        String fewer = new String(Files.readAllBytes(typeList.toPath()), StandardCharsets.UTF_8);
        write(typeList, "{\"status\":0,\"data\":{\"count\":40,\"list\":[" + list + "]}}");
        View root = openClassifyTab();
        assertTrue(waitForText(root, "Kind 0"));
        // Takes the first WallpaperClassifyShowView in tree order from the shared findAll helper.
        WallpaperClassifyShowView grid = ThemeStoreTabActivityTest.findAll(root, WallpaperClassifyShowView.class, new ArrayList<>()).get(0);
        // Position 39 is the last of the 40 entries, counting from 0. Seeing "Kind 30" then shows
        // that rows near the end are bound.
        grid.scrollToPosition(39);
        assertTrue(waitForText(root, "Kind 30"));

        // the store now lists two classifications, and the list is reloaded
        write(typeList, fewer);
        // WallpaperClassifyCache is a single shared instance, so the tab that is already open is
        // the one reloaded. The grid is still scrolled to position 39 while the list shrinks to
        // two entries.
        WallpaperClassifyCache.getInstance().reload(null);
        // "Mountains" appears only in the two-item list, so seeing it shows that the reloaded data
        // reached the grid.
        assertTrue(waitForText(root, "Mountains"));
    }

    /** The store's wallpaper classification tab. */
    private static View openClassifyTab() {
        // The store is opened directly with its action and class rather than through the launcher.
        // startPage 1 and wallpaperPage 0 select the classification tab this test needs.
        Intent intent = new Intent("com.ralsadex.tw.sdk.action.THEMESTORE")
                .setClass(RuntimeEnvironment.getApplication(), ThemeStoreTabActivity.class)
                .putExtra("startPage", 1)
                .putExtra("wallpaperPage", 0);
        return Robolectric.buildActivity(ThemeStoreTabActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        // Gives up after 750 rounds of at least 20 ms each and returns false, so the caller's
        // assertTrue fails.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (findText(root, text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * A depth-first search that returns true at the first TextView whose whole text equals the
     * wanted text.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
