package com.ralsadex.launcherpro.common.scroller;

/**
 * A view scrolled by a TouchScroller.
 */
public interface ScrollCallback {

    /** The view's scroll position changed to (l, t). */
    void onScrollPositionChanged(int l, int t);

    TouchScroller getScroller();

    void setScroller(TouchScroller scroller);
}
