package com.ralsadex.launcherpro.common.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.view.GLTopContainer;

/**
 * The picture of a dragged view that follows the finger over the top container, while the view
 * itself stays where it was.
 */
public class DragView extends GLView {

    private final GLView originalView;
    private final float scale;
    private Bitmap bitmap;
    private GLTopContainer.TopLayoutParams params;
    private ValueAnimator animator;

    public DragView(Context context, GLView originalView, float scale) {
        super(context);
        this.originalView = originalView;
        this.scale = scale;
        int w = Math.max(1, originalView.getWidth());
        int h = Math.max(1, originalView.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        originalView.getAndroidView().draw(new Canvas(bitmap));
    }

    /** Shows the drag view in the container with its top left corner at (left, top). */
    void show(GLViewGroup container, int left, int top) {
        params = new GLTopContainer.TopLayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.left = left;
        params.top = top;
        container.addView(this, params);
    }

    void move(int left, int top) {
        if (params != null) {
            params.left = left;
            params.top = top;
            requestLayout();
        }
    }

    public int getDragLeft() {
        return params != null ? params.left : getLeft();
    }

    public int getDragTop() {
        return params != null ? params.top : getTop();
    }

    @Override
    protected void onDraw(GLCanvas canvas) {
        if (bitmap != null) {
            Canvas c = canvas.getCanvas();
            c.save();
            c.scale(scale, scale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            c.drawBitmap(bitmap, 0, 0, null);
            c.restore();
        }
    }

    public GLView getOriginalView() {
        return originalView;
    }

    public GLView getSourceView() {
        return originalView;
    }

    public GLView getDraggedView() {
        return originalView;
    }

    public GLView getView() {
        return originalView;
    }

    /**
     * Moves the drag view to (toX, toY) in the container, then removes it and runs onDone.
     */
    public void animateTo(GLView target, int duration, final int toX, final int toY, float toScale,
            final Runnable onDone) {
        final int fromX = getDragLeft();
        final int fromY = getDragTop();
        if (animator != null) {
            ValueAnimator old = animator;
            animator = null;
            old.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (Float) a.getAnimatedValue();
                move((int) (fromX + (toX - fromX) * t), (int) (fromY + (toY - fromY) * t));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // A cancelled animation still runs its onDone but leaves the view to the new one.
                if (animator == a) {
                    animator = null;
                    remove();
                }
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        animator.start();
    }

    /** Takes the drag view off the screen; may be called more than once. */
    public void remove() {
        GLView parent = (GLView) getGLParent();
        if (parent instanceof GLViewGroup) {
            ((GLViewGroup) parent).removeView(this);
        }
    }
}
