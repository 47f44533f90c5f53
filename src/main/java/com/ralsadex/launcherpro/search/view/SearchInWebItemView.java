package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.data.shortcut.ShortcutItem;

/** "Search the web": its icon and label; a tap runs its action. */
public class SearchInWebItemView extends LinearLayout implements View.OnClickListener {

    private TextView labelView;
    private ShortcutItem item;

    public SearchInWebItemView(Context context) {
        super(context);
        init();
    }

    public SearchInWebItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        labelView = new TextView(getContext());
        addView(labelView);
        setOnClickListener(this);
    }

    public void setSearchInWebInfo(ShortcutItem item) {
        this.item = item;
        labelView.setText(item.getLabel());
        labelView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.getAction() != null) {
            item.getAction().run();
        }
    }
}
