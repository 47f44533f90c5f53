/*
 * Wraps a white GLListView that add fills with one text row per title and intent, returning itself
 * so calls can be chained. build hands back that same list, so rows added after it still appear in
 * it.
 */
package com.ralsadex.launcherpro.iconmenu.builder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLListView;
import com.graphics.engine.widget.GLTextView;
import com.ralsadex.launcherpro.common.control.EventBus;

/**
 * Builds the icon menus' lists: one row per action; a row starts its intent and closes the menu.
 */
class MenuRows {

    private final Context context;
    private final GLListView list;

    MenuRows(Context context) {
        this.context = context;
        list = new GLListView(context);
        list.setBackgroundColor(0xF2FFFFFF);
    }

    MenuRows add(int titleRes, Intent intent) {
        return add(context.getString(titleRes), intent);
    }

    MenuRows add(CharSequence title, final Intent intent) {
        GLTextView row = new GLTextView(context);
        row.setText(title);
        row.setTextColor(0xFF212121);
        row.setTextSize(16);
        // The padding is 12 dp converted to pixels, e.g. 24 px at density 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(new GLView.OnClickListener() {
            @Override
            public void onClick(GLView v) {
                // The builders here may pass the application context, and starting an activity
                // from a context that is not an activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // When no app handles the intent the exception is swallowed, and the menu
                    // still closes.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // nothing on the device takes this action
                }
                // receiver 13 is the icon menu; event 1 closes it
                EventBus.getInstance().sendMessage(-1, 13, 1, null);
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    GLListView build() {
        return list;
    }
}
