/*
 * Exposes each table of the launcher database through one content authority: the first path
 * segment of a URI picks the table, and every operation passes the caller's selection, values and
 * sort order straight to SQLite on that table. All calls share the DatabaseHelper made in
 * onCreate, so onCreate must run before any query or write. Writes go through the writable
 * database and reads through the readable one.
 */
package com.ralsadex.launcherpro;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralsadex.launcherpro.data.db.DatabaseHelper;

/**
 * The launcher's database: content://com.elvaza.launcher.provider.LauncherProvider/&lt;table&gt;
 * reads and writes that table of launcherpro.db.
 */
public class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.elvaza.launcher.provider.LauncherProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    /** Notified once the database has been filled again from the defaults. */
    public static final Uri DATABASE_RESET_URI = Uri.parse("content://" + AUTHORITY + "/database_reset");

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Only the first path segment is used, so a URI like .../<table>/7 still names <table> and the
     * trailing id is ignored; a URI with no path throws IllegalArgumentException.
     */
    private static String table(Uri uri) {
        if (uri.getPathSegments().isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is typed as a directory of rows, even one that ends in an id.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; otherwise row 12
        // inserted through .../t comes back as .../t/12.
        return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        int count = 0;
        // The whole array goes in one transaction. A row that fails to insert is skipped rather
        // than aborting the batch, and the returned count covers only rows that succeeded. An
        // exception out of the loop reaches endTransaction without setTransactionSuccessful, which
        // rolls back every row.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table, null, v) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
