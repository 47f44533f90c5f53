/*
 * Square frame that holds a CircleWrapperView as its first child, forwards progress values to it
 * and then redraws. The child is looked up once inflation finishes, so setProgress should only be
 * called after that.
 */
package com.evlarix.lscreen.view;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLFrameLayout;

public class CircleContainer extends GLFrameLayout {

    private CircleWrapperView wrapperView;
    private float progress = 0f;

    public CircleContainer(Context context) {
        super(context);
    }

    public CircleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findWrapperView();
    }

    private void findWrapperView() {
        wrapperView = (CircleWrapperView) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setProgress(float progress) {
        // Keeps the stored value within 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        this.progress = progress > 1 ? 1 : progress;
        this.progress = this.progress < 0 ? 0 : this.progress;
        wrapperView.setProgress(progress);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is set to the measured width, so the frame is always square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
