/*
 * Reports whether the system auto-rotate setting is on.
 */
package com.toolkit.system.settings;

import android.content.Context;
import android.provider.Settings;

/**
 * Auto-rotate setting.
 */
public class AutoRotateUtil {

    public static boolean isAutoRotateEnabled(Context context) {
        // A missing setting defaults to 0, and only the value 1 counts as on.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
