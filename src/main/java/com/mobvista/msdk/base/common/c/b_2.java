package com.mobvista.msdk.base.common.c;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Device information sent with SDK requests.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Returns the device and app facts as a JSON string. The second argument is not read.
     */
    public static String a(Context context, Object unused) {
        JSONObject info = new JSONObject();
        try {
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("api_level", Build.VERSION.SDK_INT);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("language", Locale.getDefault().getLanguage());
            if (context != null) {
                info.put("package_name", context.getPackageName());
            }
        } catch (JSONException e) {
            // put() only throws for non-finite numbers, which none of these values are
        }
        return info.toString();
    }
}
