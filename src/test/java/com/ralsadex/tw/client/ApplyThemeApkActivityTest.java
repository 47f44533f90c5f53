/*
 * Checks the screen another app opens with the APPLYTHEME action. Given a theme file, its parsed
 * manifest and an MD5, the theme must end up in the local themes content provider, found there by
 * package name. A second test feeds permission results with empty arrays and checks which request
 * code ends the screen.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.contract.LocalThemeContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeApkActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aThemeHandedInByAnotherAppIsKeptAmongTheLocalThemes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so the screen starts with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The theme file is a zip holding only the manifest at assets/theme/ThemeManifest.xml,
        // with an English name, version 2 and package com.theme.reef.
        File theme = folder.newFile("reef.tstp");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(theme))) {
            zip.putNextEntry(new ZipEntry("assets/theme/ThemeManifest.xml"));
            zip.write(("<theme><theme_name_en>Coral Reef</theme_name_en><theme_version>2</theme_version>"
                    + "<theme_package_name>com.theme.reef</theme_package_name></theme>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // Parsed from the file, then passed whole as an extra beside the path and the MD5.
        ThemeManifest manifest = ThemeManifest.getThemeManifest(theme.getPath());

        Intent intent = new Intent("com.ralsadex.launcherpro.action.APPLYTHEME")
                .setClass(context, ApplyThemeApkActivity.class)
                .putExtra("themePath", theme.getPath())
                .putExtra("themeManifest", manifest)
                .putExtra("md5", "5eed");
        Robolectric.buildActivity(ApplyThemeApkActivity.class, intent).setup();

        boolean kept = false;
        // Waits in real time as well as idling the looper: up to 750 rounds of 20 ms, about 15
        // seconds, until a row with the package name is found.
        for (int i = 0; i < 750 && !kept; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            try (Cursor c = context.getContentResolver().query(LocalThemeContract.getContentUri(context), null,
                    "package_name=?", new String[] {"com.theme.reef"}, null)) {
                // Needs a count of exactly 1, so a duplicate row keeps the loop going and the test
                // fails.
                kept = c != null && c.getCount() == 1;
            }
        }
        assertTrue(kept);
    }

    /** An interrupted permission request answers with empty arrays, a cancel; on the first request it ends the screen. */
    @Test
    public void anInterruptedPermissionRequestIsTakenAsACancel() {
        Context context = RuntimeEnvironment.getApplication();
        // Only a manifest with a package name and an MD5; no theme path is given and no
        // permissions are granted.
        ThemeManifest manifest = new ThemeManifest();
        manifest.packageName = "com.theme.reef";
        Activity activity = Robolectric.buildActivity(ApplyThemeApkActivity.class,
                new Intent("com.ralsadex.launcherpro.action.APPLYTHEME").setClass(context, ApplyThemeApkActivity.class)
                        .putExtra("themeManifest", manifest).putExtra("md5", "5eed")).setup().get();
        // Request code 2 with empty results leaves the screen open; code 1 with the same empty
        // arrays finishes it.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }
}
