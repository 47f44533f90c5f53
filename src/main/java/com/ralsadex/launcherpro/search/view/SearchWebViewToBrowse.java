package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;

/** The web view that always hands pages to the browser. */
public class SearchWebViewToBrowse extends SearchWebViewImL {

    public SearchWebViewToBrowse(Context context) {
        super(context);
    }

    public SearchWebViewToBrowse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
