/*
 * Adapts a WTypeSet to the generic windowed loader: the loader's hooks for count, range fetch,
 * reload and listener registration all go straight to the set. Its notifications fan out to two
 * optional listeners, one for data (total count and per-index changes) and one for the start and
 * end of a reload. setWindow hands the shown range to the base class. Either listener may be set
 * or replaced at any time, and a null one is simply skipped.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;

import com.ralsadex.tw.tw.WindowDataLoader;

import java.util.ArrayList;

/**
 * The wallpaper types of a WTypeSet around the shown range, reloaded while resumed.
 */
public class WTypeItemSource extends WindowDataLoader<WTypeItem> {
    private static final int DEFAULT_CACHE_SIZE = 256;

    public interface Listener {
        void onItemChanged(int index);

        void onTotalCountChanged(int count);
    }

    private final WTypeSet mWTypeSet;
    private Listener mDataListener;
    private WallpaperLoadingListener mLoadingListener;
    /**
     * Held in a field because WTypeSet keeps content listeners only as WeakHashMap keys, so an
     * unreferenced instance could be collected and stop delivering dirtiness; removeSourceListener
     * also needs the same object that addSourceListener registered.
     */
    private final ContentDirtyListener mSourceListener = new ContentDirtyListener() {
        @Override
        public void onContentDirty() {
            WTypeItemSource.this.onContentDirty();
        }
    };

    public WTypeItemSource(Context context, WTypeSet wTypeSet) {
        this(context, wTypeSet, DEFAULT_CACHE_SIZE);
    }

    public WTypeItemSource(Context context, WTypeSet wTypeSet, int cacheSize) {
        super(cacheSize);
        mWTypeSet = wTypeSet;
    }

    public int getCount() {
        return size();
    }

    public void setWindow(int start, int end) {
        setActiveWindow(start, end);
    }

    public void setListener(Listener listener) {
        mDataListener = listener;
    }

    public void setLoadingListener(WallpaperLoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Returns the version number the set reports after reloading, not an item count.
     */
    @Override
    protected long reloadSource() {
        return mWTypeSet.reload();
    }

    @Override
    protected int getSourceCount() {
        return mWTypeSet.getWallpaperItemCount();
    }

    @Override
    protected ArrayList<WTypeItem> getSourceItems(int start, int count) {
        return mWTypeSet.getWTypeItem(start, count);
    }

    @Override
    protected void addSourceListener() {
        mWTypeSet.addContentListener(mSourceListener);
    }

    @Override
    protected void removeSourceListener() {
        mWTypeSet.removeContentListener(mSourceListener);
    }

    @Override
    protected void notifySizeChanged(int size) {
        if (mDataListener != null) {
            mDataListener.onTotalCountChanged(size);
        }
    }

    @Override
    protected void notifyItemChanged(int index) {
        if (mDataListener != null) {
            mDataListener.onItemChanged(index);
        }
    }

    @Override
    protected void notifyLoadingStarted() {
        if (mLoadingListener != null) {
            mLoadingListener.onLoadingStarted();
        }
    }

    @Override
    protected void notifyLoadingFinished(boolean failed) {
        if (mLoadingListener != null) {
            mLoadingListener.onLoadingFinished(failed);
        }
    }
}
