package com.ralsadex.launcherpro.gesture;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elvaza.launcher.StartScreen;
import com.ralsadex.launcherpro.gesture.activity.CloseScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A gesture with nothing stored reads as its built-in default, or as nothing. */
    @Test
    public void defaultsWhenNothingStored() {
        Gesture pinchIn = GestureConfig.getInstance(context).getAction(GestureConfig.PINCH_IN);
        assertEquals(1, pinchIn.type);
        assertEquals("6", pinchIn.action);
        assertEquals("Edit screens", pinchIn.name);
        assertNull(GestureConfig.getInstance(context).getAction(GestureConfig.SWIPE_UP));
    }

    /** A chosen app action is stored and read back, and wins over the default. */
    @Test
    public void savedActionIsReadBack() {
        Gesture app = new Gesture();
        app.type = 2;
        app.name = "Clock";
        app.action = "#Intent;component=com.example.clock/.Main;end";
        assertTrue(GestureConfig.getInstance(context).saveAction(GestureConfig.DOUBLE_TAP, app));
        Gesture read = GestureConfig.getInstance(context).getAction(GestureConfig.DOUBLE_TAP);
        assertEquals(2, read.type);
        assertEquals("Clock", read.name);
        assertEquals(app.action, read.action);
    }

    /** The screen-off action asks for admin rights first, then locks the screen once granted. */
    @Test
    public void closeScreenAsksForAdminThenLocks() {
        Activity first = StartScreen.show(CloseScreenActivity.class);
        Intent asked = shadowOf(first).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        ComponentName admin = asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(CloseScreenReceiver.class.getName(), admin.getClassName());

        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(admin);
        Activity second = StartScreen.show(CloseScreenActivity.class);
        assertTrue(second.isFinishing());
        assertTrue(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }
}
