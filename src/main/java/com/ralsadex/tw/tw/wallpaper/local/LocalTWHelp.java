/*
 * Two static calls over the local wallpaper provider: isExist looks for a row with a given
 * wallpaper id, and insert adds one row per call. insert does not call isExist, so a caller that
 * wants one row per id checks first.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.io.File;

/**
 * Registers downloaded wallpapers in the local wallpaper provider.
 */
public class LocalTWHelp {

    public static boolean isExist(String wallpaperId) {
        boolean exist = false;
        Cursor cursor = TWEnvHelp.getContentResolver().query(
                WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()),
                new String[] {WallpaperContract.WallpaperContentColumns.WALLPAPER_ID},
                WallpaperContract.WallpaperContentColumns.WALLPAPER_ID + "=?", new String[] {wallpaperId}, null);
        // A null cursor counts as not found; any matching row, duplicates included, gives true,
        // and the cursor is closed in every case.
        if (cursor != null) {
            try {
                exist = cursor.getCount() != 0;
            } finally {
                cursor.close();
            }
        }
        return exist;
    }

    /**
     * author holds the wallpaper's classification, type its type name and tag its live flag, as
     * the download title carries them.
     */
    public static boolean insert(String wallpaperId, String filePath, String author, String md5, String type,
            int tag) {
        ContentValues values = new ContentValues();
        values.put(WallpaperContract.WallpaperContentColumns.WALLPAPER_ID, wallpaperId);
        values.put(WallpaperContract.WallpaperContentColumns.FILE_PATH, filePath);
        values.put(WallpaperContract.WallpaperContentColumns.AUTHOR, author);
        values.put(WallpaperContract.WallpaperContentColumns.MD5, md5);
        values.put(WallpaperContract.WallpaperContentColumns.TYPE, type);
        values.put(WallpaperContract.WallpaperContentColumns.TAG, tag);
        // File.length() gives 0 for a missing file, so the size column is stored as 0 rather than
        // failing.
        values.put(WallpaperContract.WallpaperContentColumns.WALLPAPER_SIZE, new File(filePath).length());
        // Time of insertion in milliseconds since the epoch.
        values.put(WallpaperContract.WallpaperContentColumns.ADD_TIME, System.currentTimeMillis());
        Uri uri = TWEnvHelp.getContentResolver().insert(
                WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), values);
        // True when the provider returned the new row's URI.
        return uri != null;
    }
}
