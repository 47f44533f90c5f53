/*
 * Same hookup as WTypeItemSource but over a WallpaperSet: the windowed base class asks the set for
 * its count, item ranges and reload versions. Its events go to an optional WallpaperLoadListener
 * for size and per-index changes and to an optional WallpaperLoadingListener for the start and end
 * of a reload.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;

import com.ralsadex.tw.tw.WindowDataLoader;

import java.util.ArrayList;

/**
 * The wallpapers of a WallpaperSet around the shown range, reloaded while resumed.
 */
public class WallpaperLoader extends WindowDataLoader<WallpaperItem> {
    private static final int DEFAULT_CACHE_SIZE = 256;

    public interface WallpaperLoadListener {
        void onSizeChanged(int size);

        void onContentChanged(int index);
    }

    private final WallpaperSet mWallpaperSet;
    private WallpaperLoadListener mDataListener;
    private WallpaperLoadingListener mLoadingListener;
    /**
     * One instance kept in a field so removeSourceListener unregisters exactly the object that
     * addSourceListener registered.
     */
    private final ContentDirtyListener mSourceListener = new ContentDirtyListener() {
        @Override
        public void onContentDirty() {
            WallpaperLoader.this.onContentDirty();
        }
    };

    public WallpaperLoader(Context context, WallpaperSet wallpaperSet) {
        this(context, wallpaperSet, DEFAULT_CACHE_SIZE);
    }

    public WallpaperLoader(Context context, WallpaperSet wallpaperSet, int cacheSize) {
        super(cacheSize);
        mWallpaperSet = wallpaperSet;
    }

    public void setLoadListener(WallpaperLoadListener listener) {
        mDataListener = listener;
    }

    public void setLoadingListener(WallpaperLoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Passes on the version the set reports after reloading.
     */
    @Override
    protected long reloadSource() {
        return mWallpaperSet.reload();
    }

    @Override
    protected int getSourceCount() {
        return mWallpaperSet.getWallpaperItemCount();
    }

    @Override
    protected ArrayList<WallpaperItem> getSourceItems(int start, int count) {
        return mWallpaperSet.getWallpaperItem(start, count);
    }

    @Override
    protected void addSourceListener() {
        mWallpaperSet.addContentListener(mSourceListener);
    }

    @Override
    protected void removeSourceListener() {
        mWallpaperSet.removeContentListener(mSourceListener);
    }

    /**
     * With no data listener set, size and item changes are dropped rather than queued.
     */
    @Override
    protected void notifySizeChanged(int size) {
        if (mDataListener != null) {
            mDataListener.onSizeChanged(size);
        }
    }

    @Override
    protected void notifyItemChanged(int index) {
        if (mDataListener != null) {
            mDataListener.onContentChanged(index);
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
