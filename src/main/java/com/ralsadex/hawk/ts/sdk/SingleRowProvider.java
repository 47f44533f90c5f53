/*
 * Gives each subclass its own SQLite file named after its table, with the helper made in onCreate
 * and the database opened on first use. Every write through update or insert empties the table and
 * inserts the new values in one transaction, then notifies the request uri. Queries register that
 * same uri, so observers of their cursors hear of the change. delete is the only method that
 * honours a selection.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

/**
 * A provider holding one row: an update or insert replaces it and notifies observers of the uri.
 * The theme switch request and result and the launcher theme are passed this way between the
 * store and the launcher.
 */
abstract class SingleRowProvider extends ContentProvider {
    private final String tableName;
    private final String createTableSql;
    private final HashMap<String, String> projectionMap;
    private SQLiteOpenHelper dbHelper;

    SingleRowProvider(String tableName, String createTableSql, HashMap<String, String> projectionMap) {
        this.tableName = tableName;
        this.createTableSql = createTableSql;
        this.projectionMap = projectionMap;
    }

    @Override
    public boolean onCreate() {
        // The file is "<table>.db" at version 1, and the create statement runs only when the file
        // does not exist yet.
        dbHelper = new SQLiteOpenHelper(getContext(), tableName + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createTableSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        // The map decides which column names a caller may ask for and what they stand for; a null
        // projection returns all mapped columns.
        builder.setProjectionMap(projectionMap);
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the caller's uri, not one with a row id, and null when nothing was written.
        return update(uri, values, null, null) > 0 ? uri : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId;
        db.beginTransaction();
        try {
            // Selection and its arguments are ignored: the whole table is cleared before the
            // single insert.
            db.delete(tableName, null, null);
            rowId = db.insert(tableName, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // db.insert returns -1 on failure; the transaction was still marked successful, so the
        // delete stands, the table is left empty and no one is notified.
        if (rowId < 0) {
            return 0;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
        // Observers are notified even when nothing matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
