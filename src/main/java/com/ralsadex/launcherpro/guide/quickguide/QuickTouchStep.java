/*
 * Wraps a QuickTouchGuideView as a 300 ms guide step, passing each GuideSequence callback on to
 * the view; entering the step starts the view's guide.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class QuickTouchStep extends BaseGuideStep {
    private QuickTouchGuideView view;

    public QuickTouchStep(QuickTouchGuideView v) {
        this.view = v;
    }

    @Override
    public void onEnter() {
        this.view.startGuide();
    }

    @Override
    public void onCancel() {
        this.view.onCancel();
    }

    @Override
    public void onExit() {
        this.view.onExit();
    }

    @Override
    public void onProgress(float friction) {
        this.view.onProgress(friction);
    }

    @Override
    public long getDuration() {
        // Equals GuideStep.STEP_QUICK_DURATION, so this step takes a 300 ms share of the sequence.
        return 300L;
    }

    @Override
    public void cleanup() {
    }
}
