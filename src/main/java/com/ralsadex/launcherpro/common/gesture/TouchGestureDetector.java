/*
 * Turns the raw touch stream of one view into gesture callbacks on a GestureListener. Each event
 * goes through handleTouch, which feeds a shared VelocityTracker and switches on the action. A
 * down event starts a new GestureEvent, and moves then report either a two-finger scale or, once
 * the finger has passed the touch slop, a one-finger scroll. Up ends with a fling when the
 * velocity is high enough, and cancel reports onDragCancel. Both up and cancel clear all
 * per-gesture state, so the next gesture must start with a down event.
 */
package com.ralsadex.launcherpro.common.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns the touch events of a view into gestures for a {@link GestureListener}: begin, one-finger
 * scroll past the touch slop, two-finger scale, and a fling with the number of fingers used.
 */
public class TouchGestureDetector {

    /**
     * Receives every callback; its return values become the result of handleTouch.
     */
    private final GestureListener listener;
    /**
     * Distance in pixels that the finger must leave the down point before moves count as a scroll.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Null between gestures, so events arriving before a down event or after up or cancel report
     * nothing.
     */
    private GestureEvent gesture;
    /**
     * Obtained lazily on the first event and recycled in reset, so every gesture tracks velocity
     * from scratch.
     */
    private VelocityTracker velocityTracker;
    /**
     * Position of the previous scroll step, used to turn the current position into a delta.
     */
    private float lastX;
    private float lastY;
    private boolean scrolling;

    public TouchGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    /**
     * Feeds one touch event; returns true when the listener used the gesture it belongs to.
     */
    public boolean handleTouch(MotionEvent me) {
        // The tracker is recreated here after each reset, so the event that starts a gesture is
        // always added to it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(me);
        boolean handled = false;
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gesture = new GestureEvent(me.getX(), me.getY());
                lastX = me.getX();
                lastY = me.getY();
                scrolling = false;
                handled = listener.onGestureBegin(gesture);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (gesture != null) {
                    gesture.setFingerCount(me.getPointerCount());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Keeps lastX and lastY on a finger that stays down, so the next one-finger move
                // does not measure its delta from the finger that left and jump.
                int remaining = me.getActionIndex() == 0 ? 1 : 0;
                lastX = me.getX(remaining);
                lastY = me.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                if (gesture == null) {
                    break;
                }
                // With two or more fingers only the first two pointers are used; the scale
                // distance is their straight-line gap, for example 300 px apart across and 400 px
                // apart down gives 500.
                if (me.getPointerCount() >= 2) {
                    float x1 = me.getX(0);
                    float y1 = me.getY(0);
                    float x2 = me.getX(1);
                    float y2 = me.getY(1);
                    float distance = (float) Math.hypot(x2 - x1, y2 - y1);
                    handled = listener.onScale(gesture, x1, y1, x2, y2, me.getPressure(0),
                            me.getPressure(1), distance);
                } else {
                    float dx = me.getX() - lastX;
                    float dy = me.getY() - lastY;
                    // The slop is measured from the down point, not from the last position. With a
                    // slop of 16, a move 10 px from the down point does nothing. A later move 20
                    // px away starts scrolling, and its delta covers the whole 20 px, because
                    // lastX has not changed since the down event.
                    if (!scrolling && Math.hypot(me.getX() - gesture.getDownX(),
                            me.getY() - gesture.getDownY()) > touchSlop) {
                        scrolling = true;
                    }
                    if (scrolling) {
                        handled = listener.onScroll(gesture, dx, dy);
                        lastX = me.getX();
                        lastY = me.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gesture != null) {
                    // Computes the velocity in pixels per second (1000 ms), capped at the system
                    // maximum. A fling is reported only when one axis is faster than the system
                    // minimum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
                        handled = listener.onFling(gesture, vx, vy, gesture.getFingerCount());
                    }
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (gesture != null) {
                    handled = listener.onDragCancel();
                }
                reset();
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * Ends the gesture: later moves are ignored until the next down event, and the tracker is
     * released back to the system pool.
     */
    private void reset() {
        gesture = null;
        scrolling = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
