/*
 * Subclasses supply the source through the abstract reload, count and item methods and receive the
 * notify callbacks. resume starts a ReloadThread, and pause stops it. When the main thread moves
 * the shown range, setActiveWindow re-centres the content window and marks the worker dirty. The
 * worker then reloads, reads the range chosen by readWindow and posts it to apply, which updates
 * the size, trims the window and reports each item whose object or version changed. The started
 * and finished callbacks bracket each run of reloads.
 */
package com.ralsadex.tw.tw;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;

/**
 * Keeps the items of a set that lie in a window around the shown range, reloading them on a
 * worker thread whenever the set reports new content, and reports the changes on the main
 * thread. The window holds at most cacheSize items: index i lives in slot i % cacheSize.
 */
public abstract class WindowDataLoader<T extends TWObject> {
    /**
     * Ring buffer: slot i % length holds index i only while mContentStart <= i < mContentEnd.
     */
    private final Object[] mItems;
    /**
     * Version stored with each slot, so a change inside the same object is still detected.
     */
    private final long[] mItemVersions;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * [mContentStart, mContentEnd) is the loaded window and [mActiveStart, mActiveEnd) the shown
     * range; both start empty at 0.
     */
    private int mContentStart;
    private int mContentEnd;
    private int mActiveStart;
    private int mActiveEnd;
    /**
     * Size as last applied on the main thread; it stays 0 until the first result is applied.
     */
    private int mSize;

    private ReloadThread mReloadThread;

    protected WindowDataLoader(int cacheSize) {
        mItems = new Object[cacheSize];
        mItemVersions = new long[cacheSize];
    }

    /** Called on the worker: the set's new version. */
    protected abstract long reloadSource();

    /** Called on the worker. */
    protected abstract int getSourceCount();

    /** Called on the worker. */
    protected abstract ArrayList<T> getSourceItems(int start, int count);

    protected abstract void addSourceListener();

    protected abstract void removeSourceListener();

    /** The following run on the main thread. */
    protected abstract void notifySizeChanged(int size);

    protected abstract void notifyItemChanged(int index);

    protected abstract void notifyLoadingStarted();

    protected abstract void notifyLoadingFinished(boolean failed);

    public int size() {
        return mSize;
    }

    @SuppressWarnings("unchecked")
    public T getItem(int index) {
        // Indices outside the window return null, because their slot may hold index i plus or
        // minus cacheSize.
        if (index < mContentStart || index >= mContentEnd) {
            return null;
        }
        return (T) mItems[index % mItems.length];
    }

    public boolean isActive(int index) {
        return index >= mActiveStart && index < mActiveEnd;
    }

    /**
     * The shown range; the loaded window is centred on it.
     */
    public void setActiveWindow(int start, int end) {
        if (start == mActiveStart && end == mActiveEnd) {
            return;
        }
        mActiveStart = start;
        mActiveEnd = end;
        int length = mItems.length;
        // No re-centring while the shown range lies inside a full window; full means cacheSize
        // items, or the whole set if it is smaller.
        if (start >= mContentStart && end <= mContentEnd && mContentEnd - mContentStart == Math.min(length, mSize)) {
            return;
        }
        // Centre of the shown range, clamped to [0, mSize - length]. With length 20, size 100 and
        // shown 50..60, the window is 45..65. With size 10, the window is 0..10.
        int contentStart = Math.max(0, Math.min((start + end) / 2 - length / 2, mSize - length));
        int contentEnd = Math.min(contentStart + length, mSize);
        setContentWindow(contentStart, contentEnd);
    }

    private void setContentWindow(int start, int end) {
        if (start == mContentStart && end == mContentEnd) {
            return;
        }
        // Only indices leaving the window are cleared. Kept indices keep their slot, and no two
        // indices in a window of at most length items share one.
        for (int i = mContentStart; i < mContentEnd; i++) {
            if (i < start || i >= end) {
                clearSlot(i);
            }
        }
        mContentStart = start;
        mContentEnd = end;
        // The worker reloads so that indices new to the window get loaded.
        onContentDirty();
    }

    private void clearSlot(int index) {
        mItems[index % mItems.length] = null;
        mItemVersions[index % mItems.length] = TWObject.INVALID_DATA_VERSION;
    }

    public void resume() {
        // The listener is added before the thread starts. A new thread starts dirty, so it loads
        // once straight away.
        addSourceListener();
        mReloadThread = new ReloadThread();
        mReloadThread.start();
    }

    public void pause() {
        if (mReloadThread != null) {
            // A reload in progress still finishes its source calls, but its posted result is
            // dropped because apply checks mActive.
            mReloadThread.terminate();
            mReloadThread = null;
        }
        removeSourceListener();
    }

    /**
     * Asks for a reload; called when the set's content changed.
     */
    protected void onContentDirty() {
        // Read into a local because pause can clear the field. Before resume this does nothing,
        // but the thread that resume starts is already dirty.
        ReloadThread thread = mReloadThread;
        if (thread != null) {
            thread.markDirty();
        }
    }

    /**
     * Runs on the main thread with what the worker read for a window.
     */
    private void apply(int size, int start, ArrayList<T> items) {
        if (size != mSize) {
            mSize = size;
            notifySizeChanged(size);
            // On a shrink, trailing slots are cleared and the end is pulled back; for example,
            // window 40..60 with new size 50 clears 50..59 and leaves 40..50.
            if (mContentEnd > size) {
                for (int i = Math.max(size, mContentStart); i < mContentEnd; i++) {
                    clearSlot(i);
                }
                mContentEnd = Math.max(mContentStart, size);
            }
            // A window smaller than it could be, after a shrink or growth from empty, is
            // re-centred on the shown range, which also requests another reload.
            if (mContentEnd - mContentStart < Math.min(mItems.length, size)) {
                int contentStart = Math.max(0, Math.min((mActiveStart + mActiveEnd) / 2 - mItems.length / 2,
                        size - mItems.length));
                setContentWindow(contentStart, Math.min(contentStart + mItems.length, size));
            }
        }
        int n = items == null ? 0 : items.size();
        for (int i = 0; i < n; i++) {
            int index = start + i;
            // Items for indices that left the window while the worker was reading are discarded.
            if (index < mContentStart || index >= mContentEnd) {
                continue;
            }
            T item = items.get(i);
            int slot = index % mItems.length;
            long version = item == null ? TWObject.INVALID_DATA_VERSION : item.getDataVersion();
            // Only a different object or data version is reported, so an unchanged reload causes
            // no callbacks.
            if (mItems[slot] != item || mItemVersions[slot] != version) {
                mItems[slot] = item;
                mItemVersions[slot] = version;
                notifyItemChanged(index);
            }
        }
    }

    private class ReloadThread extends Thread {
        /**
         * volatile because runnables on the main thread read it without the thread's lock.
         */
        private volatile boolean mActive = true;
        /**
         * Starts true so the first pass reloads without waiting.
         */
        private boolean mDirty = true;

        ReloadThread() {
            super("window data loader");
        }

        synchronized void markDirty() {
            mDirty = true;
            notifyAll();
        }

        synchronized void terminate() {
            mActive = false;
            notifyAll();
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            boolean loading = false;
            while (mActive) {
                synchronized (this) {
                    // With no pending request, the end of a loading run is reported once, and the
                    // thread then sleeps until markDirty or terminate.
                    if (mActive && !mDirty) {
                        if (loading) {
                            loading = false;
                            postFinished(false);
                        }
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // check mActive again
                        }
                        continue;
                    }
                    // Cleared before the reload, so a markDirty that arrives during the reload
                    // causes another pass.
                    mDirty = false;
                }
                if (!loading) {
                    loading = true;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoadingStarted();
                        }
                    });
                }
                boolean failed = false;
                try {
                    reloadSource();
                    final int size = getSourceCount();
                    final int[] window = readWindow(size);
                    // A zero count skips getSourceItems and passes null, which apply treats as no
                    // items.
                    final ArrayList<T> items = window[1] > 0 ? getSourceItems(window[0], window[1]) : null;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the main thread, so a result posted just before terminate
                            // is not applied after pause.
                            if (mActive) {
                                apply(size, window[0], items);
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    android.util.Log.w("WindowDataLoader", "reload failed", e);
                    failed = true;
                }
                // A failure ends the run at once with failed set to true; the thread then waits
                // for the next markDirty unless one already arrived.
                if (failed) {
                    loading = false;
                    postFinished(true);
                }
            }
        }

        private void postFinished(final boolean failed) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoadingFinished(failed);
                }
            });
        }
    }

    /**
     * {start, count} of the window to read for a set of the given size: the current window,
     * or the first cacheSize items while nothing was shown yet.
     */
    private synchronized int[] readWindow(int size) {
        int start = mContentStart;
        int end = mContentEnd;
        // An empty window, for example before any size is known, becomes cacheSize items around
        // the shown range using the size just read. With cacheSize 20, nothing shown and size 100,
        // start is max(0, min(-10, 80)) = 0 and end is 20.
        if (end <= start) {
            start = Math.max(0, Math.min((mActiveStart + mActiveEnd) / 2 - mItems.length / 2, size - mItems.length));
            end = start + mItems.length;
        }
        end = Math.min(end, size);
        // The count is never negative; size 0 gives {0, 0}.
        return new int[] {start, Math.max(0, end - start)};
    }
}
