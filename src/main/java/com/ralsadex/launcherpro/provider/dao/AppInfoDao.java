/*
 * Writes AppInfo rows to the app table through a ContentResolver. Inserts use each info's
 * toContentValues, while update and delete match the row whose id column equals getId(). Every
 * method ignores a null argument.
 */
package com.ralsadex.launcherpro.provider.dao;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.provider.table.AppTable;

import java.util.List;

/**
 * Writes rows of table app, found by their id.
 */
public class AppInfoDao {
    private ContentResolver resolver;

    public AppInfoDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void insert(AppInfo appInfo) {
        if (appInfo != null) {
            resolver.insert(AppTable.CONTENT_URI, appInfo.toContentValues());
        }
    }

    public void insertAll(List<AppInfo> appInfos) {
        // Sends the whole list in one bulkInsert rather than one insert per item; an empty list
        // makes no call at all.
        if (appInfos != null && appInfos.size() > 0) {
            ContentValues[] values = new ContentValues[appInfos.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = appInfos.get(i).toContentValues();
            }
            resolver.bulkInsert(AppTable.CONTENT_URI, values);
        }
    }

    public void update(AppInfo appInfo) {
        if (appInfo != null) {
            // The whole value set from toContentValues is written to the row whose id matches; if
            // no row matches, nothing changes.
            resolver.update(AppTable.CONTENT_URI, appInfo.toContentValues(), AppTable.ID + " = ?",
                    new String[]{Integer.toString(appInfo.getId())});
        }
    }

    /**
     * Makes one resolver update per item through update(AppInfo), which skips null entries.
     */
    public void update(List<AppInfo> appInfos) {
        if (appInfos != null) {
            for (AppInfo appInfo : appInfos) {
                update(appInfo);
            }
        }
    }

    public void delete(AppInfo appInfo) {
        if (appInfo != null) {
            // Removes only the row with this id; an id with no row deletes nothing.
            resolver.delete(AppTable.CONTENT_URI, AppTable.ID + " = ?",
                    new String[]{Integer.toString(appInfo.getId())});
        }
    }
}
