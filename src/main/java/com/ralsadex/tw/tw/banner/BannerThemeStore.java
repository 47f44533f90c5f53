/*
 * Static helpers that record and look up which theme id and package name belong to a banner id,
 * using BannerDetailsDb. Every call opens a new database instance while holding
 * BannerDetailsDb.LOCK and closes it before releasing the lock.
 */
package com.ralsadex.tw.tw.banner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ralsadex.hawk.common.Utils;

public class BannerThemeStore {

    public static boolean saveBanner(Context context, String bannerId, String themeId, String packageName) {
        ContentValues values=new ContentValues();
        values.put(BannerDetailsDb.COLUMN_BANNER_ID,bannerId);
        values.put(BannerDetailsDb.COLUMN_THEME_ID,themeId);
        values.put(BannerDetailsDb.COLUMN_PACKAGE_NAME,packageName);
        boolean result = false;
        synchronized (BannerDetailsDb.LOCK) {
            BannerDetailsDb db = new BannerDetailsDb(context);
            try {
                long id = db.insert(values);
                // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
                // saved. Any thrown error is logged and also yields false.
                if (id > 0) result = true;
            } catch (Throwable th) {
                Log.w("ts_exception", "error", th);
            } finally {
                db.close();
            }
        }
        return result;
    }


    public static String[] findBannerTheme(Context context, String bannerId) {
        String[] result=null;
        synchronized (BannerDetailsDb.LOCK) {
            BannerDetailsDb db = new BannerDetailsDb(context);
            Cursor c = null;
            try {
                c = db.query(null,BannerDetailsDb.COLUMN_BANNER_ID+"=?",new String[]{bannerId});
                // Returns null when there is no cursor or no matching row. When several rows share
                // the bannerId, only the first one read is used, returned as {themeId,
                // packageName}.
                if (c == null) return null;
                if (c.getCount() == 0) return null;
                while (c.moveToNext()) {
                    result=new String[]{c.getString(c.getColumnIndex(BannerDetailsDb.COLUMN_THEME_ID)),
                            c.getString(c.getColumnIndex(BannerDetailsDb.COLUMN_PACKAGE_NAME))};
                    break;
                }
            } catch (Throwable th) {
                Log.w("ts_exception", "error", th);
            } finally {
                Utils.closeSilently(c);
                db.close();
            }
        }
        return result;
    }

}
