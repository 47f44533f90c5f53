// Stand-in for the GL view engine (com.graphics.engine): a vertical list of item views.
package com.graphics.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.graphics.engine.view.GLLinearLayout;

public class GLListView extends GLLinearLayout {

    public GLListView(Context context) {
        this(context, null);
    }

    public GLListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LinearLayout) getAndroidView()).setOrientation(LinearLayout.VERTICAL);
    }

    /** The number of items, one child view each. */
    public int getCount() {
        return getChildCount();
    }
}
