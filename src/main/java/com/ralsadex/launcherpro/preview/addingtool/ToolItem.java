package com.ralsadex.launcherpro.preview.addingtool;

import android.content.Context;

import com.graphics.engine.view.GLView;

/**
 * A tool of the edit mode's tool bar (wallpapers, effects, feedback, settings): its tab shows
 * the title and icon; entering it runs the tool and, if it has content, shows its view.
 */
public abstract class ToolItem {

    public String title;
    public int iconRes;

    /** The content shown when the tool is entered, or null. */
    public abstract GLView createView(Context context);

    public abstract boolean hasContent();

    public abstract void onEnter();

    /** The content was closed. */
    public void onHide() {
    }

    public void reset() {
    }
}
