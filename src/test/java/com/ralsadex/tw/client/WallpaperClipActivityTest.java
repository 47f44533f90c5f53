/*
 * Checks that tapping done on the crop screen asks the launcher to switch to a saved copy of the
 * clipped picture. The test writes a solid-colour JPEG and opens the crop screen on its file URI.
 * It lets background loading finish, then listens on the wallpaper-switch request URI and taps
 * done. Exactly one request must arrive, and its last path segment must name a file that decodes
 * as a bitmap.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.ContentObserver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.ralsadex.hawk.contract.WallpaperSwitchRequestContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperClipActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void doneAsksTheLauncherToSetTheClippedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = folder.newFile("w7.jpg");
        // A 360x640 picture filled with one colour gives the crop screen a real JPEG to load, so
        // the clip it saves has picture data behind it.
        Bitmap picture = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent intent = new Intent("com.ralsadex.hawk.ts.CROP").setClass(context, WallpaperClipActivity.class)
                .putExtra("wallpaper_choose_uri", Uri.fromFile(file).toString());
        WallpaperClipActivity activity = Robolectric.buildActivity(WallpaperClipActivity.class, intent).setup().get();
        runWorkers(50);

        final List<Uri> requests = new ArrayList<>();
        // The observer is registered only after the screen has loaded, so the single notification
        // counted comes from the tap on done; passing true also reports changes on URIs below the
        // contract URI.
        context.getContentResolver().registerContentObserver(WallpaperSwitchRequestContract.getContentUri(context), true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        requests.add(uri);
                    }
                });

        activity.findViewById(R.id.clip_done).performClick();
        runWorkers(50);

        // the launcher is asked to switch to the clipped picture, saved as a file
        assertEquals(1, requests.size());
        // The request URI carries the saved file's path as its last segment; getLastPathSegment
        // returns it decoded.
        File clip = new File(requests.get(0).getLastPathSegment());
        Bitmap clipped = BitmapFactory.decodeFile(clip.getPath());
        assertNotNull(clipped);
    }

    /**
     * Alternates idling the main looper with 20 ms real sleeps, so worker threads get time to
     * finish and post their results, which the next idle then runs; 50 rounds allow about a
     * second.
     */
    private static void runWorkers(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
