/*
 * Checks the store's download helper against a local server that serves one generated file. Before
 * each test the file is written and its MD5 computed, and the server is started on the folder;
 * after each test the server is stopped. Both tests go through addWallpaperTask, which waits for
 * the helper to finish reading its kept downloads before it adds w9. One test waits for the
 * finished file to be registered as a local wallpaper. The other removes the task straight away
 * and checks that the download engine no longer holds it.
 */
package com.ralsadex.tw.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.elvaza.localserver.LocalServer;
import com.ralsadex.download.DownloadEngine;
import com.ralsadex.download.request.DownloadRequest;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.wallpaper.local.LocalTWHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TWDownloadHelpTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private String md5;

    @Before
    public void serveWallpaper() throws Exception {
        File root = folder.newFolder("server");
        File picture = new File(root, "upload/w9.jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            // OutputStream.write(int) keeps only the low 8 bits, so these 5000 bytes cycle through
            // 0 to 255.
            for (int i = 0; i < 5000; i++) {
                out.write(i);
            }
        }
        // %032x on the unsigned digest always gives 32 hex digits, keeping leading zeros, so the
        // helper can compare it against the downloaded bytes.
        md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(Files.readAllBytes(picture.toPath()))));
        server = LocalServer.start(root, 0);
    }

    @After
    public void stopServer() {
        // Stopped after each test, so every test gets its own server.
        server.stop();
    }

    @Test
    public void aDownloadedWallpaperIsCheckedAndRegisteredAsLocal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        addWallpaperTask(context);

        boolean registered = false;
        // Each round advances the looper clock by 500 ms, which lets clock-driven polling run,
        // then sleeps 30 ms for worker threads; it gives up after 100 rounds.
        for (int i = 0; i < 100 && !registered; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(30);
            registered = LocalTWHelp.isExist("w9");
        }
        assertTrue(registered);
    }

    @Test
    public void aDownloadRemovedRightAfterAddingIsRemovedFromTheManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TWDownloadHelp help = addWallpaperTask(context);
        // The data object is taken before removal, so the test can still watch its downloadId
        // afterwards.
        TWDownloadHelp.DownloadData data = help.getDownloadData("w9");

        // removed before the work thread has enqueued it
        help.removeTask("w9");

        // The id is filled in once the work thread enqueues the download; the wait covers the case
        // where that happens after removeTask has already returned.
        for (int i = 0; i < 250 && data.downloadId == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The extra clock time and sleep let any removal that is queued behind the enqueue finish
        // before the engine is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(200);
        assertTrue(data.downloadId != 0);
        // An id that was assigned but returns no entries shows that the removal reached the engine
        // even though it came before the enqueue.
        assertEquals(0, new DownloadEngine(context).query(data.downloadId).length);
    }

    /** Starts the store's download helper, waits until it has read its kept downloads, and adds w9. */
    private TWDownloadHelp addWallpaperTask(Context context) throws Exception {
        TWEnvHelp.initEnv(context);
        TWDownloadHelp help = TWEnvHelp.getWDownloadHelp();
        // the helper reads the downloads it keeps before it takes new ones
        for (int i = 0; i < 750 && !help.isInitFinish(); i++) {
            // New tasks are only taken after the helper's kept downloads have been read, so this
            // waits up to 750 rounds for isInitFinish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        final DownloadRequest request = new DownloadRequest(Uri.parse(server.baseUrl() + "/upload/w9.jpg"));
        // newFolder can be called only once per test, so addWallpaperTask can run only once per
        // test.
        request.setSavePath(new File(folder.newFolder("saved"), "w9.jpg").getPath());
        // The task supplies the request, the picture's real MD5 and an extra string, so the
        // helper's check of the download can pass.
        help.addTask("w9", new TWDownloadHelp.DownloadTask() {
            @Override
            public DownloadRequest getRequest() {
                return request;
            }

            @Override
            public String getMd5() {
                return md5;
            }

            @Override
            public String getExtra() {
                return "nature_Wallpaper_sea";
            }
        }, TWDownloadHelp.TYPE_ADD_WALLPAPER, 0);
        return help;
    }
}
