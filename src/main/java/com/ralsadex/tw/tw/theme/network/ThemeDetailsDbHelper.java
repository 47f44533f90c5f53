/*
 * Wraps one SQLite table that caches theme details, one row per theme. The constructor opens or
 * creates the database file and its table. Callers then insert, query or delete rows and finally
 * close(), holding LOCK across that whole sequence.
 */
package com.ralsadex.tw.tw.theme.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Cache of the theme details fetched from the store, one row per theme.
 */
public class ThemeDetailsDbHelper {

    public static final String DB_FILE_NAME = "theme_details_db";
    private static final String TABLE_NAME = "theme_details";

    /**
     * Callers hold this lock around open, use and close.
     */
    public static final Object LOCK = new Object();

    private final SQLiteDatabase database;

    public ThemeDetailsDbHelper(Context context) {
        // The file is created under the app's database directory if it is missing.
        database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_FILE_NAME), null);
        // Safe to run on every open. Nothing makes themeId unique, so inserting the same theme
        // twice stores two rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY, "
                + "themeId TEXT, "
                + "version INTEGER, "
                + "versionName TEXT, "
                + "md5 TEXT, "
                + "downloadUri TEXT, "
                + "previewUris TEXT, "
                + "title TEXT, "
                + "author TEXT, "
                + "description TEXT, "
                + "size INTEGER, "
                + "packageName TEXT, "
                + "tag INTEGER);");
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 if the insert failed.
        return database.insert(TABLE_NAME, null, values);
    }

    public Cursor query(String[] columns, String where, String[] selectionArgs) {
        // The caller must close the returned cursor, before close() is called.
        return database.query(TABLE_NAME, columns, where, selectionArgs, null, null, null);
    }

    public int delete(String where, String[] selectionArgs) {
        // Returns the number of rows deleted.
        return database.delete(TABLE_NAME, where, selectionArgs);
    }

    public void close() {
        database.close();
    }
}
