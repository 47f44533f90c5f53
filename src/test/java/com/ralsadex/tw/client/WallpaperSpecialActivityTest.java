/*
 * Checks that a wallpaper topic screen lists every wallpaper in its topic. Before the test, canned
 * replies for topic t1's list and for b1's details are written under a temporary storage folder,
 * and the storage-directory property points the store there; after the test the property is
 * cleared. The test opens the topic screen with t1's id and name and polls the looper until the
 * grid's adapter holds two items.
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
public class WallpaperSpecialActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        // Set before the activity is built, so the topic screen reads its replies from this
        // folder.
        System.setProperty("elvaza.storage.dir", root.getPath());
        String api = "theme-store-api/api/themeStore/";
        // the wallpapers of topic t1 and their details
        write(new File(root, api + "wallpaper/topicDetailstart0count516typet1"),
                "{\"status\":0,\"data\":{\"count\":2,\"name\":\"Autumn Colours\",\"list\":["
                        + "{\"id\":\"b1\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/b1s.jpg\"},"
                        + "{\"id\":\"b2\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/b2s.jpg\"}]}}");
        // The details reply is stored under the first wallpaper's id and covers both b1 and b2.
        write(new File(root, api + "wallpaper/detailb1"),
                "{\"status\":0,\"data\":{\"list\":["
                        + "{\"id\":\"b1\",\"url\":\"http://cdn.example/tlauncher//theme/upload/b1.jpg\",\"md5\":\"b1\"},"
                        + "{\"id\":\"b2\",\"url\":\"http://cdn.example/tlauncher//theme/upload/b2.jpg\",\"md5\":\"b2\"}]}}");
    }

    @After
    public void clearSetting() {
        // Cleared so the storage folder does not leak into later tests.
        System.clearProperty("elvaza.storage.dir");
    }

    private static void write(File file, String text) throws Exception {
        // The reply paths sit several folders deep, so the parents are created before writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aTopicListsItsWallpapers() throws Exception {
        // The id selects which topic's reply is read; the name matches the one in the reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSpecialActivity.class)
                .putExtra("wallpaper_special_id", "t1")
                .putExtra("wallpaper_special_name", "Autumn Colours");
        WallpaperSpecialActivity activity = Robolectric.buildActivity(WallpaperSpecialActivity.class, intent)
                .setup().get();
        View root = activity.getWindow().getDecorView();

        int count = 0;
        // Polls up to 750 rounds of about 20 ms and stops once the adapter reports two items; on
        // timeout the last count, possibly 0, goes to the assertion.
        for (int i = 0; i < 750 && count != 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WallpaperShowView grid = findGrid(root);
            // A grid or adapter that does not exist yet counts as zero items.
            count = grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            Thread.sleep(20);
        }
        assertEquals(2, count);
    }

    /**
     * Depth-first search that returns the first WallpaperShowView found, or null when there is
     * none.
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
