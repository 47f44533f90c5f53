package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.local.MessageResult;

/** A message found by the search: who, when and the text. */
public class SearchMessageItemView extends LinearLayout {

    private TextView titleView;
    private TextView bodyView;

    public SearchMessageItemView(Context context) {
        super(context);
        init();
    }

    public SearchMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleView = new TextView(getContext());
        addView(titleView);
        bodyView = new TextView(getContext());
        bodyView.setMaxLines(2);
        addView(bodyView);
    }

    public void setMessageInfo(MessageResult message) {
        titleView.setText(message.name != null ? message.name + "  " + message.date : message.date);
        bodyView.setText(message.body);
    }
}
