package com.ralsadex.launcherpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Two apps of one folder installed over back to back, both broadcasts before the first update
 * notice: the launcher runs on and the folder shows both new icons, on the desktop, then in the
 * dock, also after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackToBackUpdateTest {

    private static final String[][] APPS = {{"com.google.android.gm", "com.google.android.gm.Main"},
            {"com.google.android.youtube", "com.google.android.youtube.Main"}};

    @Test
    public void aFolderShowsBothNewIcons() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        update(context, R.mipmap.fake_icon_browser, false);
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(3000);
        GLView folder = LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1), null, ScreenFolderView.class);
        List<Bitmap> before = icons(folder);

        update(context, R.mipmap.fake_icon_phone, true);
        DesktopDropTest.idle(1000);
        List<Bitmap> desktop = icons(folder);
        assertNew(before, desktop);

        // a swipe turns the desktop to the folder's page, and the folder is dropped at the dock's end
        DesktopDropTest.swipe(activity, 280, 250, -40, 0);
        DesktopDropTest.idle(1000);
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        DesktopDropTest.drag(activity, folder, DesktopDropTest.dockEnd(dock));
        folder = LauncherDrawerTest.find(dock, null, ScreenFolderView.class);
        List<Bitmap> docked = icons(folder);
        update(context, R.mipmap.fake_icon_contact, true);
        DesktopDropTest.idle(1000);
        assertNew(docked, docked = icons(folder));

        Singletons.resetAll();
        StartScreen.show(LauncherActivity.class);
        DesktopDropTest.idle(3000);
        List<Bitmap> restarted = icons(LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(3), null, ScreenFolderView.class));
        assertEquals(APPS.length, restarted.size());
        for (int i = 0; i < docked.size(); i++) {
            assertTrue("the icon after the restart", docked.get(i).sameAs(restarted.get(i)));
        }
    }

    /** Both apps get the icon; when told, both are announced as installed over, back to back. */
    private static void update(Context context, int icon, boolean announce) {
        for (String[] app : APPS) {
            DataLoaderTest.installWithIcon(context, app[0], app[1], icon);
        }
        for (int i = 0; announce && i < APPS.length; i++) {
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", APPS[i][0], null))
                    .putExtra(Intent.EXTRA_REPLACING, true));
        }
    }

    /** Copies of the two apps' icons in the folder, after its own icon is drawn again. */
    private static List<Bitmap> icons(GLView folder) {
        ((ScreenFolderView) folder).refreshView();
        List<Bitmap> icons = new ArrayList<Bitmap>();
        for (FolderItemView.FolderItem item : ((ScreenFolderView.FolderInfo) ((ScreenFolderView) folder).getItemInfo()).getItems()) {
            if (item.getTitle().startsWith("com.google")) {
                icons.add(((BitmapDrawable) item.getIcon()).getBitmap().copy(Bitmap.Config.ARGB_8888, false));
            }
        }
        return icons;
    }

    private static void assertNew(List<Bitmap> before, List<Bitmap> now) {
        assertEquals(APPS.length, now.size());
        for (int i = 0; i < now.size(); i++) {
            assertFalse("member " + i + " shows its new icon", before.get(i).sameAs(now.get(i)));
        }
    }
}
