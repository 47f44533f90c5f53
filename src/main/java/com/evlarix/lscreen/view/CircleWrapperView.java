/*
 * Hosts a CircleProgressView inside the GL view tree, created and attached to fill this wrapper
 * once inflation finishes, and passes progress values straight to it as its proportion.
 * Measurement makes it square from its width.
 */
package com.evlarix.lscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.view.GLViewWrapper;

public class CircleWrapperView extends GLViewWrapper {

    private float progress;

    public CircleWrapperView(Context context) {
        super(context);
    }

    public CircleWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupProgressView();
    }

    public void setupProgressView() {
        View view = new CircleProgressView(getContext());
        setView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Expects setupProgressView to have run, since the cast needs the wrapped view to be a
     * CircleProgressView.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        ((CircleProgressView)getView()).setProportion(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
