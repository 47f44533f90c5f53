package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.model.AppInfo;

import java.util.List;

/** A row of app icons with their names; a tap starts the app. */
public class SearchAppView extends LinearLayout {

    public SearchAppView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SearchAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The apps (search AppInfos); recent: they come from the recent list (shown the same). */
    public void setApps(List<?> apps, boolean recent) {
        removeAllViews();
        if (apps == null) {
            return;
        }
        for (Object o : apps) {
            if (!(o instanceof AppInfo)) {
                continue;
            }
            final AppInfo app = (AppInfo) o;
            TextView item = new TextView(getContext());
            item.setText(app.getTitle());
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setSingleLine(true);
            if (app.getIcon() != null) {
                item.setCompoundDrawablesWithIntrinsicBounds(null, app.getIcon(), null, null);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = app.getIntent();
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            getContext().startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            android.util.Log.w("SearchAppView", "cannot start " + intent);
                        }
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
