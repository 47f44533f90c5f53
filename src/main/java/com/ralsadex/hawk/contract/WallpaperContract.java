package com.ralsadex.hawk.contract;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

public class WallpaperContract {
    private static final String SCHEME = "content://";
    private static final String AUTHORITY_SUFFIX = ".tw.wallpaper.provider.LocalWallpaperProvider";
    private static final String WALLPAPERS_PATH = "/wallpapers";

    public static String getAuthority(Context context) {
        return context.getPackageName() + AUTHORITY_SUFFIX;
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse(SCHEME + getAuthority(context) + WALLPAPERS_PATH);
    }

    public static final class WallpaperContentColumns implements BaseColumns {
        public static final String TABLE_NAME = "wallpaper_content";
        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.provider." + TABLE_NAME;
        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.provider."+TABLE_NAME;

        public static final String FILE_PATH = "filePath";
        public static final String WALLPAPER_ID = "wallpaper_id";
        public static final String WALLPAPER_SIZE = "wallpaper_size";
        public static final String AUTHOR = "author";
        public static final String MD5= "md5";
        public static final String ADD_TIME= "add_time";
        /**
         * type is stored as TEXT, while tag is stored as INTEGER.
         */
        public static final String TYPE= "type";

        public static final String TAG= "tag";

        /**
         * Maps each of the nine columns to itself; the same nine appear in CREATE_TABLE_SQL, so a
         * new column needs both.
         */
        public static final HashMap<String, String> PROJECTION_MAP = new HashMap<>();
        static {
            addProjectionColumn(PROJECTION_MAP, _ID);
            addProjectionColumn(PROJECTION_MAP, FILE_PATH);
            addProjectionColumn(PROJECTION_MAP, WALLPAPER_ID);
            addProjectionColumn(PROJECTION_MAP, WALLPAPER_SIZE);
            addProjectionColumn(PROJECTION_MAP, ADD_TIME);
            addProjectionColumn(PROJECTION_MAP, AUTHOR);
            addProjectionColumn(PROJECTION_MAP, MD5);
            addProjectionColumn(PROJECTION_MAP, TYPE);
            addProjectionColumn(PROJECTION_MAP, TAG);
        }

        /**
         * IF NOT EXISTS skips creation when the table exists, so it never adds columns to an
         * existing table; add_time's LONG type gets NUMERIC affinity in SQLite.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + FILE_PATH + " TEXT, "
                + MD5 + " TEXT, "
                + AUTHOR + " TEXT, "
                + WALLPAPER_ID + " TEXT, "
                + WALLPAPER_SIZE + " INTEGER, "
                + TYPE + " TEXT, "
                + TAG + " INTEGER, "
                + ADD_TIME + " LONG"
                + ");";
    }

    private static void addProjectionColumn(HashMap<String, String> map, String columnName) {
        map.put(columnName, columnName);
    }
}
