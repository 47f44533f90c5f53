/*
 * Adapts a ThemeSet to the windowed loader base class, which decides when to call these hooks. The
 * hooks reload the set, read its count and item pages, attach and detach a content listener, and
 * forward size, item and loading events. Each event goes to its own optional listener, and a null
 * listener drops that event.
 */
package com.ralsadex.tw.tw.theme;

import android.content.Context;

import com.ralsadex.tw.tw.WindowDataLoader;

import java.util.ArrayList;

/**
 * The themes of a ThemeSet around the shown range, reloaded while resumed.
 */
public class ThemeDataLoader extends WindowDataLoader<ThemeItem> {
    /**
     * Used as the cache size when the caller gives none.
     */
    private static final int DEFAULT_CACHE_SIZE = 256;

    public interface ImageLoadListener {
        void onItemUpdated(int index);

        void onTotalCountChanged(int count);
    }

    private final ThemeSet mThemeSet;
    private ImageLoadListener mDataListener;
    private ThemeLoadingListener mLoadingListener;
    /**
     * Kept in a field because ThemeSet holds its listeners by weak reference, so a temporary
     * object could be collected and stop receiving notices. The same instance is also needed to
     * remove it again.
     */
    private final ContentDirtyListener mSourceListener = new ContentDirtyListener() {
        @Override
        public void onContentDirty() {
            ThemeDataLoader.this.onContentDirty();
        }
    };

    public ThemeDataLoader(Context context, ThemeSet themeSet) {
        this(context, themeSet, DEFAULT_CACHE_SIZE);
    }

    public ThemeDataLoader(Context context, ThemeSet themeSet, int cacheSize) {
        super(cacheSize);
        mThemeSet = themeSet;
    }

    public void setDataListener(ImageLoadListener listener) {
        mDataListener = listener;
    }

    public void setLoadingListener(ThemeLoadingListener listener) {
        mLoadingListener = listener;
    }

    @Override
    protected long reloadSource() {
        // Returns the set's data version after the reload.
        return mThemeSet.reload();
    }

    @Override
    protected int getSourceCount() {
        return mThemeSet.getThemeItemCount();
    }

    @Override
    protected ArrayList<ThemeItem> getSourceItems(int start, int count) {
        // The range is taken as given, so the set decides what an out-of-range request returns.
        return mThemeSet.getThemeItem(start, count);
    }

    @Override
    protected void addSourceListener() {
        mThemeSet.addContentListener(mSourceListener);
    }

    @Override
    protected void removeSourceListener() {
        mThemeSet.removeContentListener(mSourceListener);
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
            mDataListener.onItemUpdated(index);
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
