/*
 * Holds schema constants for the dock_item table: the names of its six columns, the create
 * statement and the content URI under the launcher provider authority.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

/**
 * Dock上的项目
 */
public class DockItemTable extends ColumnTypes {
    public final static String TABLE_NAME = "dock_item";

    public final static String ID = "id";
    public final static String IDX = "idx";
    public final static String REF_ID = "ref_id";
    public final static String ITEM_TYPE = "item_type";
    public final static String IMG_PATH = "img_path";
    public final static String TITLE = "title";

    /**
     * Four numeric columns hold id, idx, ref_id and item_type, while img_path and title are text.
     * No key or constraint is declared.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + IDX + " "
            + NUMERIC + ", " + REF_ID + " " + NUMERIC + ", "
            + ITEM_TYPE + " " + NUMERIC + ", " + IMG_PATH + " " + TEXT + ", "
            + TITLE + " " + TEXT + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
