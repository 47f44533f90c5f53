package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * An item held over a folder: the folder opens up to take it.
 */
public class FolderAddOverlay extends FolderEffectOverlay {

    public FolderAddOverlay(CellOverlay host, List<Drawable> icons, Rect bounds) {
        super(host, bounds, 1f, 1.2f, 1f, 1.1f, false);
    }
}
