package com.ralsadex.launcherpro.preview.addingtool;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.launcherpro.indicator.IndicatorView;

/**
 * The page dots under a tool's content.
 */
public class AddingToolIndicator extends IndicatorView {

    public AddingToolIndicator(Context context) {
        super(context);
    }

    public AddingToolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenCount(int count) {
        onScreenChanged(0, count);
    }
}
