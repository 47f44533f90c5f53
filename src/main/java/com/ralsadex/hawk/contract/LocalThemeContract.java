package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.util.HashMap;

public final class LocalThemeContract implements NoNeedProguard {
    public static final String APP_INTERNAL = "app_internal";
    public static final String APP_INTERNAL_EMPTY = "app_internal_empty";
    /**
     * The theme id is kept as a string, matching the TEXT theme_id column.
     */
    public static final String DEFAULT_THEME_ID = "0";

    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.theme.provider.LocalThemeProvider";
    private static final String PATH_THEME_CONTENTS = "/themes";

    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse(SCHEME + getAuthority(context) + PATH_THEME_CONTENTS);
    }

    public static final class ThemeContentColumns implements BaseColumns {
        public static final String TABLE_NAME = "theme_content";
        /**
         * MIME types for a set of rows and for a single row, built from the table name.
         */
        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.provider."+TABLE_NAME;
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.provider."+TABLE_NAME;

        public static final String FILE_PATH = "filePath";
        public static final String VERSION = "version";
        public static final String NAME_CN = "name_cn";
        public static final String NAME_EN = "name_en";
        public static final String THEME_ID = "theme_id";
        public static final String PACKAGE_NAME = "package_name";
        public static final String LOCAL_THUMB_URI = "local_thumb_uri";
        public static final String LOCAL_PREVIEW_URI = "local_preview_uri";
        public static final String IS_SELECT = "is_select";
        public static final String DESCRIPTION_CN = "description_cn";
        public static final String DESCRIPTION_EN = "description_en";

        public static final String AUTHOR_CN = "author_cn";
        public static final String AUTHOR_EN = "author_en";
        public static final String THEME_SIZE= "theme_size";
        public static final String CREATE_TIME= "create_time";

        public static final String MD5= "md5";
        public static final String ADD_TIME= "add_time";
        public static final String VERSION_NAME= "version_name";
        public static final String TAG= "tag";

        /**
         * Maps every column name to itself, so a lookup returns the name unchanged; a column added
         * to this class must also be added here and in CREATE_TABLE_SQL.
         */
        public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
        static {
            // Filled once, when ThemeContentColumns is first initialized; the HashMap stays
            // mutable afterwards.
            addProjectionColumn(PROJECTION_MAP, _ID);
            addProjectionColumn(PROJECTION_MAP, FILE_PATH);
            addProjectionColumn(PROJECTION_MAP, VERSION);
            addProjectionColumn(PROJECTION_MAP, NAME_CN);
            addProjectionColumn(PROJECTION_MAP, NAME_EN);
            addProjectionColumn(PROJECTION_MAP, THEME_ID);
            addProjectionColumn(PROJECTION_MAP, PACKAGE_NAME);

            addProjectionColumn(PROJECTION_MAP, LOCAL_THUMB_URI);
            addProjectionColumn(PROJECTION_MAP, LOCAL_PREVIEW_URI);

            addProjectionColumn(PROJECTION_MAP, IS_SELECT);
            addProjectionColumn(PROJECTION_MAP, DESCRIPTION_CN);
            addProjectionColumn(PROJECTION_MAP, DESCRIPTION_EN);

            addProjectionColumn(PROJECTION_MAP, AUTHOR_CN);
            addProjectionColumn(PROJECTION_MAP, AUTHOR_EN);
            addProjectionColumn(PROJECTION_MAP, THEME_SIZE);
            addProjectionColumn(PROJECTION_MAP, CREATE_TIME);

            addProjectionColumn(PROJECTION_MAP, MD5);
            addProjectionColumn(PROJECTION_MAP, ADD_TIME);
            addProjectionColumn(PROJECTION_MAP, VERSION_NAME);
            addProjectionColumn(PROJECTION_MAP, TAG);
        }

        /**
         * IF NOT EXISTS leaves an existing table untouched, so columns added later do not appear
         * in databases that already hold the table. LONG is not a built-in SQLite type name; under
         * SQLite's affinity rules create_time and add_time get NUMERIC affinity, which still
         * stores whole numbers as integers.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + FILE_PATH + " TEXT, "
                + VERSION + " INTEGER, "
                + NAME_CN + " TEXT, "
                + NAME_EN + " TEXT, "
                + THEME_ID + " TEXT, "
                + PACKAGE_NAME + " TEXT, "
                + IS_SELECT + " INTEGER, "
                + AUTHOR_CN + " TEXT, "
                + AUTHOR_EN + " TEXT, "
                + THEME_SIZE + " INTEGER , "
                + CREATE_TIME + " LONG, "
                + LOCAL_THUMB_URI + " TEXT, "
                + LOCAL_PREVIEW_URI + " TEXT, "
                + MD5 + " TEXT, "
                + ADD_TIME + " LONG, "
                + VERSION_NAME + " TEXT, "
                + DESCRIPTION_CN + " TEXT, "
                + TAG + " INTEGER, "
                + DESCRIPTION_EN + " TEXT"
                + ");";
    }

    /**
     * Called from the nested class's static block, which may use this private method because the
     * class is nested.
     */
    private static void addProjectionColumn(HashMap<String, String> map, String columnName) {
        map.put(columnName, columnName);
    }
}
