/*
 * Tests the power-saver screen end to end under Robolectric. It feeds the screen a sticky battery
 * broadcast at level 50 of 100 and one cached process through the shadow ActivityManager, opens
 * the activity, then advances the main looper four seconds so the scan can run. The test expects
 * the cached package to have been killed, the progress text to read 100%, and the finish text to
 * turn visible with a stopped count and a positive gain.
 */
package com.evlarix.cleanplugln.powersave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlarix.cleanplugln.ResourceIds;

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
public class PowerSaverActivityTest {

    @After
    public void tearDown() {
        // The monitors are process-wide; the next test's application starts them afresh.
        PowerMonitor.getInstance().release();
        ProcessMonitor.getInstance().release();
        TimeMonitor.getInstance().release();
    }

    @Test
    public void scanStopsBackgroundAppsAndShowsTheGain() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent sticky so that a receiver registered later for
        // ACTION_BATTERY_CHANGED still gets it; level 50 on scale 100 is half charge.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        RunningAppProcessInfo game = new RunningAppProcessInfo("com.example.game", 4242, new String[]{"com.example.game"});
        // IMPORTANCE_CACHED marks the process as background, the kind of process the scan is
        // expected to stop.
        game.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(game));

        PowerSaverActivity activity = Robolectric.setupActivity(PowerSaverActivity.class);
        TextView finishText = (TextView) activity.findViewById(ResourceIds.Id.finish_text);
        // Before the looper runs, the scan has not finished, so the finish text must still be
        // hidden.
        assertEquals(View.INVISIBLE, finishText.getVisibility());

        // Four seconds of fake main-looper time lets every posted scan step run without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // getBackgroundPackage returns the last package passed to killBackgroundProcesses, so this
        // proves the cached process was stopped.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals("100%", ((TextView) activity.findViewById(ResourceIds.Id.progress_text)).getText().toString());
        assertEquals(View.VISIBLE, finishText.getVisibility());
        String text = finishText.getText().toString();
        assertTrue(text, text.startsWith("1 apps stopped, +"));
        // Each run of non-digits becomes a space, so text such as "1 apps stopped, +12" becomes "1
        // 12", and element 1 is the gain, which must be above zero.
        assertTrue(text, Integer.parseInt(text.replaceAll("\\D+", " ").trim().split(" ")[1]) > 0);
    }
}
