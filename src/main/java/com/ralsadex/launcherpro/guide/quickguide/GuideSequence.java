/*
 * Plays a queue of GuideSteps on one linear animator that runs from 0 to 1 over the sum of the
 * steps' durations. Each step owns a slice of that fraction in proportion to its duration. Update
 * callbacks turn the fraction into a 0-to-1 progress for the current step, and move to the next
 * step at each slice boundary, calling onEnter, onProgress and onExit in turn. Steps must be added
 * before start, because the animator's length is fixed when it is created. A cancel ends the
 * current step with onCancel and drops the rest.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.view.animation.LinearInterpolator;

import com.graphics.engine.animator.Animator;
import com.graphics.engine.animator.FloatValueAnimator;
import com.graphics.engine.animator.ValueAnimator;

import java.util.LinkedList;

public class GuideSequence
        implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    protected GuideStep currentStep;
    protected boolean running = false;
    protected ValueAnimator animator;
    protected float lastFraction;
    protected boolean cancelled = false;
    protected long totalDuration = 0L;
    protected LinkedList<GuideStep> steps = new LinkedList();

    public void addStep(GuideStep step) {
        // totalDuration becomes the animator's length. Each step's slice is its own duration
        // divided by this sum.
        this.totalDuration += step.getDuration();
        this.steps.add(step);
    }

    public void addSteps(LinkedList<GuideStep> mSteps) {
        int count = mSteps.size();
        for (int i = 0; i < count; i++)
            addStep((GuideStep) mSteps.get(i));
    }

    public void start() {
        // A second call while running does nothing. Each run creates a new animator, with this
        // object as both of its listeners.
        if (!this.running) {
            this.cancelled = false;
            this.running = true;
            this.lastFraction = 0.0F;
            this.animator = FloatValueAnimator.ofFloat(0.0F, 1.0F);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setDuration(this.totalDuration);
            this.animator.addListener(this);
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public void markCancelled() {
        // Only sets the flag. The current step plays to its boundary, and then onAnimationUpdate
        // cancels the animator instead of entering the next step.
        this.cancelled = true;
    }

    public void cancel() {
        // Stops at once. The current step's onCancel and the clearing of the queue happen in
        // onAnimationCancel.
        this.cancelled = true;
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.currentStep != null)
            this.currentStep.onExit();
        // Reset to 1, not 0, so steps added later count on top of 1 ms. Steps not yet played stay
        // in the list and their durations are counted again.
        this.totalDuration = 1L;
        for (GuideStep step : this.steps)
            this.totalDuration += step.getDuration();
        this.currentStep = null;
        this.running = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The first step enters when the animator starts. With an empty queue or a cancelled flag
        // there is no current step, and every update does nothing.
        if ((this.steps.size() > 0) &&
                (!this.cancelled)) {
            this.currentStep = ((GuideStep) this.steps.removeFirst());
            this.currentStep.onEnter();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (this.currentStep != null)
            this.currentStep.onCancel();
        // Dropping the queue and resetting the flags leaves the sequence idle, ready for new steps
        // and a fresh start.
        this.steps.clear();
        this.totalDuration = 1L;
        this.currentStep = null;
        this.running = false;
        this.cancelled = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (this.currentStep != null) {
            float fraction = animator.getAnimatedFraction();
            float stepDuration = this.currentStep.getDuration();
            // Progress of the current step, relative to its share of the total duration
            float currentFraction = (fraction - this.lastFraction) /
                    (stepDuration / this.totalDuration);
            // Example: steps of 300 and 1200 ms give a total of 1500, so the first step's share is
            // 0.2. At fraction 0.1 its progress is 0.5. When the progress passes 1, lastFraction
            // advances to the exact boundary of the step.
            if (currentFraction <= 1.0F) {
                this.currentStep.onProgress(currentFraction);
            } else {
                this.lastFraction += stepDuration / this.totalDuration;
                this.currentStep.onExit();
                this.currentStep = null;
                // After the last step exits, currentStep stays null and later updates are ignored
                // until the animator ends.
                if (!this.cancelled) {
                    if (this.steps.size() > 0) {
                        this.currentStep = ((GuideStep) this.steps.removeFirst());
                        this.currentStep.onEnter();
                    }
                } else if (this.animator != null) {
                    this.animator.cancel();
                    this.animator = null;
                }
            }
        }
    }

    public String getDurationText() {
        // Returns the total as a decimal string of milliseconds.
        return String.valueOf(this.totalDuration);
    }

    public GuideStep getCurrentStep() {
        return this.currentStep;
    }

    public LinkedList<GuideStep> getSteps() {
        // Returns the live queue, not a copy. Steps added through it are not counted in
        // totalDuration until onAnimationEnd recomputes it.
        return this.steps;
    }
}
