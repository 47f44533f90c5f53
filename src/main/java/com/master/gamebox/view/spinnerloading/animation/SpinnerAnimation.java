/*
 * Turns each animation frame into a progress callback: applyTransformation runs the base
 * transformation, then hands the interpolated progress to the ProgressListener. The listener comes
 * from the constructor, and setListener replaces it only with a non-null one.
 */
package com.master.gamebox.view.spinnerloading.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * custom animation for controlling animation of spinner
 */

public class SpinnerAnimation extends Animation {


    private ProgressListener listener;

    public SpinnerAnimation(ProgressListener listener) {

        this.listener = listener;

        if (listener == null) {
            this.listener = listener;
        }
    }

    @Override
    protected void applyTransformation(float progress, Transformation t) {
        super.applyTransformation(progress, t);
        // A null listener from the constructor makes this throw NullPointerException on the first
        // frame, and setListener cannot clear it.
        listener.onProgress(progress);
    }

    public void setListener(ProgressListener listener){
        if(listener != null){
            this.listener = listener;
        }
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

}
