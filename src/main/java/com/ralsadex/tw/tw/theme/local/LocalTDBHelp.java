/*
 * Static helpers over the local theme table reached through LocalThemeContract's content URI:
 * existence checks, reading one row into ThemeDetails, inserting and updating rows from a
 * ThemeManifest, deleting, and reading a version. Rows are matched by package_name, except in
 * isExist, which matches theme_id. Each query closes its cursor through Utils.closeSilently.
 * getSelectThemePackageName queries a different URI, given by getLauncherThemeContentUri, for the
 * currently selected package.
 */
package com.ralsadex.tw.tw.theme.local;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.hawk.common.ThemeManifest;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.theme.network.NetworkThemeCache;

import java.io.File;

import junit.framework.Assert;

/**
 * 主要负责数据库相关查询方法,插入、更新、删除等操作
 *
 */

public class LocalTDBHelp implements NoNeedProguard {
    private static final String TAG = "LocalDBHelp";

    /**
     * 判断一个主题是否存在（已下载列表）
     */
    public static boolean isExist(String themeId) {
        // False when the cursor is null or no row has this theme_id. One column is projected
        // because only the row count is used.
        boolean isExist = false;

        String[] projection = new String[] { "theme_id" };
        String selection = "theme_id=?";
        String[] args = new String[] { themeId };
        Cursor cursor = TWEnvHelp.getContentResolver().query(
                LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), projection, selection, args,
                null);
        if (cursor != null) {
            try {
                isExist = cursor.getCount() != 0;
            } finally {
                Utils.closeSilently(cursor);
            }
        }

        return isExist;
    }

    /**
     * Same check keyed by package_name. A null projection fetches every column, although only the
     * count is read.
     */
    public static boolean isInDatabase(String packageName) {
        boolean isExist = false;

        String selection = "package_name=?";
        String[] args = new String[] { packageName };
        Cursor cursor = TWEnvHelp.getContentResolver().query(
                LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), null, selection, args, null);
        if (cursor != null) {
            try {
                isExist = cursor.getCount() != 0;
            } finally {
                Utils.closeSilently(cursor);
            }
        }

        return isExist;
    }

    /**
     * 获取一个主题的信息
     */
    public static ThemeDetails getThemeDetailsInfo(String packageName) {
        // Returns null when the cursor is null or no row matches. String.valueOf turns a null
        // packageName into the text "null", so such a call looks for that literal package name.
        // When several rows match, only the first is read.
        ThemeDetails details = null;

        String selection = "package_name=?";
        String[] args = new String[] { String.valueOf(packageName) };
        Cursor cursor = TWEnvHelp.getContentResolver().query(
                LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), null, selection, args, null);

        if (cursor != null) {
            try {
                if (cursor.getCount() != 0) {
                    // getCount() != 0 means a first row exists, so the assertion only checks that
                    // moveToNext reached it.
                    Assert.assertTrue(cursor.moveToNext());
                    details = new ThemeDetails();
                    details.themeId = cursor.getString(cursor.getColumnIndex("theme_id"));
                    details.version = cursor.getInt(cursor.getColumnIndex("version"));
                    details.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
                    details.previewUris = cursor.getString(cursor.getColumnIndex("local_preview_uri"));

                    // Title, author and description come from the _cn columns when
                    // LocalThemeItem.isChina() is true and from the _en columns otherwise. The
                    // other fields are the same for both languages.
                    boolean isChina = LocalThemeItem.isChina();
                    details.title = isChina ? cursor.getString(cursor.getColumnIndex("name_cn"))
                            : cursor.getString(cursor.getColumnIndex("name_en"));
                    details.author = isChina ? cursor.getString(cursor.getColumnIndex("author_cn"))
                            : cursor.getString(cursor.getColumnIndex("author_en"));
                    details.description = isChina ? cursor.getString(cursor
                            .getColumnIndex("description_cn")) : cursor.getString(cursor
                            .getColumnIndex("description_en"));

                    details.size = cursor.getInt(cursor.getColumnIndex("theme_size"));
                    details.filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                    details.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    details.md5 = cursor.getString(cursor.getColumnIndex("md5"));
                    details.tag = cursor.getInt(cursor.getColumnIndex("tag"));
                }
            } finally {
                Utils.closeSilently(cursor);
            }
        }
        return details;
    }

    /**
     * 插入
     *
     * @param themeId
     *            此主题的id
     * @param filePath
     *            文件路径
     * @param md5
     *            文件的md5
     */
    public static boolean insert(String packageName, String themeId, String filePath, String md5) {
        // Parses the manifest from the theme file at filePath. If that yields null, nothing is
        // written and the result is false. The assertion requires the caller's packageName to
        // equal the manifest's.
        boolean isSuceess = false;
        ThemeManifest manifest = ThemeManifest.getThemeManifest(filePath);
        if (manifest != null) {
            Assert.assertTrue(packageName.equals(manifest.packageName));
            ContentValues values = new ContentValues();
            values.put("filePath", filePath);
            values.put("name_cn", manifest.nameCN);
            values.put("name_en", manifest.nameEN);
            values.put("author_cn", manifest.authorCN);
            values.put("author_en", manifest.authorEN);
            values.put("description_cn", manifest.descriptionCN);
            values.put("description_en", manifest.descriptionEN);
            values.put("version", manifest.version);
            values.put("version_name", manifest.versionName);
            values.put("package_name", manifest.packageName);
            values.put("local_thumb_uri", manifest.thumbUri);
            values.put("local_preview_uri", Utils.merge(manifest.themePreviewUris));

            values.put("theme_id", themeId);
            values.put("md5", md5);
            File file = new File(filePath);
            // File.length() returns 0 for a missing file, so theme_size is then 0.
            values.put("theme_size", file.length());
            values.put("create_time", manifest.themeUpdateTime);
            // add_time is the insert moment, which DefaultThemeSet sorts by, and is_select starts
            // at 0 for each new row.
            values.put("add_time", System.currentTimeMillis());
            values.put("is_select", 0);
            values.put("tag", manifest.tag);
            Uri uri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
            Uri result = TWEnvHelp.getContentResolver().insert(uri, values);
            // Success needs a non-null URI whose parsed id is positive.
            if (result != null && ContentUris.parseId(result) > 0) {
                isSuceess = true;
            }
        }
        return isSuceess;
    }

    /**
     * Writes the same columns as the overload above from a manifest the caller already parsed, so
     * there is neither a null check nor a comparison with a separate package name.
     */
    public static boolean insert(ThemeManifest manifest, String themeId, String filePath, String md5) {
        boolean isSuceess = false;
        ContentValues values = new ContentValues();
        values.put("filePath", filePath);
        values.put("name_cn", manifest.nameCN);
        values.put("name_en", manifest.nameEN);
        values.put("author_cn", manifest.authorCN);
        values.put("author_en", manifest.authorEN);
        values.put("description_cn", manifest.descriptionCN);
        values.put("description_en", manifest.descriptionEN);
        values.put("version", manifest.version);
        values.put("version_name", manifest.versionName);
        values.put("package_name", manifest.packageName);
        values.put("local_thumb_uri", manifest.thumbUri);
        values.put("local_preview_uri", Utils.merge(manifest.themePreviewUris));

        values.put("theme_id", themeId);
        values.put("md5", md5);
        File file = new File(filePath);
        values.put("theme_size", file.length());
        values.put("create_time", manifest.themeUpdateTime);
        values.put("add_time", System.currentTimeMillis());
        values.put("is_select", 0);
        values.put("tag", manifest.tag);
        Uri uri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
        Uri result = TWEnvHelp.getContentResolver().insert(uri, values);
        if (result != null && ContentUris.parseId(result) > 0) {
            isSuceess = true;
        }
        return isSuceess;
    }

    /**
     * Rewrites the row matching the given packageName from the manifest read at filePath. Returns
     * false when the manifest is null or no row changed. package_name and is_select are not
     * written, so the row keeps its key and selection flag. add_time is reset to now, so the row
     * sorts later under DefaultThemeSet's add_time order.
     */
    public static boolean update(String packageName, String themeId, String filePath, String md5) {
        boolean isSuceess = false;
        ThemeManifest manifest = ThemeManifest.getThemeManifest(filePath);
        if (manifest != null) {
            Assert.assertTrue(packageName.equals(manifest.packageName));
            ContentValues values = new ContentValues();
            values.put("filePath", filePath);
            values.put("name_cn", manifest.nameCN);
            values.put("name_en", manifest.nameEN);
            values.put("author_cn", manifest.authorCN);
            values.put("author_en", manifest.authorEN);
            values.put("description_cn", manifest.descriptionCN);
            values.put("description_en", manifest.descriptionEN);
            values.put("version", manifest.version);
            values.put("version_name", manifest.versionName);
            values.put("local_thumb_uri", manifest.thumbUri);
            values.put("local_preview_uri", Utils.merge(manifest.themePreviewUris));

            values.put("theme_id", themeId);
            values.put("md5", md5);
            File file = new File(filePath);
            values.put("theme_size", file.length());
            values.put("create_time", manifest.themeUpdateTime);
            values.put("add_time", System.currentTimeMillis());

            values.put("tag", manifest.tag);
            Uri uri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
            String selection = "package_name=?";
            String[] selectionArgs = new String[] { packageName };
            int result = TWEnvHelp.getContentResolver().update(uri, values, selection, selectionArgs);
            if (result > 0) {
                isSuceess = true;
            }
        }
        return isSuceess;
    }

    /**
     * Same update, but keyed by manifest.packageName. A null manifest returns false without
     * calling the provider.
     */
    public static boolean update(ThemeManifest manifest, String themeId, String filePath, String md5) {
        boolean isSuceess = false;
        if (manifest != null) {
            ContentValues values = new ContentValues();
            values.put("filePath", filePath);
            values.put("name_cn", manifest.nameCN);
            values.put("name_en", manifest.nameEN);
            values.put("author_cn", manifest.authorCN);
            values.put("author_en", manifest.authorEN);
            values.put("description_cn", manifest.descriptionCN);
            values.put("description_en", manifest.descriptionEN);
            values.put("version", manifest.version);
            values.put("version_name", manifest.versionName);
            values.put("local_thumb_uri", manifest.thumbUri);
            values.put("local_preview_uri", Utils.merge(manifest.themePreviewUris));

            values.put("theme_id", themeId);
            values.put("md5", md5);
            File file = new File(filePath);
            values.put("theme_size", file.length());
            values.put("create_time", manifest.themeUpdateTime);
            values.put("add_time", System.currentTimeMillis());

            values.put("tag", manifest.tag);
            Uri uri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
            String selection = "package_name=?";
            String[] selectionArgs = new String[] { manifest.packageName };
            int result = TWEnvHelp.getContentResolver().update(uri, values, selection, selectionArgs);
            if (result > 0) {
                isSuceess = true;
            }
        }
        return isSuceess;
    }

    /**
     * True when at least one row with this package_name was removed.
     */
    public static boolean delete(String packageName) {
        boolean isSuceess = false;
        Uri uri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
        String selection = "package_name=?";
        String[] selectionArgs = new String[] { packageName };
        int result = TWEnvHelp.getContentResolver().delete(uri, selection, selectionArgs);
        if (result > 0)
            isSuceess = true;
        return isSuceess;
    }

    public static int getLocalThemeVersion(String packageName) {
        // Returns 0 when the cursor is null, no row matches or the query throws, and any exception
        // is logged under TAG. Only the first matching row's version is read.
        int version = 0;
        Cursor cursor = null;
        try {
            String[] projection = new String[] { "version" };
            String selection = "package_name=?";
            String[] args = new String[] { packageName };
            cursor = TWEnvHelp.getContentResolver().query(
                    LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), projection, selection,
                    args, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToNext();
                version = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeSilently(cursor);
        }
        return version;
    }

    /**
     * authority预设
     */
    public static Uri getLauncherThemeContentUri(Context ctx) {
        String configLauncherPackageName = TWEnvHelp.getConfigLauncherPackageName(ctx);
        String authorityScheme = configLauncherPackageName + ".launcher.tw.sdk.provider.LauncherThemeProvider";
        authorityScheme = "content://" + authorityScheme;
        Log.d(TAG, "authorityScheme = " + authorityScheme);
        return NetworkThemeCache.CHANGE_URI;
    }

    /**
     * Has three outcomes: the first row's packageName column, the text "no_found_provider" when
     * the cursor is null or empty, or null when the query throws. The inner finally closes the
     * cursor before the outer catch logs the exception. DefaultThemeSet passes this value to each
     * LocalThemeItem it builds or refreshes.
     */
    public static String getSelectThemePackageName(Context ctx) {
        String packageName = null;
        Cursor cursor = null;
        try {
            try {
                Uri uri = getLauncherThemeContentUri(ctx);
                String[] projection = new String[] { "packageName" };
                String selection = null;
                String[] args = null;
                cursor = TWEnvHelp.getContentResolver().query(uri, projection, selection, args, null);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    packageName = cursor.getString(0);
                } else {
                    packageName = "no_found_provider";
                }
            } finally {
                Utils.closeSilently(cursor);
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
        return packageName;
    }
}
