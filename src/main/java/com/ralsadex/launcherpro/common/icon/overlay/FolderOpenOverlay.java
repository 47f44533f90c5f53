package com.ralsadex.launcherpro.common.icon.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A folder in the dock opening for a held item; once open it counts as active.
 */
public class FolderOpenOverlay extends FolderActiveOverlay {

    public FolderOpenOverlay(CellOverlay host, Rect bounds) {
        super(host, bounds, 0f);
        start();
    }
}
