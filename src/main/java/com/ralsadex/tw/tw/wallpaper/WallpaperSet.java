/*
 * Base type for a collection of wallpaper items that may also hold nested sets. The defaults
 * describe an empty set with no children, and subclasses override the counts, item fetch and
 * reload. Registered content listeners are called whenever notifyWallpaperContentChanged runs.
 */
package com.ralsadex.tw.tw.wallpaper;

import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class WallpaperSet extends TWObject {
    public static final int MEDIAITEM_BATCH_FETCH_COUNT = 50;
    /**
     * Listeners are keys of a WeakHashMap, so registering one does not keep it alive; the values
     * are unused.
     */
    private WeakHashMap<ContentDirtyListener, Object> mListeners = new WeakHashMap<>();

    public WallpaperSet(TWPath path, long version) {
        super(path, version);
    }

    public int getWallpaperItemCount() {
        return 0;
    }

    public WallpaperSet getSubMediaSet(int index) {
        throw new IndexOutOfBoundsException();
    }
    public int getSubMediaSetCount() {
        return 0;
    }
    public abstract long reload();
    public boolean isLeafAlbum() {
        return false;
    }
    public boolean isLoading() {
        return false;
    }

    public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        return new ArrayList<WallpaperItem>(1);
    }
    public int getTotalWallpaperItemCount() {
        // Sums this set's own items with the totals of every nested set, recursing to any depth;
        // with 3 own items and children holding 2 and 4, the result is 9.
        int result = getWallpaperItemCount();
        int n = getSubMediaSetCount();
        for (int i = 0; i < n; i++) {
            result += getSubMediaSet(i).getTotalWallpaperItemCount();
        }
        return result;
    }
    public void addContentListener(ContentDirtyListener listener) {

        mListeners.put(listener, null);
    }
    public void removeContentListener(ContentDirtyListener listener) {
        mListeners.remove(listener);
    }
    public void notifyWallpaperContentChanged() {
        for (ContentDirtyListener listener : mListeners.keySet()) {
            listener.onContentDirty();
        }
    }
}
