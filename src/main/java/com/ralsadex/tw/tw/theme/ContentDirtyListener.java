/*
 * Single-method callback for reporting that content has become dirty.
 */
package com.ralsadex.tw.tw.theme;

public interface ContentDirtyListener {
    void onContentDirty();
}
