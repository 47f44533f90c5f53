package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The key on the other side of a group (left-handed layout).
 */
public class SearchKeyLeftView extends SearchKeyView {

    public SearchKeyLeftView(Context context) {
        super(context);
    }

    public SearchKeyLeftView(Context context, SearchGroupView.Metrics metrics) {
        super(context, metrics);
    }

    public SearchKeyLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
