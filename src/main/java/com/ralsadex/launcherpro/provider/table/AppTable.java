/*
 * Holds the schema of the app table: the column names, the create statement built from them, a
 * column list and the content URI under the launcher provider authority. Extending ColumnTypes
 * lets the statement use NUMERIC and TEXT without qualification.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class AppTable extends ColumnTypes {
    public final static String TABLE_NAME = "app";

    public final static String ID = "id";
    public final static String PACKAGE_NAME = "package_name";
    public final static String CLASS_NAME = "class_name";
    public final static String INTENT = "intent";
    public final static String INSTALL_DATE_TIME = "install_date_time";
    public final static String LAUNCH_COUNT = "launch_count";
    public final static String IS_HIDE = "is_hide";
    public final static String IS_SYSTEM = "is_system";
    public final static String STATE = "state";
    public final static String TITLE = "title";
    public final static String IMG_PATH = "img_path";
    public final static String IS_NEW_INSTALL = "is_new_install";
    public final static String VERSION_CODE = "version_code";

    /**
     * No primary key or constraint is declared, so the schema itself does not keep id unique.
     * version_code is declared as text.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + ID + " " + NUMERIC + ", " + PACKAGE_NAME + " " + TEXT
            + ", " + CLASS_NAME + " " + TEXT + ", " + INTENT + " " + TEXT
            + ", " + INSTALL_DATE_TIME + " " + NUMERIC + ", " + LAUNCH_COUNT
            + " " + NUMERIC + ", " + IS_HIDE + " " + NUMERIC + ", " + IS_SYSTEM
            + " " + NUMERIC + ", " + STATE + " " + NUMERIC + ", " + TITLE + " " + TEXT + ", " +
            IMG_PATH + " " + TEXT + ", " + IS_NEW_INSTALL + " " + NUMERIC + ", " +
            VERSION_CODE + " " + TEXT + ")";

    /**
     * A comma-separated list of twelve of the thirteen columns, in table order; version_code is
     * not part of it.
     */
    public static final String COLUMNS = ID + ", " + PACKAGE_NAME + ", "
            + CLASS_NAME + ", " + INTENT + ", " + INSTALL_DATE_TIME + ", "
            + LAUNCH_COUNT + ", " + IS_HIDE + ", " + IS_SYSTEM + ", " + STATE + ", " + TITLE +
            ", " + IMG_PATH + ", " + IS_NEW_INSTALL;

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
