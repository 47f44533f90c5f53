/*
 * Shows a tool's items in the paged AppGridContainer grid. It keeps a typed handle on the page-dot
 * indicator when that indicator is also the scroll listener.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.launcherpro.common.view.suppert.AppGridContainer;
import com.ralsadex.launcherpro.preview.addingtool.AddingToolIndicator;

/**
 * A tool's content: its items in a paged grid, with page dots.
 */
public class LineContentView extends AppGridContainer {

    protected AddingToolIndicator indicator;

    public LineContentView(Context context) {
        super(context);
    }

    public LineContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScreenCount() {
        return getPageCount();
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        super.setScrollListener(listener);
        // Any other listener, or null, clears the indicator, so the field never points at a
        // listener that has been replaced.
        indicator = listener instanceof AddingToolIndicator ? (AddingToolIndicator) listener : null;
    }
}
