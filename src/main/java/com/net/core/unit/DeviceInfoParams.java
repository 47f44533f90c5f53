/*
 * Builds a map of device attributes, read from DeviceProfile, to be sent as request parameters
 * keyed by the nested ParamKeys constants. The private constructor blocks creating the class from
 * outside, so buildParams is the way in.
 */
package com.net.core.unit;

import android.content.Context;

import java.util.HashMap;

public class DeviceInfoParams {

    private DeviceInfoParams() {

    }

    /**
     * Each call returns a new map filled by nine DeviceProfile getters, so a caller may change it
     * freely. HashMap accepts null values, so a getter that returns null leaves its key present
     * but mapped to null, not absent.
     */
    public static HashMap<String, String> buildParams(Context context) {
        DeviceProfile device = DeviceProfile.getInstance(context);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.KEY_LANGUAGE, device.getLanguage());
        params.put(ParamKeys.KEY_MODEL, device.getModel());
        params.put(ParamKeys.KEY_OS_VERSION, device.getOsVersion());
        params.put(ParamKeys.KEY_OS_VERSION_CODE, device.getOsVersionCode());
        params.put(ParamKeys.KEY_SCREEN_SIZE, device.getScreenSize());
        params.put(ParamKeys.KEY_VERSION_NAME, device.getVersionName());
        params.put(ParamKeys.KEY_USER_INFO_ID, device.getUserInfoId());
        params.put(ParamKeys.KEY_REGION, device.getRegion());
        params.put(ParamKeys.KEY_NETWORK, device.getNetwork());
        return params;
    }

    /**
     * Parameter names written into the map; a receiver matches entries by these exact string
     * values.
     */
    public static class ParamKeys {

        public static final String KEY_IMEI = "imei";
        public static final String KEY_USER_INFO_ID = "user_info_id";
        public static final String KEY_REGION = "region";
        public static final String KEY_VERSION_NAME = "version_name";
        public static final String KEY_NETWORK = "network";
        public static final String KEY_SCREEN_SIZE = "screen_size";
        public static final String KEY_LANGUAGE = "language";
        public static final String KEY_OS_VERSION = "os_version";
        public static final String KEY_IMSI = "imsi";
        public static final String KEY_OS_VERSION_CODE = "os_version_code";
        public static final String KEY_MODEL = "model";
    }

    public String imeiKey;
    public String imsiKey;
    public String userInfoIdKey;
    public String regionKey;
    public String versionNameKey;
    public String networkKey;
    public String screenSizeKey;
    public String languageKey;
    public String osVersionKey;
    public String osVersionCodeKey;
    public String modelKey;
}
