package com.ralsadex.launcherpro;

import android.content.Intent;
import android.provider.ContactsContract;

import com.elvaza.launcher.R;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;
import com.ralsadex.launcherpro.iconmenu.view.DrawerIconMenuItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dock icon long-pressed by finger and lifted near where it went down keeps its menu open: an
 * entry taps (the Apps menu's apps lie above the icon and start their app), and each next long-press
 * opens its own icon's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DockIconMenuTest {

    @Test
    public void aLongPressLiftedInPlaceLeavesTheMenuOpen() {
        DataLoaderTest.install(RuntimeEnvironment.getApplication(), "com.android.chrome", "com.google.android.apps.chrome.Main");
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(1000);
        Dock dock = (Dock) ReceiverRegistry.getInstance().getReceiver(3);
        IconMenuView menu = (IconMenuView) ReceiverRegistry.getInstance().getReceiver(13);
        String[] icons = {"Phone", "Contacts", "Apps", "Messages"};
        for (int i = 0; i < icons.length; i++) {
            GLView icon = LauncherDrawerTest.find(dock, icons[i], null);
            // no move, or a few small ones
            LauncherDrawerTest.longPress(activity, icon, i % 2 == 0 ? new int[0] : new int[] {3, 2, 2, 3});
            DesktopDropTest.idle(1000);
            assertTrue(icons[i] + "'s menu", menu.isVisible());
            assertTrue(icons[i] + " shown", icon.isVisible());
            if (i < 2) {
                LauncherDrawerTest.tap(activity, text(menu, activity.getString(R.string.menu_contacts)));
                DesktopDropTest.idle(1000);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(ContactsContract.Contacts.CONTENT_URI, started.getData());
            } else if (i == 2) {
                DataLoaderTest.settle();
                GLView app = LauncherDrawerTest.find(menu, null, DrawerIconMenuItemView.class);
                int[] at = new int[2], iconAt = new int[2];
                app.getAndroidView().getLocationInWindow(at);
                icon.getAndroidView().getLocationInWindow(iconAt);
                assertTrue("above the dock", at[1] >= 0 && at[1] + app.getHeight() <= iconAt[1]);
                LauncherDrawerTest.tap(activity, app);
                DesktopDropTest.idle(1000);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals("com.android.chrome", started.getComponent().getPackageName());
                assertFalse("menu closed", menu.isVisible());
            } else {
                activity.onBackPressed();
            }
            DesktopDropTest.idle(1000);
        }
    }

    private static GLView text(GLView view, String text) {
        if (view instanceof GLTextView && text.contentEquals(((GLTextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof GLViewGroup && i < ((GLViewGroup) view).getChildCount(); i++) {
            GLView found = text(((GLViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
