/*
 * A list of themes with a version number and a set of content listeners. The default count is zero
 * and the default page is empty. notifyThemeContentChanged() calls each listener that is still
 * referenced.
 */
package com.ralsadex.tw.tw.theme;

import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A list of themes; subclasses page their items out of a provider or a cache.
 */
public abstract class ThemeSet extends TWObject {
    /**
     * Used as a weak set: the values are always null and the keys are held weakly, so a listener
     * with no other strong reference is dropped silently. Adding the same listener twice keeps one
     * entry.
     */
    private WeakHashMap<ContentDirtyListener, Object> mListeners = new WeakHashMap<>();

    public ThemeSet(TWPath path, long version) {
        super(path, version);
    }

    public int getThemeItemCount() {
        return 0;
    }

    public ArrayList<ThemeItem> getThemeItem(int start, int count) {
        return new ArrayList<ThemeItem>();
    }

    /**
     * Implementations return the current data version, which callers compare to detect changes.
     */
    public abstract long reload();

    public boolean isLeafAlbum() {
        return false;
    }

    public void addContentListener(ContentDirtyListener listener) {
        mListeners.put(listener, null);
    }

    public void removeContentListener(ContentDirtyListener listener) {
        mListeners.remove(listener);
    }

    public void notifyThemeContentChanged() {
        for (ContentDirtyListener listener : mListeners.keySet()) {
            listener.onContentDirty();
        }
    }
}
