/*
 * Base for calendar cells: subclasses expose an int value and build a display label from it, given
 * a context.
 */
package com.evlarix.calendar.cell;

import android.content.Context;

public abstract  class CalendarCell {

    protected int value;

    public abstract int getValue();
    public abstract String getLabel(Context context);
}
