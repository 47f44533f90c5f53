/*
 * Animates the icon through two fields that dispatchDraw reads. scale, from 0 to 1, widens how far
 * each clipped copy reaches past the centre line; hideAmount, from 0 to 1, lowers the copies'
 * alpha from 255 to 0. activate and deactivate each start an Animation that writes these fields.
 * The isExpanded and isCollapsed flags make a repeated call to the same method do nothing until
 * the other one has been called. The icon is held as a BitmapGLDrawable because its bitmap's
 * aspect ratio sets the drawn width.
 */
package com.ralsadex.launcherpro.common.view.suppert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.BitmapGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLFrameLayout;
import com.elvaza.launcher.R;

/**
 * Draws two mirrored copies of the icon that grow outward from the centre line on activate, then
 * fade on deactivate. Children are drawn on top.
 */
public class EffectorButton extends GLFrameLayout {

    private float scale;
    private float startScale;

    private float hideAmount;
    private float startHideAmount;
    private BitmapGLDrawable icon;
    private boolean isExpanded;
    private boolean isCollapsed;

    public EffectorButton(Context context) {
        super(context);
        // Starts fully hidden (alpha 0) until activate() is called.
        hideAmount = 1.0f;
        // With both flags false, whichever of activate or deactivate is called first takes effect.
        isExpanded = false;
        isCollapsed = false;
        loadIcon();
    }

    public EffectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideAmount = 1.0f;
        isExpanded = false;
        isCollapsed = false;
        loadIcon();
    }

    private void loadIcon() {
        icon = (BitmapGLDrawable) GLDrawable.getDrawable(getResources(), R.drawable.bg_delete_remove);
    }

    public void setEffectResource(int resId) {
        // The cast is needed because dispatchDraw reads the bitmap's size; a resource that loads
        // as another drawable type fails here.
        icon = (BitmapGLDrawable) GLDrawable.getDrawable(getResources(), resId);
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        final int h = getHeight();
        // Icon width scaled to the view height while keeping the aspect ratio: a 40x80 bitmap in a
        // 160-high view gives 80.
        final int iconW = (int) (((float) (icon.getBitmap().getWidth() * h) / icon.getBitmap().getHeight()));
        // The scale at which half the icon reaches from its centre past the view edge by a fifth
        // of its width. With width 400 and iconW 80: (200 + 40 + 16) / 40 = 6.4.
        final float scaleMax = (float) (getWidth() / 2 + iconW / 2 + iconW / 5) / (iconW / 2);
        final int curLeft = getWidth() / 2;
        final int alpha = canvas.getAlpha();

        canvas.save();
        // The left copy starts at the centre line inside the right half, so this clip hides it at
        // scale 1. Scaling about its centre pushes its left edge leftward, to -iconW/5 at
        // scaleMax, so the visible part grows out from the centre.
        canvas.clipRect(0, 0, getWidth() / 2, getHeight());
        int left = curLeft;
        icon.setBounds(left, 0, left + iconW, 0 + h);
        // The local scale is the actual canvas factor; this.scale is the 0 to 1 animation value.
        float scale = 1.0f + (scaleMax - 1.0f) * this.scale;
        // hideAmount 0 gives alpha 255, 1 gives 0, and 0.5 gives 127.
        int hideAlpha = (int) (255 - (255 * hideAmount));
        canvas.setAlpha(hideAlpha);
        canvas.scale(scale, scale, left + iconW / 2, h / 2);
        icon.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipRect(getWidth() / 2, 0, getWidth(), getHeight());
        // Mirror case: the right copy ends at the centre line inside the left half, and its right
        // edge reaches width + iconW/5 at scaleMax.
        int right = getWidth() / 2 - iconW;
        icon.setBounds(right, 0, right + iconW, 0 + h);
        scale = 1.0f + (scaleMax - 1.0f) * this.scale;
        canvas.scale(scale, scale, right + iconW / 2, h / 2);
        canvas.setAlpha(hideAlpha);
        icon.draw(canvas);
        canvas.restore();


        // Alpha is put back before the children draw, so they are not faded with the icon.
        canvas.setAlpha(alpha);
        super.dispatchDraw(canvas);
    }

    public void activate() {
        if (!isExpanded) {
            isCollapsed = false;
            isExpanded = true;
            // activate always restarts from the unscaled, fully visible state, whatever deactivate
            // left behind.
            scale = 0.0f;
            hideAmount = 0.0f;
            startScale = scale;
            startHideAmount = 0.0f;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                    // Over 1050 ms scale runs from 0 to 1, while hideAmount stays 0, so the copies
                    // stay fully opaque throughout.
                    scale = startScale + (1.0f - startScale) * interpolatedTime;
                }
            };
            animation.setDuration(1050);
            animation.setInterpolator(new DecelerateInterpolator(2));
            startAnimation(animation);
        }
    }

    public void deactivate() {
        if (!isCollapsed) {
            isCollapsed = true;
            isExpanded = false;
            // Starts from wherever scale and hideAmount currently are, so a deactivate during
            // expansion continues without a jump.
            startScale = scale;
            startHideAmount = hideAmount;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation3D t) {
                    // Scale finishes within the first 20% of interpolated time: starting from 0.5,
                    // t = 0.1 gives 0.75 and t = 0.2 gives 1.
                    if (interpolatedTime <= 0.2f) {
                        scale = startScale + (1.0f - startScale) * (interpolatedTime / 0.2f);
                    } else {
                        scale = 1.0f;
                    }
                    // The fade is linear in interpolated time across the full 350 ms; starting
                    // from 0, it reaches 0.5 at t = 0.5.
                    hideAmount = startHideAmount + (1.0f - startHideAmount) * interpolatedTime;
                }
            };
            animation.setDuration(350);
            animation.setInterpolator(new DecelerateInterpolator(2));
            startAnimation(animation);
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // The icon is released after the base cleanup.
        icon.clear();
    }
}
