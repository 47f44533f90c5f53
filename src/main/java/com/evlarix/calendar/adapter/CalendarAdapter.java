/*
 * Builds the cell list behind a calendar grid: seven weekday headers, then 42 date cells (six rows
 * of seven) for the displayed month. The gap before day 1 is filled from the previous month and
 * the cells after the last day from the next. currentDate holds the displayed year and month, and
 * today holds the clock date from the last initialize or refresh; loadToday sets both together.
 * nextMonth and previousMonth move currentDate with year wrap-around and rebuild the list. getView
 * inflates a new item view per position. Months use Calendar's zero-based values.
 */
package com.evlarix.calendar.adapter;

import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLBaseAdapter;
import com.evlarix.calendar.CalendarResources;
import com.evlarix.calendar.cell.CalendarCell;
import com.evlarix.calendar.cell.DateCell;
import com.evlarix.calendar.cell.WeekCell;
import com.evlarix.calendar.util.CalendarUtils;
import com.evlarix.calendar.view.CanlendarItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends GLBaseAdapter {

    private CalendarDate currentDate = new CalendarDate();
    private CalendarDate today = new CalendarDate();
    /**
     * Cells are kept in grid order: positions 0 to 6 are WeekCell headers and 7 to 48 are
     * DateCells, so getCount is 49 after every fillDays.
     */
    private List<CalendarCell> days = new ArrayList<>();

    /**
     * 封装年、月、日
     */
    class CalendarDate {

        public int year;
        public int month;
        public int day;
    }

    public CalendarAdapter() {
        initialize();
    }

    public int getYear() {
        return currentDate.year;
    }

    public int getMonth() {
        return currentDate.month;
    }

    /**
     * 填充日历
     */
    private void fillDays(){
        days.clear();
        addWeekHeaders();
        // The result minus one is the number of leading previous-month cells, because dayCnt
        // starts at 1 minus it. With 3, dayCnt runs -2, -1 and 0, showing lastDays-2 to lastDays,
        // and day 1 lands at date index 3.
        int firstWeekday = CalendarUtils.firstWeekday(currentDate.year,currentDate.month)-1;
        int lastMonth = currentDate.month - 1;
        int lastYear = currentDate.year;
        // January's predecessor is December of the prior year. It gives the day count of the
        // previous month and the year and month of the leading cells.
        if(lastMonth < 0){
            lastMonth = Calendar.DECEMBER;
            lastYear -= 1;
        }
        int lastDays = CalendarUtils.daysInMonth(lastYear,lastMonth);
        int nextMonth = currentDate.month + 1;
        int nextYear = currentDate.year;
        // December's successor is January of the following year, which labels the trailing cells.
        if(nextMonth > Calendar.DECEMBER){
            nextMonth = Calendar.JANUARY;
            nextYear += 1;
        }
        int curDays = CalendarUtils.daysInMonth(currentDate.year,currentDate.month);
        int dayCnt = 1-firstWeekday;
        for(int i=0;i<42;++i,++dayCnt){
            if(dayCnt < 1){
                // Leading cells are labelled with the previous month and its year. getView
                // compares that month with currentDate.month to dim them.
                days.add(new DateCell(lastYear,lastMonth/*上月*/,lastDays+dayCnt));
            }else if(dayCnt > curDays){
                // Trailing cells count on from 1: in a 30-day month, dayCnt 31 gives 1 and 32
                // gives 2.
                days.add(new DateCell(nextYear,nextMonth/*下月*/,dayCnt % curDays));
            }else {
                days.add(new DateCell(currentDate.year,currentDate.month,dayCnt));
            }
        }
    }

    /**
     * 填充星期栏
     */
    private void addWeekHeaders(){
        for(int i=0;i<7;++i){
            days.add(new WeekCell(i));
        }
    }

    /**
     * Sets both today and currentDate to the clock date, so any month navigation is undone.
     * Calendar.MONTH is zero-based, matching the DECEMBER and JANUARY checks elsewhere.
     */
    private void loadToday(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        today.year = currentDate.year = year;
        today.month = currentDate.month = month;
        today.day = currentDate.day = day;
    }

    /**
     * True when the clock has moved to a date other than today. It is also true when the displayed
     * year or month differs from today's after navigation. Moving forward and then back to today's
     * month makes that second part false again.
     */
    public boolean isDateChanged(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        return year != today.year || month!=today.month || day!=today.day
                || (today.year != currentDate.year || today.month != currentDate.month || today.day != currentDate.day);
    }

    public void nextMonth(){
        currentDate.month += 1;
        if(currentDate.month > Calendar.DECEMBER){
            currentDate.month = Calendar.JANUARY;
            currentDate.year += 1;
        }
        fillDays();
    }

    public void initialize(){
        loadToday();
        fillDays();
    }

    public void previousMonth(){
        currentDate.month -= 1;
        if(currentDate.month < 0){
            currentDate.month = Calendar.DECEMBER;
            currentDate.year -= 1;
        }
        fillDays();
    }

    public void refresh(){
        loadToday();
        fillDays();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public GLView getView(int position, GLView convertView, GLViewGroup parent) {
        // Colour, background and text are set only on a fresh inflate, so convertView is not
        // reused and every call inflates a new view.
        GLView view = null;
        if (view == null) {
            GLLayoutInflater inflater = null;
            CalendarCell item = (CalendarCell) getItem(position);
            if(item instanceof WeekCell){
                inflater = GLLayoutInflater.from(parent.getContext());
                view = inflater.inflate(CalendarResources.LayoutIds.sny_calendar_week_item,null);
            }else if(item instanceof DateCell){
                DateCell dateItem = (DateCell) item;
                inflater = GLLayoutInflater.from(parent.getContext());
                view = inflater.inflate(CalendarResources.LayoutIds.sny_calendar_day_item,null);
                // getColumn is compared with the displayed month. Leading and trailing cells get
                // the lower-alpha 0x66FFFFFF text, and the displayed month's cells get 0xDDFFFFFF.
                if(dateItem.getColumn() != currentDate.month){
                    ((CanlendarItemView) view).setTextColor(0x66FFFFFF);
                }else {
                    ((CanlendarItemView) view).setTextColor(0xDDFFFFFF);
                }
                // getRow, getColumn and getValue are matched against today's year, month and day.
                // A match gets opaque white text and the current-day background, and it can also
                // be a leading or trailing cell.
                if(dateItem.getRow() == today.year && dateItem.getColumn() == today.month && dateItem.getValue() == today.day){
                    ((CanlendarItemView) view).setTextColor(0xFFFFFFFF);
                    ((CanlendarItemView) view).setDrawable(GLDrawable.getDrawable(parent.getResources().getDrawable(CalendarResources.DrawableIds.calendar_cur_day_bg)));
                }
            }
            // The label is applied to both cell kinds when the inflated root is a
            // CanlendarItemView; any other root is returned without text.
            if(view instanceof CanlendarItemView){
                ((CanlendarItemView)view).setText(item.getLabel(parent.getContext()));
            }
        }
        return view;
    }
}
