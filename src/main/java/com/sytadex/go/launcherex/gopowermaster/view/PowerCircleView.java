/*
 * Draws a circular battery gauge and animates it: a background, a lit arc clipped to the current
 * angle, and a dot at the start and end of the arc. rotation, in degrees from 0 to 360, drives
 * every draw; setRota sets it from outside, and the two animation classes rewrite it on each frame
 * and call invalidate. startSweep runs the arc up to 360 and then back to startRotation, and it
 * records the total time in sweepDuration, which PowerContentView reads to delay its result. The
 * view starts one sweep on its own shortly after construction.
 */
package com.sytadex.go.launcherex.gopowermaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.evlarix.cleanplugln.ResourceIds;

public class PowerCircleView extends View {

    public PowerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Posted to the view's queue, so the first sweep starts about 300 ms after construction
        // without any caller.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                startSweep();
            }
        }, 300);
    }

    /**
     * Current arc angle; startRotation is the angle a sweep leaves from and returns to.
     */
    private float rotation = 80;
    private float startRotation;

    /**
     * Field initializers run after super(context, attrs), so getResources is already usable here.
     */
    private Drawable backgroundDrawable = getResources().getDrawable(ResourceIds.Drawable2.gopower_circle_bg);
    private Drawable lightDrawable = getResources().getDrawable(ResourceIds.Drawable2.gopower_circle_light);
    private BitmapDrawable dotDrawable = (BitmapDrawable) getResources().getDrawable(ResourceIds.Drawable2.gopower_circle_light_dot);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each drawable gets a square whose side is the view width; the height is ignored, and
        // onDraw also uses getWidth for both axes.
        backgroundDrawable.setBounds(0, 0, right - left, right - left);
        lightDrawable.setBounds(0, 0, right - left, right - left);
        dotDrawable.setBounds(0, 0, right - left, right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        backgroundDrawable.draw(canvas);

        // Past 180 degrees the lit arc is drawn as a full half plus a clipped second half
        if (rotation <= 180) {
            // Only the left half survives the clip, and the light image is turned counterclockwise
            // by rotation about the centre, so at 90 only a quarter turn of it falls inside the
            // half.
            canvas.save();
            canvas.clipRect(0, 0, getWidth() / 2, getWidth());
            canvas.save();
            canvas.rotate(-rotation, getWidth() / 2, getWidth() / 2);
            new Paint();
            lightDrawable.draw(canvas);
            canvas.restore();
            canvas.restore();

            // The first dot is unrotated and marks the start of the arc; the rotated one marks the
            // current end.
            dotDrawable.draw(canvas);

            canvas.save();
            canvas.rotate(-rotation, getWidth() / 2, getWidth() / 2);
            dotDrawable.draw(canvas);
            canvas.restore();
        } else {

            // The first half is drawn turned by a fixed 180 degrees with no clip.
            canvas.save();
            canvas.rotate(-180, getWidth() / 2, getWidth() / 2);
            lightDrawable.draw(canvas);
            canvas.restore();

            // The clip is set in a frame turned by -180, so it covers the right half on screen;
            // the nested -rotation-180 gives a net turn of -rotation-360, the same as -rotation,
            // so at 270 the image sits at -270 inside that half.
            canvas.save();
            canvas.rotate(-180, getWidth() / 2, getWidth() / 2);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() / 2, getWidth());
            canvas.save();
            canvas.rotate(-rotation - 180, getWidth() / 2, getWidth() / 2);
            lightDrawable.draw(canvas);
            canvas.save();
            canvas.rotate(180, getWidth() / 2, getWidth() / 2);
            canvas.restore();
            canvas.restore();
            canvas.restore();
            canvas.restore();

            dotDrawable.draw(canvas);

            canvas.save();
            canvas.rotate(-rotation, getWidth() / 2, getWidth() / 2);
            dotDrawable.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * Setting both fields makes the next sweep start from, and reset to, this value.
     */
    public void setRota(float rota) {
        rotation = rota;
        startRotation = rota;
        invalidate();
    }

    /**
     * Stays 0 until startSweep first runs; after that it is 1220 ms, the sweep, a 10 ms gap and
     * the reset.
     */
    public long sweepDuration;

    /**
     * SweepAnimation and ResetSweepAnimation only act as timers: applyTransformation rewrites
     * rotation and calls invalidate, and the Transformation is never used.
     */
    public void startSweep() {
        startRotation = rotation;
        SweepAnimation anim = new SweepAnimation();
        anim.setDuration(600);
        anim.setInterpolator(new DecelerateInterpolator());
        startAnimation(anim);
        
        // The 610 ms delay lets the 600 ms sweep end before startAnimation swaps in the reset
        // animation.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                ResetSweepAnimation resetAnim = new ResetSweepAnimation();
                resetAnim.setInterpolator(new DecelerateInterpolator());
                resetAnim.setDuration(600);
                startAnimation(resetAnim);
            }
        }, 610);
        sweepDuration = 610 * 2;
    }

    class SweepAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear example with startRotation 80: at t 0.5 the angle is 80 + 280 * 0.5 = 220,
            // and at t 1 it is 360.
            rotation = startRotation + (360 - startRotation) * interpolatedTime;
            invalidate();
        }
    }

    class ResetSweepAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Mirror of the sweep: at t 0 the angle is 360, and at t 1 it is back to
            // startRotation.
            rotation = 360 - (360 - startRotation) * interpolatedTime;
            invalidate();
        }
    }
}
