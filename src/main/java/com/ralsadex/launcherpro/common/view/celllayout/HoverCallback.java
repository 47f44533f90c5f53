package com.ralsadex.launcherpro.common.view.celllayout;

/**
 * Told when a dragged item has hovered long enough over a cell.
 */
public interface HoverCallback {
    void onTimeout(HoverTimer timer);
}
