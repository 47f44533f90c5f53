/*
 * Date cell whose label is its number. It also keeps the grid row and column passed to its
 * constructor.
 */
package com.evlarix.calendar.cell;

import android.content.Context;

public class DateCell extends CalendarCell{

    private int row ;
    private int column ;

    public DateCell(int row, int column, int value) {
        this.value = value;
        this.row = row;
        this.column = column;
    }

    @Override
    public String getLabel(Context context) {
        // The label is the value in decimal digits, for example 7 gives "7". The context is not
        // used.
        return String.valueOf(value);
    }

    @Override
    public int getValue() {
        return value;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }


}
