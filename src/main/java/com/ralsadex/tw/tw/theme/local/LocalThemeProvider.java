/*
 * Keeps installed themes in a SQLite table and exposes it as a content provider with a collection
 * URI ("themes") and a single-row URI ("themes/#"). Query, insert, update and delete are routed
 * through the UriMatcher, and every write notifies observers of the URI. When the database is
 * first created, the table gets one row for the theme bundled in the launcher package, read from
 * its ThemeManifest.xml. openAssetFile serves one entry of a theme zip whose path is recorded in
 * the table: it maps the entry stream to its ZipFile and pipes the data out, and transferStream
 * copies the bytes and then closes the stream and the zip.
 */
package com.ralsadex.tw.tw.theme.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Content provider backed by the local theme database.
 * It also serves entries of theme zip files through a pipe.
 */
public class LocalThemeProvider extends ContentProvider implements ContentProvider.PipeDataWriter {

    private static final String TAG = "LocalThemeProvider";

    /**
     * UriMatcher codes: the whole table versus one row addressed by _id.
     */
    private static final int MATCH_THEMES = 1;
    private static final int MATCH_THEME_ID = 2;

    //ContentProvider db infos
    private static final String DATABASE_NAME = "local_theme";
    /**
     * Raising this to 3 is what makes onUpgrade add the tag column.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String TABLE_NAME = "theme_content";

    private UriMatcher mUriMatcher;

    private DatabaseHelper mDbHelper;

    /**
     * Maps each open entry stream to its ZipFile so the archive can be closed once the pipe writer
     * is done. The pipe is filled on a background thread while openAssetFile runs on a binder
     * thread, so every access holds mLock.
     */
    private HashMap<InputStream, ZipFile> mZipFiles = new HashMap<InputStream, ZipFile>();
    private final Object mLock = new Object();

    private static class DatabaseHelper extends SQLiteOpenHelper {

        final Context mContext;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(LocalThemeContract.ThemeContentColumns.CREATE_TABLE_SQL);
            // Runs only when the database file is created, so the bundled theme row is inserted
            // once and not on later opens.
            populateDefaultTheme(db);
        }

        private void populateDefaultTheme(SQLiteDatabase db) {
            Context themeContext = null;
            themeContext = Utils.loadContext(mContext,
                    TWEnvHelp.getConfigLauncherPackageName(mContext));

            // If the launcher context can't be loaded or the manifest fails to parse, no default
            // row is inserted and the table starts empty.
            if (themeContext != null) {
                ContentValues defaultTheme = new ContentValues();
                ThemeManifest themeManifest = null;
                AssetManager assetManager = themeContext.getAssets();
                InputStream stream = null;
                try {
                    stream = assetManager.open("theme/ThemeManifest.xml");
                    themeManifest = ThemeManifest.parserThemeManifest(stream);
                } catch (IOException e) {
                    Log.w(TAG, e);
                } finally {
                    // The manifest stream is closed whether parsing succeeded or threw.
                    Utils.closeSilently(stream);
                }

                Log.d(TAG, "themeManifest = " + themeManifest);

                if (themeManifest != null) {
                    // "app_internal" marks this row as the bundled theme;
                    // LocalThemeItem.ThumbnailLoader reads its images from the launcher's assets
                    // instead of a zip.
                    defaultTheme.put("filePath", "app_internal");
                    defaultTheme.put("name_cn", themeManifest.nameCN);
                    defaultTheme.put("name_en", themeManifest.nameEN);
                    defaultTheme.put("author_cn", themeManifest.authorCN);
                    defaultTheme.put("author_en", themeManifest.authorEN);
                    defaultTheme.put("description_cn", themeManifest.descriptionCN);
                    defaultTheme.put("description_en", themeManifest.descriptionEN);
                    defaultTheme.put("version", Integer.valueOf(themeManifest.version));
                    defaultTheme.put("version_name", themeManifest.versionName);
                    defaultTheme.put("package_name", themeContext.getPackageName());
                    defaultTheme.put("local_thumb_uri", themeManifest.thumbUri);
                    defaultTheme.put("local_preview_uri", Utils.merge(themeManifest.themePreviewUris));
                    // The bundled theme always gets theme_id "0", size 0 and tag 0.
                    defaultTheme.put("theme_id", "0");
                    defaultTheme.put("theme_size", Integer.valueOf(0));
                    defaultTheme.put("create_time", Long.valueOf(themeManifest.themeUpdateTime));
                    defaultTheme.put("add_time", Long.valueOf(System.currentTimeMillis()));
                    defaultTheme.put("tag", Integer.valueOf(0));
                    db.insert(TABLE_NAME, null, defaultTheme);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade that ends at version 3, from 1 or 2, adds the tag column. If the ALTER
            // fails, for example because the column already exists, the error is logged and the
            // upgrade continues.
            if (newVersion == 3) {
                addTagColumn(db);
            }
        }

        private void addTagColumn(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN tag INTEGER;");
            } catch (SQLException ex) {
                Log.w(TAG, "local theme provider add theme column tag exception", ex);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // The database itself is opened lazily by SQLiteOpenHelper on the first get*Database call,
        // so onCreate does no disk work.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = LocalThemeContract.getAuthority(getContext());
        mUriMatcher.addURI(authority, "themes", MATCH_THEMES);
        mUriMatcher.addURI(authority, "themes/#", MATCH_THEME_ID);
        mDbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public @Nullable
    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (mUriMatcher.match(uri)) {
            case MATCH_THEMES:
                qb.setTables(TABLE_NAME);
                qb.setProjectionMap(LocalThemeContract.ThemeContentColumns.PROJECTION_MAP);
                break;
            case MATCH_THEME_ID:
                qb.setTables(TABLE_NAME);
                qb.setProjectionMap(LocalThemeContract.ThemeContentColumns.PROJECTION_MAP);
                // For "themes/5" the second path segment is "5", so the query gets "_id = 5" on
                // top of any caller selection.
                qb.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // An empty sort order becomes null, so SQLite's default order is used.
        String orderBy = TextUtils.isEmpty(sortOrder) ? null : sortOrder;
        // An optional "limit" query parameter, such as "?limit=1", is passed on as the SQL LIMIT.
        String limit = uri.getQueryParameter("limit");
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy, limit);

        // Registering the URI lets this cursor's observers react to the notifyChange calls made by
        // insert, update and delete.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public @Nullable
    String getType(Uri uri) {
        String contentType = null;
        switch (mUriMatcher.match(uri)) {
            case MATCH_THEMES:
                contentType = "vnd.android.cursor.dir/vnd.provider.theme_content";
                break;
            case MATCH_THEME_ID:
                contentType = "vnd.android.cursor.item" + "/vnd.provider.theme_content";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return contentType;
    }

    @Override
    public @Nullable
    Uri insert(Uri uri, ContentValues initialValues) {
        // Only the collection URI accepts inserts. The values are copied, so the caller's
        // ContentValues is not changed.
        int match = mUriMatcher.match(uri);
        ContentValues values;
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        String tableName = TABLE_NAME;
        Uri tableContentUri = null;
        Uri retUri = null;

        switch (match) {
            case MATCH_THEMES:
                tableContentUri = LocalThemeContract.getContentUri(getContext());
                SQLiteDatabase db = mDbHelper.getWritableDatabase();

                long rowId = db.insert(tableName, null, values);
                // SQLiteDatabase.insert returns -1 on failure, which leads to the SQLException. On
                // success, observers are notified with the new row's URI, for example ".../5".
                if (rowId > 0) {
                    retUri = ContentUris.withAppendedId(tableContentUri, rowId);
                    getContext().getContentResolver().notifyChange(retUri, null);
                    return retUri;
                }
                throw new SQLException("Failed to insert row into " + tableContentUri);

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int count;
        switch (mUriMatcher.match(uri)) {
            case MATCH_THEMES:
                count = db.delete(TABLE_NAME, selection, selectionArgs);
                break;
            case MATCH_THEME_ID:
                // The row id comes first, and any caller selection is ANDed in parentheses so an
                // OR inside it can't widen the match.
                String finalWhere = "_id = " + uri.getPathSegments().get(1);
                if (selection != null) {
                    finalWhere = finalWhere + " AND (" + selection + ")";
                }
                count = db.delete(TABLE_NAME, finalWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int count;
        switch (mUriMatcher.match(uri)) {
            case MATCH_THEMES:
                count = db.update(TABLE_NAME, values, selection, selectionArgs);
                break;
            case MATCH_THEME_ID:
                String theme = uri.getPathSegments().get(1);
                String finalWhere = "_id = " + theme;
                if (selection != null) {
                    finalWhere = finalWhere + " AND (" + selection + ")";
                }
                count = db.update(TABLE_NAME, values, finalWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public void writeDataToPipe(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opts, Object args) {
        // args is the zip entry stream that openAssetFile passed to openPipeHelper.
        transferStream(output, uri, mimeType, opts, (InputStream) args);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        InputStream is = null;

        // Expected layout: path segment 1 is the theme file path and segment 2 is the entry name
        // inside that zip.
        List<String> segments = uri.getPathSegments();
        String localPath = segments.get(1);

        String entryName = segments.get(2);
        // Only a path that appears in the filePath column can be opened; any other path gives
        // FileNotFoundException.
        if (!isThemeFile(localPath)) {
            throw new FileNotFoundException("Unable to open " + uri);
        }
        try {
            ZipFile file = new ZipFile(localPath);
            ZipEntry entry = file.getEntry(entryName);
            if (entry != null) {
                is = file.getInputStream(entry);
            }

            // When the entry is missing, the zip is closed before throwing so it isn't left open.
            if (is == null) {
                Utils.closeZipFile(file);
                throw new FileNotFoundException("Unable to open " + uri);
            }

            // The stream is registered before the pipe starts, so transferStream can always find
            // the ZipFile to close.
            synchronized (mLock) {
                mZipFiles.put(is, file);
            }

            // the entry is streamed through a pipe, filled by writeDataToPipe()
            ParcelFileDescriptor fileDescriptor = openPipeHelper(uri, null, null, is, this);
            // The length is unknown because the data arrives through a pipe rather than a seekable
            // file.
            return new AssetFileDescriptor(
                    fileDescriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException e) {
            // IOException from opening the zip or the entry is reported as FileNotFoundException,
            // the only checked exception this method declares.
            throw new FileNotFoundException("Unable to open " + uri);
        }
    }

    private boolean isThemeFile(String localPath) {
        // A null path is never a theme file. Otherwise the method queries filePath with a limit of
        // 1 and returns true when at least one row matches.
        if (localPath == null) {
            return false;
        }
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor c = db.query(TABLE_NAME, new String[] { "_id" }, "filePath=?",
                new String[] { localPath }, null, null, null, "1");
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Copies the entry into the pipe in 8192-byte chunks until read returns -1. A read or write
     * error is logged and ends the copy early. With a null input nothing is written or closed.
     */
    public void transferStream(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opt, InputStream input) {
        FileOutputStream os = null;
        if (input != null) {
            byte[] buffer = new byte[8192];
            int n;
            os = new FileOutputStream(output.getFileDescriptor());
            try {
                while ((n = input.read(buffer)) >= 0) {
                    os.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.w(TAG, "Failed transferring", e);
            } finally {
                // The input, the pipe output and the ZipFile are closed whether the copy succeeded
                // or failed.
                Utils.closeSilently(input);
                Utils.closeSilently(os);

                ZipFile file = null;
                // The map entry is removed under the same lock used by openAssetFile, so each
                // ZipFile is taken out, and then closed, at most once.
                synchronized (mLock) {
                    file = mZipFiles.remove(input);
                }
                Utils.closeZipFile(file);
            }
        }
    }
}
