/*
 * Draws a tap hint at the center of an icon. A click indicator is centered on the point and grows
 * from 1.0 to 1.5. Meanwhile a 70dp hand, with its top-left corner on the same point, shrinks from
 * 1.0 to 0.9. The constructor loads both bitmaps and computes the center. onGuideStart moves the
 * current point there, onGuideProgress sets both scales from the ratio, and onGuideEnd frees both
 * drawables.
 */
package com.ralsadex.launcherpro.guide.quickguide;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.graphics.engine.graphics.BitmapGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.util.DisplayConfig;
import com.ralsadex.launcherpro.guide.quickguide.view.QuickTouchGuideView;

public class TapHandAnimation implements QuickTouchGuideView.GuideStateListener {

    // size of hand
    private final int hintOffset = DisplayConfig.dpToPx(70);

    // size of click indicator
    private final int tapOffset = DisplayConfig.dpToPx(24);

    protected int iconSize = LauncherApplication.getInstance().getApplicationContext()
            .getResources().getDimensionPixelSize(R.dimen.app_icon_size);

    private GLDrawable handDrawable, clickDrawable;

    // touch start point
    private float startX, startY;

    // touch down point
    private float currentX, currentY;

    // hand size
    private float startScale = 1.0f;

    private float endScale = 0.9f;

    private float handScale = 1.0f;

    // click size
    private float clickStartScale = 1.0f;

    private float clickEndScale = 1.5f;

    private float clickScale = 1.0f;

    private float currentAlpha, currentScale;

    public TapHandAnimation(int x, int y) {
        // initialize with center of target icon
        startX = iconSize / 2 + x;
        startY = iconSize / 2 + y;

        Bitmap handBitmap = BitmapFactory.decodeResource(LauncherApplication.getInstance()
                .getResources(), R.drawable.guide_hand_1);
        handDrawable = new BitmapGLDrawable(LauncherApplication.getInstance().getResources(),
                handBitmap);
        handDrawable.setBounds(0, 0, hintOffset, hintOffset);

        Bitmap clickBitmap = BitmapFactory.decodeResource(LauncherApplication.getInstance()
                .getResources(), R.drawable.guide_click_1);
        clickDrawable = new BitmapGLDrawable(LauncherApplication.getInstance().getResources(),
                clickBitmap);
        clickDrawable.setBounds(0, 0, tapOffset, tapOffset);
    }

    @Override
    public void drawGuideOverlay(GLCanvas canvas) {
        // save bound and angle
        final int clickCenterX = clickDrawable.getBounds().width() / 2;
        final int clickCenterY = clickDrawable.getBounds().height() / 2;
        canvas.save();
        // Shifting by the half size centers the indicator on the point, and scaling about its own
        // center makes it grow in place.
        canvas.translate(currentX - clickCenterX, currentY - clickCenterY);
        canvas.scale(clickScale, clickScale, clickCenterX, clickCenterY);
        canvas.drawDrawable(clickDrawable);
        // restore bounds and angle
        canvas.restore();

        // save bound and angle
        canvas.save();
        // The hand scales about its top-left corner, so that corner stays fixed on the tap point
        // as it shrinks.
        canvas.translate(currentX, currentY);
        canvas.scale(handScale, handScale);
        canvas.drawDrawable(handDrawable);
        // restore bounds and angle
        canvas.restore();
    }

    @Override
    public void onGuideProgress(float ratio) {
        FloatEvaluator fe = new FloatEvaluator();
        // For example, a ratio of 0.5 gives a hand scale of 0.95 and a click scale of 1.25.
        handScale = fe.evaluate(ratio, startScale, endScale);
        clickScale = fe.evaluate(ratio, clickStartScale, clickEndScale);
    }

    @Override
    public void onGuideStart() {
        // The current point is set only here, so drawing before onGuideStart would place both
        // drawables at 0,0.
        currentX = startX;
        currentY = startY;
    }

    @Override
    public void onGuideEnd() {
        // Each drawable is cleared and nulled separately, which makes repeated calls harmless.
        if (handDrawable != null) {
            handDrawable.clear();
            handDrawable = null;
        }
        if (clickDrawable != null) {
            clickDrawable.clear();
            clickDrawable = null;
        }
    }

}
