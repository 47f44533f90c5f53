/*
 * Lazily created singleton that holds at most one registered SearchOverlay and forwards calls to
 * it. While no overlay is set, each call does nothing and isShowing returns false.
 */
package com.ralsadex.launcherpro.search.overlay;

import android.view.ViewGroup;

public class SearchOverlayManager {
    private static SearchOverlayManager instance;
    private SearchOverlay overlay;

    private SearchOverlayManager() {
    }

    public static SearchOverlayManager getInstance() {
        if (instance == null) {
            instance = new SearchOverlayManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier overlay; passing null turns later calls into no-ops.
     */
    public void setOverlay(SearchOverlay overlay) {
        this.overlay = overlay;
    }

    public void show() {
        if (overlay != null) {
            overlay.show();
        }
    }

    public void attachTo(ViewGroup container) {
        if (overlay != null) {
            overlay.attachTo(container);
        }
    }

    public void hide() {
        if (overlay != null) {
            overlay.destroy();
        }
    }

    public boolean isShowing() {
        return overlay != null ? overlay.isShowing() : false;
    }

    public void destroy() {
        if (overlay != null) {
            overlay.hide();
        }
    }
}
