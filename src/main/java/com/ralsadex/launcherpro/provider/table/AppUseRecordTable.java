/*
 * Holds schema constants for the app_use_record table, which has no id column. It has two text
 * columns for the package and class names and two numeric columns, start_time and start_times.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class AppUseRecordTable extends ColumnTypes {
    public final static String TABLE_NAME = "app_use_record";

    public final static String PACKAGE_NAME = "package_name";
    public final static String CLASS_NAME = "class_name";
    public final static String START_TIME = "start_time";
    public final static String START_TIMES = "start_times";

    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + PACKAGE_NAME + " " + TEXT + ", " + CLASS_NAME
            + " " + TEXT + ", " + START_TIME + " " + NUMERIC
            + ", " + START_TIMES + " " + NUMERIC + ")";

    /**
     * Follows the same URI pattern as the other tables: the provider authority followed by the
     * table name.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
