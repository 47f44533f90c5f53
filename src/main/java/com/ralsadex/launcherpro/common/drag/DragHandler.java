/*
 * Pages a host view left or right while a dragged item is held in an edge zone of its width.
 * startAutoScroll arms it with a callback. Then updateAutoScroll, or onDragMove with a screen x,
 * picks a direction from the touch x. A change of direction cancels the pending step and posts a
 * new one after SCROLL_DELAY. Each step pages a ScrollerViewGroup host, tells the callback, and
 * reposts itself until stopAutoScroll clears the state.
 */
package com.ralsadex.launcherpro.common.drag;

import android.content.Context;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;

/**
 * Scrolls a paged view while a dragged item is held near its left or right edge.
 */
public class DragHandler {

    /** Told when the handler pages its view during a drag. */
    public interface ScrollCallback {
        /** @param direction -1 left, 1 right */
        void onScroll(int direction, boolean immediate);

        void onScrollFinished(int page);
    }

    private static final int SCROLL_DELAY = 500;

    private final GLView host;
    private int edge;
    private ScrollCallback callback;
    private int direction;
    private boolean active;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!active || direction == 0) {
                return;
            }
            if (host instanceof ScrollerViewGroup) {
                ScrollerViewGroup pager = (ScrollerViewGroup) host;
                if (direction < 0) {
                    pager.scrollLeft();
                } else {
                    pager.scrollRight();
                }
                if (callback != null) {
                    callback.onScroll(direction, false);
                    callback.onScrollFinished(pager.getCurrentScreen());
                }
            } else if (callback != null) {
                callback.onScroll(direction, false);
            }
            // Repeats at twice the first delay, so while the item is held in a zone, pages turn
            // after 500 ms and then every 1000 ms.
            host.postDelayed(this, SCROLL_DELAY * 2);
        }
    };

    public DragHandler(GLView host, Context context) {
        this.host = host;
        // The default zone is 24 dp; at density 3 that is 72 px.
        this.edge = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    /** The width of the edge areas that scroll. */
    public void setScrollZone(int width) {
        edge = width;
    }

    public void stopScroll() {
        stopAutoScroll();
    }

    public void startAutoScroll(ScrollCallback callback) {
        this.callback = callback;
        active = true;
        direction = 0;
    }

    public void stopAutoScroll() {
        active = false;
        direction = 0;
        host.removeCallbacks(scrollRunnable);
    }

    /** x is relative to the host's left. */
    public void updateAutoScroll(int x, int y) {
        if (!active) {
            active = true;
        }
        // With width 1080 and edge 72, x 50 gives -1, x 1020 gives 1 and x 500 gives 0.
        int d = x < edge ? -1 : x > host.getWidth() - edge ? 1 : 0;
        // Only a change of direction resets the timer, so moving within one zone does not delay
        // the next page.
        if (d != direction) {
            host.removeCallbacks(scrollRunnable);
            direction = d;
            if (d != 0) {
                host.postDelayed(scrollRunnable, SCROLL_DELAY);
            }
        }
    }

    public void onDragMove(int x, int y) {
        int[] loc = new int[2];
        host.getLocationOnScreen(loc);
        updateAutoScroll(x - loc[0], y);
    }
}
