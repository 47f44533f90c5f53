/*
 * Checks the month calendar card: the title shows the year and month, and the 49-cell grid starts
 * with weekday labels from Sunday. The test places the month's first day, marks today in a
 * brighter colour, and moves forward and back by month. The expected positions come from
 * java.util.Calendar through firstWeekday.
 */
package com.evlarix.calendar.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evlarix.calendar.CalendarResources;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.widget.GLGridView;
import com.graphics.engine.widget.GLTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CanlendarViewTest {

    /**
     * Month names indexed by Calendar.MONTH, which counts from 0 for January.
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    @Test
    public void monthGridWithTodayMarkedAndMonthNavigation() {
        Activity host = Robolectric.setupActivity(Activity.class);
        CanlendarView card = (CanlendarView) GLLayoutInflater.from(host).inflate(CalendarResources.LayoutIds.sny_calendar_view, null);
        Calendar now = Calendar.getInstance();
        GLGridView grid = (GLGridView) card.findViewById(CalendarResources.ViewIds.day_grid);

        assertEquals(now.get(Calendar.YEAR) + " " + MONTHS[now.get(Calendar.MONTH)], title(card));
        // 49 cells are 7 weekday labels plus 6 rows of 7 day cells.
        assertEquals(49, grid.getChildCount());
        assertEquals("Sun", label(grid, 0));
        // Day 1 sits after the label row, at the column of its weekday; if the 1st is a Wednesday,
        // firstWeekday is 3 and the index is 10.
        int first = 7 + firstWeekday(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        assertEquals("1", label(grid, first));
        int today = first + now.get(Calendar.DATE) - 1;
        // Today is drawn in opaque white.
        assertEquals(0xFFFFFFFF, ((GLTextView) grid.getChildAt(today)).getTextView().getCurrentTextColor());
        // Another day of the month is dimmer, with alpha 0xDD; when today is the 1st, the 2nd is
        // checked instead.
        assertEquals(0xDDFFFFFF, ((GLTextView) grid.getChildAt(today == first ? first + 1 : first)).getTextView().getCurrentTextColor());

        card.findViewById(CalendarResources.ViewIds.next_month).performClick();
        Calendar next = (Calendar) now.clone();
        // The reference date is moved to the 1st of the next month; only its year and month are
        // compared.
        next.set(Calendar.DATE, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + " " + MONTHS[next.get(Calendar.MONTH)], title(card));
        assertEquals("1", label(grid, 7 + firstWeekday(next.get(Calendar.YEAR), next.get(Calendar.MONTH))));

        card.findViewById(CalendarResources.ViewIds.last_month).performClick();
        // Two steps back from next month is the month before today; Calendar handles the year
        // change, e.g. from January to the previous December.
        card.findViewById(CalendarResources.ViewIds.last_month).performClick();
        Calendar last = (Calendar) next.clone();
        last.add(Calendar.MONTH, -2);
        assertEquals(last.get(Calendar.YEAR) + " " + MONTHS[last.get(Calendar.MONTH)], title(card));
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 gives the grid column, with
     * Sunday at 0 to match the first label.
     */
    private static int firstWeekday(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static String title(CanlendarView card) {
        return ((GLTextView) card.findViewById(CalendarResources.ViewIds.cur_date_text)).getText().toString();
    }

    private static String label(GLGridView grid, int index) {
        return ((GLTextView) grid.getChildAt(index)).getText().toString();
    }
}
