/*
 * Defines the app drawer item table for the launcher provider: its name, four numeric columns, the
 * SQL that creates it and its content URI.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class AppDrawerItemTable extends ColumnTypes {
    public final static String TABLE_NAME = "appdrawer_item";

    public final static String ID = "id";
    public final static String IDX = "idx";
    public final static String REF_ID = "ref_id";
    public final static String ITEM_TYPE = "item_type";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + IDX + " "
            + NUMERIC + ", " + REF_ID + " " + NUMERIC + ", " +
            ITEM_TYPE + " " + NUMERIC + ")";

    /**
     * Built from the content scheme, then the provider authority, then the table name as the only
     * path segment.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
