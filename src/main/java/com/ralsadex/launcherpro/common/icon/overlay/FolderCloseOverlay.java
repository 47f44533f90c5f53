package com.ralsadex.launcherpro.common.icon.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A folder in the dock closing again from how far it had opened; once closed it is idle.
 */
public class FolderCloseOverlay extends FolderIdleOverlay {

    public FolderCloseOverlay(CellOverlay host, float progress, Rect bounds) {
        super(host, bounds, progress);
        start();
    }
}
