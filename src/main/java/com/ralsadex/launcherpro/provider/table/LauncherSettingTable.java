/*
 * Holds schema constants for launcher_setting, a table of name, type, value and module columns
 * with no id column.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class LauncherSettingTable extends ColumnTypes {

    public final static String TABLE_NAME = "launcher_setting";

    public final static String NAME = "name";
    public final static String TYPE = "type";
    public final static String VALUE = "value";
    public final static String MODULE = "module";

    /**
     * Only name is text. value is declared numeric, so SQLite numeric affinity applies to whatever
     * is stored in it.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + NAME + " " + TEXT + ", " + TYPE + " "
            + NUMERIC + ", " + VALUE + " " + NUMERIC +
            ", " + MODULE + " " + NUMERIC + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
