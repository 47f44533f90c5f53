/*
 * Opens a separate SQLite database file for each type and classify id pair, and every file holds a
 * table with the same name and layout. The file name is the type prefix followed by the classify
 * id, so a type of "2" with id "45" opens the file "245". Only TYPE_ONE and TYPE_TWO produce a
 * name; for any other type the constructor returns before opening, so every later call on that
 * instance throws NullPointerException on db. Once the file is open, insert, query and delete work
 * on its table, close releases it, and on older files only the tag column is migrated.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class WallpaperTypeDb {

    private static final String TAG = "WNetworkTypeDB";
    private static final int DB_VERSION = 3;

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public static final String COLUMN_ID = BaseColumns._ID;
	public static final String COLUMN_WALLPAPER_INDEX = "wallpaperIndex";
	public static final String COLUMN_WALLPAPER_ID = "wallpaperId";
	public static final String COLUMN_THUMB_URI = "thumbUri";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TAG = "tag";
	public static final String TABLE_NAME = "wallpaper_classify_detail_list";
	public static final Object DB_LOCK = new Object();

	private SQLiteDatabase db;


	/**
	 * The second argument is used as the database file name, not as a table name.
	 */
	public static File getCacheFile(Context context, String tableName) {
		return context.getDatabasePath(tableName);
	}

	public WallpaperTypeDb(Context context, String type, String classifyId) {
		super();
        // A null classifyId is concatenated as the text "null", so type "1" gives the file
        // "1null".
        String tableName = buildTableName(type, classifyId);

		// an unknown type leaves the database unopened
		if (TextUtils.isEmpty(tableName)) {
			return;
		}
		db = SQLiteDatabase.openOrCreateDatabase(getCacheFile(context,
				tableName), null);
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
        builder.append(" INTEGER, ");
		builder.append(COLUMN_THUMB_URI);
		builder.append(" TEXT");
		builder.append(");");

		String CREATE_TABLE = builder.toString();
		// Every file shares TABLE_NAME, and the file name alone keeps one classify id apart from
		// another.
		db.execSQL(CREATE_TABLE);      				
        // check upgrade
        if(db.needUpgrade(DB_VERSION)) {
            // Only tag is added here; on a fresh file the ALTER fails as a duplicate column and is
            // only logged, then the version is set.
            addTagColumn();            
            db.setVersion(DB_VERSION);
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
			Log.w(TAG, "add wallpaper type column tag exception", e);
		}
	}	
    
    // database file name: type prefix followed by the classify id
    private String buildTableName(String type, String classifyId) {
        String tableName = null;
        // Type strings are compared exactly, so " 1" or a null type gives null and leaves the
        // database unopened.
        if(TYPE_ONE.equals(type)) {
            tableName = TYPE_ONE + classifyId;
        } else if(TYPE_TWO.equals(type)) {
            tableName = TYPE_TWO + classifyId;
        }
        
        return tableName;
    }

	/**
	 * Relies on db being open; it throws for an instance built with an unknown type.
	 */
	public long insert(ContentValues values) {
		return db.insert(TABLE_NAME, null, values);
	}

	public Cursor query(String[] columns, String selection,
			String[] selectionArgs) {
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null,
				null, null);
	}

	/**
	 * A null where clause removes every row in this one classify's file only.
	 */
	public int delete(String where, String[] selectionArgs) {
		return db.delete(TABLE_NAME, where, selectionArgs);
	}

	/**
	 * Also throws on an instance whose constructor returned early, because db was never assigned.
	 */
	public void close() {
		db.close();
	}
}
