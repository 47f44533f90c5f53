/*
 * Robolectric tests and shared gesture helpers that drive the launcher by sending synthetic
 * MotionEvents to the activity window's decor view, then idling the main looper so posted work
 * runs before any assertion. The test opens the drawer from the dock twice and checks its grid,
 * menu and search bar each round, closing it first with back and then with a home intent. find
 * walks the GL view tree depth-first, and tap and longPress aim at a view's centre; startPastGuide
 * and openListView chain these for other test classes.
 */
package com.ralsadex.launcherpro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchBar;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchListView;
import com.ralsadex.launcherpro.appdrawer.menu.DrawerMenuView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerLayout;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.dock.view.Dock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on the dock's Apps item opens the drawer on its grid, its pages counted so they are drawn and
 * scroll, without the drawer menu, and its search bar drawn in its first frame; back and home close it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherDrawerTest {

    /** Starts the launcher and taps the first-run guide's Start. */
    public static LauncherActivity startPastGuide() {
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        tap(activity, activity.findGLViewById(R.id.guide_start));
        return activity;
    }

    /** Opens the drawer from the dock's Apps and turns it to its list view through its menu. */
    static GLView openListView(LauncherActivity activity) {
        // The registry's receiver 3 is cast to the Dock, and find with a null class matches an
        // ItemView titled Apps; the two-second idle lets the drawer open before its menu button is
        // looked up.
        tap(activity, find((Dock) ReceiverRegistry.getInstance().getReceiver(3), "Apps", null));
        DesktopDropTest.idle(2000);
        tap(activity, activity.findGLViewById(R.id.drawer_menu_bn));
        DesktopDropTest.idle(1000);
        // Tapping the layout style entry of the open menu switches the drawer to its list view;
        // each tap gets a second of idling so the next view exists.
        tap(activity, activity.findGLViewById(R.id.setting_layout_style));
        DesktopDropTest.idle(1000);
        return find(activity.findGLViewById(R.id.drawer_search), null, SearchListView.class);
    }

    @Test
    public void appsOpensTheGridAndBackOrHomeClosesIt() {
        LauncherActivity activity = startPastGuide();
        settle();
        FastSearchView drawer = (FastSearchView) activity.findGLViewById(R.id.drawer_search);
        GLView apps = find((Dock) ReceiverRegistry.getInstance().getReceiver(3), "Apps", null);

        // Round 0 closes with back and round 1 with a home intent, so the second round also proves
        // the drawer reopens after a close.
        for (int press = 0; press < 2; press++) {
            tap(activity, apps);
            settle();
            assertTrue(drawer.isVisible());
            DrawerLayout grid = (DrawerLayout) find(drawer, null, DrawerLayout.class);
            assertTrue(grid.isVisible() && grid.getChildCount() > 0);
            // Every child of the grid counts as a page: with 3 children the scroller must report 3
            // screens.
            assertEquals(grid.getChildCount(), grid.getScreenScroller().getScreenCount());
            assertFalse("the menu opens from its button only", find(drawer, null, DrawerMenuView.class).isVisible());
            GLView bar = find(drawer, null, FastSearchBar.class);
            Rect at = new Rect();
            // getGlobalVisibleRect fills at with the bar's visible area in window coordinates,
            // which then crops both snapshots to the bar alone.
            assertTrue(bar.getAndroidView().getGlobalVisibleRect(at) && bar.getWidth() > 0 && bar.getHeight() > 0);
            Bitmap shown = StartScreen.snapshot(activity.getWindow().getDecorView());
            // The two snapshots differ only in the bar's alpha, so identical crops mean the bar
            // put no pixels on screen; alpha returns to 255 so the next round starts with the bar
            // drawn.
            bar.setAlpha(0);
            Bitmap hidden = StartScreen.snapshot(activity.getWindow().getDecorView());
            bar.setAlpha(255);
            assertFalse("the search bar is drawn before any touch", Bitmap.createBitmap(shown, at.left, at.top,
                    at.width(), at.height()).sameAs(Bitmap.createBitmap(hidden, at.left, at.top, at.width(), at.height())));

            if (press == 0) {
                activity.onBackPressed();
            } else {
                activity.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            }
            settle();
            assertFalse(drawer.isVisible());
        }
    }

    /** A finger's tap on the view, through the window. */
    public static void tap(LauncherActivity activity, GLView view) {
        int[] at = new int[2];
        view.getAndroidView().getLocationInWindow(at);
        // DOWN and UP share one time as both down and event time, giving a zero-length press sent
        // back to back; any work the tap posts runs only when the caller idles afterwards.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, 0));
        }
    }

    /**
     * A finger's long press on the view through the window: down in its middle, held, moved by each
     * (dx, dy) pair in turn, and lifted where it ended.
     */
    static void longPress(LauncherActivity activity, GLView view, int... moves) {
        int[] at = new int[2];
        view.getAndroidView().getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // i starts at -2 so the first pass sends DOWN with no move, and each later pass adds one
        // (dx, dy) pair, so moves needs an even length; moves {10, 0, 0, 20} take the finger to
        // (x+10, y), then to (x+10, y+20), where UP is sent.
        for (int i = -2; i < moves.length; i += 2) {
            if (i >= 0) {
                x += moves[i];
                y += moves[i + 1];
            }
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down,
                    SystemClock.uptimeMillis(), i < 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // After DOWN the looper runs 20 steps of 50 ms, one second of holding, and after each
            // move 100 ms.
            for (int t = 0; t < (i < 0 ? 20 : 2); t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down,
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The first view in the tree with the item title, or of the class. */
    public static GLView find(GLView view, String title, Class<?> cls) {
        // By operator precedence, a given cls is the only test and title is ignored; with cls null
        // the view must be an ItemView with non-null item info whose title equals title, so title
        // must not be null then.
        if (cls != null ? cls.isInstance(view) : view instanceof ItemView
                && ((ItemView) view).getItemInfo() != null && title.equals(((ItemView) view).getItemInfo().getTitle())) {
            return view;
        }
        if (view instanceof GLViewGroup) {
            for (int i = 0; i < ((GLViewGroup) view).getChildCount(); i++) {
                GLView found = find(((GLViewGroup) view).getChildAt(i), title, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
