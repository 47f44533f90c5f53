/*
 * Drives the hidden-folder flow end to end under Robolectric. It stores the PIN "1111", opens the
 * folder through the launcher's settings hook, unlocks it with four keypad taps, then picks
 * com.example.maps twice through the folder's "+" picker. After each pick it checks the app's
 * hidden flag and whether the drawer still lists it. The helpers share global state: the folder
 * and picker are fetched from ReceiverRegistry by number, and the app and the drawer items are
 * read from the AppManager and DataChangeManager singletons.
 */
package com.ralsadex.launcherpro.folder;

import android.widget.GridView;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.folder.adding.FolderAddingView;
import com.ralsadex.launcherpro.folder.password.PasswordPreferences;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest extends FolderFixture {
    private static final String MAPS = "com.example.maps";

    /**
     * The hidden folder, opened from the settings and unlocked with its PIN: an app picked with
     * its "+" is hidden (out of the drawer, saved), and picked off again it shows once more.
     */
    @Test
    public void anAppIsHiddenAndShownAgainBehindThePin() throws Exception {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        // The PIN is written before the folder is opened, under key "pwd" in the "password"
        // preferences, so the keypad input below has a stored code to match.
        new PasswordPreferences(activity, "password").putString("pwd", "1111");
        activity.onSettingHideFolderClick("key_show_hidden_folder");
        // Lets the work queued by the settings click finish before the folder is fetched from the
        // registry.
        FolderTest.idle();
        // The registry entry under 17 is cast to HideFolder2; any other registered type there
        // fails the test with a ClassCastException.
        HideFolder2 hidden = (HideFolder2) ReceiverRegistry.getInstance().getReceiver(17);
        assertTrue(hidden.isVisible());
        GridView keyboard = (GridView) activity.getRootLayout().findViewById(R.id.gv_keyboard);
        // Four clicks on grid position 0 are the input that the next assertion expects to unlock
        // the folder with the stored PIN.
        for (int i = 0; i < 4; i++) {
            keyboard.performItemClick(null, 0, 0);
        }
        FolderTest.idle();
        // The keypad grid no longer being shown is taken as the sign that the folder has opened.
        assertFalse("the PIN opens the folder", keyboard.isShown());

        // The same pick is applied twice: the first must hide the app, and the second must undo
        // it. If app() finds no package, the assertions fail with a NullPointerException.
        toggle(hidden);
        assertTrue(app().isHidden());
        assertFalse(inDrawer());
        toggle(hidden);
        assertFalse(app().isHidden());
        assertTrue(inDrawer());
    }

    /** Taps the hidden folder's "+", picks the app and confirms. */
    private static void toggle(HideFolder2 hidden) {
        // If addItem finds no "+" item it returns null and this click throws, so a folder without
        // a "+" fails here.
        addItem(hidden).performClick();
        FolderTest.idle();
        // The picker opened by the "+" is fetched from the registry under 11 only after the idle
        // above has let it appear.
        FolderAddingView adding = (FolderAddingView) ReceiverRegistry.getInstance().getReceiver(11);
        FolderAddingTest.pick(adding, MAPS);
        adding.findViewById(R.id.ok).performClick();
        FolderTest.idle();
        // The loader is settled and the looper drained again, so main-thread work queued while
        // settling has also run before the caller asserts.
        DataLoaderTest.settle();
        FolderTest.idle();
    }

    /** The "+" item: the folder item view that shows no item. */
    private static FolderItemView addItem(GLView view) {
        // A depth-first search in child order: the first FolderItemView with null item info wins.
        // A null view or a childless subtree yields null.
        if (view instanceof FolderItemView && ((FolderItemView) view).getItemInfo() == null) {
            return (FolderItemView) view;
        }
        if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                FolderItemView found = addItem(((GLViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first AppInfo whose package equals MAPS, or null when AppManager lists none.
     */
    private static AppInfo app() {
        for (AppInfo app : AppManager.getInstance().getAppInfos()) {
            if (MAPS.equals(app.getPackageName())) {
                return app;
            }
        }
        return null;
    }

    private static boolean inDrawer() {
        // Calls app() again for every drawer item and compares it by equals with the item's info.
        // If the app is missing, app() is null and the first item throws a NullPointerException.
        for (AppDrawerItem item : DataChangeManager.getInstance().getItems()) {
            if (app().equals(item.getInfo())) {
                return true;
            }
        }
        return false;
    }
}
