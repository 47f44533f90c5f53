/*
 * Wraps one SQLite file holding the theme_list table; each instance opens the file in its
 * constructor and stays open until the caller calls close. The constructor creates the table, with
 * a tag column, when it is missing. When the file's schema version is below DB_VERSION it tries to
 * add tag with ALTER TABLE and then records the new version. LOCK is a shared monitor that callers
 * hold around their database work; the methods here do not take it themselves.
 */
package com.ralsadex.tw.tw.theme.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

//本地缓存的数据库
public class NetworkThemeDb {

    public static final String DB_FILE_NAME = "theme_cache_db";
    private static final String TAG = "TNetworkDB";
    private SQLiteDatabase database;


    public  static final String COLUMN_ID = "_id";
    public static final String COLUMN_THEME_INDEX = "themeIndex";
    public static final String COLUMN_THEME_ID = "themeId";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_THUMB_URI = "thumbUri";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PACKAGE_NAME = "packageName";
    public static final String COLUMN_TAG = "tag";

    private static final String TABLE_NAME = "theme_list";
    /**
     * Version stored in the file. needUpgrade is true while the stored version is below this,
     * which includes a freshly created file at version 0.
     */
    private static final int DB_VERSION = 3;

    public static File getDatabaseFile(Context context, String dbName) {
        return context.getDatabasePath(dbName);
    }

    /**
     * Shared by every caller for every database file of this class.
     */
    public static final Object LOCK = new Object();

    public NetworkThemeDb(Context context, String dbName) {
        database = SQLiteDatabase.openOrCreateDatabase(
                getDatabaseFile(context, dbName),  null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY, " +
                COLUMN_THEME_INDEX + " INTEGER, " +
                COLUMN_THEME_ID + " TEXT, " +
                COLUMN_VERSION + " INTEGER, " +
                COLUMN_THUMB_URI + " TEXT, " +
                COLUMN_PACKAGE_NAME + " TEXT, " +
                COLUMN_TAG + " INTEGER, " +
                COLUMN_TITLE + " TEXT);");
        if (database.needUpgrade(DB_VERSION)) {
            // On a table just created with tag, the ALTER fails because the column already exists;
            // addTagColumn logs that SQLException and the version is still set to 3.
            addTagColumn();
            database.setVersion(DB_VERSION);
        }
    }

    private void addTagColumn() {
        try {
            database.execSQL("ALTER TABLE " + TABLE_NAME + " " +
                    "ADD COLUMN " + COLUMN_TAG + " INTEGER;");
        } catch (SQLException e) {
            Log.w(TAG, "add theme column tag exception",e);
        }
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return database.insert(TABLE_NAME, null, values);
    }


    public Cursor query(String[] columns, String where, String[] selectionArgs) {
        return database.query(TABLE_NAME, columns, where, selectionArgs, null, null, null);
    }


    public int delete(String where, String[] selectionArgs) {
        return database.delete(TABLE_NAME, where, selectionArgs);
    }


    public void close() {
        database.close();
    }
}
