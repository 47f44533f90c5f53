/*
 * Builds the authority and content URI of a provider for theme switch results and defines its
 * three-column table. The authority prefix comes from ProjectConfig when isApkVersion() is true
 * and from the caller's package name otherwise.
 */
package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.util.HashMap;

public final class ThemeSwitchResultContract {

    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.sdk.provider.ThemeSwitchResultProvider";
    private static final String PATH = "/theme_switch_result";

    public static String getAuthority(Context context) {
        return ProjectConfig.isApkVersion() ? getAuthority(ProjectConfig.getProviderAuthorityPrefix())
                : context.getPackageName() + AUTHORITY_SUFFIX;
    }

    /**
     * Appends the fixed suffix to any given prefix, so the URI can be built without a Context.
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

    public static final class ThemeSwitchResultColumns implements BaseColumns {
        /**
         * The table name result_content differs from the path and MIME name theme_switch_result.
         */
        public static final String TABLE_NAME = "result_content";
        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.provider.theme_switch_result";
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.provider.theme_switch_result";

        /**
         * Holds an integer outcome; this class defines no values for it.
         */
        public static final String RESULT = "result";
        public static final String THEME_TYPE = "theme_type";

        /**
         * Identity map of _id, result and theme_type, the same columns that CREATE_TABLE_SQL
         * creates.
         */
        public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
        static {
            addProjectionColumn(PROJECTION_MAP, _ID);
            addProjectionColumn(PROJECTION_MAP, RESULT);
            addProjectionColumn(PROJECTION_MAP, THEME_TYPE);
        }

        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + RESULT + " INTEGER, "
                + THEME_TYPE + " INTEGER"
                + ");";
    }

    private static void addProjectionColumn(HashMap<String, String> map, String columnName) {
        map.put(columnName, columnName);
    }
}
