/*
 * Drives the wallpaper details screen through its download bar and share button. Local wallpapers
 * are opened by inserting a row into the local wallpaper table. Store wallpapers are served from a
 * temporary folder by a local server that the store's base URL property points at, and are opened
 * by tapping the first thumbnail on the store's wallpaper tab. Background loads finish on worker
 * threads, so each check polls: it idles or advances the main looper, sleeps briefly in real time,
 * and stops after a fixed number of rounds.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralsadex.tw.client.ThemeStoreTabActivityTest.findAll;
import static com.ralsadex.tw.client.ThemeStoreTabActivityTest.layout;
import static com.ralsadex.tw.client.ThemeStoreTabActivityTest.write;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvaza.localserver.LocalServer;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDownloadHelp;
import com.ralsadex.tw.tw.wallpaper.WallpaperPreView;
import com.ralsadex.tw.tw.wallpaper.WallpaperShowView;
import com.ralsadex.tw.tw.wallpaper.local.LocalTWHelp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void applyingADownloadedWallpaperOpensTheCropScreenOnItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first, so the details screen can read and act on the
        // file without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = folder.newFile("w7.jpg");
        // The file is empty; the tap only has to start the crop screen, which takes the file's URI
        // and does not read the picture.
        WallpaperDetailsActivity activity = openLocalWallpaper(context, "w7", file);

        // For a wallpaper already kept locally, the bar leads straight to cropping instead of
        // downloading.
        activity.findViewById(R.id.download_bar).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralsadex.hawk.ts.CROP", crop.getAction());
        assertEquals(Uri.fromFile(file).toString(), crop.getStringExtra("wallpaper_choose_uri"));
    }

    @Test
    public void sharingAWallpaperHandsOnAUriTheReceiverMayRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file sits under external storage and has text content, so reading the shared URI
        // back can be compared byte for byte.
        File file = new File(Environment.getExternalStorageDirectory(), "ThemeStore/Wallpaper/w8.jpg");
        write(file, "jpeg bytes");
        WallpaperDetailsActivity activity = openLocalWallpaper(context, "w8", file);

        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = null;
        // The chooser starts only after background work, so this waits up to 250 rounds of 50 ms
        // of looper time each; if none starts, the dereference below fails the test.
        for (int i = 0; i < 250 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            chooser = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        // The chooser wraps the real send intent in EXTRA_INTENT; its stream must be a content URI
        // carrying a read grant, and it must resolve back to the file's bytes.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = context.getContentResolver().openInputStream(image)) {
            assertEquals("jpeg bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void downloadFromTheStoreFetchesTheWallpaperAndOffersToSetIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalServer server = serveStore("w1");
        try {
            WallpaperDetailsActivity activity = openFirstWallpaper(context);
            // The bar first reads Download once the download helper has finished starting up; only
            // then does the tap start a download.
            assertEquals("Download", waitForBar(activity, "Download"));
            activity.findViewById(R.id.download_bar).performClick();
            // Set as wallpaper appears once the file has been fetched and accepted, and the
            // wallpaper is then listed as local.
            assertEquals("Set as wallpaper", waitForBar(activity, "Set as wallpaper"));
            assertTrue("checked and kept as a local wallpaper", LocalTWHelp.isExist("w1"));
        } finally {
            // Stopping in finally clears the two system properties even when an assertion fails,
            // so later tests do not see a dead server address.
            stopStore(server);
        }
    }

    @Test
    public void swipingOnWhileTheDownloadUrlResolvesDownloadsTheWallpaperTapped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalServer server = serveStore("w1", "w2");
        try {
            WallpaperDetailsActivity activity = openFirstWallpaper(context);
            assertEquals("Download", waitForBar(activity, "Download"));
            activity.findViewById(R.id.download_bar).performClick();
            // the user swipes to the next wallpaper before the download URL has arrived
            WallpaperPreView preview = activity.findViewById(R.id.wvp_preview);
            preview.beginFakeDrag();
            // Dragging by minus one page width moves the pager to the next wallpaper, w2, while
            // the request for w1's URL is still in flight.
            preview.fakeDragBy(-preview.getWidth());
            preview.endFakeDrag();
            TWDownloadHelp help = TWEnvHelp.getWDownloadHelp();
            // The loop waits until the helper knows of either download, then checks that the
            // queued one belongs to w1, the wallpaper whose bar was tapped, and not to w2, the one
            // now on screen.
            for (int i = 0; i < 250 && help.getDownloadData("w1") == null && help.getDownloadData("w2") == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertNotNull(help.getDownloadData("w1"));
            assertNull(help.getDownloadData("w2"));
        } finally {
            stopStore(server);
        }
    }

    /** Serves the store's wallpaper list with these wallpapers from a local server the store is pointed at. */
    private LocalServer serveStore(String... ids) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // newFolder fails if the folder already exists, so serveStore can run only once per test.
        File root = folder.newFolder("storage");
        // The storage-directory property is set before the server starts and before any screen
        // opens, so the store reads from this folder.
        System.setProperty("elvaza.storage.dir", root.getPath());
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            // Entries are joined with commas: for w1 and w2 the list becomes entry1,entry2, and
            // the first entry gets no leading comma because the builder is still empty.
            list.append(list.length() == 0 ? "" : ",").append(serveWallpaper(root, id));
        }
        // The count field is set to the number of ids, so it matches the entries in the list.
        write(new File(root, "theme-store-api/api/themeStore/home/wallpaperListstart0count532type"),
                "{\"status\":0,\"data\":{\"count\":" + ids.length + ",\"list\":[" + list + "]}}");
        LocalServer server = LocalServer.start(root, 0);
        // The store's requests go to this server's base URL; the property is cleared again in
        // stopStore.
        System.setProperty("com.net.core.SERVER_BASE", server.baseUrl());
        return server;
    }

    private static void stopStore(LocalServer server) {
        System.clearProperty("elvaza.storage.dir");
        System.clearProperty("com.net.core.SERVER_BASE");
        server.stop();
    }

    /** Puts a wallpaper's picture, thumbnail and details where the local server serves them; returns its list entry. */
    private static String serveWallpaper(File root, String id) throws Exception {
        File picture = new File(root, "theme-store-api/api/upload/wallpaper/picture/" + id + ".jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 9x16 bitmap is compressed to a real JPEG, so the downloaded file can also be read
            // as a picture.
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Formatting the unsigned digest with %032x keeps any leading zeros, so the hex string is
        // always 32 lowercase characters and can be compared against the MD5 of the downloaded
        // bytes.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(picture.toPath()))));
        File thumb = new File(root, "theme-store-api/api/upload/pic/" + id + "s.jpg");
        thumb.getParentFile().mkdirs();
        // The thumbnail is a copy of the picture, enough for the grid to show something for each
        // entry.
        Files.copy(picture.toPath(), thumb.toPath());
        // The details reply names the picture and its real MD5, so the helper's check of the
        // fetched file passes.
        write(new File(root, "theme-store-api/api/themeStore/wallpaper/detail" + id),
                "{\"status\":0,\"data\":{\"list\":[{\"id\":\"" + id + "\",\"url\":\"http://cdn.example/tlauncher//theme/upload/picture/" + id + ".jpg\",\"md5\":\"" + md5 + "\"}]}}");
        return "{\"id\":\"" + id + "\",\"type\":\"sea\",\"thumbnailUrl\":\"http://cdn.example/tlauncher//theme/upload/" + id + "s.jpg\"}";
    }

    /** The details of a wallpaper kept in the local wallpaper table with its file. */
    private static WallpaperDetailsActivity openLocalWallpaper(Context context, String id, File file) {
        ContentValues wallpaper = new ContentValues();
        wallpaper.put("wallpaper_id", id);
        wallpaper.put("filePath", file.getPath());
        // A fixed add_time gives the row the value it needs without depending on the clock.
        wallpaper.put("add_time", 1L);
        context.getContentResolver().insert(WallpaperContract.getContentUri(context), wallpaper);
        // The set path, item path and index pick this one wallpaper out of the local set: index 0
        // of a set whose item is the inserted id.
        Intent intent = new Intent(context, WallpaperDetailsActivity.class)
                .putExtra("wallpaper_set_path", "/LW/all")
                .putExtra("wallpaper_item_path", "/LW/item/" + id)
                .putExtra("wallpaper_item_index", 0);
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent)
                .setup().get();
        // One idle runs the loading the activity posted during setup, so the views are ready
        // before the test taps them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The store's wallpaper tab, where a tap on the first wallpaper opens its details. */
    private static WallpaperDetailsActivity openFirstWallpaper(Context context) throws InterruptedException {
        Intent intent = new Intent("com.ralsadex.tw.sdk.action.THEMESTORE")
                .setClass(context, ThemeStoreTabActivity.class).putExtra("startPage", 1).putExtra("wallpaperPage", 1);
        ThemeStoreTabActivity store = Robolectric.buildActivity(ThemeStoreTabActivity.class, intent).setup().get();
        Intent details = null;
        // Each round lays the window out again so newly loaded grid items get views, then taps the
        // first thumbnail once it exists; up to 750 rounds of 20 ms are allowed.
        for (int i = 0; i < 750 && details == null; i++) {
            layout(store.getWindow().getDecorView());
            List<WallpaperShowView> grid = findAll(store.getWindow().getDecorView(), WallpaperShowView.class, new ArrayList<>());
            View thumbnail = grid.isEmpty() ? null : grid.get(0).findViewById(R.id.iv_thumbnail);
            if (thumbnail != null) {
                thumbnail.performClick();
                // A tap that starts nothing leaves details null, so the loop keeps trying.
                details = shadowOf(store).getNextStartedActivity();
            }
            Thread.sleep(20);
        }
        // The details screen is built from the exact intent the store tried to start, so it
        // carries the store's own extras.
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, details).setup().get();
    }

    /** Runs the loopers (the download helper polls by the clock) until the bar reads text. */
    private static String waitForBar(Activity activity, String text) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 750 && !text.equals(shown); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TextView bar = activity.findViewById(R.id.tv_progress);
            // Text is only accepted once the helper reports it has finished starting up, so a
            // label drawn before then does not end the wait.
            shown = bar == null || !TWEnvHelp.getWDownloadHelp().isInitFinish() ? null : bar.getText().toString();
            Thread.sleep(20);
        }
        // The last text read is returned even on timeout, so the caller's assertEquals reports
        // what the bar actually showed.
        return shown;
    }
}
