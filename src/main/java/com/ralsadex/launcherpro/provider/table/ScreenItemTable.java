/*
 * Holds schema constants for screen_item, the table LauncherDao reads and writes for items placed
 * on screens. Each row ties an item to a screen through screen_id and places it by cell and span.
 * Its item_type and ref_id pair is what LauncherDao.resolveItem turns into the referenced object.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class ScreenItemTable extends ColumnTypes {
    public final static String TABLE_NAME = "screen_item";

    public final static String ID = "id";
    public final static String SCREEN_ID = "screen_id";
    public final static String ITEM_TYPE = "item_type";
    public final static String REF_ID = "ref_id";
    public final static String CELL_X = "cell_x";
    public final static String CELL_Y = "cell_y";
    public final static String SPAN_X = "span_x";
    public final static String SPAN_Y = "span_y";
    /**
     * These flags are stored as numbers, and LauncherDao reads them as true only when the value is
     * 1.
     */
    public final static String IS_AD = "is_ad";
    public final static String IS_USER_DEF = "is_user_def";
    public final static String TITLE = "title";
    /**
     * title_res and img_res hold resource names as text, which are turned into ids at load time;
     * title and img_path hold literal values.
     */
    public final static String TITLE_RES = "title_res";
    public final static String IMG_RES = "img_res";
    public final static String IMG_PATH = "img_path";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + SCREEN_ID + " "
            + NUMERIC + ", " + ITEM_TYPE + " " + NUMERIC + ", "
            + REF_ID + " " + NUMERIC + ", " + CELL_X + " " + NUMERIC +
            ", " + CELL_Y + " " + NUMERIC + ", " + SPAN_X + " " + NUMERIC + ", " +
            SPAN_Y + " " + NUMERIC + ", " + IS_AD + " " + NUMERIC + ", " + IS_USER_DEF + " " +
            NUMERIC + ", " + TITLE + " " + TEXT + ", " + TITLE_RES + " " +
            TEXT + ", " + IMG_RES + " " + TEXT + ", " + IMG_PATH + " " + TEXT + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
