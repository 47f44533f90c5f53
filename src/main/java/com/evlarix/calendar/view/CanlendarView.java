/*
 * Month calendar layout. After inflation it finds a day grid, next and previous month buttons and
 * a title text, then binds a new CalendarAdapter to the grid. A button click moves the adapter one
 * month, sets it on the grid again and rewrites the title as the year followed by the month's full
 * name. scheduleRefresh rebuilds the same way when the adapter reports a date change.
 */
package com.evlarix.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLGridView;
import com.graphics.engine.widget.GLTextView;
import com.evlarix.calendar.CalendarResources;
import com.evlarix.calendar.adapter.CalendarAdapter;

public class CanlendarView extends GLLinearLayout implements GLView.OnClickListener{

    GLGridView gridView;
    CalendarAdapter adapter;

    GLTextView dateText;

    GLView nextButton;
    GLView lastButton;

    public CanlendarView(Context context) {
        super(context);
    }

    public CanlendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain these ids. The lookups come before initAdapter because
        // it uses gridView and dateText.
        gridView = (GLGridView) findViewById(CalendarResources.ViewIds.day_grid);
        nextButton = findViewById(CalendarResources.ViewIds.next_month);
        nextButton.setOnClickListener(this);
        lastButton = findViewById(CalendarResources.ViewIds.last_month);
        lastButton.setOnClickListener(this);
        dateText = (GLTextView) findViewById(CalendarResources.ViewIds.cur_date_text);
        initAdapter();
    }

    private void initAdapter(){
        adapter = new CalendarAdapter();
        gridView.setAdapter(adapter);
        updateTitle();
    }

    private void updateTitle(){
        // adapter.getMonth() indexes the month name array directly, so it must be a valid index.
        dateText.setText(adapter.getYear()+" "+getResources().getStringArray(
                CalendarResources.ArrayIds.month_fullname_entry)[adapter.getMonth()]);
    }

    @Override
    public void onClick(GLView glView) {
        if(glView==nextButton){
            adapter.nextMonth();
            // The same adapter instance is set again so the grid shows the shifted month.
            gridView.setAdapter(adapter);
            updateTitle();
        }else if(glView==lastButton){
            adapter.previousMonth();
            gridView.setAdapter(adapter);
            updateTitle();
        }
    }

    public void scheduleRefresh(){
        // Nothing happens unless the adapter reports a changed date. The rebuild is posted to run
        // 200 ms later on this view's queue.
        if(adapter.isDateChanged()){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.initialize();
                    gridView.setAdapter(adapter);
                    updateTitle();
                }
            },200);
        }
    }
}
