/*
 * Draws a loading ring from two drawables. The whole canvas is rotated by rotation, and progress
 * decides how much of the circle shows by clipping halves of the view. startSpinAnimation drives
 * both fields in a 900 ms loop: rotation sweeps two full turns while progress rises from 0.2 to
 * 0.7 and back. onLayout sizes both drawables to the view so they line up with the clip
 * rectangles.
 */
package com.ralsadex.launcherpro.common.view.suppert;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;

/**
 * 环形进度条
 */
public class CircularProgressBar extends GLView {

    private GLDrawable frontDrawable;
    private GLDrawable backDrawable;
    private float rotation;
    private float progress;

    public CircularProgressBar(Context context) {
        super(context);
        loadDrawables();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDrawables();
    }

    private void loadDrawables() {
        frontDrawable = GLDrawable.getDrawable(getResources(), R.drawable.ic_loading_2);
        backDrawable = GLDrawable.getDrawable(getResources(),R.drawable.ic_loading_1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Spinning starts automatically only when the view is inflated. The constructors do not
        // start it, so a view built in code needs startSpinAnimation called.
        startSpinAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Drawables are drawn at the origin, so their bounds must match the view size for the
        // half-view clips to line up.
        frontDrawable.setBounds(0,0,width,height);
        backDrawable.setBounds(0,0,width,height);
    }

    @Override
    protected void onDraw(GLCanvas canvas) {
        if (frontDrawable != null && backDrawable != null) {
            canvas.save();
            canvas.rotate(rotation, getWidth() / 2, getHeight() / 2 );
            // Progress from 0.2 to 0.7 maps to 72 to 252 degrees, so both branches below are used
            // in each cycle.
            float degree = progress * 360;
            // Up to half a turn, the back drawable is rotated by degree and only its part in the
            // right half of the view is drawn.
            if (degree <= 180.0f) {
                canvas.save();
                canvas.clipRect(getWidth() / 2, 0, getWidth(), getHeight());
                canvas.save();
                canvas.rotate(degree, getWidth() / 2, getHeight() / 2 );
                backDrawable.draw(canvas);
                canvas.restore();
                canvas.restore();
            } else {
                // Past half a turn, the front drawable is drawn twice. The first copy is clipped
                // to the left half, rotated by degree - 180 and clipped again to the right half.
                // The second is drawn unrotated in the right half.
                canvas.save();
                canvas.clipRect(0, 0, getWidth() / 2, getHeight());
                canvas.rotate(degree - 180, getWidth() / 2, getHeight() / 2);
                canvas.clipRect(getWidth() / 2, 0, getWidth(), getHeight());
                frontDrawable.draw(canvas);
                canvas.restore();
                canvas.save();
                canvas.clipRect(getWidth() / 2, 0, getWidth(), getHeight());
                frontDrawable.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }
    }

    @Override
    public void cleanup() {
        // Releases both drawables before the base cleanup.
        frontDrawable.clear();
        backDrawable.clear();
        super.cleanup();
    }

    public void startSpinAnimation() {
        final FloatEvaluator floatEvaluator = new FloatEvaluator();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                // Two full turns per cycle; with the linear interpolator, t = 0.25 gives 180
                // degrees.
                rotation = floatEvaluator.evaluate(interpolatedTime, 0, 720);
                if (interpolatedTime < 0.5f) {
                    // Progress peaks at 0.7 at t = 0.5 and returns to 0.2 at t = 1, so each repeat
                    // starts without a jump. For example, t = 0.25 and t = 0.75 both give 0.45.
                    progress = 0.2f + interpolatedTime * 0.5f / 0.5f;
                } else {
                    progress = 0.7f - (interpolatedTime - 0.5f) * 0.5f / 0.5f;
                }
            }
        };
        animation.setDuration(900);
        animation.setInterpolator(new LinearInterpolator());
        // restart mode, repeat forever
        animation.setRepeatMode(1);
        animation.setRepeatCount(-1);
        startAnimation(animation);
    }

}
