/*
 * Plays the folder-add effect in reverse: the backdrop goes from 1.2 to 0 and the icon scale from
 * 1.1 to 1.
 */
package com.ralsadex.launcherpro.common.effect.overlay;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

import com.ralsadex.launcherpro.common.effect.overlay.FolderEffectOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;

/**
 * The held item left the folder: the folder closes again.
 */
public class FolderAddCancel extends FolderEffectOverlay {

    public FolderAddCancel(CellOverlay host, List<Drawable> icons, Rect bounds) {
        // Passes true so the overlay clears itself from the host once finished.
        super(host, bounds, 1.2f, 0f, 1.1f, 1f, true);
    }
}
