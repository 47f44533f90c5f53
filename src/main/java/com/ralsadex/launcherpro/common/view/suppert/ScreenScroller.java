/*
 * Pages the host by keeping the host's scrollX at a screen offset; setScroll moves the host's
 * Android view and reports each new position through host.onScrollChanged. The host feeds touch
 * events to onTouchEvent, which drags the scroll and, on release, picks a target screen from
 * position and fling velocity. gotoScreen then animates there with a Scroller, stepped both by the
 * posted animate runnable and by the host's computeScroll. onDraw asks the host to draw each
 * screen in view through drawScreen. Until setScreenSize is called, screenWidth is 0 and every
 * screen maps to scroll 0.
 */
package com.ralsadex.launcherpro.common.view.suppert;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.graphics.engine.graphics.GLCanvas;
import com.ralsadex.launcherpro.common.effect.effectors.CircleEffector;
import com.ralsadex.launcherpro.common.effect.effectors.SlowEffector;

/**
 * Pages a ScrollerViewGroup: holds the scroll position (the host's scrollX), follows horizontal
 * swipes, snaps to a screen and draws the screens in view through the host's drawScreen.
 */
public class ScreenScroller {

    /** The transition effect between screens. */
    public static class ScreenEffector {
        private Object effector;
        private int type;

        /** 0 plain slide, 1 slow, 2 circle; others are plain slides. */
        public void setType(int type) {
            this.type = type;
            // Types other than 1 and 2 leave the effector null.
            effector = type == 1 ? new SlowEffector() : type == 2 ? new CircleEffector() : null;
        }

        public int getType() {
            return type;
        }

        public Object getEffector() {
            return effector;
        }
    }

    private final ScrollerViewGroup host;
    private final Scroller scroller;
    private final ScreenEffector effector = new ScreenEffector();
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private int screenWidth;
    private int screenHeight;
    private int screenCount;
    private int currentScreen;
    /**
     * Snap time in ms, used by gotoScreen(int) and by the snap after a swipe.
     */
    private int duration = 300;
    private float downX;
    /**
     * Scroll at ACTION_DOWN; moves are applied relative to it, so the pages follow the finger from
     * where it was pressed.
     */
    private int downScroll;
    private boolean dragging;
    private boolean cycle;

    public ScreenScroller(ScrollerViewGroup host) {
        this.host = host;
        this.scroller = new Scroller(host.getContext());
        ViewConfiguration vc = ViewConfiguration.get(host.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Four times the platform minimum, so a slow release snaps by position instead of turning
        // the page.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        // Keeps the current screen aligned after a resize, e.g. screen 2 at a new width of 1080
        // scrolls to 2160.
        setScroll(currentScreen * width);
    }

    public int getScreenCount() {
        return screenCount;
    }

    public void setScreenCount(int count) {
        screenCount = count;
        // When the count shrinks below the current screen, the last screen becomes current; a
        // count of 0 leaves it as it is.
        if (currentScreen >= count && count > 0) {
            setCurrentScreen(count - 1);
        }
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(int screen) {
        // Stops any running snap, which would otherwise keep moving the scroll after the jump.
        scroller.forceFinished(true);
        int old = currentScreen;
        currentScreen = clamp(screen);
        setScroll(currentScreen * screenWidth);
        if (old != currentScreen) {
            host.onScreenChanged(currentScreen, old);
        }
    }

    public void setCycleMode(boolean cycle) {
        this.cycle = cycle;
    }

    public ScreenEffector getEffector() {
        return effector;
    }

    /** No depth (zoom) effect without GL. */
    public float getCurrentDepth() {
        return 0f;
    }

    public void setDepthEnabled(boolean enabled) {
    }

    public int getScroll() {
        return host.getScrollX();
    }

    public void setScroll(int scroll) {
        host.getAndroidView().scrollTo(scroll, 0);
        host.onScrollChanged(scroll);
    }

    public void invalidateScroll() {
        host.invalidate();
    }

    public boolean isFinished() {
        return scroller.isFinished() && !dragging;
    }

    /** Scrolls to the screen in the given time (ms). */
    public void gotoScreen(int screen, int time, boolean noElastic) {
        int old = currentScreen;
        // In cycle mode the double modulo wraps both ways: with 5 screens, -1 becomes 4 and 7
        // becomes 2. Otherwise the target is clamped.
        int target = cycle && screenCount > 0 ? ((screen % screenCount) + screenCount) % screenCount
                : clamp(screen);
        currentScreen = target;
        int from = getScroll();
        scroller.forceFinished(true);
        // At least 1 ms, so a time of 0 still gives an animation that ends on its first step.
        scroller.startScroll(from, 0, target * screenWidth - from, 0, Math.max(1, time));
        host.invalidate();
        // Removed before posting so that only one animate loop runs.
        host.getAndroidView().removeCallbacks(animate);
        host.getAndroidView().postOnAnimation(animate);
        // Listeners hear of the change when the animation starts, not when it ends.
        if (old != target) {
            host.onScreenChanged(target, old);
        }
    }

    public void gotoScreen(float screen, int time, boolean noElastic) {
        gotoScreen(Math.round(screen), time, noElastic);
    }

    public void gotoScreen(int screen) {
        gotoScreen(screen, duration, false);
    }

    private int clamp(int screen) {
        // With no screens this gives 0.
        return Math.max(0, Math.min(screen, Math.max(0, screenCount - 1)));
    }

    /** Moves the scroll on each frame until the scroll ends, as a host drawn from a display list may not compute it. */
    private final Runnable animate = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset turns false once the scroll has ended, which stops the loop.
            if (scroller.computeScrollOffset()) {
                setScroll(scroller.getCurrX());
                host.getAndroidView().postOnAnimation(this);
            }
        }
    };

    public void computeScroll() {
        // Steps the same Scroller as animate; this one is driven by the host's computeScroll.
        if (scroller.computeScrollOffset()) {
            setScroll(scroller.getCurrX());
            host.invalidate();
        }
    }

    /** Draws the screens in view: the current one and, while scrolling, its neighbour. */
    public void onDraw(GLCanvas canvas) {
        // With no width known, only the current screen is drawn, untranslated.
        if (screenWidth <= 0) {
            host.drawScreen(canvas, currentScreen);
            return;
        }
        int scroll = getScroll();
        // Width 1000 and scroll 1500 give screens 1 and 2; scroll 2000 gives only screen 2.
        int first = (int) Math.floor(scroll / (float) screenWidth);
        int last = (scroll % screenWidth) == 0 ? first : first + 1;
        for (int s = Math.max(0, first); s <= Math.min(last, screenCount - 1); s++) {
            canvas.save();
            // drawScreen translates back by the same amount, so each child draws at its laid-out
            // left edge; restore undoes both.
            canvas.translate(s * screenWidth, 0);
            host.drawScreen(canvas, s);
            canvas.restore();
        }
    }

    /** Follows a horizontal swipe; returns whether the swipe is a scroll. */
    public boolean onTouchEvent(MotionEvent ev, int action) {
        // Created on the first event of a gesture and recycled at its up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScroll();
                // A touch on a moving scroll catches it: dragging starts at once, with no touch
                // slop needed.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Tells the host only once per gesture, when the finger passes the slop.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    host.notifyScrollStart();
                }
                if (dragging) {
                    // No overscroll, in cycle mode too: with 3 screens of 1000 the scroll stays
                    // between 0 and 2000.
                    int max = Math.max(0, (screenCount - 1) * screenWidth);
                    setScroll(Math.max(0, Math.min(max, (int) (downScroll - dx))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float v = velocityTracker.getXVelocity();
                    // Nearest screen by position: scroll 1400 at width 1000 gives 1.
                    int target = screenWidth > 0 ? Math.round(getScroll() / (float) screenWidth)
                            : currentScreen;
                    // A positive velocity is the finger moving right, towards the previous screen;
                    // a fast right flick from screen 2 at scroll 1900 goes to 1, not back to 2.
                    if (v > minFlingVelocity && target >= currentScreen) {
                        target = currentScreen - 1;
                    } else if (v < -minFlingVelocity && target <= currentScreen) {
                        target = currentScreen + 1;
                    }
                    dragging = false;
                    gotoScreen(target, duration, false);
                    // Comes after gotoScreen, so listeners hear onFlingStart (when the screen
                    // changes) before onScrollFinish.
                    host.notifyScrollFinish();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return dragging;
    }
}
