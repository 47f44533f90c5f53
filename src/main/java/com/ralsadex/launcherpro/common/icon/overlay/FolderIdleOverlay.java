package com.ralsadex.launcherpro.common.icon.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A folder in the dock at rest.
 */
public class FolderIdleOverlay extends FolderEffectOverlay {

    public FolderIdleOverlay(CellOverlay host, Rect bounds) {
        super(host, bounds, 0f, 0f, 1f, 1f, false);
    }

    /** Closes from the given opening (0 closed, 1 open). */
    protected FolderIdleOverlay(CellOverlay host, Rect bounds, float opening) {
        super(host, bounds, opening, 0f, 1f + 0.1f * opening, 1f, false);
    }
}
