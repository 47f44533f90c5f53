/*
 * Reports whether the Wi-Fi hotspot is on by calling WifiManager's isWifiApEnabled through
 * reflection.
 */
package com.toolkit.system.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi hotspot (soft AP) state, read through the hidden isWifiApEnabled.
 */
public class WifiHotspotUtil {

    public static boolean isHotspotEnabled(Context context) {
        // The application context is used to get the Wi-Fi service.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            // Any failure, such as a missing or blocked method or a null result failing to unbox,
            // is caught and read as off.
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }
}
