// Stand-in for the GL view engine (com.graphics.engine): hosts a real Android view in the GL tree.
package com.graphics.engine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GLViewWrapper extends GLView {

    private View mView;

    public GLViewWrapper(Context context) {
        super(context);
    }

    public GLViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view, ViewGroup.LayoutParams params) {
        if (mView != null) {
            mHost.removeView(mView);
        }
        mView = view;
        if (view != null) {
            mHost.addView(view, params != null ? params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getView() {
        return mView;
    }
}
