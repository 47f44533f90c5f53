/*
 * Holds one key/value pair for a report, created only through of. The getters return "empty_key"
 * or "empty_value" when the stored part is null or empty, so ParamMapper never puts a null into
 * its map.
 */
package com.ralsadex.analytics;

import android.text.TextUtils;

public class ReportParam {

    private static final String EMPTY_KEY = "empty_key";
    private static final String EMPTY_VALUE = "empty_value";
    private String key;
    private String value;

    private ReportParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        return EMPTY_KEY;
    }

    public String getValue() {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return EMPTY_VALUE;
    }

    public static ReportParam of(String key, String value) {
        return new ReportParam(key, value);
    }
}
