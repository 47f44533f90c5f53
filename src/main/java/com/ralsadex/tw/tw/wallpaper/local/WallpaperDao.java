/*
 * Static helpers that read and write rows of the wallpaper content provider through the
 * application's ContentResolver, keyed by the wallpaper_id column. Each call resolves the provider
 * URI afresh from the application context and reports its outcome as a boolean.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.io.File;

public class WallpaperDao {
    public static boolean isWallpaperExist(String name) {
        Uri uri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());
        ContentResolver resolver = TWEnvHelp.getContentResolver();
        boolean result = false;
        // Only the id column is projected, since the method needs nothing but the row count.
        Cursor cursor = resolver.query(uri, new String[]{
                "wallpaper_id"}, "wallpaper_id=?", new String[]{
                name}, null);
        try {
            // A null cursor from the resolver counts as "not found" rather than an error, and the
            // cursor is closed in the finally block either way.
            if (cursor != null) {
                result = cursor.getCount() != 0;
            }

        } finally {
            Utils.closeSilently(cursor);
        }
        return result;
    }

    public static boolean insertWallpaper(String name, String file_path, String author, String md5, String type, int tag) {
        long id = 0;

        ContentValues values = new ContentValues();
        values.put("wallpaper_id", name);
        values.put("filePath", file_path);
        values.put("author", author);

        // File.length returns 0 when the file does not exist, so a missing file still inserts a
        // row with a size of 0.
        File file = new File(file_path);
        values.put("wallpaper_size", file.length());
        values.put("add_time", System.currentTimeMillis());
        values.put("md5", md5);
        values.put("type", type);
        values.put("tag", tag);
        Uri uri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());
        Uri rowUri = TWEnvHelp.getContentResolver().insert(uri, values);
        // A null row URI means the provider did not insert a row; otherwise success requires the
        // id parsed from the returned URI to be positive.
        if (rowUri == null) {
            return false;
        }
        id = ContentUris.parseId(rowUri);
        return id > 0;
    }

    public static boolean deleteWallpaper(String wallpaperId) {
        Uri uri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());

        // True when at least one row with that id was removed; deleting an unknown id returns
        // false.
        return TWEnvHelp.getContentResolver().delete(uri, "wallpaper_id=?", new String[]{wallpaperId}) > 0;
    }
}
