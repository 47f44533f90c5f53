/*
 * Runs the whole launcher, applies a theme through the switch-request provider while it is shown,
 * and checks that desktop and dock icons take the theme's parts. Pixel colours are the evidence:
 * the corner of the browser's icon turns to the theme's background, and the centre of the phone's
 * icon turns to the dialer drawable's colour. A reload with fresh singletons then shows that the
 * dock still takes the themed icon.
 */
package com.ralsadex.hawk.ts.sdk;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.launcherpro.DataLoader;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.common.view.item.ItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi", shadows = WallpaperManagerShadow.class)
public class ThemedDesktopTest {
    /**
     * Package of the one app installed besides the launcher, given a fake browser icon.
     */
    private static final String BROWSER = "com.android.chrome";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The desktop's app icons are the icon cache's themed bitmaps; a theme applied while the
     * launcher runs redraws them with the new theme's background, and the dock's Phone takes the
     * theme's dialer icon, also when the dock is loaded again.
     */
    @Test
    public void aThemeSwitchRedrawsTheDesktopIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(app);
        DataLoaderTest.installWithIcon(app, BROWSER, "com.google.android.apps.chrome.Main", R.mipmap.fake_icon_browser);
        StartScreen.show(LauncherActivity.class);
        // find walks the view trees registered under 1 and 3 for the first item of type 1 and of
        // type 2.
        ItemView browser = find((GLView) ReceiverRegistry.getInstance().getReceiver(1), 1);
        ItemView phone = find((GLView) ReceiverRegistry.getInstance().getReceiver(3), 2);
        // Neither colour matches before the switch, so the same checks after it show that the
        // theme made the change.
        assertNotEquals(ThemeFiles.DIALER, centre(phone.getItemInfo().getIcon()));
        assertNotEquals(ThemeFiles.BACKGROUND, corner(browser));

        File zip = ThemeFiles.buildTheme(folder.getRoot());
        ContentValues request = new ContentValues();
        request.put("filePath", zip.getAbsolutePath());
        request.put("md5", DigestUtils.md5Hex(new FileInputStream(zip)));
        request.put("packageName", ThemeFiles.PACKAGE);
        request.put("theme_type", 0);
        app.getContentResolver().update(ThemeSwitchRequestContract.getContentUri(app), request, null, null);
        // Waits at most 500 rounds, each giving the main looper 100 ms of clock time and the
        // worker 20 ms of real time, and stops early once the corner shows the background.
        for (int i = 0; i < 500 && corner(browser) != ThemeFiles.BACKGROUND; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(ThemeFiles.BACKGROUND, corner(browser));
        assertEquals(ThemeFiles.DIALER, centre(phone.getItemInfo().getIcon()));

        // Clearing the singletons and loading again makes the dock build its items anew, so the
        // check below sees what is loaded rather than the items already on screen.
        Singletons.resetAll();
        new DataLoader(app).prepare(null);
        DataLoaderTest.settle();
        assertEquals(ThemeFiles.DIALER, centre(DockItemManager.getInstance().getItems().get(0).getIcon(app)));
    }

    /**
     * Draws the icon at 48 by 48 and reads pixel (24, 24), so any drawable type can be compared by
     * colour.
     */
    private static int centre(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    /**
     * The colour near the bottom left corner of the icon, outside the theme's icon mask.
     */
    private static int corner(ItemView view) {
        Bitmap icon = ((BitmapDrawable) view.getItemInfo().getIcon()).getBitmap();
        // For a 144-pixel icon this reads (4, 139), about 95 pixels from the mask disc's centre at
        // 71.5, which is outside its 60-pixel radius.
        return icon.getPixel(icon.getWidth() / 30, icon.getHeight() * 29 / 30);
    }

    /**
     * Searches depth first and returns the first ItemView whose item has the given type, or null
     * when no view under this one has it.
     */
    private static ItemView find(GLView view, int type) {
        // the browser is the desktop's one app (type 1), the phone the dock's first built-in item
        if (view instanceof ItemView && ((ItemView) view).getItemInfo() != null
                && ((ItemView) view).getItemInfo().getType() == type) {
            return (ItemView) view;
        }
        if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                ItemView found = find(((GLViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
