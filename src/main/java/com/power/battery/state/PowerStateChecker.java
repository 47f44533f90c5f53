/*
 * Reads battery state from the sticky battery broadcast without keeping a receiver, and each
 * method fetches that Intent anew. When the system has sent no such broadcast yet, the Intent is
 * null and each method returns its fallback: 0 or false.
 */
package com.power.battery.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery level and charger state, read from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class PowerStateChecker {

    private static Intent readBatteryIntent(Context context) {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // Intent, or null.
        return context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Level in percent, 0 when the system has not reported the battery yet.
     */
    public static int getBatteryLevel(Context context) {
        Intent intent = readBatteryIntent(context);
        if (intent == null) {
            return 0;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scaled to percent with integer division: level 150 on scale 200 gives 150 * 100 / 200 =
        // 75. A scale of zero or less returns the raw level.
        return scale > 0 ? level * 100 / scale : level;
    }

    public static boolean isCharging(Context context) {
        Intent intent = readBatteryIntent(context);
        if (intent == null) {
            return false;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging, as long as the system reports it full.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public static boolean isPlugged(Context context) {
        Intent intent = readBatteryIntent(context);
        // Any nonzero plug type, such as AC, USB or wireless, counts as plugged.
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
