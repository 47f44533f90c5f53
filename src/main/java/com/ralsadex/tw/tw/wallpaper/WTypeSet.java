/*
 * Base for a list of wallpaper types: the count and range fetch default to empty and reload must
 * come from a subclass. notifyWTypeContentChanged tells every registered ContentDirtyListener that
 * the list is stale.
 */
package com.ralsadex.tw.tw.wallpaper;

import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A list of wallpaper types (classifications or special topics).
 */
public abstract class WTypeSet extends TWObject {
    /**
     * Listeners are weak keys with null values: registering one twice keeps a single entry, and
     * the set does not keep a listener alive, so the caller must hold a strong reference.
     */
    private WeakHashMap<ContentDirtyListener, Object> mListeners = new WeakHashMap<>();

    public WTypeSet(TWPath path, long version) {
        super(path, version);
    }

    public int getWallpaperItemCount() {
        return 0;
    }

    public ArrayList<WTypeItem> getWTypeItem(int start, int count) {
        return new ArrayList<WTypeItem>();
    }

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

    public void notifyWTypeContentChanged() {
        for (ContentDirtyListener listener : mListeners.keySet()) {
            listener.onContentDirty();
        }
    }
}
