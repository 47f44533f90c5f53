package com.ralsadex.launcherpro.common.item.overlay;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A workspace folder taking a held item: its backdrop opens up.
 */
public class DropHandler extends FolderEffectOverlay {

    public DropHandler(CellOverlay host, GLView iconView, GLView titleView) {
        super(host, host.getOverlayBounds(), 1f, 1.2f, 1f, 1.1f, false);
    }
}
