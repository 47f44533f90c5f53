/*
 * Holds schema constants for widget_item rows: widget type, screen item id, widget id, a
 * has_configure flag, the package and class names and an image path.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class WidgetItemTable extends ColumnTypes {
    public final static String TABLE_NAME = "widget_item";

    public final static String WIDGET_TYPE = "widget_type";

    public final static String SCREEN_ITEM_ID = "screen_item_id";

    public final static String WIDGET_ID = "widget_id";

    public final static String HAS_CONFIGURE = "has_configure";

    public final static String PACKAGE_NAME = "package_name";

    public final static String CLASS_NAME = "class_name";

    public final static String IMG_PATH = "img_path";

    /**
     * widget_type, screen_item_id, widget_id and has_configure are numeric, while the names and
     * the path are text. No key is declared, so nothing in the schema stops two rows from sharing
     * a widget_id.
     */
    public static final String CREATE_TABLE_SQL =
            "create table " + TABLE_NAME + " (" + WIDGET_TYPE + " " + NUMERIC + "," +
                    SCREEN_ITEM_ID + " " + NUMERIC + ", " + WIDGET_ID + " " + NUMERIC +
                    ", " + HAS_CONFIGURE + " " + NUMERIC + ", " + PACKAGE_NAME + " " + TEXT +
                    ", " + CLASS_NAME + " " + TEXT + ", " + IMG_PATH + " " + TEXT + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
