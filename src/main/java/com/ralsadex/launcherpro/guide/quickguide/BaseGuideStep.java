package com.ralsadex.launcherpro.guide.quickguide;

/**
 * A guide step with nothing to do by default: entering runs the step, cancelling reverts it, and
 * it lasts {@link #getDelay()}.
 */
public abstract class BaseGuideStep implements GuideStep {

    /** How long the step lasts. */
    public long getDelay() {
        return STEP_SHORT_DURATION;
    }

    @Override
    public long getDuration() {
        return getDelay();
    }

    /** What the step shows or does when it starts. */
    public void runStep() {
    }

    /** Undoes the step when the guide is cancelled during it. */
    public void onRevert() {
    }

    @Override
    public void onEnter() {
        runStep();
    }

    @Override
    public void onCancel() {
        onRevert();
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void cleanup() {
    }
}
