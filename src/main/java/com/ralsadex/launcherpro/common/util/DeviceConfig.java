/*
 * Flags for what the device's Android API level supports, plus a few device and network queries.
 * The static fields are evaluated once when the class loads, from Build.VERSION.SDK_INT.
 */
package com.ralsadex.launcherpro.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * What the device's Android version supports.
 */
public class DeviceConfig {
    public static final boolean SUPPORTS_ICON_DENSITY = Build.VERSION.SDK_INT >= 15;
    public static final boolean needsRuntimePermission = Build.VERSION.SDK_INT >= 23;
    public static final boolean isNewNotificationApi = Build.VERSION.SDK_INT >= 26;
    public static final boolean isAlphaLauncherIcon = Build.VERSION.SDK_INT >= 21;
    public static final boolean useAlphaIcon = Build.VERSION.SDK_INT >= 21;
    public static final boolean supportsContactsCategory = Build.VERSION.SDK_INT >= 15;
    public static final boolean supportsDefaultSms = Build.VERSION.SDK_INT >= 19;
    /**
     * Constant, unlike the flags around it: no API level is checked.
     */
    public static final boolean useDialAction = true;
    public static final boolean useClearTaskFlag = Build.VERSION.SDK_INT >= 11;

    /** Below KitKat there is no default SMS app to look up. */
    public static boolean isSmsLookupDisabled() {
        // The opposite of supportsDefaultSms: true exactly when that flag is false.
        return Build.VERSION.SDK_INT < 19;
    }

    public static boolean useDarkMask() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** "1" when the update SDK may run on this device. */
    public static String getUpdateSdkEnable() {
        // Always returns "1", whatever the device.
        return "1";
    }

    public static boolean isMobileNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // True when any active network is connected; the type of network is not checked, and a
        // missing service counts as no network.
        return info != null && info.isConnected();
    }
}
