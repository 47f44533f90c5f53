/*
 * Covers GestureConfig's stored gestures, the admin flow of CloseScreenActivity, and a full path
 * from the gesture settings screens to touches on the desktop. The @Before hook resets the
 * GestureConfig and PreferenceStore singletons by class name, so values saved by one test do not
 * leak into the next. The end-to-end test opens settings, follows the started intents into
 * GestureListActivity and GestureSelectActivity, and feeds the picker's result back to the list.
 * It then reads what was stored and dispatches raw MotionEvents to the desktop view. It checks
 * that the search view opened and that the chosen app's intent was started.
 */
package com.ralsadex.launcherpro.gesture;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.ralsadex.launcherpro.LauncherActivity;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.control.SearchViewManager;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.Singletons;
import com.ralsadex.launcherpro.gesture.activity.GestureListActivity;
import com.ralsadex.launcherpro.gesture.activity.GestureSelectActivity;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.settings.LauncherSettingActivity;
import com.ralsadex.launcherpro.gesture.activity.CloseScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetStores() {
        Singletons.reset(GestureConfig.class.getName(), PreferenceStore.class.getName());
    }

    /** A gesture with nothing stored reads as its built-in default, or as nothing. */
    @Test
    public void defaultsWhenNothingStored() {
        // With an empty store, PINCH_IN falls back to a built-in default of type 1, action "6" and
        // name "Edit screens".
        Gesture pinchIn = GestureConfig.getInstance(context).getAction(GestureConfig.PINCH_IN);
        assertEquals(1, pinchIn.type);
        assertEquals("6", pinchIn.action);
        assertEquals("Edit screens", pinchIn.name);
        // SWIPE_UP has no built-in default, so getAction returns null rather than an empty
        // Gesture.
        assertNull(GestureConfig.getInstance(context).getAction(GestureConfig.SWIPE_UP));
    }

    /** A chosen app action is stored and read back, and wins over the default. */
    @Test
    public void savedActionIsReadBack() {
        Gesture app = new Gesture();
        app.type = 2;
        app.name = "Clock";
        // The action is an intent URI in Intent.toUri form, and getAction must return it
        // unchanged.
        app.action = "#Intent;component=com.example.clock/.Main;end";
        // saveAction returns true on success; the read that follows must then return the saved
        // values, not the default.
        assertTrue(GestureConfig.getInstance(context).saveAction(GestureConfig.DOUBLE_TAP, app));
        Gesture read = GestureConfig.getInstance(context).getAction(GestureConfig.DOUBLE_TAP);
        assertEquals(2, read.type);
        assertEquals("Clock", read.name);
        assertEquals(app.action, read.action);
    }

    /** The screen-off action asks for admin rights first, then locks the screen once granted. */
    @Test
    public void closeScreenAsksForAdminThenLocks() {
        // On this first launch no admin is active, so the activity starts ACTION_ADD_DEVICE_ADMIN
        // naming CloseScreenReceiver as the admin component.
        Activity first = StartScreen.show(CloseScreenActivity.class);
        Intent asked = shadowOf(first).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        ComponentName admin = asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(CloseScreenReceiver.class.getName(), admin.getClassName());

        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marks the requested component as an active admin in the shadow DevicePolicyManager. The
        // second launch then finishes at once, and the keyguard reads as locked.
        shadowOf(dpm).setActiveAdmin(admin);
        Activity second = StartScreen.show(CloseScreenActivity.class);
        assertTrue(second.isFinishing());
        assertTrue(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    /**
     * From the start: a swipe up chosen in the gesture settings opens search, a double tap chosen
     * for an app starts it.
     */
    @Test
    public void desktopGesturesRunTheirChosenActions() {
        // a returning user, whose desktop shows no first-run guide
        PreferenceStore.getInstance(context).putBoolean("key_is_show_guide_view", true);
        Activity launcher = StartScreen.show(LauncherActivity.class);
        Activity settings = StartScreen.show(LauncherSettingActivity.class);
        settings.findViewById(com.ralsadex.settings.R.id.layout_gesture).performClick();
        // The settings screen starts the gesture list through the application context, so the
        // intent is read from the Application shadow rather than from the settings activity.
        Intent listIntent = shadowOf((Application) context).getNextStartedActivity();
        GestureListActivity list = Robolectric.buildActivity(GestureListActivity.class, listIntent).setup().get();
        // Swipe up gets item 3 on picker page 0, and double tap gets item 0 on page 1. The
        // assertions further down rely on these positions.
        choose(list, R.id.gesture_swipe_up, 0, 3);
        choose(list, R.id.gesture_double_tap, 1, 0);
        // The app URI is read back from storage because the test does not fix which app sits at
        // position 0. It is compared with the started intent at the end.
        String app = GestureConfig.getInstance(context).getAction(GestureConfig.DOUBLE_TAP).action;

        // the desktop's screens
        View screen = ((GLView) ReceiverRegistry.getInstance().getReceiver(1)).getAndroidView();
        long t = SystemClock.uptimeMillis();
        // A vertical swipe at x=150: y goes 300, then 220, then 140 over 40 ms, which is 160 px
        // upward.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 220, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 140, 0));
        assertTrue(SearchViewManager.getInstance().isShown(1));
        // A come-from value of 1 marks a search opened by this gesture; the notification test
        // expects 2 for its own path.
        assertEquals(1, SearchManager.getInstance().getSearchParams().getComeForm());
        SearchViewManager.getInstance().hide(1);
        // Hides search and advances one second, so the hide completes before the taps below reach
        // the desktop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        t = SystemClock.uptimeMillis();
        // Two taps at the same point: downs at t and t+100, ups at t+30 and t+130, each event
        // keeping downTime t.
        for (int i = 0; i < 2; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 150, 300, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 30, MotionEvent.ACTION_UP, 150, 300, 0));
        }
        // The started intent's toUri(0) must equal the stored action string exactly.
        assertEquals(app, shadowOf((Application) context).getNextStartedActivity().toUri(0));
    }

    /** Taps the gesture's row, then the item at the position on the picker's page. */
    private static void choose(GestureListActivity list, int row, int page, int position) {
        // The row click starts the picker for a result, so the intent is taken from the list's
        // startActivityForResult record.
        list.findViewById(row).performClick();
        Intent select = shadowOf(list).getNextStartedActivityForResult().intent;
        GestureSelectActivity picker = Robolectric.buildActivity(GestureSelectActivity.class, select).setup().get();
        // Advances 100 ms so the picker's fragments are attached and have views before one is read
        // by page index.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView items = (ListView) picker.getSupportFragmentManager().getFragments().get(page).getView();
        // A null view is passed because only position and id are used by the click.
        items.performItemClick(null, position, position);
        // Hands the picker's result code and intent back to the list; the later GestureConfig
        // reads depend on the list handling that result.
        shadowOf(list).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
