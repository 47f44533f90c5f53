/*
 * Starts the launcher with one extra camera app and checks its row in three places: the drawer's
 * list view before and after a swipe, the same list after a search for "ca", and a folder's add
 * list. assertWhole checks layout and visibility, and shows that the title draws pixels by
 * comparing snapshots with it shown and hidden. assertStartsTheApp taps the row and reads the next
 * started activity.
 */
package com.ralsadex.launcherpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.folder.FolderFixture;
import com.ralsadex.launcherpro.folder.FolderItemAddView;
import com.ralsadex.launcherpro.folder.adding.FolderAddItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app rows of the drawer's list view, of its search results and of a folder's add list show the
 * whole icon with the app's title drawn under it; a tap starts the app, or checks it in the add list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRowsTest extends FolderFixture {
    /**
     * Class name of the camera activity; rows are found by it, and the row's title is expected to
     * equal it.
     */
    private static final String CAMERA = "com.example.camera.Camera";

    @Test
    public void appRowsShowTheWholeIconAndTheTitle() {
        Application app = RuntimeEnvironment.getApplication();
        DataLoaderTest.install(app, "com.example.camera", CAMERA);
        LauncherActivity activity = LauncherDrawerTest.startPastGuide();
        DesktopDropTest.idle(3000);
        // Clears activities started during launch, so the next started activity is the one a tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        GLView list = LauncherDrawerTest.openListView(activity);
        assertStartsTheApp(activity, assertWhole(activity, list));
        // a finger swipes the list up and back
        int[] at = new int[2];
        // The swipe is aimed at the list's centre in window coordinates, up 40 and then down 40.
        list.getAndroidView().getLocationInWindow(at);
        for (int dy : new int[] {-40, 40}) {
            DesktopDropTest.swipe(activity, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, 0, dy);
        }
        DesktopDropTest.idle(1000);
        assertStartsTheApp(activity, assertWhole(activity, list));

        // "ca" typed into the drawer's search
        LauncherDrawerTest.tap(activity, activity.findGLViewById(R.id.search_input));
        DesktopDropTest.idle(500);
        for (int key : new int[] {KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A}) {
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        DesktopDropTest.idle(1000);
        assertStartsTheApp(activity, assertWhole(activity, list));

        // home clears the search, then closes the drawer; a swipe turns the desktop to the folder's page
        for (int i = 0; i < 2; i++) {
            activity.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            DesktopDropTest.idle(1000);
        }
        DesktopDropTest.swipe(activity, 280, 250, -40, 0);
        DesktopDropTest.idle(1000);
        // Opens the folder found under receiver 1, then taps its add item under receiver 9; the
        // add list is then found under receiver 11.
        LauncherDrawerTest.tap(activity, LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1), null, ScreenFolderView.class));
        DesktopDropTest.idle(1000);
        LauncherDrawerTest.tap(activity, LauncherDrawerTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(9), null, FolderItemAddView.class));
        DesktopDropTest.idle(1000);
        FolderAddItemView add = (FolderAddItemView) assertWhole(activity, (GLView) ReceiverRegistry.getInstance().getReceiver(11));
        // The icon's on-screen rect is taken before the tap, so both snapshots are cropped to the
        // same region.
        Rect icon = new Rect();
        add.getIcon().getAndroidView().getGlobalVisibleRect(icon);
        Bitmap unchecked = StartScreen.snapshot(activity.getWindow().getDecorView());
        LauncherDrawerTest.tap(activity, add);
        DesktopDropTest.idle(500);
        assertTrue("a tap checks the app", add.isChecked());
        Bitmap checked = StartScreen.snapshot(activity.getWindow().getDecorView());
        // Comparing only the icon's region shows that the check mark changes the drawn pixels, not
        // merely the checked flag.
        assertFalse("the check mark is drawn", Bitmap.createBitmap(unchecked, icon.left, icon.top, icon.width(), icon.height())
                .sameAs(Bitmap.createBitmap(checked, icon.left, icon.top, icon.width(), icon.height())));
    }

    /**
     * The camera's row under the view: its icon and title lie whole in the row and in sight, and the
     * title is drawn with its text.
     */
    private static ItemView assertWhole(LauncherActivity activity, GLView under) {
        // Finds the camera's row by its class name anywhere under the given view.
        ItemView row = (ItemView) LauncherDrawerTest.find(under, CAMERA, null);
        GLView icon = row.getIcon();
        GLTextView title = row.getTitleView();
        // Layout order: the icon's top lies inside the row, the title lies wholly below the icon,
        // and the title's bottom is within the row's height.
        assertTrue("icon top " + icon.getTop() + ", title bottom " + title.getBottom() + " in a row " + row.getHeight(),
                icon.getTop() >= 0 && title.getTop() >= icon.getBottom() && title.getBottom() <= row.getHeight());
        assertEquals(CAMERA, title.getText().toString());
        Rect seen = new Rect();
        // A visible rect as tall as the icon means no part of it is cut off vertically.
        assertTrue(icon.getAndroidView().getGlobalVisibleRect(seen) && seen.height() == icon.getHeight());
        boolean inSight = title.getAndroidView().getGlobalVisibleRect(seen);
        // The same check for the title, which must also have a height and be VISIBLE.
        assertTrue("title seen " + seen + " of " + title.getHeight(), inSight && title.getHeight() > 0
                && seen.height() == title.getHeight() && title.getVisibility() == View.VISIBLE);
        Bitmap shown = StartScreen.snapshot(activity.getWindow().getDecorView());
        // The title is hidden by alpha and the window is snapshotted again; if the seen region
        // differs, the title drew something there.
        title.setAlpha(0);
        Bitmap hidden = StartScreen.snapshot(activity.getWindow().getDecorView());
        // Restores full alpha, 255 on this view's scale, so later checks see the title.
        title.setAlpha(255);
        assertFalse("the title is drawn", Bitmap.createBitmap(shown, seen.left, seen.top, seen.width(), seen.height())
                .sameAs(Bitmap.createBitmap(hidden, seen.left, seen.top, seen.width(), seen.height())));
        return row;
    }

    private static void assertStartsTheApp(LauncherActivity activity, ItemView row) {
        LauncherDrawerTest.tap(activity, row);
        DesktopDropTest.idle(1000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent compares as null against the class name, so the test fails with an
        // assertion message instead of a NullPointerException.
        assertEquals(CAMERA, started == null ? null : started.getComponent().getClassName());
    }
}
