/*
 * Builds the authority and content URI of a provider for theme switch requests and defines its
 * table, columns and creation SQL. The authority prefix is ProjectConfig's provider prefix when
 * ProjectConfig.isApkVersion() is true and the caller's package name otherwise. The String
 * overloads take the prefix directly.
 */
package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.util.HashMap;

public final class ThemeSwitchRequestContract {
    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.sdk.provider.ThemeSwitchRequestProvider";
    private static final String PATH = "/theme_switch_request";

    public static String getAuthority(Context context) {
        return ProjectConfig.isApkVersion() ? getAuthority(ProjectConfig.getProviderAuthorityPrefix())
                : context.getPackageName() + AUTHORITY_SUFFIX;
    }

    /**
     * Lets a caller address the provider under any prefix; for example, "a.b" gives
     * a.b.tw.sdk.provider.ThemeSwitchRequestProvider.
     */
    public static String getAuthority(String providerAuthorityPrefix) {
        return providerAuthorityPrefix + AUTHORITY_SUFFIX;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse(SCHEME + getAuthority(context) + PATH);
    }

    public static Uri getContentUri(String providerAuthorityPrefix) {
        return Uri.parse(SCHEME + getAuthority(providerAuthorityPrefix) + PATH);
    }

    public static final class ThemeSwitchRequestColumns implements BaseColumns {
        /**
         * This table name differs from the MIME types and the URI path, which use
         * theme_switch_request.
         */
        public static final String TABLE_NAME = "lt_content";
        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.provider.theme_switch_request";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.provider.theme_switch_request";

        public static final String FILE_PATH = "filePath";
        public static final String MD5 = "md5";
        public static final String THEME_TYPE = "theme_type";
        /**
         * Stored as packageName, unlike package_name in LocalThemeContract, so the two contracts
         * cannot share column constants.
         */
        public static final String PACKAGE_NAME = "packageName";

        /**
         * Identity map of the same five columns that CREATE_TABLE_SQL creates; a new column must
         * go in both.
         */
        public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
        static {
            addProjectionColumn(PROJECTION_MAP, _ID);
            addProjectionColumn(PROJECTION_MAP, FILE_PATH);
            addProjectionColumn(PROJECTION_MAP, MD5);
            addProjectionColumn(PROJECTION_MAP, PACKAGE_NAME);
            addProjectionColumn(PROJECTION_MAP, THEME_TYPE);
        }

        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + FILE_PATH + " TEXT, "
                + MD5 + " TEXT, "
                + THEME_TYPE + " INTEGER,"
                + PACKAGE_NAME + " TEXT"
                + ");";
    }

    private static void addProjectionColumn(HashMap<String, String> map, String columnName) {
        map.put(columnName, columnName);
    }
}
