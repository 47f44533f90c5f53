/*
 * Keeps a local SQLite cache of classify list rows, each with an index, special id, name,
 * thumbnail URL, point time and count. The constructor opens or creates the database file, creates
 * the table if it is absent, and runs the point-time column migration when the stored version is
 * below DB_VERSION. insert, query and delete pass straight through to that one table, and close
 * releases the handle, after which the instance cannot be used. DB_LOCK is published for callers
 * to coordinate on; no method here synchronizes on it.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

public class ClassifyListDb {
	
    private static final String TAG="WClassifyNetworkDB";
    
	public static final String ID_COLUMN = "_id";
    
	public static final String COLUMN_CLASSIFY_INDEX = "wallpaperClassifyIndex"; 
    public static final String COLUMN_SPECIAL_ID = "specialId";
    public static final String COLUMN_CLASSIFY_NAME = "classifyName"; 
    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl"; 
    public static final String COLUMN_CLASSIFY_COUNT = "classifyCount"; 
    public static final String COLUMN_POINT_TIME = "pointTime";
    
    /**
     * Changing this name makes the constructor create a new empty table, while rows in the old
     * table stay in the same file.
     */
    private static final String TABLE_NAME = "wallpaper_classify_list_11"; 
    public static final Object DB_LOCK = new Object();
	private static final String DB_NAME = "wallpaper_classify_cache_db";
	/**
	 * needUpgrade compares this against the version stored in the file, so a new migration step
	 * only runs on existing files if this number is raised with it.
	 */
	private static final int DB_VERSION = 3;
	
	private SQLiteDatabase db;
	
	/**
	 * Public so callers can reach the same database file that the constructor opens.
	 */
	public static File getCacheFile(Context context) {
		return context.getDatabasePath(DB_NAME);
	}
	
	public ClassifyListDb( Context context) {
		super();
		// openOrCreateDatabase creates the file when it is missing, so a first run gets an empty
		// database at version 0.
		db = SQLiteDatabase.openOrCreateDatabase(getCacheFile(context), null);
		StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS "); 
        builder.append(TABLE_NAME);
        builder.append(" (");
        builder.append(ID_COLUMN);
        builder.append(" INTEGER PRIMARY KEY, ");
        builder.append(COLUMN_CLASSIFY_INDEX);
        builder.append(" INTEGER, ");
        builder.append(COLUMN_SPECIAL_ID);
        builder.append( " TEXT, " );
        builder.append(COLUMN_CLASSIFY_NAME);
        builder.append(" TEXT, ");
        builder.append(COLUMN_THUMBNAIL_URL);
        builder.append(" TEXT, ");
        builder.append(COLUMN_POINT_TIME);
        builder.append(" TEXT, ");
        builder.append(COLUMN_CLASSIFY_COUNT);
        builder.append(" INTEGER");
        builder.append(");");
        String CREATE_TABLE = builder.toString();
        // The new table already includes pointTime, so on a fresh file the ALTER in the upgrade
        // step fails as a duplicate column and is only logged.
        db.execSQL(CREATE_TABLE);
        
        // check upgrade
        if(db.needUpgrade(DB_VERSION)) {
        	addPointTimeColumn();
        	
        	// Storing the version after the migration makes later opens skip it, and the caught
        	// exception in addPointTimeColumn lets this line always be reached.
        	db.setVersion(DB_VERSION);
        }
        
	}
	
	// Adds the point time column to a database older than DB_VERSION.
	private void addPointTimeColumn() {
		StringBuilder builder = new StringBuilder();
		builder.append("ALTER TABLE ");
		builder.append(TABLE_NAME);
		builder.append(" ADD COLUMN ");
		builder.append(COLUMN_POINT_TIME);
		builder.append(" TEXT");
		builder.append(";");
		
		// The failure is swallowed so that the constructor still finishes and records the new
		// version.
		try {
			db.execSQL(builder.toString());
		} catch (SQLException e) {
			Log.w(TAG, "add classify column point time exception", e);
		}
	}
	
	/**
	 * Returns the new row id, or -1 if the insert fails; nothing here stops duplicate rows.
	 */
	public long insert( ContentValues values) {
		return db.insert(TABLE_NAME, null, values);
	}
	
	/**
	 * There is no ordering clause, so rows come back in whatever order SQLite produces.
	 */
	public Cursor query( String[] columns,String selection,String[] selectionArgs) {
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, null);
	}
	
	/**
	 * Returns the number of rows removed; a null where clause removes every row.
	 */
	public int delete(String where, String[] selectionArgs) {
		return db.delete(TABLE_NAME, where, selectionArgs);
	}
	public void close() {
		db.close();
	}
	
	
}
