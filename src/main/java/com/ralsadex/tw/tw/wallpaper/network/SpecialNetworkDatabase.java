/*
 * Opens a SQLite file holding one table of special entries. Each entry has an index, id, name,
 * point time and up to three thumbnail id and URL pairs. The constructor creates the table if it
 * is absent and upgrades older files. insert, query and delete then act on that table through the
 * connection this instance owns, and callers release it with close(). LOCK is a shared static
 * monitor that callers can synchronize on.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.File;

public class SpecialNetworkDatabase {
    private static final String DB_NAME = "wallpaper_special_cache_db";
    private static final String TABLE_NAME = "wallpaper_special_list_11";
    private static final int DB_VERSION = 3;

    private SQLiteDatabase database;
    /**
     * special info table column
     */
    public static final String COLUMN_ID = BaseColumns._ID;
    public static final String COLUMN_SPECIAL_INDEX = "wallpaperSpecialIndex";
    public static final String COLUMN_SPECIAL_ID = "specialId";
    public static final String COLUMN_SPECIAL_NAME = "specialName";
    public static final String COLUMN_POINT_TIME = "pointTime";

    public static final String COLUMN_THUMBNAIL_ID_0 = "thumbnailId_0";
    public static final String COLUMN_THUMBNAIL_URL_0 = "thumbnailUrl_0";
    public static final String COLUMN_THUMBNAIL_ID_1 = "thumbnailId_1";
    public static final String COLUMN_THUMBNAIL_URL_1 = "thumbnailUrl_1";
    public static final String COLUMN_THUMBNAIL_ID_2 = "thumbnailId_2";
    public static final String COLUMN_THUMBNAIL_URL_2 = "thumbnailUrl_2";


    public static final Object LOCK = new Object();
    private static final String TAG = "WSpecialNetworkDB";

    public static File getDatabaseFile(Context content) {
        return content.getDatabasePath(DB_NAME);
    }

    public SpecialNetworkDatabase(Context content) {
        // Each instance opens its own connection to the same file, so close must be called when
        // done.
        database = SQLiteDatabase.openOrCreateDatabase(getDatabaseFile(content), null);
        String sql = "CREATE TABLE IF NOT EXISTS" + " " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_SPECIAL_INDEX + " INTEGER, "
                + COLUMN_SPECIAL_ID + " TEXT, "
                + COLUMN_SPECIAL_NAME + " TEXT, "
                + COLUMN_POINT_TIME + " TEXT, "
                + COLUMN_THUMBNAIL_ID_0 + " TEXT, "
                + COLUMN_THUMBNAIL_URL_0 + " TEXT, "
                + COLUMN_THUMBNAIL_ID_1 + " TEXT, "
                + COLUMN_THUMBNAIL_URL_1 + " TEXT, "
                + COLUMN_THUMBNAIL_ID_2 + " TEXT, "
                + COLUMN_THUMBNAIL_URL_2 + " TEXT"
                + ");";
        database.execSQL(sql);
        // needUpgrade(3) is true while the stored user version is below 3, which includes a new
        // file at version 0; the version is then set to 3, so this runs once per file.
        if (database.needUpgrade(3)) {
            addPointTimeColumn();
            database.setVersion(DB_VERSION);
        }

    }

    /**
     * When the table was just created the column already exists and the ALTER fails; the exception
     * is logged and swallowed so the constructor can still set the version.
     */
    private void addPointTimeColumn() {
        String sql = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_POINT_TIME + " TEXT;";
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            Log.w(TAG, "add special column point time exception", e);
        }

    }

    public long insert(ContentValues values) {
        return database.insert(TABLE_NAME, null, values);
    }

    /**
     * A null projection returns every column and a null selection every row, with no ordering
     * given.
     */
    public Cursor query(String[] projection, String selection,
                        String[] selectionaArgs) {
        return database.query(TABLE_NAME, projection, selection, selectionaArgs,
                null, null, null);
    }

    public int delete(String where, String[] selectionaArgs) {
        return database.delete(TABLE_NAME, where, selectionaArgs);
    }

    public void close() {
        database.close();
    }
}
