package com.ralsadex.launcherpro.common.view.celllayout;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;

import java.util.List;

/**
 * An item view that draws an overlay (folder create/add effects) over its icon.
 */
public interface CellOverlay {

    void setOverlay(IconOverlay overlay);

    IconOverlay getOverlay();

    void refreshOverlay();

    /** Starts the overlay's animation. */
    void startOverlay();

    /** Draws the overlay again. */
    void invalidateOverlay();

    /** The icon's box, in the coordinates the overlay draws in. */
    Rect getOverlayBounds();

    /** The plain icon, which the overlays draw. */
    Drawable getIconDrawable();

    /** The icons of the items inside (a folder), or null. */
    List<Drawable> getFolderIcons();

    /** Whether items can be added to it (a folder). */
    boolean canAcceptItems();

    /** How far the overlay has run, 0 to 1. */
    float getOverlayProgress();

    void setIconOverlay(IconOverlay overlay);

    IconOverlay getIconOverlay();
}
