package com.ralsadex.launcherpro.common.effect.handler;

import com.graphics.engine.graphics.GLCanvas;

/**
 * Draws an icon in a state of its own (for example a dynamic icon) while active and takes its
 * keys. Icons make one in ItemIcon.createHandler.
 */
public interface IconHandler {

    boolean isActive();

    /** Returns false when the plain icon is to be drawn instead. */
    boolean draw(GLCanvas canvas);

    boolean handleKeyEvent(int keyCode);

    void refresh();

    void release();
}
