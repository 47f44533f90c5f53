/*
 * Writes only an app's launch count, taken from getClickCount, to the app table row whose id
 * matches. It uses the context that the AppInfo carries.
 */
package com.ralsadex.launcherpro.provider.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.provider.table.AppTable;

/**
 * Writes an app's launch count after a launch.
 */
public class AppInfoUpdater {
    public static void update(AppInfo appInfo) {
        // A null info, or one without a context, returns without writing, because the resolver
        // comes from that context.
        Context context = appInfo != null ? appInfo.getContext() : null;
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Only this column is in the values, so the row's other columns keep their values.
        values.put(AppTable.LAUNCH_COUNT, appInfo.getClickCount());
        resolver.update(AppTable.CONTENT_URI, values, AppTable.ID + " = ?",
                new String[]{Integer.toString(appInfo.getId())});
    }
}
