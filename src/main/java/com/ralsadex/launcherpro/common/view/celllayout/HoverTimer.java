package com.ralsadex.launcherpro.common.view.celllayout;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main looper for hovering over a cell during a drag.
 */
public class HoverTimer implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HoverCallback callback;
    private Object tag;
    private boolean running;

    public void setCallback(HoverCallback callback) {
        this.callback = callback;
    }

    public Object getTag() {
        return tag;
    }

    /** Calls the callback after delay ms, unless cancelled first. */
    public void start(long delay, Object tag) {
        handler.removeCallbacks(this);
        this.tag = tag;
        running = true;
        handler.postDelayed(this, delay);
    }

    public void cancel() {
        handler.removeCallbacks(this);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = false;
        if (callback != null) {
            callback.onTimeout(this);
        }
    }
}
