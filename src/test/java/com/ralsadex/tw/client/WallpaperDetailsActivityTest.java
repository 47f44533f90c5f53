package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralsadex.hawk.contract.WallpaperContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void applyingADownloadedWallpaperOpensTheCropScreenOnItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = folder.newFile("w7.jpg");
        ContentValues wallpaper = new ContentValues();
        wallpaper.put("wallpaper_id", "w7");
        wallpaper.put("filePath", file.getPath());
        wallpaper.put("add_time", 1L);
        context.getContentResolver().insert(WallpaperContract.getContentUri(context), wallpaper);

        Intent intent = new Intent(context, WallpaperDetailsActivity.class)
                .putExtra("wallpaper_set_path", "/LW/all")
                .putExtra("wallpaper_item_path", "/LW/item/w7")
                .putExtra("wallpaper_item_index", 0);
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.download_bar).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralsadex.hawk.ts.CROP", crop.getAction());
        assertEquals(Uri.fromFile(file).toString(), crop.getStringExtra("wallpaper_choose_uri"));
    }
}
