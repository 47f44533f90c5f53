package com.ralsadex.launcherpro.common.effect.overlay;

import com.graphics.engine.graphics.GLCanvas;

/**
 * Drawn instead of an item's icon while set on it (drag and folder effects).
 */
public abstract class IconOverlay {

    public abstract void draw(GLCanvas canvas);

    /** Called when the overlay is taken off the icon. */
    public void release() {
    }

    /** Called when the icon's state changed. */
    public void refresh() {
    }
}
