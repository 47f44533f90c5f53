/*
 * Checks how LauncherTheme composes icons once a theme is in place. The test installs the theme by
 * hand: it copies the zip into the theme directory and creates both markers before the
 * LauncherTheme is made. It then samples pixels of the composed bitmaps.
 */
package com.ralsadex.hawk.ts.sdk;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.hawk.common.Utils;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ThemedIconTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * With a theme applied, an app icon is composed from the theme's background, the icon masked
     * by its template, and its foreground; a component the host names ("<package>_<class>") gets
     * the theme's own drawable of that name.
     */
    @Test
    public void iconsComeFromTheAppliedTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = ThemeFiles.buildTheme(folder.getRoot());
        // The directory may not exist yet, and both copyToFile and createNewFile need it.
        LauncherTheme.getThemeDir(app).mkdirs();
        assertTrue(Utils.copyToFile(zip.getAbsolutePath(), LauncherTheme.getThemeFile(app, "ocean")));
        assertTrue(LauncherTheme.getThemeNameMarker(app, "ocean", 1).createNewFile());
        assertTrue(LauncherTheme.getPackageMarker(app, ThemeFiles.PACKAGE, 1).createNewFile());
        LauncherTheme theme = new LauncherTheme(app, app, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        // A plain red 100-pixel source lets each sampled pixel show which layer won.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);

        Drawable composed = theme.getThemedDrawable(new BitmapDrawable(app.getResources(), red),
                "com.example.app", "com.example.app.Main");
        Bitmap icon = ((BitmapDrawable) composed).getBitmap();
        // The result takes the theme parts' 144-pixel size, not the source's 100.
        assertEquals(ThemeFiles.SIZE, icon.getWidth());
        // Pixel (72, 72) lies inside the mask disc, so the masked source shows through.
        assertEquals(Color.RED, icon.getPixel(72, 72));
        // Pixel (3, 140) is about 97 pixels from the disc's centre, outside its 60-pixel radius,
        // so the background shows.
        assertEquals(ThemeFiles.BACKGROUND, icon.getPixel(3, 140));
        // Pixel (72, 4) is in the foreground bar, rows 0 to 11, which is drawn over the red.
        assertEquals(ThemeFiles.FOREGROUND, icon.getPixel(72, 4));

        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        assertEquals(AppType.DIALER.getValue(), theme.resolveIconName(dialer));
        Drawable named = theme.getThemedDrawable(new BitmapDrawable(app.getResources(), red), dialer);
        // dialer.png is filled with DIALER at every pixel, so its centre shows that the named
        // drawable replaced the composition.
        assertEquals(ThemeFiles.DIALER, ((BitmapDrawable) named).getBitmap().getPixel(72, 72));
        theme.shutdown();
    }
}
