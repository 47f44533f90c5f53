/*
 * Mirrors resource ids from the launcher's generated R class as int constants. Nested holder
 * classes group them by resource kind: the app name, the calendar view and its day and week item
 * layouts, the view ids inside them, the navigation and current-day drawables, and the month and
 * weekday name arrays.
 */
package com.evlarix.calendar;

import com.elvaza.launcher.R;

/**
 * The suppression silences unused and access warnings for constants that are only aliases of R
 * values.
 */
@SuppressWarnings({"unused", "RedundantSuppression", "WeakerAccess"})
public final class CalendarResources {
    public static final class AppStrings {
        public static final int app_name = R.string.app_name;
    }

    public static final class LayoutIds{
        public static final int sny_calendar_view = R.layout.sny_calendar_view;
        public static final int sny_calendar_day_item = R.layout.sny_calendar_day_item;
        public static final int sny_calendar_week_item = R.layout.sny_calendar_week_item;
    }

    public static final class ViewIds{
        public static final int canlendar = R.id.canlendar;
        public static final int next_month = R.id.next_month;
        public static final int last_month = R.id.last_month;
        public static final int cur_date_text = R.id.cur_date_text;
        public static final int day_grid = R.id.day_grid;
    }

    public static final class DrawableIds{
        public static final int ls_calendar_last = R.drawable.ls_calendar_last;
        public static final int ls_calendar_next = R.drawable.ls_calendar_next;
        public static final int calendar_cur_day_bg = R.drawable.calendar_cur_day_bg;
    }

    public static final class ArrayIds {
        public static final int month_fullname_entry = R.array.month_fullname_entry;
        public static final int week_shortname_entry = R.array.week_shortname_entry;
    }

}
