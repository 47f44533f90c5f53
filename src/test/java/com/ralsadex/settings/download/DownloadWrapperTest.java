/*
 * Downloads an update APK through DownloadWrapper from a LocalServer started over a temporary
 * folder and checks both outcomes of the MD5 check. A matching digest leaves the exact bytes at
 * the download path and starts a package install; a different digest ends in downloadFailed. The
 * server base reaches the request layer through a system property set in setUp and cleared in
 * tearDown.
 */
package com.ralsadex.settings.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elvaza.localserver.LocalServer;
import com.net.core.service.connect.RequestManager;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.SettingInfoProvider;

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
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The APK download of an update, through DownloadEngine from the local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadWrapperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;
    /**
     * 50000 bytes, all set to 7 in setUp and written to apk/new.apk under the served root; the URI
     * used later ends in the same path.
     */
    private final byte[] apk = new byte[50000];

    @Before
    public void setUp() throws Exception {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
        Arrays.fill(apk, (byte) 7);
        File file = new File(folder.getRoot(), "apk/new.apk");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(apk);
        out.close();
        server = LocalServer.start(folder.getRoot(), 0);
        // Cleared after each test so later tests are not sent to a stopped server.
        System.setProperty(RequestManager.SERVER_BASE_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(RequestManager.SERVER_BASE_KEY);
        server.stop();
    }

    private String download(String md5) throws Exception {
        // Ends as "success", "failed" or, when neither callback came in time, null.
        final String[] result = {null};
        DownloadWrapper wrapper = new DownloadWrapper(RuntimeEnvironment.getApplication());
        wrapper.setMD5(md5);
        wrapper.setDownloadListener(new DownloadWrapper.DownloadListener() {
            public void startDownload(long downloadId) {
            }

            public void downloading(long currentBytes, long totalBytes) {
            }

            public void downloadSuccess() {
                result[0] = "success";
            }

            public void downloadFailed() {
                result[0] = "failed";
            }
        });
        wrapper.onAddDownloadTask(Uri.parse("https://launcher-api.example/apk/new.apk"));
        // At most 400 rounds, each with 10 ms of real sleep for the download thread and 100 ms of
        // main looper time for posted callbacks, so about four seconds of real time before giving
        // up.
        for (int i = 0; i < 400 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return result[0];
    }

    @Test
    public void checkedApkIsInstalled() throws Exception {
        StringBuilder md5 = new StringBuilder();
        // Lower-case hex, two digits per byte: a byte 0x0a gives "0a", so the string is always 32
        // characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
            md5.append(String.format("%02x", b));
        }
        assertEquals("success", download(md5.toString()));
        File saved = new File(SettingInfoProvider.getDownloadFilePath());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The install intent must carry the package-archive MIME type and the saved file's path.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(saved.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void apkWithAnotherMd5IsRefused() throws Exception {
        // A well-formed 32-digit digest that differs from the served bytes' digest.
        assertEquals("failed", download("0123456789abcdef0123456789abcdef"));
    }
}
