// Stand-in for the GL view engine (com.graphics.engine): an animation runs on the main looper,
// one frame about every 16 ms, calls applyTransformation(float, Transformation3D) with the
// interpolated time up to its end (1), and fires its listener. The view it runs on draws with
// its transformation (alpha and matrix), kept after the end only with fillAfter.
package com.graphics.engine.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.graphics.engine.view.GLView;

public abstract class Animation {

    public static final int ABSOLUTE = 0;
    public static final int RELATIVE_TO_SELF = 1;
    public static final int RELATIVE_TO_PARENT = 2;
    public static final int RESTART = 1;
    public static final int REVERSE = 2;
    public static final int INFINITE = -1;

    static final long FRAME_MS = 16;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);

        void onAnimationRepeat(Animation animation);
    }

    long mDuration;
    long mStartOffset;
    Interpolator mInterpolator;
    boolean mFillAfter;
    int mRepeatCount;
    int mRepeatMode = RESTART;
    private AnimationListener mListener;
    private GLView mView;

    long mStartTime = -1;
    private int mRepeated;
    private boolean mReversing;
    private boolean mRunning;
    private boolean mStartNotified;
    private boolean mHasTransformation;
    private boolean mInitialized;
    final Transformation3D mTransformation = new Transformation3D();

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public Animation() {
    }

    /** Sets the state for the interpolated time (0 to 1); the subclasses fill it. */
    protected void applyTransformation(float interpolatedTime, Transformation3D t) {
    }

    /** Resolves sizes relative to the view; called once before the first frame. */
    protected void initialize(int width, int height, int parentWidth, int parentHeight) {
    }

    public void setDuration(long durationMillis) {
        mDuration = Math.max(0, durationMillis);
    }

    public long getDuration() {
        return mDuration;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setFillAfter(boolean fillAfter) {
        mFillAfter = fillAfter;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount < 0 ? INFINITE : repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /** True unless the animation is running (also before its first start). */
    public boolean hasEnded() {
        return !mRunning;
    }

    /** Starts now, on the view it was set on (if any). */
    public void start() {
        startNow();
    }

    public void startNow() {
        MAIN.removeCallbacks(mFrame);
        reset();
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis() + mStartOffset;
        MAIN.post(mFrame);
    }

    /** Stops a running animation; its listener hears the end, as with Android's. */
    public void cancel() {
        MAIN.removeCallbacks(mFrame);
        if (mRunning) {
            finish();
        }
    }

    public void reset() {
        MAIN.removeCallbacks(mFrame);
        mRunning = false;
        mStartNotified = false;
        mHasTransformation = false;
        mInitialized = false;
        mRepeated = 0;
        mReversing = false;
        mStartTime = -1;
        mTransformation.clear();
    }

    /** Binds the animation to the view it transforms (GLView.setAnimation). */
    public void attach(GLView view) {
        mView = view;
    }

    public void detach(GLView view) {
        if (mView == view) {
            cancel();
            mView = null;
            mHasTransformation = false;
        }
    }

    /** The transformation the view draws with now, or null when there is none. */
    public Transformation3D getDrawnTransformation() {
        return mHasTransformation ? mTransformation : null;
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        if (now < mStartTime) {
            MAIN.postDelayed(mFrame, mStartTime - now);
            return;
        }
        if (!mInitialized) {
            mInitialized = true;
            if (mView != null) {
                GLView parent = mView.getGLParent() instanceof GLView ? (GLView) mView.getGLParent() : null;
                initialize(mView.getWidth(), mView.getHeight(),
                        parent != null ? parent.getWidth() : mView.getWidth(),
                        parent != null ? parent.getHeight() : mView.getHeight());
            } else {
                initialize(0, 0, 0, 0);
            }
        }
        if (!mStartNotified) {
            mStartNotified = true;
            if (mListener != null) {
                mListener.onAnimationStart(this);
            }
        }
        mTransformation.clear();
        boolean more = getTransformation(now, mTransformation);
        mHasTransformation = true;
        invalidateView();
        if (!mRunning) {
            return; // cancelled from inside applyTransformation
        }
        if (more) {
            MAIN.postDelayed(mFrame, FRAME_MS);
        } else {
            finish();
        }
    }

    private void finish() {
        mRunning = false;
        if (!mFillAfter) {
            mHasTransformation = false;
        }
        invalidateView();
        if (mListener != null) {
            mListener.onAnimationEnd(this);
        }
    }

    private void invalidateView() {
        if (mView != null) {
            mView.invalidate();
            if (mView.getGLParent() instanceof GLView) {
                ((GLView) mView.getGLParent()).invalidate();
            }
        }
    }

    /** Fills t for the time now; false once the last repeat has reached its end. */
    boolean getTransformation(long now, Transformation3D t) {
        float normalized = mDuration > 0 ? (float) (now - mStartTime) / mDuration : 1f;
        boolean expired = normalized >= 1f;
        normalized = Math.max(0f, Math.min(1f, normalized));
        float time = mReversing ? 1f - normalized : normalized;
        Interpolator interpolator = mInterpolator != null ? mInterpolator : DEFAULT_INTERPOLATOR;
        applyTransformation(interpolator.getInterpolation(time), t);
        if (expired && (mRepeatCount == INFINITE || mRepeated < mRepeatCount)) {
            mRepeated++;
            if (mRepeatMode == REVERSE) {
                mReversing = !mReversing;
            }
            mStartTime = now;
            if (mListener != null) {
                mListener.onAnimationRepeat(this);
            }
            return true;
        }
        return !expired;
    }

    void prepareInSet(long startTime, int width, int height, int parentWidth, int parentHeight) {
        reset();
        mRunning = true;
        mStartTime = startTime + mStartOffset;
        initialize(width, height, parentWidth, parentHeight);
    }

    /** A step as a child of a set: as Android's, it tells its listener when it starts and ends. */
    boolean getTransformationInSet(long now, Transformation3D t) {
        if (!mStartNotified && now >= mStartTime) {
            mStartNotified = true;
            if (mListener != null) {
                mListener.onAnimationStart(this);
            }
        }
        boolean more = getTransformation(now, t);
        if (!more && mRunning) {
            finish();
        }
        return more;
    }

    static float resolveSize(int type, float value, int size, int parentSize) {
        switch (type) {
            case RELATIVE_TO_SELF:
                return size * value;
            case RELATIVE_TO_PARENT:
                return parentSize * value;
            default:
                return value;
        }
    }

    static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
}
