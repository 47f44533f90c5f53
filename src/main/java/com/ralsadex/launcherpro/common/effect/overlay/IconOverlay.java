package com.ralsadex.launcherpro.common.effect.overlay;

import android.os.SystemClock;

import com.graphics.engine.graphics.GLCanvas;

/**
 * Drawn instead of an item's icon while set on it (drag and folder effects). An overlay that
 * animates runs from start() over its duration; getProgress() goes from 0 to 1.
 */
public abstract class IconOverlay {

    protected int duration = 200;
    private long startTime = -1;

    public abstract void draw(GLCanvas canvas);

    /** Called when the overlay is taken off the icon. */
    public void release() {
    }

    /** Called when the icon's state changed. */
    public void refresh() {
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    public float getProgress() {
        if (startTime < 0) {
            return 0f;
        }
        return Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) Math.max(1, duration));
    }

    public boolean isRunning() {
        return startTime >= 0 && getProgress() < 1f;
    }
}
