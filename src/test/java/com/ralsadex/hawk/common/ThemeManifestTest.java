/*
 * Writes a zip holding only assets/theme/ThemeManifest.xml and checks what
 * ThemeManifest.getThemeManifest reads from it. The fields checked are English name and author,
 * package name, version, version name, update time, tag, and the preview paths in document order.
 */
package com.ralsadex.hawk.common;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeManifestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A theme zip's assets/theme/ThemeManifest.xml gives the theme's names, package, version and previews. */
    @Test
    public void readsTheManifestOfAThemeZip() throws Exception {
        File zip = folder.newFile("ocean.zip");
        // The zip has a single entry and is closed before reading, which writes its central
        // directory.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("assets/theme/ThemeManifest.xml"));
        // Numbers are element text. The update time 1700000000000 exceeds the int range, so it
        // must be parsed as a long, while version 3 and tag 1 fit an int.
        out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<theme>"
                + "<theme_name_en>Ocean</theme_name_en><theme_author_en>Tester</theme_author_en>"
                + "<theme_package_name>com.example.theme.ocean</theme_package_name>"
                + "<theme_version>3</theme_version><theme_version_name>1.2</theme_version_name>"
                + "<theme_update_time>1700000000000</theme_update_time><theme_tag>1</theme_tag>"
                + "<theme_preview_urls><theme_preview_url>assets/theme/p1.png</theme_preview_url>"
                + "<theme_preview_url>assets/theme/p2.png</theme_preview_url></theme_preview_urls>"
                + "</theme>").getBytes("UTF-8"));
        out.close();

        // The manifest is read from the zip's path on disk.
        ThemeManifest manifest = ThemeManifest.getThemeManifest(zip.getAbsolutePath());

        assertEquals("Ocean", manifest.nameEN);
        assertEquals("Tester", manifest.authorEN);
        assertEquals("com.example.theme.ocean", manifest.packageName);
        assertEquals(3, manifest.version);
        assertEquals("1.2", manifest.versionName);
        assertEquals(1700000000000L, manifest.themeUpdateTime);
        assertEquals(1, manifest.tag);
        // The two theme_preview_url elements keep their order in the list.
        assertEquals(Arrays.asList("assets/theme/p1.png", "assets/theme/p2.png"), manifest.themePreviewUris);
    }
}
