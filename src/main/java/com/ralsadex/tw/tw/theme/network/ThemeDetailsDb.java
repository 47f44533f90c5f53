/*
 * Static helpers that save, read and download the detail record for one theme, keyed by themeId.
 * Every database access holds ThemeDetailsDbHelper.LOCK and closes the helper in a finally block.
 * Reading happens only when TWEnvHelp reports the stored details language as matching the current
 * API language; otherwise every row is deleted and null is returned. fetchThemeDetails only builds
 * an object from the network response, and storing it is a separate call to saveThemeDetails.
 */
package com.ralsadex.tw.tw.theme.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;
import com.ralsadex.tw.tw.api.ThemeApi.ThemeApi;
import com.ralsadex.tw.tw.api.ThemeApi.ThemeEntity;

public class ThemeDetailsDb {

    /**
     * The column names written here must match those read in loadThemeDetails. Returns true only
     * when insert gives a positive row id; any Throwable is logged and returns false.
     */
    public static boolean saveThemeDetails(Context context, NetworkThemeDetailsData themeData) {
        ContentValues v = new ContentValues();
        v.put("themeId", themeData.themeId);
        v.put("version", themeData.version);
        v.put("versionName", themeData.versionName);
        v.put("md5", themeData.md5);
        v.put("downloadUri", themeData.downloadUri);
        v.put("previewUris", themeData.previewUris);
        v.put("title", themeData.title);
        v.put("author", themeData.author);
        v.put("description", themeData.description);
        v.put("size", themeData.size);
        v.put("packageName", themeData.packageName);
        v.put("tag", themeData.tag);
        synchronized (ThemeDetailsDbHelper.LOCK) {
            ThemeDetailsDbHelper dbHelper = new ThemeDetailsDbHelper(context);
            boolean succ = false;
            try {
                succ = dbHelper.insert(v) > 0;

            } catch (Throwable e) {
                Log.w("ts_exception", "error", e);
            } finally {
                dbHelper.close();
            }
            return succ;

        }
    }

    public static NetworkThemeDetailsData loadThemeDetails(Context context, String themeId) {

        if (TWEnvHelp.isSameThemeDetailsLanguage(ApiCommonHelper.getLanguage())) {//当前语言与数据库语言一致才读取
            NetworkThemeDetailsData data;
            synchronized (ThemeDetailsDbHelper.LOCK) {
                ThemeDetailsDbHelper dbHelper = new ThemeDetailsDbHelper(context);
                Cursor c = null;
                try {
                    // Only the first row with this themeId is read, even if the query returns
                    // more.
                    c = dbHelper.query(null, "themeId=?",new String[] { themeId });
                    if (null == c || c.getCount() == 0) {
                        return null;
                    }
                    c.moveToNext();
                    data = new NetworkThemeDetailsData();
                    data.themeId = themeId;
                    data.version = c.getInt(c.getColumnIndex("version"));
                    data.versionName = c.getString(c.getColumnIndex("versionName"));
                    data.md5 = c.getString(c.getColumnIndex("md5"));
                    data.downloadUri = c.getString(c.getColumnIndex("downloadUri"));
                    data.previewUris = c.getString(c.getColumnIndex("previewUris"));
                    data.title = c.getString(c.getColumnIndex("title"));
                    data.author = c.getString(c.getColumnIndex("author"));
                    data.description = c.getString(c.getColumnIndex("description"));
                    data.size = c.getInt(c.getColumnIndex("size"));
                    data.packageName = c.getString(c.getColumnIndex("packageName"));
                    data.tag = c.getInt(c.getColumnIndex("tag"));
                } catch (Throwable e) {
                    // Any error while reading columns returns null rather than a partly filled
                    // object.
                    data = null;
                    Log.w("ts_exception", "error", e);
                } finally {
                    Utils.closeSilently(c);
                    dbHelper.close();
                }
            }
            return data;
        } else {
            Log.d("debug", "language no same");
            // A language mismatch clears the whole table on each call and always returns null.
            deleteAllRows(context);
            return null;
        }
    }

    public static NetworkThemeDetailsData fetchThemeDetails(Context context, String themeId) {
        NetworkThemeDetailsData details = null;
        // A null entity returns null without building anything.
        ThemeEntity themeDetailsEntity = ThemeApi.getThemeDetailsEntity(context, themeId);
        if (themeDetailsEntity == null) {
            return details;
        }

        try {
            // Reading data.theme from a response that lacks either level throws, which the catch
            // turns into a null result.
            details = new NetworkThemeDetailsData();
            details.themeId = themeId;
            details.version = themeDetailsEntity.data.theme.versionCode;
            details.versionName = themeDetailsEntity.data.theme.versionName;
            details.md5 = themeDetailsEntity.data.theme.packageMd5;
            details.downloadUri = themeDetailsEntity.data.theme.packageUrl;
            // The preview URL list is merged into one string so it fits the single previewUris
            // column.
            details.previewUris = Utils.merge(themeDetailsEntity.data.theme.urls);
            details.title = themeDetailsEntity.data.theme.name;
            details.author = themeDetailsEntity.data.theme.author;
            details.description = themeDetailsEntity.data.theme.description;
            details.packageName = themeDetailsEntity.data.theme.packageName;
            details.size = themeDetailsEntity.data.theme.size;
            details.tag = themeDetailsEntity.data.theme.tag;
        } catch (Throwable e) {
            details = null;
            Log.w("ts_exception", "error", e);
            return null;
        }
        return details;
    }


    // Deletes all cached detail rows and logs how many were removed.
    private static void deleteAllRows(Context context) {
        synchronized (ThemeDetailsDbHelper.LOCK) {
            ThemeDetailsDbHelper dbHelper = new ThemeDetailsDbHelper(context);
            try {
                // "_id >= 0" matches every row with a non-negative id, which empties the table.
                int count = dbHelper.delete("_id>= ?", new String[] { Integer.toString(0) });
                Log.d("debug", "row = " + count);
            } finally {
                dbHelper.close();
            }
        }
    }

}
