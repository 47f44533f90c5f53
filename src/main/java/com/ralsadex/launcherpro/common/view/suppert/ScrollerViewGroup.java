/*
 * Lays its children side by side, one width apart, and lets its ScreenScroller scroll over them;
 * dispatchDraw hands drawing to the scroller, which calls back drawScreen for each screen in view.
 * onInterceptTouchEvent watches for a horizontal move past the touch slop and then claims the
 * gesture, after which onTouchEvent passes every event to the scroller. The scroller reports back
 * through onScreenChanged, onScrollChanged, notifyScrollStart and notifyScrollFinish, which
 * forward to the one ScrollListener, the one OnScrollListener and the list of ScreenListeners. The
 * page count is taken again from getPageCount on every layout.
 */
package com.ralsadex.launcherpro.common.view.suppert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

import java.util.ArrayList;

/**
 * A view of horizontal screens (pages) that a swipe turns; by default each child is a screen.
 */
public class ScrollerViewGroup extends GLViewGroup {

    /** Told of the current screen and the screen count (page indicators). */
    public interface ScrollListener {
        void onScreenChanged(int screen, int screenCount);
    }

    /** Told of the scroll position while the screens move (page indicators). */
    public interface OnScrollListener {
        void onScrollChanged(int scroll, int screenWidth, int screenCount);
    }

    /** Follows another scroller's screens (the screen preview follows the workspace). */
    public interface ScreenListener {
        void onScrollStart();

        void onScrollChanged(int targetScreen, int velocity);

        void onFlingStart(int targetScreen, int velocity);

        void onScrollFinish();
    }

    /**
     * Created in every constructor; the methods here call it without a null check.
     */
    protected ScreenScroller screenScroller;
    /**
     * addScreenListener refuses duplicates; each notify loop walks a copy, so a listener may
     * remove itself inside its callback.
     */
    private final ArrayList<ScreenListener> screenListeners = new ArrayList<ScreenListener>();
    private ScrollListener scrollListener;
    private OnScrollListener onScrollListener;
    /**
     * Whether the intercept has claimed the current gesture as a horizontal drag.
     */
    private boolean beingDragged;
    private float downX;
    private float downY;
    /** Behaviour bits of a pager subclass (kept for it; the base pager reads none). */
    private int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public ScrollerViewGroup(Context context) {
        super(context);
        screenScroller = new ScreenScroller(this);
    }

    public ScrollerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenScroller = new ScreenScroller(this);
    }

    public ScrollerViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenScroller = new ScreenScroller(this);
    }

    public ScreenScroller getScreenScroller() {
        return screenScroller;
    }

    /** The number of screens; by default one per child. */
    public int getPageCount() {
        return getChildCount();
    }

    public void setPageCount(int count) {
        // Only a real change reaches the scroller and the listener, so the call in every layout
        // costs nothing.
        if (count != screenScroller.getScreenCount()) {
            screenScroller.setScreenCount(count);
            notifyScreen();
        }
    }

    public void updatePageCount(int count) {
        setPageCount(count);
    }

    public int getCurrentScreen() {
        return screenScroller.getCurrentScreen();
    }

    public void setCurrentScreen(int screen) {
        screenScroller.setCurrentScreen(screen);
    }

    public void snapToScreen(int screen) {
        screenScroller.gotoScreen(screen);
    }

    public void scrollLeft() {
        snapToScreen(getCurrentScreen() - 1);
    }

    public void scrollRight() {
        snapToScreen(getCurrentScreen() + 1);
    }

    public void setCycleMode(boolean cycle) {
        screenScroller.setCycleMode(cycle);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
        // Reports the current state at once, so a new page indicator starts right.
        notifyScreen();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void addScreenListener(ScreenListener listener) {
        if (!screenListeners.contains(listener)) {
            screenListeners.add(listener);
        }
    }

    public void removeScreenListener(ScreenListener listener) {
        screenListeners.remove(listener);
    }

    private void notifyScreen() {
        if (scrollListener != null) {
            scrollListener.onScreenChanged(getCurrentScreen(), screenScroller.getScreenCount());
        }
    }

    /** Called when the current screen changes. */
    public void onScreenChanged(int newScreen, int oldScreen) {
        notifyScreen();
        for (ScreenListener l : new ArrayList<ScreenListener>(screenListeners)) {
            // Every screen change, including a direct setCurrentScreen jump, reaches screen
            // listeners as onFlingStart with velocity 0.
            l.onFlingStart(newScreen, 0);
        }
    }

    /**
     * Called by the scroller on every scroll change; width and count let a listener work out the
     * position, e.g. scroll 1500 at width 1000 is 1.5 screens.
     */
    void onScrollChanged(int scroll) {
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(scroll, screenScroller.getScreenWidth(),
                    screenScroller.getScreenCount());
        }
        for (ScreenListener l : new ArrayList<ScreenListener>(screenListeners)) {
            // Screen listeners get the current (target) screen, not the pixel position.
            l.onScrollChanged(getCurrentScreen(), 0);
        }
    }

    protected void notifyScrollStart() {
        for (ScreenListener l : new ArrayList<ScreenListener>(screenListeners)) {
            l.onScrollStart();
        }
    }

    protected void notifyScrollFinish() {
        for (ScreenListener l : new ArrayList<ScreenListener>(screenListeners)) {
            l.onScrollFinish();
        }
    }

    /** Draws the screens in view (the edit preview draws the workspace so). */
    public void drawScreens(GLCanvas canvas) {
        screenScroller.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroller also moves the scroll to the current screen at the new width.
        screenScroller.setScreenSize(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            // A GONE child is not laid out but keeps its slot, so the children after it do not
            // shift.
            if (child.getVisibility() != View.GONE) {
                child.layout(i * width, 0, i * width + width, bottom - top);
            }
        }
        setPageCount(getPageCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode; each child is measured exactly to the full
        // size.
        setMeasuredDimension(width, height);
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // Replaces the default child drawing, so only the screens in view are drawn.
        screenScroller.onDraw(canvas);
    }

    /** Draws one screen; the canvas is translated to the screen's left. */
    public void drawScreen(GLCanvas canvas, int index) {
        drawScreen(canvas, index, 255);
    }

    public void drawScreen(GLCanvas canvas, int index, int alpha) {
        GLView child = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
        if (child != null && child.getVisibility() == View.VISIBLE) {
            int width = screenScroller.getScreenWidth();
            // Cancels the translate ScreenScroller.onDraw made, so the child draws at its laid-out
            // left of index * width.
            canvas.translate(-index * width, 0);
            int oldAlpha = canvas.getAlpha();
            // Scales the canvas alpha: 200 with alpha 128 gives 100; it is restored after the
            // child is drawn.
            canvas.setAlpha(oldAlpha * alpha / 255);
            drawChild(canvas, child, getDrawingTime());
            canvas.setAlpha(oldAlpha);
        }
    }

    @Override
    public void computeScroll() {
        screenScroller.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A touch on a moving scroll is claimed at once; the scroller stops that scroll on
                // the down below.
                beingDragged = !screenScroller.isFinished();
                // The scroller needs the down position and scroll even when a child goes on to
                // take the touch.
                screenScroller.onTouchEvent(ev, action);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Claims only a move past the slop that is more horizontal than vertical.
                if (!beingDragged && dx > getTouchSlop() && dx > dy) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        screenScroller.onTouchEvent(ev, ev.getActionMasked());
        // Always true, so this view keeps getting the events of the gesture.
        return true;
    }
}
