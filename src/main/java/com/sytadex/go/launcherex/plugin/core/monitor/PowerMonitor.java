/*
 * Keeps one process-wide monitor on the context from EnvironmentInit. start registers a receiver
 * for the sticky system battery broadcast once, and every delivery is turned into a percent level
 * and a time estimate, then rebroadcast through a main-thread Handler. release unregisters and
 * clears the singleton, so the next getInstance builds a fresh instance that needs start again.
 */
package com.sytadex.go.launcherex.plugin.core.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.powersave.constants.PowerSaveConstants;

/**
 * Turns the system battery broadcast into ACTION_BATTERY_CHANGED with EXTRA_LEVEL, EXTRA_TOTAL_TIME
 * (seconds: to full while plugged in, else left), EXTRA_MODE and EXTRA_LOGICAL_STATE (STATE_ONE
 * while plugged in).
 */
public class PowerMonitor {

    /**
     * Seconds a charger needs for one percent, by plug type.
     */
    private static final int SECONDS_PER_PERCENT_AC = 72;
    private static final int SECONDS_PER_PERCENT_USB = 180;
    private static final int SECONDS_PER_PERCENT_WIRELESS = 120;

    private static PowerMonitor sInstance;

    private final Context context;
    private BatteryReceiver receiver;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PowerMonitor(Context context) {
        this.context = context;
    }

    public static synchronized PowerMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new PowerMonitor(EnvironmentInit.getContext());
        }
        return sInstance;
    }

    public void start() {
        // Calling start twice still registers one receiver.
        if (receiver == null) {
            receiver = new BatteryReceiver();
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        synchronized (PowerMonitor.class) {
            // Same lock as the static synchronized getInstance, so clearing cannot interleave with
            // creation; an instance that was already replaced leaves the newer singleton alone.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent battery) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, PowerSaveConstants.PERCENT_FULL);
            // Scaled from raw level and scale to PERCENT_FULL: a missing scale leaves the raw
            // level as it is, and a scale of zero or below falls back to PERCENT_FULL instead of
            // dividing by zero.
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * PowerSaveConstants.PERCENT_FULL
                    / (scale > 0 ? scale : PowerSaveConstants.PERCENT_FULL);
            int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            int totalTime;
            if (plugged != 0) {
                // Any plug type other than AC or USB uses the wireless rate. Example: 40 points
                // short of full on USB gives 40 × 180 = 7200 seconds.
                int perPercent = plugged == BatteryManager.BATTERY_PLUGGED_AC ? SECONDS_PER_PERCENT_AC
                        : plugged == BatteryManager.BATTERY_PLUGGED_USB ? SECONDS_PER_PERCENT_USB
                        : SECONDS_PER_PERCENT_WIRELESS;
                totalTime = (PowerSaveConstants.PERCENT_FULL - level) * perPercent;
            } else {
                // Unplugged, the estimate is the endurance in minutes for the current number of
                // background packages, converted to seconds.
                totalTime = TimeMonitor.getInstance().getEnduranceMinutes(
                        ProcessMonitor.findBackgroundPackages(context).size())
                        * PowerSaveConstants.SECONDS_PER_MINUTE;
            }

            final Intent intent = new Intent(PowerSaveConstants.ACTION_BATTERY_CHANGED);
            intent.putExtra(PowerSaveConstants.EXTRA_LEVEL, level);
            intent.putExtra(PowerSaveConstants.EXTRA_TOTAL_TIME, totalTime);
            intent.putExtra(PowerSaveConstants.EXTRA_MODE, PowerSaveConstants.STATE_NONE);
            intent.putExtra(PowerSaveConstants.EXTRA_LOGICAL_STATE,
                    plugged != 0 ? PowerSaveConstants.STATE_ONE : PowerSaveConstants.STATE_ZERO);
            // Sent once the main thread is free, so that views created in the same pass as
            // start() (whose registration may hand over the sticky battery state at once) hear it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    context.sendBroadcast(intent);
                }
            });
        }
    }
}
