/*
 * Holds schema constants for folder_item rows. Each row carries a folder_id column next to the id,
 * idx, ref_id and item_type columns that the dock and app drawer tables also have.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class FolderItemTable extends ColumnTypes {
    public final static String TABLE_NAME = "folder_item";

    public final static String ID = "id";
    public final static String IDX = "idx";
    public final static String REF_ID = "ref_id";
    public final static String ITEM_TYPE = "item_type";
    public final static String FOLDER_ID = "folder_id";
    public final static String IMG_PATH = "img_path";
    public final static String TITLE = "title";

    /**
     * No column is constrained or given a key, and img_path and title are the only text columns.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + IDX + " "
            + NUMERIC + ", " + REF_ID + " " + NUMERIC + ", "
            + ITEM_TYPE + " " + NUMERIC + ", " + FOLDER_ID + " " + NUMERIC + ", " +
            IMG_PATH + " " + TEXT + ", " + TITLE + " " + TEXT + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
