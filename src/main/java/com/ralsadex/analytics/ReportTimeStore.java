/*
 * Persists a single timestamp in milliseconds under "report_time" in the private "report_data"
 * preferences; saveReportTime writes it and loadReportTime reads it back.
 */
package com.ralsadex.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportTimeStore {
    public static final String KEY_REPORT_TIME = "report_time";
    private static final String PREFS_NAME = "report_data";

    public static void saveReportTime(Context context, long timeMillis) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(KEY_REPORT_TIME, timeMillis);
        // commit writes synchronously, blocking the calling thread until the write finishes.
        editor.commit();
    }

    public static long loadReportTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet.
        return settings.getLong(KEY_REPORT_TIME, 0);
    }
}
