/*
 * Gathers device facts for requests: language, model, OS release and SDK level, screen pixels, app
 * version name, region and network type. It also stores plain string pairs through a PrefsStore.
 * Identifiers and region come from TelephonyInfo. Every other value is read from the system on
 * each call, with nothing held between calls. The singleton keeps the context from the first call,
 * and later contexts are ignored.
 */
package com.net.core.unit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The device's request figures, and a cache of the identifiers TelephonyInfo reads (kept in the
 * PrefsStore file).
 */
public class DeviceProfile {

    private static DeviceProfile instance;

    private final Context context;
    private final PrefsStore store;

    private DeviceProfile(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        this.store = new PrefsStore(this.context);
    }

    public static synchronized DeviceProfile getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProfile(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        store.setString(key, value);
    }

    public String getString(String key) {
        return store.getString(key);
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsVersionCode() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Width x height in pixels, for example "1080x1920".
     */
    public String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Measured in the current orientation, so a rotated phone reports "1920x1080" instead of
        // "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package cannot be found; versionName itself may be null if
            // the app sets none.
            return "";
        }
    }

    public String getUserInfoId() {
        return TelephonyInfo.getInstance(context).getDeviceKey();
    }

    /**
     * The network's country, else the SIM's, else the locale's; upper case.
     */
    public String getRegion() {
        TelephonyInfo info = TelephonyInfo.getInstance(context);
        String region = info.readCountryCode();
        if (TextUtils.isEmpty(region)) {
            region = info.getSimCountryIso();
        }
        if (TextUtils.isEmpty(region)) {
            // Locale.getCountry() never returns null but may be "", so an unknown region comes
            // back as the empty string.
            region = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the casing free of locale rules such as the Turkish dotted and dotless
        // i.
        return region.toUpperCase(Locale.US);
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public String getNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return "none";
        }
        // Any connected network that is not Wi-Fi, ethernet included, reports "mobile".
        return active.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
