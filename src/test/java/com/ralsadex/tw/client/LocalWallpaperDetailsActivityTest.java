/*
 * Writes a real JPEG to a temporary file and opens the wallpaper details screen with that file's
 * uri as a string extra. It then waits for the footer bar, clicks it, and checks that the crop
 * action is started with the same uri.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocalWallpaperDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aChosenPictureIsShownAndGoesToTheCropScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = folder.newFile("picked.jpg");
        // A 360x640 bitmap filled with one colour and saved as a JPEG at quality 90 gives the
        // screen a picture it can decode, not an empty file.
        Bitmap picture = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 80, 40));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Uri.fromFile gives a file: uri. The crop intent's extra is later compared with this
        // exact string.
        String uri = Uri.fromFile(file).toString();

        Intent intent = new Intent(context, LocalWallpaperDetailsActivity.class).putExtra("wallpaper_choose_uri", uri);
        LocalWallpaperDetailsActivity activity = Robolectric.buildActivity(LocalWallpaperDetailsActivity.class, intent)
                .setup().get();
        // the footer with the set button comes once the picture is decoded
        View bar = null;
        // findViewById returns null until the footer exists. If 750 rounds pass without it, bar
        // stays null and the click below throws a NullPointerException instead of failing an
        // assert.
        for (int i = 0; i < 750 && bar == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            bar = activity.findViewById(R.id.download_bar);
            Thread.sleep(20);
        }

        bar.performClick();

        // The crop screen is checked only by its intent's action and extra, not by a component
        // class.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralsadex.hawk.ts.CROP", crop.getAction());
        assertEquals(uri, crop.getStringExtra("wallpaper_choose_uri"));
    }
}
