/*
 * Checks that IconRenderer2 measures its content area from the theme's icon mask. Each test builds
 * a theme zip with ThemeFiles in a temporary folder and loads it through ThemeResourceImpl. One
 * test uses a rectangular mask placed off centre, and the other uses a theme with no mask bitmap
 * at all.
 */
package com.ralsadex.hawk.ts.sdk;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class IconRenderer2Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The icon's content area is the mask's opaque box, one pixel wider each way, wherever it sits. */
    @Test
    public void theContentAreaIsTheBoxOfAnOffCentreMask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mask accepts columns 10 to 100 and rows 10 to 60, both ends included, so its box is
        // 91 pixels wide and 51 high.
        File zip = ThemeFiles.buildTheme(folder.getRoot(), (x, y) -> x >= 10 && x <= 100 && y >= 10 && y <= 60);

        IconRenderer2 renderer = new IconRenderer2(
                new ThemeResourceImpl(app, zip.getAbsolutePath(), ThemeFiles.PACKAGE), app, app);

        // Each offset is the box's first column or row, 10, less one.
        assertEquals(9, renderer.getContentOffsetX());
        assertEquals(9, renderer.getContentOffsetY());
        // Each expected size is one more than the box: 91 + 1 = 92 wide and 51 + 1 = 52 high.
        assertEquals(92, renderer.getContentWidth());
        assertEquals(52, renderer.getContentHeight());
    }

    /** A theme without the mask bitmap still gives a renderer; its sizes come from the theme's dimensions. */
    @Test
    public void aThemeWithoutAMaskStillRenders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null mask makes buildTheme skip tp_icon_template.png, so the zip has every other part
        // but no mask.
        File zip = ThemeFiles.buildTheme(folder.getRoot(), null);

        IconRenderer2 renderer = new IconRenderer2(
                new ThemeResourceImpl(app, zip.getAbsolutePath(), ThemeFiles.PACKAGE), app, app);

        assertEquals(0, renderer.getContentWidth());
    }
}
