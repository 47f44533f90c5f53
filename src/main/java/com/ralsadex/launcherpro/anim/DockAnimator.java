/*
 * Plays a 350 ms slide combined with a fade on the dock. Sliding in moves the dock from one dock
 * height below its place up to its place while going from transparent to opaque; sliding out does
 * the reverse. Both directions share run, which differs only in the ranges and in the visibility
 * set once the animation ends, after which the optional callback runs.
 */
package com.ralsadex.launcherpro.anim;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.view.GLView;

/**
 * Slides the dock in from below and out downwards, fading it.
 */
public class DockAnimator {

    private static final int DURATION = 350;

    public void animateIn(final GLView dock, final Runnable onDone) {
        dock.setVisible(true);
        // fromY is the dock's own height, e.g. 120 px, so the dock starts fully below its place
        // and ends at offset 0.
        run(dock, dock.getHeight(), 0, 0f, 1f, onDone, true);
    }

    public void animateOut(final GLView dock, final Runnable onDone) {
        run(dock, 0, dock.getHeight(), 1f, 0f, onDone, false);
    }

    private void run(final GLView dock, int fromY, int toY, float fromAlpha, float toAlpha,
            final Runnable onDone, final boolean visibleAfter) {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Applied only after the last frame, so a dock sliding out stays drawn until it
                // has left; visibleAfter is true only for animateIn.
                dock.setVisible(visibleAfter);
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dock.startAnimation(set);
    }
}
