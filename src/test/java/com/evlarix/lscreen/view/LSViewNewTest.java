/*
 * Tests the LSViewNew panel after it is inflated with the graphics engine's inflater. A sticky
 * battery broadcast at 60 of 100 and shadowed memory info of 4096 MB total with 1024 MB free feed
 * its two rings. After idling the main looper, the test checks the memory figure and a positive
 * battery-life estimate, replays the animation, and follows the boost and power buttons to the
 * activities they start. tearDown destroys the CleanManager and releases the monitors after each
 * test.
 */
package com.evlarix.lscreen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.elvaza.launcher.R;
import com.evlarix.cleanplugln.boost.CleanDetailsActivity;
import com.evlarix.cleanplugln.boost.CleanManager;
import com.evlarix.cleanplugln.powersave.PowerSaverActivity;
import com.evlarix.lscreen.Resources2;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.widget.GLTextView;

import com.sytadex.go.launcherex.plugin.core.monitor.PowerMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.ProcessMonitor;
import com.sytadex.go.launcherex.plugin.core.monitor.TimeMonitor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LSViewNewTest {

    @After
    public void tearDown() {
        CleanManager.destroy();
        // The monitors are process-wide; the next test's application starts them afresh.
        PowerMonitor.getInstance().release();
        ProcessMonitor.getInstance().release();
        TimeMonitor.getInstance().release();
    }

    @Test
    public void ringsShowMemoryAndBatteryAndButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Sizes are in bytes: 4096 MB total and 1024 MB available.
        memory.totalMem = 4096L * 1048576L;
        memory.availMem = 1024L * 1048576L;
        shadowOf(am).setMemoryInfo(memory);

        Activity host = Robolectric.setupActivity(Activity.class);
        LSViewNew panel = (LSViewNew) GLLayoutInflater.from(host).inflate(R.layout.lscreen_view_new, null);
        // One second of looper time lets the panel fill in the values it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // 75 matches (4096 - 1024) / 4096 = 0.75 as a percentage, which is the share in use rather
        // than the 25% that is free.
        assertEquals("75", text(panel, Resources2.Id.free_memory));
        // Hours and minutes sit in separate fields, so they are combined into total minutes, and
        // only a positive total is required.
        int minutes = Integer.parseInt(text(panel, Resources2.Id.battery_life_h)) * 60
                + Integer.parseInt(text(panel, Resources2.Id.battery_life_m));
        assertTrue(String.valueOf(minutes), minutes > 0);

        // animateAll resets the count-up to 0 at once; two more seconds of looper time bring it
        // back to 75.
        panel.animateAll();
        assertEquals("0", text(panel, Resources2.Id.free_memory));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("75", text(panel, Resources2.Id.free_memory));
        // The boost point is visible before the click, so the check after the click shows that the
        // click hides it.
        assertEquals(View.VISIBLE, panel.findViewById(Resources2.Id.boost_point).getVisibility());

        panel.findViewById(Resources2.Id.boost).performClick();
        Intent boost = shadowOf(host).getNextStartedActivity();
        assertEquals(CleanDetailsActivity.class.getName(), boost.getComponent().getClassName());
        // A bit mask is used because other flags may be set alongside FLAG_ACTIVITY_NEW_TASK.
        assertTrue((boost.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.INVISIBLE, panel.findViewById(Resources2.Id.boost_point).getVisibility());

        panel.findViewById(Resources2.Id.circle_power).performClick();
        Intent power = shadowOf(host).getNextStartedActivity();
        assertEquals(PowerSaverActivity.class.getName(), power.getComponent().getClassName());
    }

    /**
     * The panel's text fields are GLTextView rather than android.widget.TextView, so the result is
     * cast to that type.
     */
    private static String text(LSViewNew panel, int id) {
        return ((GLTextView) panel.findViewById(id)).getText().toString();
    }
}
