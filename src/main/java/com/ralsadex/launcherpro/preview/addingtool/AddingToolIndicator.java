package com.ralsadex.launcherpro.preview.addingtool;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.launcherpro.appdrawer.fastsearch.ScrollerGroupView;
import com.ralsadex.launcherpro.indicator.IndicatorView;

/**
 * The page dots under a tool's content.
 */
public class AddingToolIndicator extends IndicatorView implements ScrollerGroupView.OnScrollChangeListener {

    public AddingToolIndicator(Context context) {
        super(context);
    }

    public AddingToolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A list scrolled from minX to maxX: each page of the view's width is a dot. */
    @Override
    public void onScrollChanged(int l, int t, int minX, int maxX) {
        int page = Math.max(1, getWidth());
        onScrollChanged(l - minX, page, (maxX - minX) / page + 1);
    }

    public void setScreenCount(int count) {
        onScreenChanged(0, count);
    }
}
