/*
 * Keeps a local SQLite table of wallpaper list rows, each with an index, wallpaper id, type, tag
 * and thumbnail URI. The constructor opens or creates the database file, creates the table if it
 * is absent, and adds the type and tag columns when the stored version is below DB_VERSION.
 * insert, query and delete act directly on that one table, and close releases the handle. DB_LOCK
 * is public for callers to coordinate on; this class never synchronizes on it.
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

public class WallpaperListDb {

	public static final String COLUMN_ID = BaseColumns._ID;
	public static final String COLUMN_WALLPAPER_INDEX = "wallpaperIndex";
	public static final String COLUMN_WALLPAPER_ID = "wallpaperId";
	public static final String COLUMN_THUMB_URI = "thumbUri";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TAG = "tag";
	/**
	 * Private, unlike the details table name, so callers reach this table only through the methods
	 * below.
	 */
	private static final String TABLE_NAME = "wallpaper_list";

    private static final String TAG = "WNetworkDB";
	public static final Object DB_LOCK = new Object();
	private static final String DB_NAME = "wallpaper_cache_db";
	private static final int DB_VERSION = 3;
	
	private SQLiteDatabase db;

	
	/**
	 * Lets callers reach the same file that the constructor opens.
	 */
	public static File getCacheFile(Context context) {
		return context.getDatabasePath(DB_NAME);
	}

	public WallpaperListDb(Context context) {
		super();
		db = SQLiteDatabase.openOrCreateDatabase(getCacheFile(context), null);
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_NAME);
		builder.append(" (");
		builder.append(COLUMN_ID);
		builder.append(" INTEGER PRIMARY KEY, ");
		builder.append(COLUMN_WALLPAPER_INDEX);
		builder.append(" INTEGER, ");
		builder.append(COLUMN_WALLPAPER_ID);
		builder.append(" TEXT, ");
        builder.append(COLUMN_TYPE);
        builder.append(" TEXT, ");
        builder.append(COLUMN_TAG);
        // tag is an INTEGER, while type is kept as TEXT.
        builder.append(" INTEGER, ");
		builder.append(COLUMN_THUMB_URI);
		builder.append(" TEXT");
		builder.append(");");
		
		String CREATE_TABLE = builder.toString();
		// Because the table is created with type and tag, the ALTERs on a fresh file fail as
		// duplicate columns and are only logged.
		db.execSQL(CREATE_TABLE);
		    // True on a new file (version 0) and on any file written below version 3.
		    if(db.needUpgrade(DB_VERSION)) {
            addTypeColumn();
            addTagColumn();            
            // Set after both steps, and neither step lets its exception escape, so this line is
            // always reached.
            db.setVersion(DB_VERSION);
        }
	}

	private void addTypeColumn() {
		StringBuilder builder = new StringBuilder();
		builder.append("ALTER TABLE ");
		builder.append(TABLE_NAME);
		builder.append(" ADD COLUMN ");
		builder.append(COLUMN_TYPE);
		builder.append(" TEXT");
		builder.append(";");
		
		try {
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			Log.w(TAG, "add wallpaper column type exception", e);
		}
	}
    
	private void addTagColumn() {
		StringBuilder builder = new StringBuilder();
		builder.append("ALTER TABLE ");
		builder.append(TABLE_NAME);
		builder.append(" ADD COLUMN ");
		builder.append(COLUMN_TAG);
		builder.append(" INTEGER");
		builder.append(";");
		
		try {
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			Log.w(TAG, "add wallpaper column tag exception", e);
		}
	}	
	
	/**
	 * Returns the new row id or -1 on failure; a repeated wallpaperId is not rejected.
	 */
	public long insert(ContentValues values) {
		return db.insert(TABLE_NAME, null, values);
	}

	public Cursor query(String[] columns, String selection,
			String[] selectionArgs) {
		// There is no ordering, so callers that need list order must sort by wallpaperIndex
		// themselves.
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null,
				null, null);
	}

	/**
	 * Returns the count of deleted rows; a null where clause clears the whole table.
	 */
	public int delete(String where, String[] selectionArgs) {
		return db.delete(TABLE_NAME, where, selectionArgs);
	}

	public void close() {
		db.close();
	}
}
