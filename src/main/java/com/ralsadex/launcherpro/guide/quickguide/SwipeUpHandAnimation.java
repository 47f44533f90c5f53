/*
 * Draws a 70dp hand that slides straight up from a given point while the guide progresses.
 * onGuideStart places the hand at the target and sets the end point two icon sizes higher.
 * onGuideProgress interpolates only the Y coordinate, and drawGuideOverlay draws at the current
 * position. Because endY is set only in onGuideStart, that call has to come before any progress.
 * onGuideEnd releases the drawable last.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.animation.FloatEvaluator;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class SwipeUpHandAnimation implements QuickTouchGuideView.GuideStateListener {

    // size of hand
    private final int handSize = DisplayConfig.dpToPx(70);

    protected int iconSize = LauncherApplication.getInstance().getApplicationContext()
            .getResources().getDimensionPixelSize(R.dimen.app_icon_size);

    private GLDrawable handDrawable;

    private float startX, targetX;

    private float targetY;

    private float currentX, currentY;

    private float endY;

    public SwipeUpHandAnimation(int x, int y) {
        // start position of the hand
        targetX = x;
        targetY = y;

        handDrawable = GLDrawable.getDrawable(LauncherApplication.getInstance().getResources(),
                R.drawable.guide_hand_two_swip_up_1);

        handDrawable.setBounds(0, 0, handSize, handSize);
    }

    @Override
    public void drawGuideOverlay(GLCanvas canvas) {
        // save bound and angle
        canvas.save();
        // The hand's top-left corner, not its center, sits at the current point.
        canvas.translate(currentX, currentY);
        canvas.drawDrawable(handDrawable);
        // restore bounds and angle
        canvas.restore();
    }

    @Override
    public void onGuideProgress(float ratio) {
        FloatEvaluator fe = new FloatEvaluator();
        // For example, targetY 1000 and iconSize 96 give endY 808, so a ratio of 0.5 puts the hand
        // at 904.
        currentY = fe.evaluate(ratio, targetY, endY);
    }

    @Override
    public void onGuideStart() {
        currentX = targetX;
        currentY = targetY;

        endY = targetY - iconSize * 2;
    }

    @Override
    public void onGuideEnd() {
        if (handDrawable != null) {
            // Clears the drawable and drops the reference, so a second call does nothing.
            handDrawable.clear();
            handDrawable = null;
        }
    }

}
