// Stand-in for the GL view engine (com.graphics.engine): a GL view that holds a real ImageView
// (android:src from the XML).
package com.graphics.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.graphics.engine.view.GLView;

public class GLImageView extends GLView {

    private final ImageView mImageView;

    public GLImageView(Context context) {
        this(context, null);
    }

    public GLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = attrs != null ? new ImageView(context, attrs) : new ImageView(context);
        mImageView.setId(View.NO_ID);
        mImageView.setPadding(0, 0, 0, 0);
        mImageView.setBackground(null);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setAlpha(1f);
        mImageView.setClickable(false);
        mImageView.setFocusable(false);
        mImageView.setDuplicateParentStateEnabled(true);
        getAndroidView().addView(mImageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }
}
