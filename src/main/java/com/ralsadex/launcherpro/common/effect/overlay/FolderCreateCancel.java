package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Rect;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * The held item left: the folder backdrop shrinks away.
 */
public class FolderCreateCancel extends FolderEffectOverlay {

    public FolderCreateCancel(CellOverlay host, Rect bounds) {
        super(host, bounds, 1f, 0f, 0.8f, 1f, true);
    }
}
