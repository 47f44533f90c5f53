/*
 * Stores local wallpaper records in one SQLite table and serves them through a content provider.
 * URIs ending in "wallpapers" address the whole table and URIs ending in "wallpapers/<number>"
 * address one row by _id. The UriMatcher built in onCreate routes every query, insert, update,
 * delete and MIME-type call, and any URI it does not match throws IllegalArgumentException.
 * Insert, update and delete notify the content resolver so cursors watching those URIs can
 * refresh. DatabaseHelper creates the table with a single seed row and adds the type and tag
 * columns on upgrade.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalWallpaperProvider extends ContentProvider {
    public static final String TAG= "LocalWallpaperProvider";
    /**
     * onUpgrade branches on versions 2 and 3, so raising this number also needs a new branch
     * there.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "theme_sdk_local_wallpaper";
    private static final String TABLE_NAME = "wallpaper_content";
    private static final int CODE_WALLPAPERS = 1;
    private static final int CODE_WALLPAPER_ID = 2;

    private UriMatcher uriMatcher;
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Because the matcher starts at NO_MATCH, any path other than the two added below reaches
        // the default case of each switch and throws.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority=WallpaperContract.getAuthority(getContext());
        uriMatcher.addURI(authority, "wallpapers", CODE_WALLPAPERS);
        // "#" matches only a numeric segment, so "wallpapers/abc" matches neither pattern.
        uriMatcher.addURI(authority, "wallpapers/#", CODE_WALLPAPER_ID);
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case CODE_WALLPAPERS:
                builder.setTables(TABLE_NAME);
                // Columns the caller requests are resolved through the contract's projection map
                // instead of being passed to SQL unchanged.
                builder.setProjectionMap(WallpaperContract.WallpaperContentColumns.PROJECTION_MAP);
                break;
            case CODE_WALLPAPER_ID:
                builder.setTables(TABLE_NAME);
                builder.setProjectionMap(WallpaperContract.WallpaperContentColumns.PROJECTION_MAP);
                // Path segment 1 is the number after "wallpapers". For example, .../wallpapers/7
                // adds "_id = 7", which the builder ANDs with the caller's selection.
                builder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // An empty sort string becomes null, so SQLite uses its default order.
        String orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : null;
        // The raw "limit" parameter becomes the SQL LIMIT clause. LocalWallpaperSet sends
        // "offset,count", so "20,10" skips 20 rows and returns the next 10.
        String limit = uri.getQueryParameter("limit");

        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection,
                selection, selectionArgs, null, null, orderBy, limit);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String type="";
        switch (uriMatcher.match(uri)) {
            case CODE_WALLPAPERS:
                type="vnd.android.cursor.dir/vnd.provider.wallpaper_content";
                break;
            case CODE_WALLPAPER_ID:
                type="vnd.android.cursor.item/vnd.provider.wallpaper_content";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return type;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        SQLiteDatabase db;

        Uri returnUri = null;
        long rowId;
        ContentValues values;

        // Only the collection URI accepts inserts, so inserting through an item URI throws.
        switch (uriMatcher.match(uri)) {
            case CODE_WALLPAPERS:
                returnUri=WallpaperContract.getContentUri(getContext());
                // The caller's values are copied, and null becomes an empty set of values.
                values=initialValues!=null?new ContentValues(initialValues): new ContentValues() ;
                db = dbHelper.getWritableDatabase();
                rowId = db.insert(TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 on failure, and that case becomes an
                // SQLException instead of a returned URI.
                if (rowId <= 0) {
                    throw new SQLException("Failed to insert row into " + returnUri);
                }
                // The result is the contract's content URI with the new row id appended, for
                // example .../12, and observers are notified on that item URI.
                returnUri = ContentUris.withAppendedId(returnUri, rowId);
                getContext().getContentResolver().notifyChange(returnUri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return returnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_WALLPAPERS:
                count = db.delete(TABLE_NAME, selection, selectionArgs);
                break;
            case CODE_WALLPAPER_ID:
                // The id from the URI is combined with any caller selection. For example, id 5
                // with "author=?" becomes "_id = 5 AND (author=?)", and selectionArgs still bind
                // to the caller's placeholders.
                String segment = "_id = " + uri.getPathSegments().get(1);
                if (selection != null) {
                    segment = segment + " AND (" + selection + ")";
                }
                count = db.delete(TABLE_NAME, segment, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the request URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CODE_WALLPAPERS:
                count = db.update(TABLE_NAME, values, selection, selectionArgs);
                break;
            case CODE_WALLPAPER_ID:
                // The id is combined with the caller's selection in the same way as in delete.
                String segment = "_id = " + uri.getPathSegments().get(1);
                if (selection != null) {
                    segment = segment + " AND (" + selection + ")";
                }
                count = db.update(TABLE_NAME, values, segment, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The second path segment is used directly as a filesystem path. The returned descriptor
        // is always opened read-only, and mode is not consulted.
        String segment = uri.getPathSegments().get(1);

        File file = new File(segment);
        if (!file.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }
        ParcelFileDescriptor parcel = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return parcel;
    }


    /**
     * Keeps the context because onCreate needs it to look up the system default wallpaper id.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {
        private Context mContext;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // After the table is created, exactly one seed row is inserted. It is the
            // system-default row when the project handles the system theme and the system reports
            // a default wallpaper id above 0, and the asset row otherwise.
            db.execSQL(WallpaperContract.WallpaperContentColumns.CREATE_TABLE_SQL);
            //insert os default wallpaper
            if (ProjectConfig.handlerSystemTheme() && Utils.getSystemDefaultWallpaperId(mContext) > 0) {
                insertSystemDefaultWallpaper(db);
            } else {
                insertAssetDefaultWallpaper(db);
            }
        }

        /**
         * The seed rows carry wallpaper_id "0", which LocalWallpaperSet excludes from both its
         * item list and its count.
         */
        private void insertSystemDefaultWallpaper(SQLiteDatabase db) {
            ContentValues values = new ContentValues();
            values.put("filePath","system_default_wallpaper");
            values.put("wallpaper_id", "0");
            values.put("wallpaper_size", 0);
            values.put("author", "HAWK");
            values.put("add_time", System.currentTimeMillis());
            db.insert(TABLE_NAME, null, values);
        }

        private void insertAssetDefaultWallpaper(SQLiteDatabase db) {
            ContentValues values = new ContentValues();
            values.put("filePath","assets/wallpaper/tp_wallpaper.jpg");
            values.put("wallpaper_id", "0");
            values.put("wallpaper_size", 0);
            values.put("author", "HAWK");
            values.put("add_time", System.currentTimeMillis());
            db.insert(TABLE_NAME, null, values);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reaching version 3 from version 2 also runs addTypeColumn. The repeated ALTER fails
            // there and is caught inside the helper, so the upgrade still goes on to add the tag
            // column.
            if(newVersion==2){
                addTypeColumn(db);
            }
            if(newVersion==3){
                addTypeColumn(db);
                addTagColumn(db);
            }
        }

        private void addTypeColumn(SQLiteDatabase db) {
            // An SQLException is logged and swallowed, so a column that already exists does not
            // abort the upgrade.
            try {
                String sql="ALTER TABLE "+TABLE_NAME+" ADD COLUMN type TEXT;";
                db.execSQL(sql);
            }catch ( SQLException e){
                Log.w(TAG,"local wallpaper provider add theme column type exception",e);
            }
        }

        private void addTagColumn(SQLiteDatabase db) {
            try {
                String sql="ALTER TABLE "+TABLE_NAME+" ADD COLUMN tag INTEGER;";
                db.execSQL(sql);
            }catch ( SQLException e){
                Log.w(TAG,"local wallpaper provider add theme column tag exception",e);
            }
        }
    }
}
