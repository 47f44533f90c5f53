// Stand-in for the GL view engine (com.graphics.engine): steps its fraction from 0 to 1 on the
// main looper (a frame about every 16 ms), tells the update listeners each frame, repeats
// setRepeatCount times, then tells its listeners of the end.
package com.graphics.engine.animator;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ValueAnimator extends Animator {

    public static final int RESTART = 1;
    public static final int REVERSE = 2;
    public static final int INFINITE = -1;

    private static final long FRAME_MS = 16;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    private final List<AnimatorUpdateListener> mUpdateListeners = new ArrayList<AnimatorUpdateListener>();
    private float[] mValues = {0f, 1f};
    private long mDuration = 300;
    private TimeInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private int mRepeatCount;
    private int mRepeatMode = RESTART;
    private boolean mRunning;
    private long mStartTime;
    private int mRepeated;
    private float mFraction;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public ValueAnimator() {
    }

    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator a = new ValueAnimator();
        a.setFloatValues(values);
        return a;
    }

    public void setFloatValues(float... values) {
        mValues = values.length == 1 ? new float[] {0f, values[0]} : values.clone();
    }

    @Override
    public ValueAnimator setDuration(long duration) {
        mDuration = Math.max(0, duration);
        return this;
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator != null ? interpolator : new AccelerateDecelerateInterpolator();
    }

    public void setRepeatCount(int count) {
        mRepeatCount = count;
    }

    public void setRepeatMode(int mode) {
        mRepeatMode = mode;
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        mUpdateListeners.add(listener);
    }

    public void removeAllUpdateListeners() {
        mUpdateListeners.clear();
    }

    public float getAnimatedFraction() {
        return mFraction;
    }

    /** The value between the given ones at the animated fraction. */
    public Object getAnimatedValue() {
        float f = mFraction * (mValues.length - 1);
        int i = Math.min((int) f, mValues.length - 2);
        return mValues[i] + (mValues[i + 1] - mValues[i]) * (f - i);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void start() {
        MAIN.removeCallbacks(mFrame);
        mRunning = true;
        mRepeated = 0;
        mFraction = 0f;
        mStartTime = SystemClock.uptimeMillis();
        for (AnimatorListener l : listeners()) {
            l.onAnimationStart(this);
        }
        MAIN.post(mFrame);
    }

    @Override
    public void cancel() {
        if (!mRunning) {
            return;
        }
        MAIN.removeCallbacks(mFrame);
        mRunning = false;
        for (AnimatorListener l : listeners()) {
            l.onAnimationCancel(this);
        }
        for (AnimatorListener l : listeners()) {
            l.onAnimationEnd(this);
        }
    }

    private void step() {
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float t = mDuration > 0 ? Math.min(1f, (float) (now - mStartTime) / mDuration) : 1f;
        boolean reversed = mRepeatMode == REVERSE && (mRepeated % 2) == 1;
        mFraction = mInterpolator.getInterpolation(reversed ? 1f - t : t);
        for (AnimatorUpdateListener l : new ArrayList<AnimatorUpdateListener>(mUpdateListeners)) {
            l.onAnimationUpdate(this);
        }
        if (!mRunning) {
            return;
        }
        if (t < 1f) {
            MAIN.postDelayed(mFrame, FRAME_MS);
        } else if (mRepeatCount == INFINITE || mRepeated < mRepeatCount) {
            mRepeated++;
            mStartTime = now;
            for (AnimatorListener l : listeners()) {
                l.onAnimationRepeat(this);
            }
            MAIN.postDelayed(mFrame, FRAME_MS);
        } else {
            mRunning = false;
            for (AnimatorListener l : listeners()) {
                l.onAnimationEnd(this);
            }
        }
    }
}
