package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

final class LauncherThemeContract {

    private static final String AUTHORITY_SUFFIX = ".launcher.tw.sdk.provider.LauncherThemeProvider";
    private static final String CONTENT_SCHEME = "content://";
    private static final String LAUNCHER_THEME_PATH = "/launcherTheme";

    /**
     * Built from the given context's package, so callers in different packages get different
     * authorities.
     */
    public static String getAuthority(Context context) {
        String packageName = context.getPackageName();
        return packageName + AUTHORITY_SUFFIX;
    }

    public static Uri getContentUri(Context context) {
        String authority = getAuthority(context);
        return Uri.parse(CONTENT_SCHEME + authority + LAUNCHER_THEME_PATH);
    }

    public static final class ThemeColumns implements BaseColumns {

        public static final String VERSION = "version";                             // 字段：版本号
        public static final String PACKAGE_NAME = "packageName";                    // 字段：包名
        public static final String THEME_TYPE = "theme_type";                       // 字段：主题类型
        public static final String TABLE_NAME = "launcher_theme_content";           // 主题内容表名

        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.provider.launcher_theme_content";       // 目录类型MIME
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.provider.launcher_theme_content";    // 单项类型MIME

        /**
         * Each column maps to itself; the static block below fills the map once, when ThemeColumns
         * is loaded.
         */
        public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>(); // 查询列映射

        static {
            putColumn(PROJECTION_MAP, _ID);
            putColumn(PROJECTION_MAP, VERSION);
            putColumn(PROJECTION_MAP, PACKAGE_NAME);
            putColumn(PROJECTION_MAP, THEME_TYPE);
        }

        /**
         * IF NOT EXISTS leaves an existing table and its rows untouched.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + VERSION + " INTEGER,"
                + THEME_TYPE + " INTEGER,"
                + PACKAGE_NAME + " TEXT"
                + ");";
    }

    private static void putColumn(HashMap<String, String> map, String column) {
        map.put(column, column);
    }
}
