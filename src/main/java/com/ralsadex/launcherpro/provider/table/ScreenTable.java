/*
 * Holds schema constants for the screen table: the id, the sort position idx and the home flag, as
 * read by LauncherDao.loadScreens.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class ScreenTable extends ColumnTypes {
    public final static String TABLE_NAME = "screen";

    public final static String ID = "id";
    public final static String IDX = "idx";
    /**
     * LauncherDao.setHomeScreen clears this flag on every row before setting it on one.
     */
    public final static String IS_HOME_SCREEN = "is_home_screen";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + IDX + " "
            + NUMERIC + ", " + IS_HOME_SCREEN + " " + NUMERIC + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
