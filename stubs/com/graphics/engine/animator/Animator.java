// Stand-in for the GL view engine (com.graphics.engine): an animator run on the main looper.
package com.graphics.engine.animator;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class Animator {

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    final List<AnimatorListener> mListeners = new ArrayList<AnimatorListener>();

    public abstract void start();

    public abstract void cancel();

    public abstract Animator setDuration(long duration);

    public abstract void setInterpolator(TimeInterpolator interpolator);

    public void addListener(AnimatorListener listener) {
        mListeners.add(listener);
    }

    List<AnimatorListener> listeners() {
        return new ArrayList<AnimatorListener>(mListeners);
    }
}
