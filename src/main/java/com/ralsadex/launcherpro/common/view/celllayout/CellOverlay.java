package com.ralsadex.launcherpro.common.view.celllayout;

import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;

/**
 * An item view that draws an overlay (folder create/add effects) over its icon.
 */
public interface CellOverlay {

    void setOverlay(IconOverlay overlay);

    IconOverlay getOverlay();

    void refreshOverlay();
}
