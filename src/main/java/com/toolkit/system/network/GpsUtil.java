/*
 * Reports whether the GPS location provider is switched on.
 */
package com.toolkit.system.network;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS provider state.
 */
public class GpsUtil {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When there is no location service, GPS is reported off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
