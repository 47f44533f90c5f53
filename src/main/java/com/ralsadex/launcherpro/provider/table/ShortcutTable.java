/*
 * Holds schema constants for the shortcut table. Its rows hold a screen_item_id and an id, plus
 * the package, class, intent, title and image path of a shortcut.
 */
package com.ralsadex.launcherpro.provider.table;

import android.net.Uri;

public class ShortcutTable extends ColumnTypes {
    public final static String TABLE_NAME = "shortcut";

    public final static String SCREEN_ITEM_ID = "screen_item_id";
    public final static String ID = "id";
    public final static String PACKAGE_NAME = "package_name";
    public final static String CLASS_NAME = "class_name";
    public final static String INTENT = "intent";
    public final static String TITLE = "title";
    public final static String IMG_PATH = "img_path";

    /**
     * Only screen_item_id and id are numeric, the intent is kept as text, and no column is
     * declared as a key.
     */
    public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + " (" + SCREEN_ITEM_ID + " " + NUMERIC + ", " + ID + " " + NUMERIC + ", "
            + PACKAGE_NAME + " " + TEXT + ", " + CLASS_NAME + " " + TEXT + ", "
            + INTENT + " " + TEXT + ", " + TITLE + " " + TEXT + ", " + IMG_PATH
            + " " + TEXT + ")";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.elvaza.launcher.provider.LauncherProvider" + "/" + TABLE_NAME);
}
