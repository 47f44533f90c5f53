package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * An item dropped on another to make a folder: the backdrop settles as the item lands.
 */
public class ItemDropAnimation extends FolderEffectOverlay {

    public ItemDropAnimation(CellOverlay host, Rect from, Rect bounds) {
        super(host, bounds != null ? bounds : host.getOverlayBounds(), 1f, 0f, 0.8f, 1f, true);
    }
}
