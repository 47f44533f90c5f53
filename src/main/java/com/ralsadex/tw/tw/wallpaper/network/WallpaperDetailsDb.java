/*
 * Keeps a local SQLite table of details for each wallpaper: its id, download and preview URLs,
 * author, type, tag and md5. The constructor opens or creates the database file, creates the table
 * if it is absent, and adds the type and tag columns when the stored version is below DB_VERSION.
 * Rows are written with insert or changed with update by wallpaper id and read with query; there
 * is no delete. DB_LOCK is offered for callers, and no method here locks on it.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

public class WallpaperDetailsDb {

	/**
	 * BaseColumns._ID is "_id", the id column name that Android cursor adapters expect.
	 */
	public static final String COLUMN_ID = BaseColumns._ID;
	public static final String COLUMN_WALLPAPER_ID="wallpaper_id";
	public static final String COLUMN_AUTHOR="author";
	public static final String COLUMN_DOWNLOAD_URL="download_url";
	public static final String COLUMN_PREVIEW_URL="preview_url";
	public static final String COLUMN_MD5="md5";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TAG = "tag";
	public static final String TABLE_NAME = "wallpaper_details_list";
    private static final String TAG = "WDetailsDB";
	public static final Object DB_LOCK = new Object();
	private static final String DB_NAME = "network_wallpaper_details_db";
	private static final int DB_VERSION = 3;
	
	private SQLiteDatabase db;

	public WallpaperDetailsDb(Context context) {
		super();
		// The path is resolved inline because this class has no getCacheFile helper.
		db=SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_NAME);
		builder.append(" (");
		builder.append(COLUMN_ID);
		builder.append(" INTEGER PRIMARY KEY, ");
		builder.append(COLUMN_WALLPAPER_ID);
		builder.append(" TEXT, ");
		builder.append(COLUMN_DOWNLOAD_URL);
		builder.append(" TEXT, ");
		builder.append(COLUMN_PREVIEW_URL);
		builder.append(" TEXT, ");
		builder.append(COLUMN_AUTHOR);
		builder.append(" TEXT, ");
        builder.append(COLUMN_TYPE);
        builder.append(" TEXT, ");
        builder.append(COLUMN_TAG);
        // tag is stored as an INTEGER, while every other value column is TEXT.
        builder.append(" INTEGER, ");
		builder.append(COLUMN_MD5);
		builder.append(" TEXT");
		builder.append(");");

		String CREATE_TABLE = builder.toString();
		db.execSQL(CREATE_TABLE);
        // check upgrade
        if(db.needUpgrade(DB_VERSION)) {
            addTypeColumn();
            // Each migration catches its own failure, so a failure in addTypeColumn never keeps
            // addTagColumn from running.
            addTagColumn();
            
            // Recorded only after both steps, so the next open skips the migration.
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
			Log.w(TAG, "add wallpaper details column type exception", e);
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
			Log.w(TAG, "add wallpaper details column tag exception", e);
		}
	}	
	
	/**
	 * wallpaper_id has no unique constraint, so inserting an id that already exists adds a second
	 * row.
	 */
	public long insert(ContentValues values) {
		return db.insert(TABLE_NAME, null, values);
	}

	/**
	 * Changes every row whose wallpaper_id matches and returns how many rows changed; a result of
	 * 0 means no row had that id.
	 */
	public int update(ContentValues values, final String wallpaper_id) {
		return db.update(TABLE_NAME, values, COLUMN_WALLPAPER_ID+"=?",
				new String[] { wallpaper_id });
	}

	/**
	 * The extra trailing null is the row limit, so every matching row is returned in no set order.
	 */
	public Cursor query(String[] columns, String selection,
			String[] selectionArgs) {
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null,
				null, null, null);
	}

	public void close() {
		db.close();
	}
}
