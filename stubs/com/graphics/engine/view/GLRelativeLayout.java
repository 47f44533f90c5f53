// Stand-in for the GL view engine (com.graphics.engine): lays its children out as a
// RelativeLayout (the android:layout_* rules from the XML).
package com.graphics.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GLRelativeLayout extends GLViewGroup {

    public GLRelativeLayout(Context context) {
        super(context);
    }

    public GLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    ViewGroup createHost(Context context, AttributeSet attrs) {
        return new ViewHost.Relative(context, attrs, this);
    }

    public void setGravity(int gravity) {
        ((RelativeLayout) mHost).setGravity(gravity);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
