/*
 * Weekday header cell whose label comes from a short-name string array resource.
 */
package com.evlarix.calendar.cell;

import android.content.Context;

import com.evlarix.calendar.util.CalendarUtils;

public class WeekCell extends CalendarCell{

    public WeekCell(int value) {
        this.value = value;
    }

    @Override
    public String getLabel(Context context) {
        // The value is used directly as the array index, so it must lie within the array's bounds.
        return CalendarUtils.getWeekShortName(value,context);
    }

    @Override
    public int getValue() {
        return value;
    }
}
