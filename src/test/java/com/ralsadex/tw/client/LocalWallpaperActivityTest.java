/*
 * Inserts two downloaded wallpapers through the wallpaper content provider, opens the local
 * wallpaper screen, and polls the grid's adapter until its item count reaches exactly four. An
 * item count of four means the two inserted rows plus the two cells the screen adds itself.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.tw.wallpaper.local.LocalWallpaperShowView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalWallpaperActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mineListsTheDownloadedWallpapersAfterTheDefaultOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each id names both its row and an empty file in the temporary folder; for example, "w7"
        // gets w7.jpg.
        for (String id : new String[] {"w7", "w8"}) {
            ContentValues wallpaper = new ContentValues();
            wallpaper.put("wallpaper_id", id);
            wallpaper.put("filePath", folder.newFile(id + ".jpg").getPath());
            wallpaper.put("add_time", 1L);
            context.getContentResolver().insert(WallpaperContract.getContentUri(context), wallpaper);
        }

        LocalWallpaperActivity activity = Robolectric.buildActivity(LocalWallpaperActivity.class).setup().get();
        LocalWallpaperShowView grid = activity.findViewById(R.id.view_local_wallpaper);

        int count = 0;
        // The loop stops only on a count of exactly 4, or after 750 rounds. A count of 5 keeps it
        // polling until it times out, and the assert then reports 5.
        for (int i = 0; i < 750 && count != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Before the screen attaches an adapter, getAdapter returns null; that counts as 0 and
            // the loop keeps polling.
            count = grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            Thread.sleep(20);
        }
        // the default wallpaper, the two downloaded ones, and the cell that picks a picture
        assertEquals(4, count);
    }
}
