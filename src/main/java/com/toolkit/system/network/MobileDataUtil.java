/*
 * Reports whether mobile data is switched on, as read from the TelephonyManager.
 */
package com.toolkit.system.network;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Mobile data switch state.
 */
public class MobileDataUtil {

    public static boolean isMobileDataEnabled(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return manager != null && manager.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
