package com.ralsadex.launcherpro;

import com.elvaza.launcher.R;

/**
 * The attributes of the launcher's configuration XML (default_favorite, dynamic_load_widget),
 * read by index: 0 key, 1 category, 2 text value, 3 int value, 4 package, 5 package list,
 * 6 class, 7 rows, 8 columns, 9 cell x, 10 cell y, 11 span x, 12 span y, 13 title, 14 icon,
 * 15 home screen, 16 item count, 17 sort field, 18 widget type, 19 sort order, 20 fake icon id.
 */
public final class WidgetStyleables {
    private static final int[] LAUNCHER = {
            R.attr.fav_key, R.attr.fav_category, R.attr.fav_text_value, R.attr.fav_int_value,
            R.attr.fav_package_name, R.attr.fav_packages, R.attr.fav_class_name, R.attr.fav_rows,
            R.attr.fav_columns, R.attr.fav_cell_x, R.attr.fav_cell_y, R.attr.fav_span_x,
            R.attr.fav_span_y, R.attr.fav_title, R.attr.fav_icon, R.attr.fav_is_home,
            R.attr.fav_item_count, R.attr.fav_sort_field, R.attr.fav_widget_type,
            R.attr.fav_sort_order, R.attr.fav_fake_id
    };

    public static final class Styleable {
        public static final int[] launcher = LAUNCHER;
    }

    public static final class styleable {
        public static final int[] launcher = LAUNCHER;
    }
}
