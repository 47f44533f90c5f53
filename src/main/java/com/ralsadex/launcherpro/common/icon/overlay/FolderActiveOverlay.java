package com.ralsadex.launcherpro.common.icon.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A folder in the dock opened for a held item.
 */
public class FolderActiveOverlay extends FolderEffectOverlay {

    public FolderActiveOverlay(CellOverlay host, Rect bounds) {
        super(host, bounds, 1f, 1f, 1.1f, 1.1f, false);
    }

    /** Opens from the given opening (0 closed, 1 open). */
    protected FolderActiveOverlay(CellOverlay host, Rect bounds, float opening) {
        super(host, bounds, opening, 1f, 1f + 0.1f * opening, 1.1f, false);
    }
}
