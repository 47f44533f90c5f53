/*
 * Exercises GoPowerActivity under Robolectric. The first test sends a sticky battery broadcast at
 * 80 of 100 while discharging and fakes one cached background process. It checks the shown
 * percentage and remaining time, then that tapping optimize briefly shows a "+Nmin" saving and
 * kills that package's background processes, and finally that the screen resets. The second test
 * installs the standalone power master package and expects the activity to start that app's
 * EnterActivity and finish. tearDown releases the process-wide monitors after each test.
 */
package com.sytadex.go.launcherex.gopowermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlarix.cleanplugln.ResourceIds;

import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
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
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoPowerActivityTest {

    @After
    public void tearDown() {
        // The monitors are process-wide; the next test's application starts them afresh.
        EnvironmentInit.init(RuntimeEnvironment.getApplication());
        PowerMonitor.getInstance().release();
        ProcessMonitor.getInstance().release();
        TimeMonitor.getInstance().release();
    }

    @Test
    public void showsBatteryAndOptimizeAddsMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so the activity still receives it when it registers for battery
        // changes, even though it is sent before the activity exists. Level 80 of scale 100 is
        // expected to show as "80".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        RunningAppProcessInfo game = new RunningAppProcessInfo("com.example.game", 4242, new String[]{"com.example.game"});
        // The fake process has cached importance; the optimize tap below is expected to kill the
        // background processes of its package.
        game.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(game));

        GoPowerActivity activity = Robolectric.setupActivity(GoPowerActivity.class);
        // Advances the paused main looper by 2 s so that delayed updates posted at start-up run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("80", text(activity, ResourceIds.Id.power_percent));
        assertEquals("Available time", text(activity, ResourceIds.Id.power_state));
        // The remaining time is read as hours times 60 plus minutes; for example "3" and "20" give
        // 200. Only a positive total is required.
        int minutes = Integer.parseInt(text(activity, ResourceIds.Id.hour)) * 60
                + Integer.parseInt(text(activity, ResourceIds.Id.min));
        assertTrue(String.valueOf(minutes), minutes > 0);

        activity.findViewById(ResourceIds.Id.optimize).performClick();
        // The saving label must be visible after 1.5 s and hidden again after 2 s more, so these
        // two delays bracket the activity's own timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView saveTime = (TextView) activity.findViewById(ResourceIds.Id.save_time);
        assertEquals(View.VISIBLE, saveTime.getVisibility());
        // The label must be a plus sign, digits and "min", such as "+12min".
        assertTrue(saveTime.getText().toString(), saveTime.getText().toString().matches("\\+\\d+min"));
        // The shadow records the package last passed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, saveTime.getVisibility());
        // Once the saving label has gone, the optimize button must accept taps again.
        assertTrue(activity.findViewById(ResourceIds.Id.optimize).isEnabled());
    }

    @Test
    public void installedPowerMasterTakesOver() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.sytadex.go.launcherex.gowidget.gopowermaster";
        // Registers the package with the shadow PackageManager, so a lookup of that package name
        // finds it as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        // Only create() runs, because the hand-over is expected to happen while the activity is
        // being created.
        GoPowerActivity activity = Robolectric.buildActivity(GoPowerActivity.class).create().get();
        // This returns the intent the activity passed to startActivity, or null if it started
        // none.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sytadex.go.launcherex.gowidget.powersave.activity.EnterActivity",
                started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String text(GoPowerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
