/*
 * Gives access to telephony data and device identifiers through a lazily built singleton. The
 * singleton holds the application Context, plus a TelephonyManager only when READ_PHONE_STATE was
 * granted. Device ID, country code and subscriber ID are read live when the manager exists and
 * cached in DeviceProfile, and are read from that cache otherwise. MAC address and Android ID are
 * fetched only when their cached value is empty. getDeviceKey joins device ID, MAC and Android ID
 * with "#".
 */
package com.net.core.unit;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephonyInfo {

    /**
     * Shared instance. getInstance replaces it whenever it has no TelephonyManager, so a
     * permission granted later is picked up on a later call.
     */
    private static TelephonyInfo instance;

    /**
     * Null when READ_PHONE_STATE was not granted at construction. Methods that check for null
     * return a fixed fallback instead.
     */
    private TelephonyManager telephonyManager;

    private Context context;

    private static final String SEPARATOR = "#";

    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String MAC_KEY = "mac";
    private static final String ANDROID_ID_KEY = "androidID";
    private static final String SUBSCRIBER_ID_KEY = "subscriberId";
    private static final String COUNTRY_CODE_KEY = "countryCode";

    private TelephonyInfo(Context context) {
        // Keeps the application context so the singleton does not hold on to a short-lived caller
        // Context.
        this.context = context.getApplicationContext();
        if (PhonePermission.isReadPhoneStateGranted(this.context)) {
            this.telephonyManager = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    private TelephonyManager getTelephonyManager() {
        return this.telephonyManager;
    }

    public static TelephonyInfo getInstance(Context context) {
        // Rebuilding when the manager is null runs the permission check again; while the
        // permission stays denied, every call creates a new instance.
        if (instance == null || instance.getTelephonyManager() == null) {
            instance = new TelephonyInfo(context);
        }
        return instance;
    }

    public int getCallState() {
        return telephonyManager.getCallState();
    }

    public CellLocation getCellLocation() {
        return telephonyManager.getCellLocation();
    }

    /**
     * Example: device ID "d", MAC "m" and Android ID "a" give "d#m#a". StringBuffer.append writes
     * a null part as the text "null".
     */
    public String getDeviceKey() {
        String deviceId = readDeviceId();
        String macAddress = readMacAddress();
        String androidId = readAndroidId();
        StringBuffer sb = new StringBuffer();
        sb.append(deviceId)
                .append(SEPARATOR)
                .append(macAddress)
                .append(SEPARATOR)
                .append(androidId);

        return sb.toString();
    }

    private String readDeviceId() {
        DeviceProfile profile = DeviceProfile.getInstance(this.context);
        String deviceId;

        // With a manager, the live value is written to the cache on every call; without one, the
        // last cached value is returned.
        if (this.telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
            profile.putString(DEVICE_ID_KEY, deviceId);
        } else {
            deviceId = profile.getString(DEVICE_ID_KEY);
        }

        return deviceId;
    }

    private String readMacAddress() {
        DeviceProfile profile = DeviceProfile.getInstance(this.context);
        // The cache is read first. The Wi-Fi lookup runs only when the stored MAC is empty, and
        // its result is stored only when getConnectionInfo returns non-null.
        String macAddress = profile.getString(MAC_KEY);
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager wifiManager = (WifiManager) this.context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
                profile.putString(MAC_KEY, macAddress);
            }
        }
        return macAddress;
    }

    private String readAndroidId() {
        DeviceProfile profile = DeviceProfile.getInstance(this.context);
        String androidId = profile.getString(ANDROID_ID_KEY);
        // The ID is read from Settings.Secure only when the cache is empty. An exception is logged
        // and leaves the value empty, and an empty value is turned into "", so in this branch the
        // method returns "" instead of null.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(this.context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                profile.putString(ANDROID_ID_KEY, androidId);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        }
        return androidId;
    }

    public String readCountryCode() {
        DeviceProfile profile = DeviceProfile.getInstance(this.context);
        String countrycode;
        // Same refresh-or-cache rule as readDeviceId, stored under COUNTRY_CODE_KEY.
        if (this.telephonyManager != null) {
            countrycode = telephonyManager.getNetworkCountryIso();
            profile.putString(COUNTRY_CODE_KEY, countrycode);
        } else {
            countrycode = profile.getString(COUNTRY_CODE_KEY);
        }
        return countrycode;
    }

    public String getNetworkOperator() {
        // Without a manager, the getters below that check for null return "" for strings, 0 for
        // network type and SIM state, -1 for phone type and false for roaming.
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getNetworkOperator();
    }

    public int getNetworkType() {
        if (telephonyManager == null) {
            return 0;
        }
        return telephonyManager.getNetworkType();
    }

    public int getPhoneType() {
        if (telephonyManager == null) {
            return -1;
        }
        return telephonyManager.getPhoneType();
    }

    public String getSimCountryIso() {
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimCountryIso();
    }

    public String getSimOperator() {
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperator();
    }

    public String getSimOperatorName() {
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperatorName();
    }

    public String getSimSerialNumber() {
        return telephonyManager.getSimSerialNumber();
    }

    public int getSimState() {
        if (telephonyManager == null) {
            return 0;
        }
        return telephonyManager.getSimState();
    }

    /**
     * Uses the Context passed in for the cache, not the stored one. With a manager, a null
     * subscriber ID is stored and returned as "", unlike readDeviceId, which caches the raw value.
     */
    public String readSubscriberId(Context context) {
        DeviceProfile profile = DeviceProfile.getInstance(context);

        String imsi;
        if (telephonyManager == null) {
            imsi = profile.getString(SUBSCRIBER_ID_KEY);
        } else {
            imsi = telephonyManager.getSubscriberId();
            if(imsi == null) {
                imsi = "";
            }
            profile.putString(SUBSCRIBER_ID_KEY, imsi);
        }
        return imsi;
    }

    public String getVoiceMailAlphaTag() {
        return telephonyManager.getVoiceMailAlphaTag();
    }

    public String getVoiceMailNumber() {
        return telephonyManager.getVoiceMailNumber();
    }

    public boolean hasIccCard() {
        return telephonyManager.hasIccCard();
    }

    public boolean isNetworkRoaming() {
        if (telephonyManager == null) {
            return false;
        }
        return telephonyManager.isNetworkRoaming();
    }
}
