package com.ralsadex.hawk.ts.sdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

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
    private static final String BROWSER = "com.android.chrome";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The desktop's app icons are the icon cache's themed bitmaps; a theme applied while the
     * launcher runs redraws them with the new theme's background.
     */
    @Test
    public void aThemeSwitchRedrawsTheDesktopIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(app);
        installWithIcon(app, BROWSER, "com.google.android.apps.chrome.Main");
        StartScreen.show(LauncherActivity.class);
        ItemView browser = find((GLView) ReceiverRegistry.getInstance().getReceiver(1));
        assertNotEquals(ThemeFiles.BACKGROUND, corner(browser));

        File zip = ThemeFiles.buildTheme(folder.getRoot());
        ContentValues request = new ContentValues();
        request.put("filePath", zip.getAbsolutePath());
        request.put("md5", DigestUtils.md5Hex(new FileInputStream(zip)));
        request.put("packageName", ThemeFiles.PACKAGE);
        request.put("theme_type", 0);
        app.getContentResolver().update(ThemeSwitchRequestContract.getContentUri(app), request, null, null);
        for (int i = 0; i < 500 && corner(browser) != ThemeFiles.BACKGROUND; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(ThemeFiles.BACKGROUND, corner(browser));
    }

    /** An app whose activity has an icon of its own (a drawable of the launcher's resources). */
    private static void installWithIcon(Application app, String pkg, String cls) {
        DataLoaderTest.install(app, pkg, cls);
        ShadowPackageManager.resources.put(pkg, app.getResources());
        ActivityInfo activity = new ActivityInfo(app.getPackageManager().resolveActivity(
                new Intent().setComponent(new ComponentName(pkg, cls)), 0).activityInfo);
        activity.icon = R.mipmap.fake_icon_browser;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
    }

    /**
     * The colour near the bottom left corner of the icon, outside the theme's icon mask (0 while
     * the switch has cleared the cache and the icon is not yet redrawn).
     */
    private static int corner(ItemView view) {
        Bitmap icon = ((BitmapDrawable) view.getItemInfo().getIcon()).getBitmap();
        return icon.isRecycled() ? 0 : icon.getPixel(icon.getWidth() / 30, icon.getHeight() * 29 / 30);
    }

    private static ItemView find(GLView view) {
        // the browser is the desktop's one app
        if (view instanceof ItemView && ((ItemView) view).getItemInfo() != null
                && ((ItemView) view).getItemInfo().getType() == 1) {
            return (ItemView) view;
        }
        if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                ItemView found = find(((GLViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
