/*
 * Opens a local SQLite database file, creating it if needed, that holds one table of download
 * records. It exposes thin insert, delete and query wrappers over that table. The constructor
 * creates the table with every column, then runs a one-step upgrade to schema version 3.
 */
package com.ralsadex.tw.tw;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class DownloadDatabase {

    private static final String LOG_TAG = "TWDownloadDB";

    private static final String AUTHORITY = "com.ralsadex.tw.tw.download";
    private static final String TABLE_NAME = "wallpaper_download_list";
    private static final String DB_NAME = TABLE_NAME + "_db";
    private static final int DB_VERSION = 3;

    public static final Uri CHANGE_URI = Uri.parse("content://" + AUTHORITY + "/change");

    public static final String ID = "_id";
    public static final String TW_ID = "twId";
    public static final String MD5 = "md5";
    public static final String ADD_TIME = "addTime";
    public static final String THUMB = "thumb";

    public static final String DOWNLOAD_ID = "downloadId";
    public static final String TYPE = "type";
    public static final String TAG = "tag";

    public static final Object LOCK = new Object();

    private SQLiteDatabase db;

    public DownloadDatabase(Context context) {
        // The parent directory is created first so that opening the database file does not fail on
        // a missing directory.
        File file = context.getDatabasePath(DB_NAME);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + TW_ID + " TEXT, "
                + MD5 + " TEXT, "
                + DOWNLOAD_ID + " INTEGER, "
                + ADD_TIME + " LONG, "
                + TYPE + " INTEGER, "
                + TAG + " INTEGER, "
                + THUMB + " BLOB);");

        // needUpgrade(3) is true while the stored user version is below 3, as on a fresh file at
        // version 0. The table may already have TAG from the CREATE above, in which case the ALTER
        // fails and is only logged before the version is set.
        if (db.needUpgrade(3)) {
            addTagColumn();
            db.setVersion(3);
        }
    }

    /**
     * A failure, such as the column already existing, is logged and swallowed so the constructor
     * still records version 3.
     */
    private void addTagColumn() {
        try {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + TAG + " INTEGER;");
        } catch (SQLException e) {
            Log.w(LOG_TAG, "add download column " + TAG + " exception", e);
        }
    }

    /**
     * Returns the new row id, or -1 on error as SQLiteDatabase.insert does.
     */
    public long insert(ContentValues values) {
        return db.insert(TABLE_NAME, null, values);
    }

    /**
     * id is a WHERE clause whose ? placeholders are filled from key. A null clause deletes every
     * row. The result is the number of rows removed.
     */
    public int delete(String id, String[] key) {
        return db.delete(TABLE_NAME, id, key);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor query(String[] projection, String where, String[] key) {
        return db.query(TABLE_NAME, projection, where, key, null, null, null);
    }

    public void close() {
        db.close();
    }
}
