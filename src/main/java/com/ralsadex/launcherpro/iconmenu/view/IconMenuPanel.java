package com.ralsadex.launcherpro.iconmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLLinearLayout;

/**
 * A row of app icons shown by the icon menu (the drawer's quick apps).
 */
public class IconMenuPanel extends GLLinearLayout {

    public IconMenuPanel(Context context) {
        this(context, null);
    }

    public IconMenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LinearLayout) getAndroidView()).setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(0xF2FFFFFF);
    }
}
