package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * An item held over another: a folder backdrop grows behind the other item.
 */
public class FolderCreateOverlay extends FolderEffectOverlay {

    public FolderCreateOverlay(CellOverlay host, Rect bounds) {
        super(host, bounds, 0f, 1f, 1f, 0.8f, false);
    }
}
