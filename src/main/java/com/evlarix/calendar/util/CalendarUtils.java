/*
 * Static calendar helpers: month length under Gregorian leap-year rules, the weekday of a month's
 * first day through java.util.Calendar, and weekday short names read from a string array resource.
 */
package com.evlarix.calendar.util;

import android.content.Context;

import com.evlarix.calendar.CalendarResources;

import java.util.Calendar;

public class CalendarUtils {

    /**
     *
     * @param year year
     * @param month month(0 if january)
     */
    public static int daysInMonth(int year, int month) {
        int dayCount = -1;
        // The 0-based month is shifted to 1-based here. A month outside 0..11 matches no case and
        // returns -1.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayCount = 31;
                break;
            case 2:
                // Divisible by 4 but not by 100, or divisible by 400: 2000 gives 29, 1900 gives 28
                // and 2024 gives 29.
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    dayCount = 29;
                } else {
                    dayCount = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
        }
        return dayCount;
    }

    /**
     *
     * @param year year
     * @param month month(0 if january)
     */
    public static int firstWeekday(int year, int month) {
        // Only year, month and day are replaced on the current-time calendar. The other fields
        // keep their current values, which does not change the weekday.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // Returns the Calendar constant, from 1 for SUNDAY through 7 for SATURDAY.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }



    public static String getWeekShortName(int value, Context context) {
        return context.getResources().getStringArray(
                CalendarResources.ArrayIds.week_shortname_entry)[value];
    }
}
