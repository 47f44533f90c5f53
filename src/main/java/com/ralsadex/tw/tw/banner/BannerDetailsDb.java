/*
 * Opens, or creates, the SQLite database file banner_details_db and its table linking a banner id
 * to a theme id and a package name. It exposes thin insert, update, query and delete wrappers over
 * that table. Each instance holds its own open connection, which the caller must close, and
 * callers share the static LOCK to serialise access.
 */
package com.ralsadex.tw.tw.banner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class BannerDetailsDb {
    private static final String DB_NAME = "banner_details_db";
    private static final String TABLE_NAME = "banner_details_list";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and insert returns its value.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_BANNER_ID = "bannerId";
    public static final String COLUMN_THEME_ID = "themeId";
    public static final String COLUMN_PACKAGE_NAME = "packageName";
    private SQLiteDatabase db;
    public static final Object LOCK = new Object();

    public BannerDetailsDb(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_BANNER_ID + " TEXT, "
                + COLUMN_PACKAGE_NAME + " TEXT, "
                + COLUMN_THEME_ID + " TEXT);");
    }

    public long insert(ContentValues values) {
        return db.insert(TABLE_NAME, null, values);
    }

    public int update(ContentValues values,String bannerId){
        // bannerId has no unique constraint, so every row with a matching bannerId is updated and
        // the number of those rows is returned.
        return db.update(TABLE_NAME,values,COLUMN_BANNER_ID+"=?",new String[]{bannerId});
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs) {
        return db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null, null);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return db.delete(TABLE_NAME, whereClause, whereArgs);
    }

    public void close() {
        db.close();
    }
}
