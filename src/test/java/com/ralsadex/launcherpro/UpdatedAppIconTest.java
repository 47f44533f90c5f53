package com.ralsadex.launcherpro;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class UpdatedAppIconTest {

    /** An app updated in place with another icon shows the new icon on the desktop. */
    @Test
    public void anUpdatedAppShowsItsNewIcon() {
        Context app = RuntimeEnvironment.getApplication();
        String pkg = "com.android.chrome";
        String cls = "com.google.android.apps.chrome.Main";
        DataLoaderTest.installLauncher(app);
        DataLoaderTest.installWithIcon(app, pkg, cls, R.mipmap.fake_icon_browser);
        StartScreen.show(LauncherActivity.class);
        ItemView browser = (ItemView) LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1),
                AppManager.getInstance().findFirstByPackage(pkg).getTitle(), null);
        Bitmap before = ((BitmapDrawable) browser.getItemInfo().getIcon()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);

        DataLoaderTest.installWithIcon(app, pkg, cls, R.mipmap.fake_icon_phone);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(before.sameAs(((BitmapDrawable) browser.getItemInfo().getIcon()).getBitmap()));
    }
}
