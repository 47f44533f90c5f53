/*
 * A Robolectric test at xxhdpi that installs an app with one icon and opens the drawer's list
 * view. It then reinstalls the same package and activity with another icon and sends a replacing
 * PACKAGE_ADDED broadcast. The icon pixels of the desktop item and the list entry are compared
 * against a saved copy, both before and after a restart done by a singleton reset.
 */
package com.ralsadex.launcherpro;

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
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchListView;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.Singletons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class UpdatedAppIconTest {

    /**
     * An app updated in place with another icon shows the new icon on the desktop and in the
     * drawer's list view, also after a restart.
     */
    @Test
    public void anUpdatedAppShowsItsNewIcon() {
        Context app = RuntimeEnvironment.getApplication();
        String pkg = "com.android.chrome";
        String cls = "com.google.android.apps.chrome.Main";
        DataLoaderTest.installLauncher(app);
        DataLoaderTest.installWithIcon(app, pkg, cls, R.mipmap.fake_icon_browser);
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(3000);
        String title = AppManager.getInstance().findFirstByPackage(pkg).getTitle();
        ItemView browser = (ItemView) LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1), title, null);
        // A separate ARGB_8888 copy, so the baseline keeps the old pixels whatever later happens
        // to the icon's bitmap.
        Bitmap before = ((BitmapDrawable) browser.getItemInfo().getIcon()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // the drawer's menu turns it to its list view
        LauncherDrawerTest.openListView(activity);

        DataLoaderTest.installWithIcon(app, pkg, cls, R.mipmap.fake_icon_phone);
        // EXTRA_REPLACING true marks the broadcast as an in-place update of an installed package,
        // not a new install.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null))
                .putExtra(Intent.EXTRA_REPLACING, true));
        DesktopDropTest.idle(1000);
        // The ItemView found before the update is the one checked, so its own item info must carry
        // the new icon.
        assertFalse(before.sameAs(((BitmapDrawable) browser.getItemInfo().getIcon()).getBitmap()));
        assertListShows(activity, title, before);
        // The reset and a new show act as a restart; the list is checked again without opening the
        // drawer.
        Singletons.resetAll();
        activity = StartScreen.show(LauncherActivity.class);
        DesktopDropTest.idle(3000);
        assertListShows(activity, title, before);
    }

    /** The drawer's list view shows the app's icon, drawable and other than the one before. */
    private static void assertListShows(LauncherActivity activity, String title, Bitmap before) {
        GLView list = LauncherDrawerTest.find(activity.findGLViewById(R.id.drawer_search), null, SearchListView.class);
        // find returns null when no item has the title, so a missing entry fails here with a
        // NullPointerException.
        Bitmap shown = ((BitmapDrawable) ((ItemView) LauncherDrawerTest.find(list, title, null)).getItemInfo().getIcon()).getBitmap();
        assertTrue("the list view shows the new icon", list.isVisible() && !shown.isRecycled() && !before.sameAs(shown));
    }
}
