/*
 * Records and reads back the day on which the update check and the service configuration were last
 * refreshed. Each is kept as a yyyyMMdd string through SPUtils under its own key, using
 * LauncherSetting's context. The setters stamp the current local date.
 */
package com.ralsadex.update;

import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateInfoProvider {
	/**
	 * Four-digit year, then two-digit month and day, so stored strings sort lexically in date
	 * order.
	 */
	static final String DATE_FORMAT = "yyyyMMdd";
	private static final String SERVICE_CONFIGURATION_UPDATE_DATE = "service_configuration_update_date";
	private static final String UPDATE_DATE = "update_date";
    private static final String DEFAULT_STRING = "";

    public static void updateUpdateDate() {
		setValue(UPDATE_DATE, getNow());
    }
    
    public static String getUpdateDate() {
		return getValue(UPDATE_DATE);
    }
    
    public static void updateServiceConfigurationDate() {
		setValue(SERVICE_CONFIGURATION_UPDATE_DATE, getNow());
    }
    
    public static String getServiceConfigurationDate() {
		return getValue(SERVICE_CONFIGURATION_UPDATE_DATE);
    }
    
    private static String getNow() {
		// A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
		// it formats in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		Date now = new Date();
		return sdf.format(now);
    }
    
	private static void setValue(String key, String value) {
        SPUtils.put(LauncherSetting.getContext(), key, value);
    }

    private static String getValue(String key) {
        // DEFAULT_STRING is the fallback handed to SPUtils for a key that was never written, and
        // the result is cast to String.
        return (String) SPUtils.get(LauncherSetting.getContext(), key, DEFAULT_STRING);
    }
}
