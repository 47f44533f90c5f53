/*
 * Guide step that shows the tap hand. Each runStep creates a fresh TapHandAnimation at the stored
 * coordinates and installs it on the touch view. Progress, exit and revert are forwarded to the
 * touch view, and cleanup frees the animation's bitmaps.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class TapHandStep extends BaseGuideStep {

    private TapHandAnimation drawable;

    private QuickTouchGuideView touchView;

    private int targetX;

    private int targetY;

    public TapHandStep(QuickTouchGuideView touchView, int x, int y) {
        this.touchView = touchView;
        this.targetX = x;
        this.targetY = y;
    }

    @Override
    public void cleanup() {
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
        // The coordinates are passed on unchanged; the animation itself shifts them to the icon's
        // center.
        drawable = new TapHandAnimation(targetX, targetY);
        touchView.setGuideListener(drawable);
        touchView.runStep();
    }

}
