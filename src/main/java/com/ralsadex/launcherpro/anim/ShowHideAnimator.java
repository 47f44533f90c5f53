/*
 * Fades a view's alpha over 250 ms, from 0 to 1 to show it and from 1 to 0 to hide it. Both
 * directions share animate, which differs only in the alpha range and in whether visibility is
 * cleared at the end.
 */
package com.ralsadex.launcherpro.anim;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.view.GLView;

/**
 * Fades a view in (made visible first) or out (made invisible at the end), then runs an optional
 * callback.
 */
public class ShowHideAnimator {

    public static final long DURATION = 250L;

    public void show(GLView view, Runnable onEnd) {
        // Made visible before the fade starts, because a view that is not visible would not be
        // drawn during the fade-in.
        view.setVisible(true);
        animate(view, 0f, 1f, false, onEnd);
    }

    public void hide(GLView view, Runnable onEnd) {
        animate(view, 1f, 0f, true, onEnd);
    }

    private void animate(final GLView view, float from, float to, final boolean hideAtEnd, final Runnable onEnd) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing visibility only after the fade ends keeps the view drawn while its
                // alpha drops; show passes false, so the view stays visible.
                if (hideAtEnd) {
                    view.setVisible(false);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
