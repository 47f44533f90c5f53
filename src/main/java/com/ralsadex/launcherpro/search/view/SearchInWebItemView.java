/*
 * Fills the icon and label from a ShortcutItem and makes a click anywhere on the row run that
 * item's action.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.SearchResources;
import com.ralsadex.launcherpro.search.data.shortcut.ShortcutItem;

/**
 * A shortcut row (such as "search in the web"): icon and label; a click runs its action.
 */
public class SearchInWebItemView extends LinearLayout {

    public SearchInWebItemView(Context context) {
        super(context);
    }

    public SearchInWebItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children must already be inflated; each call replaces the click listener, so the row
     * acts for the last item given.
     */
    public void setSearchInWebInfo(final ShortcutItem item) {
        ((ImageView) findViewById(SearchResources.ViewIds.imageView)).setImageDrawable(item.getIcon());
        ((TextView) findViewById(SearchResources.ViewIds.textView)).setText(item.getLabel());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null action turns the click into a no-op.
                if (item.getAction() != null) {
                    item.getAction().run();
                }
            }
        });
    }
}
