/*
 * Holds schema constants for the folder table: id, type, title, creation time and two sort
 * settings, plus its create statement and content URI.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class FolderTable extends ColumnTypes {
    public final static String TABLE_NAME = "folder";

    public final static String ID = "id";
    public final static String FOLDER_TYPE = "folder_type";
    public final static String TITLE = "title";
    public final static String CREATE_DATE_TIME = "create_date_time";
    public final static String SORT_TYPE = "sort_type";
    public final static String SORT_DIRECTION = "sort_direction";

    /**
     * Only title is text. folder_type, create_date_time, sort_type and sort_direction are declared
     * numeric, with no default values.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + FOLDER_TYPE + " " + NUMERIC + ", "
            + TITLE + " " + TEXT + ", " + CREATE_DATE_TIME + " " + NUMERIC + ", "
            + SORT_TYPE + " " + NUMERIC + ", " + SORT_DIRECTION + " " + NUMERIC + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
