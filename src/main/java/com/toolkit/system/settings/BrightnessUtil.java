/*
 * Reads brightness and screen-timeout values from Settings.System, with a fallback when a value is
 * missing.
 */
package com.toolkit.system.settings;

import android.content.Context;
import android.provider.Settings;

/**
 * Screen brightness (0..255), automatic brightness and screen timeout (ms) settings.
 */
public class BrightnessUtil {

    public static boolean isAutoBrightness(Context context) {
        // A missing mode falls back to manual, so the answer is then false.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getBrightness(Context context) {
        // Falls back to 255, the top of the range; TimeMonitor divides this value by
        // MAX_BYTE_VALUE to scale the brightness drain.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static int getScreenTimeout(Context context) {
        // Falls back to 30000 ms, that is 30 seconds.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }
}
