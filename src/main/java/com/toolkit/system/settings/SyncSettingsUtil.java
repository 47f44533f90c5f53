/*
 * Reports the device-wide automatic sync switch.
 */
package com.toolkit.system.settings;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Master auto-sync switch.
 */
public class SyncSettingsUtil {

    public static boolean isAutoSyncEnabled(Context context) {
        // The context is not used; the switch is read statically.
        return ContentResolver.getMasterSyncAutomatically();
    }
}
