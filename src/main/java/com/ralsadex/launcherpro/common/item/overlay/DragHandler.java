package com.ralsadex.launcherpro.common.item.overlay;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * A workspace folder whose item is being dragged out: its backdrop settles back.
 */
public class DragHandler extends FolderEffectOverlay {

    public DragHandler(CellOverlay host, GLView iconView, GLView titleView) {
        super(host, host.getOverlayBounds(), 1.2f, 1f, 1.1f, 1f, false);
    }
}
