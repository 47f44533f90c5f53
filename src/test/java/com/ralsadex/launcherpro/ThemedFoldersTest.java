package com.ralsadex.launcherpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.graphics.BitmapGLDrawable;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.contract.ThemeSwitchRequestContract;
import com.ralsadex.hawk.ts.sdk.ThemeFiles;
import com.ralsadex.hawk.ts.sdk.WallpaperManagerShadow;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.client.ApplyThemeApkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * A theme applied by a theme app's apply screen, while a desktop folder and a dock folder hold two
 * installed apps each, runs through: the members show the themed icons and the folder icons lie on
 * the theme's folder background, also after a restart; the reset to the built-in theme runs through.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperManagerShadow.class)
public class ThemedFoldersTest {
    private static final String[][] APPS = {{"com.whatsapp", "com.whatsapp.Main"}, {"com.facebook.katana", "com.facebook.katana.Main"},
            {"com.google.android.gm", "com.google.android.gm.Main"}, {"com.google.android.youtube", "com.google.android.youtube.Main"}};

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Test
    public void aThemeSwitchRedrawsTheFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(app);
        for (String[] pkg : APPS) {
            DataLoaderTest.installWithIcon(app, pkg[0], pkg[1], R.mipmap.fake_icon_browser);
        }
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(3000);
        // a swipe turns the desktop to the Google folder's page, and the folder is dropped at the dock's end
        DesktopDropTest.swipe(activity, 280, 250, -40, 0);
        DesktopDropTest.idle(1000);
        DesktopDropTest.drag(activity, folder("com.google"), DesktopDropTest.dockEnd((Dock) ReceiverRegistry.getInstance().getReceiver(3)));
        assertThemed(false);

        // the theme app's apply screen, its Apply tapped
        File zip = ThemeFiles.buildTheme(files.getRoot());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(ApplyThemeApkActivity.class, new Intent("com.ralsadex.launcherpro.action.APPLYTHEME")
                .setClass(app, ApplyThemeApkActivity.class).putExtra("themePath", zip.getPath()).putExtra("isNeedDialog", true)
                .putExtra("themeManifest", ThemeManifest.getThemeManifest(zip.getPath()))
                .putExtra("md5", DigestUtils.md5Hex(new FileInputStream(zip)))).setup();
        DesktopDropTest.idle(500);
        View apply = ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.btn_apply);
        int[] on = new int[2];
        apply.getLocationInWindow(on);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            apply.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, on[0] + apply.getWidth() / 2f, on[1] + apply.getHeight() / 2f, 0));
        }
        waitFor(true);
        assertThemed(true);

        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        DesktopDropTest.idle(3000);
        assertThemed(true);

        // the reset to the built-in theme, as the store's own theme asks for it
        ContentValues reset = new ContentValues();
        reset.put("filePath", "app_internal");
        reset.putNull("md5");
        reset.put("packageName", app.getPackageName());
        reset.put("theme_type", 0);
        app.getContentResolver().update(ThemeSwitchRequestContract.getContentUri(app), reset, null, null);
        waitFor(false);
        assertThemed(false);
    }

    /** Runs the launcher until its folders' icons are (or are no longer) the theme's. */
    private static void waitFor(boolean themed) throws Exception {
        for (int i = 0; i < 300 && themed(((ScreenFolderView.FolderInfo) folder("com.whatsapp").getItemInfo()).getItems().get(0).getIcon()) != themed; i++) {
            DesktopDropTest.idle(100);
            Thread.sleep(20);
        }
    }

    /**
     * The Social folder on the desktop and the Google folder in the dock: every member's icon, and the
     * folder icon's background, are the theme's (or not).
     */
    private static void assertThemed(boolean themed) {
        for (String member : new String[] {"com.whatsapp", "com.google"}) {
            ScreenFolderView folder = folder(member);
            assertEquals(member, member.equals("com.google"), LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(3), null, ScreenFolderView.class) == folder);
            for (FolderItemView.FolderItem item : ((ScreenFolderView.FolderInfo) folder.getItemInfo()).getItems()) {
                assertFalse(item.getTitle(), ((BitmapDrawable) item.getIcon()).getBitmap().isRecycled());
                assertEquals(item.getTitle(), themed, themed(item.getIcon()));
            }
            Bitmap icon = ((BitmapGLDrawable) folder.getIconView().getDrawable()).getBitmap();
            assertEquals(member, themed, ThemeFiles.FOLDER == icon.getPixel(1, 1));
        }
    }

    /** The icon's bottom left corner, outside the theme's icon mask, shows the theme's icon background. */
    private static boolean themed(Drawable drawable) {
        Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
        return !icon.isRecycled() && ThemeFiles.BACKGROUND == icon.getPixel(icon.getWidth() / 30, icon.getHeight() * 29 / 30);
    }

    /** The folder, on the desktop or in the dock, that holds an app of the package. */
    private static ScreenFolderView folder(String pkg) {
        for (int receiver : new int[] {1, 3}) {
            ScreenFolderView found = folder((GLView) ReceiverRegistry.getInstance().getReceiver(receiver), pkg);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ScreenFolderView folder(GLView view, String pkg) {
        if (view instanceof ScreenFolderView) {
            for (FolderItemView.FolderItem item : ((ScreenFolderView.FolderInfo) ((ScreenFolderView) view).getItemInfo()).getItems()) {
                if (item.getTitle().startsWith(pkg)) {
                    return (ScreenFolderView) view;
                }
            }
        } else if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                ScreenFolderView found = folder(((GLViewGroup) view).getChildAt(i), pkg);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
