// Stand-in for the GL view engine (com.graphics.engine): a GLView with children. The child list
// is the backing Android ViewGroup's, so layout, drawing and touch dispatch are Android's.
package com.graphics.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;

public class GLViewGroup extends GLView implements GLViewParent {

    public GLViewGroup(Context context) {
        super(context);
    }

    public GLViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- hooks ----

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.hostInterceptTouchEvent(ev);
    }

    @Override
    boolean hostInterceptTouchEvent(MotionEvent ev) {
        return onInterceptTouchEvent(ev);
    }

    /** Draws a child; a running animation's transformation (alpha, matrix) is applied here. */
    protected boolean drawChild(GLCanvas canvas, GLView child, long drawingTime) {
        return drawAnimated(((ViewHost) mHost)::superDrawChild, canvas, child, drawingTime);
    }

    interface ChildDrawer {
        boolean drawChild(Canvas canvas, View child, long drawingTime);
    }

    static boolean drawAnimated(ChildDrawer parent, GLCanvas canvas, GLView child, long drawingTime) {
        Canvas c = canvas.getCanvas();
        Animation a = child.getAnimation();
        Transformation3D t = a != null ? a.getDrawnTransformation() : null;
        int alpha = canvas.getAlpha();
        if (t == null && alpha >= 255) {
            return parent.drawChild(c, child.mHost, drawingTime);
        }
        int save = c.save();
        if (t != null) {
            alpha = (int) (alpha * t.getAlpha());
            Matrix m = new Matrix();
            t.getMatrix(m);
            c.translate(child.getLeft(), child.getTop());
            c.concat(m);
            c.translate(-child.getLeft(), -child.getTop());
        }
        if (alpha < 255) {
            c.saveLayerAlpha(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(),
                    Math.max(0, alpha));
        }
        boolean more = parent.drawChild(c, child.mHost, drawingTime);
        c.restoreToCount(save);
        return more;
    }

    @Override
    boolean hostDrawChild(GLCanvas canvas, View child, long drawingTime) {
        GLView gl = of(child);
        if (gl == null) {
            return super.hostDrawChild(canvas, child, drawingTime);
        }
        return drawChild(canvas, gl, drawingTime);
    }

    protected void measureChild(GLView child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ((ViewHost) mHost).superMeasureChild(child.mHost, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    // ---- children ----

    public int getChildCount() {
        return mHost.getChildCount();
    }

    public GLView getChildAt(int index) {
        return of(mHost.getChildAt(index));
    }

    public int indexOfChild(GLView child) {
        return child == null ? -1 : mHost.indexOfChild(child.mHost);
    }

    public void addView(GLView child) {
        addView(child, -1);
    }

    public void addView(GLView child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        addView(child, index, params);
    }

    public void addView(GLView child, int width, int height) {
        addView(child, -1, new ViewGroup.LayoutParams(width, height));
    }

    public void addView(GLView child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    /** Every addView ends here, also those of the inflater. */
    public void addView(GLView child, int index, ViewGroup.LayoutParams params) {
        super.hostAddView(child.mHost, index, params);
    }

    @Override
    void hostAddView(View child, int index, ViewGroup.LayoutParams params) {
        GLView gl = of(child);
        if (gl == null) {
            super.hostAddView(child, index, params);
        } else {
            addView(gl, index, params);
        }
    }

    private ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return ((ViewHost) mHost).defaultLayoutParams();
    }

    public void removeView(GLView child) {
        if (child != null) {
            mHost.removeView(child.mHost);
        }
    }

    public void removeViewAt(int index) {
        mHost.removeViewAt(index);
    }

    public void removeViews(int start, int count) {
        mHost.removeViews(start, count);
    }

    public void removeViewInLayout(GLView child) {
        mHost.removeViewInLayout(child.mHost);
    }

    public void removeViewsInLayout(int start, int count) {
        mHost.removeViewsInLayout(start, count);
    }

    public void removeAllViews() {
        mHost.removeAllViews();
    }

    public void removeAllViewsInLayout() {
        mHost.removeAllViewsInLayout();
    }

    public void setClipChildren(boolean clipChildren) {
        mHost.setClipChildren(clipChildren);
    }

    /** Animations draw from the view itself; there is no cache to turn on or off. */
    public void setAnimationCacheEnabled(boolean enabled) {
    }
}
