/*
 * Guide step that shows the swipe-up hand. Each runStep creates a fresh SwipeUpHandAnimation,
 * installs it as the touch view's listener, and starts the touch view. Progress, exit and revert
 * are forwarded to the touch view, and cleanup releases the animation's drawable.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class SwipeUpHandStep extends BaseGuideStep {

    private SwipeUpHandAnimation drawable;

    private QuickTouchGuideView touchView;

    private int targetX;

    private int targetY;

    public SwipeUpHandStep(QuickTouchGuideView touchView,int x, int y) {
        this.touchView = touchView;
        targetX = x;
        targetY = y;
    }

    @Override
    public void cleanup() {
        // Before runStep has run there is no animation, so cleanup does nothing.
        if (drawable != null) {
            drawable.onGuideEnd();
        }
    }

    @Override
    public long getDelay() {
        return 700L;
    }

    @Override
    public void onExit() {
        touchView.onExit();
    }

    @Override
    public void onProgress(float ratio) {
        touchView.onProgress(ratio);
    }

    @Override
    public void onRevert() {
        touchView.onRevert();
    }

    @Override
    public void runStep() {
        drawable = new SwipeUpHandAnimation(targetX, targetY);
        touchView.setGuideListener(drawable);
        touchView.runStep();
    }

}
