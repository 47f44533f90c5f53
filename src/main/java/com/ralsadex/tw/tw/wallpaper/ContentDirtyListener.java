/*
 * Callback interface whose single method signals that content has become dirty.
 */
package com.ralsadex.tw.tw.wallpaper;

public interface ContentDirtyListener {
    void onContentDirty();
}
