/*
 * Scrolls one axis of a view's content by drag and fling, keeping the position between 0 and the
 * content size minus the view size. Touch events come in through onTouchEvent: a drag moves the
 * position directly, and lifting the finger starts an OverScroller fling. The fling only advances
 * when computeScroll or updateBeforeDraw is called, typically once per frame. Each position change
 * goes through setScroll, which clamps it, scrolls the Android view when the callback is a GLView,
 * and notifies the callback.
 */
package com.ralsadex.launcherpro.common.scroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.OverScroller;

import com.graphics.engine.view.GLView;

/**
 * Scrolls a view's content along one axis by drag and fling, inside the content's bounds.
 */
public class TouchScroller {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final ScrollCallback callback;
    private final OverScroller flinger;
    private VelocityTracker velocityTracker;
    /**
     * Chooses which axis of touches and sizes is used. Changing it does not re-clamp the current
     * scroll.
     */
    private int orientation = HORIZONTAL;
    private int viewWidth;
    private int viewHeight;
    private int contentWidth;
    private int contentHeight;
    /**
     * Current scroll offset along the active axis, always inside getMinScroll through getMaxScroll
     * after setScroll.
     */
    private int scroll;
    private float lastPos;

    public TouchScroller(Context context, ScrollCallback callback) {
        this.callback = callback;
        this.flinger = new OverScroller(context);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The size of the view and of its content. */
    public void setDimensions(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        // Re-clamps the current offset against the new sizes, so a shrinking content never leaves
        // the view scrolled past its end.
        setScroll(scroll);
    }

    public void setContentBounds(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        setDimensions(viewWidth, viewHeight, contentWidth, contentHeight);
    }

    public void setSize(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        setDimensions(viewWidth, viewHeight, contentWidth, contentHeight);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getMinScroll() {
        return 0;
    }

    public int getMaxScroll() {
        // For example, a horizontal content 1000 px wide in a 400 px view gives 600. Content
        // smaller than the view gives 0, so nothing scrolls.
        return orientation == VERTICAL ? Math.max(0, contentHeight - viewHeight)
                : Math.max(0, contentWidth - viewWidth);
    }

    public int getScroll() {
        return scroll;
    }

    /** Scrolls to the position, kept inside the bounds. */
    public void setScroll(int position) {
        // Clamps the offset, for example with a maximum of 600: 700 becomes 600 and -50 becomes 0.
        // The offset is then put on the active axis, and the other axis stays 0.
        scroll = Math.max(getMinScroll(), Math.min(getMaxScroll(), position));
        int x = orientation == VERTICAL ? 0 : scroll;
        int y = orientation == VERTICAL ? scroll : 0;
        if (callback instanceof GLView) {
            ((GLView) callback).getAndroidView().scrollTo(x, y);
        }
        callback.onScrollPositionChanged(x, y);
    }

    public void scrollTo(int position) {
        // Stops any running fling first; otherwise the next computeScroll would move the view away
        // from the requested position.
        flinger.forceFinished(true);
        setScroll(position);
    }

    /** 0 is the start, 1 the end. */
    public void setScrollProgress(float progress) {
        // With a maximum of 600, a progress of 0.5 gives 300. Values outside 0 to 1 are clamped by
        // setScroll.
        setScroll((int) (getMaxScroll() * progress));
    }

    public boolean isFinished() {
        return flinger.isFinished();
    }

    public void onTouchEvent(MotionEvent ev, int action) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // The action is passed in separately from the event, so the caller decides which action is
        // applied.
        float pos = orientation == VERTICAL ? ev.getY() : ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                flinger.forceFinished(true);
                lastPos = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger toward the start of the axis scrolls forward. For example,
                // with lastPos at 200 and pos at 170, the offset grows by 30.
                setScroll(scroll + (int) (lastPos - pos));
                lastPos = pos;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Negated so that a finger moving toward the start (negative velocity) flings the
                // offset forward, matching the drag direction above.
                int v = (int) -(orientation == VERTICAL ? velocityTracker.getYVelocity()
                        : velocityTracker.getXVelocity());
                // Only a real lift flings; a cancel just releases the tracker. The fling runs
                // along the scroller's x values for either orientation, which is why computeScroll
                // reads getCurrX.
                if (action == MotionEvent.ACTION_UP && v != 0) {
                    flinger.fling(scroll, 0, v, 0, getMinScroll(), getMaxScroll(), 0, 0);
                    if (callback instanceof GLView) {
                        ((GLView) callback).invalidate();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
    }

    public void updateBeforeDraw() {
        computeScroll();
    }

    /** Moves on with a running fling. */
    public void computeScroll() {
        // computeScrollOffset returns false once the fling is done, so nothing is redrawn after
        // that. While it runs, each call clamps the new position and asks the view to draw again,
        // which keeps the calls coming.
        if (flinger.computeScrollOffset()) {
            setScroll(flinger.getCurrX());
            if (callback instanceof GLView) {
                ((GLView) callback).invalidate();
            }
        }
    }
}
