package com.ralsadex.launcherpro.common.gesture;

/**
 * One touch gesture, from the first finger down to the last finger up: where it began and the
 * most fingers that were down at once.
 */
public class GestureEvent {

    private final float downX;
    private final float downY;
    private int fingerCount = 1;

    public GestureEvent(float downX, float downY) {
        this.downX = downX;
        this.downY = downY;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public int getFingerCount() {
        return fingerCount;
    }

    void setFingerCount(int count) {
        if (count > fingerCount) {
            fingerCount = count;
        }
    }
}
