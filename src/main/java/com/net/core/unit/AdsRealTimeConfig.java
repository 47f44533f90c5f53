/*
 * Reads the "ads real time" flag from remote configuration. The raw key is first resolved through
 * ConfigReader against the stored application Context, and the result is then looked up in
 * ConfigManager. setContext must run before isAdsRealTime, because both lookups use that static
 * Context.
 */
package com.net.core.unit;

import android.content.Context;
import android.os.ParcelFormatException;
import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;

public class AdsRealTimeConfig {

    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static boolean isAdsRealTime() {
        String configKey = ConfigReader.resolveKey("lscreen_is_ads_real_time", appContext);
        String configValue = ConfigManager.getInstance(appContext).getValue(configKey);
        // Boolean.parseBoolean gives true only for "true" in any letter case, and false for null
        // or any other text, so this starting value is replaced whenever parsing returns.
        boolean isReal = true;
        try {
            isReal = Boolean.parseBoolean(configValue);
        } catch (ParcelFormatException exception) {
            exception.printStackTrace();
        }
        return isReal;
    }
}
