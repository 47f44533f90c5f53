package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.appcenter.AppCenterInfo;

/** "Search in the app store": a tap opens the store on the query. */
public class SearchAppCenterItemView extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private AppCenterInfo info;

    public SearchAppCenterItemView(Context context) {
        super(context);
        init();
    }

    public SearchAppCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        titleView = new TextView(getContext());
        addView(titleView);
        setOnClickListener(this);
    }

    public void setAppCenterInfo(AppCenterInfo info) {
        this.info = info;
        titleView.setText(info.title);
    }

    @Override
    public void onClick(View v) {
        if (info != null && info.intent != null) {
            info.intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(info.intent);
            } catch (android.content.ActivityNotFoundException e) {
                android.util.Log.w("SearchAppCenter", "no store for " + info.intent);
            }
        }
    }
}
