// Stand-in for the GL view engine (com.graphics.engine): lays its children out as a LinearLayout
// (android:orientation, gravity and layout_weight from the XML).
package com.graphics.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GLLinearLayout extends GLViewGroup {

    public GLLinearLayout(Context context) {
        super(context);
    }

    public GLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ViewGroup createHost(Context context, AttributeSet attrs) {
        return new ViewHost.Linear(context, attrs, this);
    }
}
