/*
 * Tests the theme details screen against a local HTTP server that serves files from a temporary
 * storage folder. Before each test, serveStore builds a theme package, writes it and a detail JSON
 * for theme 11 under that folder, starts the server, and points two system properties at the
 * folder and the server. clearSetting clears both properties and stops the server. The tests check
 * the shown details, a download followed by an apply that the launcher theme provider reports, and
 * an update from an older install. They wait for results by polling the main looper through
 * waitForText.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaza.localserver.LocalServer;
import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.hawk.ts.sdk.ThemeFiles;
import com.ralsadex.tw.core.base.TWEnvHelp;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in serveStore and stopped in clearSetting, so each test gets a fresh server.
     */
    private LocalServer server;

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        // The system property tells the store's requests which folder holds their stored responses
        // and files.
        System.setProperty("elvaza.storage.dir", root.getPath());
        // the theme's package (built as a theme is), on the local server that the storage's url names
        File pkg = new File(root, "theme-store-api/api/upload/theme/harbour.tstp");
        pkg.getParentFile().mkdirs();
        // buildTheme makes the package in its own folder; copying it under the upload path lets
        // the server serve it.
        Files.copy(ThemeFiles.buildTheme(folder.newFolder("theme")).toPath(), pkg.toPath());
        // BigInteger with signum 1 reads the digest as a positive number. %032x pads it to 32 hex
        // digits, so a digest whose first byte is 0x0f keeps its leading "0f". The same value goes
        // into packageMd5, so it matches the served bytes.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(pkg.toPath()))));
        // Port 0 is passed to start. The real address is read back from baseUrl() below rather
        // than assumed.
        server = LocalServer.start(root, 0);
        // This property can only be set after start, because the base url is known only once the
        // server runs.
        System.setProperty("com.net.core.SERVER_BASE", server.baseUrl());
        // theme/detail of theme 11, under the location its request is kept at
        write(new File(root, "theme-store-api/api/themeStore/theme/detail11"),
                "{\"status\":0,\"data\":{\"theme\":{\"id\":\"11\",\"name\":\"Harbour Lights\","
                        + "\"versionCode\":4,\"versionName\":\"1.4\",\"packageName\":\"" + ThemeFiles.PACKAGE + "\","
                        + "\"size\":2097152,\"author\":\"Mira Holt\",\"description\":\"Lamps along a quay\","
                        + "\"packageUrl\":\"http://cdn.example/tlauncher//theme/upload/harbour.tstp\","
                        + "\"packageMd5\":\"" + md5 + "\",\"urls\":[\"http://cdn.example/tlauncher//theme/upload/p1.jpg\"]}}}");
    }

    /**
     * System properties are shared by the whole JVM. Clearing them keeps later tests from reading
     * this test's folder or server.
     */
    @After
    public void clearSetting() {
        System.clearProperty("elvaza.storage.dir");
        System.clearProperty("com.net.core.SERVER_BASE");
        server.stop();
    }

    /**
     * Creates any missing parent folders, then writes the text as UTF-8, replacing any earlier
     * content.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void detailsShowTheStoresThemeDetails() throws Exception {
        // This test passes "com.theme.harbour", not ThemeFiles.PACKAGE, and checks only the name
        // and author text from the served detail JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class)
                .putExtra("theme_id", "11")
                .putExtra("theme_package_name", "com.theme.harbour")
                .putExtra("is_online_jump", true);
        ThemeDetailsActivity activity = Robolectric.buildActivity(ThemeDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(waitForText(root, "Harbour Lights"));
        assertTrue(waitForText(root, "Mira Holt"));
    }

    @Test
    public void downloadFetchesThePackageAndApplySwitchesTheTheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The storage permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(context, ThemeDetailsActivity.class)
                .putExtra("theme_id", "11")
                .putExtra("theme_package_name", ThemeFiles.PACKAGE)
                .putExtra("is_online_jump", true);
        ThemeDetailsActivity activity = Robolectric.buildActivity(ThemeDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitForText(root, "Harbour Lights"));
        // the download helper reads the downloads it keeps before it takes a new one
        for (int i = 0; i < 750 && !TWEnvHelp.getWDownloadHelp().isInitFinish(); i++) {
            // Runs the main looper until the download helper reports that it has finished
            // initialising. If it never does, the loop simply ends after 750 rounds, and the waits
            // below decide the test.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The bar's label is first "Download". After the first click it should become "Apply" once
        // the package has been fetched from the local server.
        assertTrue(waitForText(root, "Download"));
        activity.findViewById(R.id.download_bar).performClick();
        assertTrue("the bar goes to Apply", waitForText(root, "Apply"));

        // A second click on the same bar applies the downloaded theme.
        activity.findViewById(R.id.download_bar).performClick();
        // The provider's authority is the app's package name plus a fixed suffix. The query reads
        // only the packageName column of launcherTheme.
        Uri launcherTheme = Uri.parse("content://" + context.getPackageName()
                + ".launcher.tw.sdk.provider.LauncherThemeProvider/launcherTheme");
        String applied = null;
        for (int i = 0; i < 750 && !ThemeFiles.PACKAGE.equals(applied); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The cursor is closed every round; try-with-resources skips close when the query
            // returns null. A null or empty cursor gives null, and polling continues.
            try (Cursor c = context.getContentResolver().query(launcherTheme, new String[] {"packageName"}, null, null, null)) {
                applied = c != null && c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertEquals(ThemeFiles.PACKAGE, applied);
    }

    /**
     * Installs theme 10 with version 2 under package com.theme.quay, then opens details for theme
     * 11, whose served versionCode is 4, under that same package. The stored theme is therefore
     * older than the served one.
     */
    @Test
    public void updateOfAnOlderInstalledThemeDoesNotCrash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues theme = new ContentValues();
        theme.put("theme_id", "10");
        theme.put("name_en", "Harbour Lights");
        theme.put("package_name", "com.theme.quay");
        theme.put("filePath", folder.newFile("quay.tstp").getPath());
        theme.put("local_preview_uri", "preview1.jpg");
        theme.put("version", 2);
        theme.put("add_time", 1L);
        context.getContentResolver().insert(LocalThemeContract.getContentUri(context), theme);
        Intent intent = new Intent(context, ThemeDetailsActivity.class)
                .putExtra("theme_id", "11")
                .putExtra("theme_package_name", "com.theme.quay")
                .putExtra("is_online_jump", true);
        ThemeDetailsActivity activity = Robolectric.buildActivity(ThemeDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitForText(root, "Mira Holt"));
        // idleFor moves the looper's clock ahead 50 ms each round, so delayed posts run as well as
        // tasks that are already due.
        for (int i = 0; i < 750 && activity.findViewById(R.id.theme_op_apply_btn) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("the update footer shows", activity.findViewById(R.id.theme_op_apply_btn) != null);

        // No assertion follows the click; the test passes if the click and the main-thread work it
        // triggers throw nothing.
        activity.findViewById(R.id.theme_op_btn).performClick();
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            // idleFor is used here instead of idle, so delayed tasks posted by the details screen
            // also run while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
