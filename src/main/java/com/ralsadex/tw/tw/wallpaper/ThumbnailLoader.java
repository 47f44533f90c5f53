/*
 * Takes wallpaper items from a WallpaperLoader and keeps one thumbnail entry for each index in the
 * current window. setActiveWindow() clamps the requested range and widens it by the preload range
 * while resumed. updateWindow() then frees the entries that fell out of the window and fills the
 * ones that came in. loadWindow() starts their loads, beginning with the visible range. Finished
 * loads are posted to the main looper, where deliver() stores the bitmap and notifies the
 * PageCacheListener. The loader also listens to the source and trims the window or rebuilds an
 * entry when the size or an item changes. Loads start only after resume(), and pause() stops new
 * ones.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.gallery3d.util.b;
import com.android.gallery3d.util.c;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.LoadTask;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThreadPoolHelp;

/**
 * The thumbnails of the wallpapers around the shown range. Entry i lives in
 * entries[i % capacity]; while resumed the window reaches preloadRange items past both ends of
 * the shown range (all of the capacity by default), while paused only the shown range is kept.
 * A view that pages through the wallpapers sets a preload range; it then gets the preview image
 * of each shown wallpaper once its thumbnail is in.
 */
public class ThumbnailLoader implements WallpaperLoader.WallpaperLoadListener {
    /**
     * Used when no capacity is given; it is also the largest window.
     */
    private static final int DEFAULT_CAPACITY = 32;
    private static final int THREAD_LIMIT = 2;
    private static final int MSG_LOAD_DONE = 0;
    private static final int IMAGE_TYPE_THUMBNAIL = 1;
    private static final int IMAGE_TYPE_PREVIEW = 2;

    public interface PageCacheListener {
        void onSizeChanged(int count);

        void onContentChanged(int index);
    }

    public static class CacheEntry {
        public WallpaperItem item;
        public TWPath path;
        public RecyclableBitmap bitmap;
        private ThumbnailTask task;
        private ThumbnailTask previewTask;
    }

    private final WallpaperLoader mSource;
    /**
     * A ring of capacity slots. The window is never wider than capacity, so no two indices in the
     * window share a slot.
     */
    private final CacheEntry[] mEntries;
    private final com.android.gallery3d.util.d mLoader;
    private final Handler mHandler;
    private PageCacheListener mListener;
    private int mSize;
    /**
     * Starts at the capacity, so the window can grow up to the whole ring on each side of the
     * visible range.
     */
    private int mPreloadRange;
    /**
     * The window and the visible range are both half-open ranges, from start up to but not
     * including end.
     */
    private int mWindowStart;
    private int mWindowEnd;
    private int mVisibleStart;
    private int mVisibleEnd;
    private boolean mActive;
    /**
     * Turned on only by setPreloadRange(), and never turned off again.
     */
    private boolean mLoadPreviews;

    public ThumbnailLoader(Context context, WallpaperLoader source) {
        this(context, source, DEFAULT_CAPACITY);
    }

    public ThumbnailLoader(Context context, WallpaperLoader source, int capacity) {
        mSource = source;
        // The source reports size and content changes back to this loader.
        mSource.setLoadListener(this);
        mEntries = new CacheEntry[capacity];
        mPreloadRange = capacity;
        mSize = source.size();
        mLoader = new com.android.gallery3d.util.d(ThreadPoolHelp.getInstance().getThreadPool(), THREAD_LIMIT);
        // Bound to the main looper, so deliver() runs on the UI thread whatever thread finished
        // the load.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_LOAD_DONE) {
                    ((ThumbnailTask) message.obj).deliver();
                }
            }
        };
    }

    public void setListener(PageCacheListener listener) {
        mListener = listener;
    }

    public void setPreloadRange(int range) {
        // Takes effect at the next setActiveWindow(), resume() or pause().
        mPreloadRange = range;
        mLoadPreviews = true;
    }

    /**
     * Null outside the window.
     */
    public CacheEntry getEntry(int index) {
        if (index < mWindowStart || index >= mWindowEnd) {
            return null;
        }
        // Inside the window the entry can still have a null item and a null bitmap until the
        // source supplies them.
        return mEntries[index % mEntries.length];
    }

    public void setActiveWindow(int start, int end) {
        end = Math.min(end, mSize);
        // A start past the end is pulled back to the end, which gives an empty range.
        start = Math.max(0, Math.min(start, end));
        mVisibleStart = start;
        // The visible range is cut to capacity, so the loader can hold all of it.
        mVisibleEnd = Math.min(end, start + mEntries.length);
        int from = mVisibleStart;
        int to = mVisibleEnd;
        if (mActive) {
            // Half of the room left in the ring, up to the preload range, goes before the visible
            // range, and the rest after it. Example with capacity 32, size 100 and preload 32,
            // showing 40 to 50: spare is 22 and before is 11. The window becomes 29 to 61, which
            // is exactly 32 entries.
            int spare = mEntries.length - (to - from);
            int before = Math.min(mPreloadRange, spare / 2);
            from = Math.max(0, from - before);
            to = Math.min(mSize, Math.min(to + mPreloadRange, from + mEntries.length));
        }
        updateWindow(from, to);
        if (mActive) {
            loadWindow();
        }
    }

    /**
     * Rebuilds the full preload window from the stored visible range and starts loading.
     */
    public void resume() {
        mActive = true;
        setActiveWindow(mVisibleStart, mVisibleEnd);
    }

    public void pause() {
        mActive = false;
        // Only the thumbnail tasks are cancelled here. Shrinking the window to the visible range
        // then frees the entries outside it.
        for (int i = mWindowStart; i < mWindowEnd; i++) {
            CacheEntry entry = mEntries[i % mEntries.length];
            if (entry != null && entry.task != null) {
                entry.task.cancelLoad();
            }
        }
        setActiveWindow(mVisibleStart, mVisibleEnd);
    }

    /**
     * The visible range is kept, so a later resume() or setActiveWindow() refills the window from
     * empty.
     */
    public void release() {
        for (int i = mWindowStart; i < mWindowEnd; i++) {
            releaseEntry(i);
        }
        mWindowStart = 0;
        mWindowEnd = 0;
    }

    private void updateWindow(int from, int to) {
        if (from == mWindowStart && to == mWindowEnd) {
            return;
        }
        // Old entries are freed before new ones are filled, because a new index can share a slot
        // with a dropped one. With capacity 32, moving from 0 to 32 over to 10 to 42 puts index 32
        // in the slot of index 0.
        for (int i = mWindowStart; i < mWindowEnd; i++) {
            if (i < from || i >= to) {
                releaseEntry(i);
            }
        }
        // The source is told the new window before fillEntry() asks it for items.
        mSource.setActiveWindow(from, to);
        int oldStart = mWindowStart;
        int oldEnd = mWindowEnd;
        mWindowStart = from;
        mWindowEnd = to;
        // Only indices that are new to the window get fresh entries; entries kept from the old
        // window keep their bitmaps and tasks.
        for (int i = from; i < to; i++) {
            if (i < oldStart || i >= oldEnd) {
                fillEntry(i);
            }
        }
    }

    private void fillEntry(int index) {
        CacheEntry entry = new CacheEntry();
        WallpaperItem item = mSource.getItem(index);
        // The source may not have this item yet. The entry is stored anyway, and loadEntry() or
        // onContentChanged() fills it in later.
        if (item != null) {
            entry.item = item;
            entry.path = item.getPath();
            entry.task = new ThumbnailTask(index, item, IMAGE_TYPE_THUMBNAIL);
        }
        mEntries[index % mEntries.length] = entry;
    }

    private void releaseEntry(int index) {
        int slot = index % mEntries.length;
        CacheEntry entry = mEntries[slot];
        if (entry == null) {
            return;
        }
        if (entry.task != null) {
            entry.task.recycle();
        }
        if (entry.previewTask != null) {
            entry.previewTask.recycle();
        }
        if (entry.bitmap != null) {
            entry.bitmap.recycle();
        }
        // Clearing the slot is what makes a late deliver() for this index find no matching task.
        mEntries[slot] = null;
    }

    private void loadWindow() {
        // The visible entries are started first, so their loads come before the preloads.
        for (int i = mVisibleStart; i < mVisibleEnd; i++) {
            loadEntry(i);
        }
        for (int i = mWindowStart; i < mWindowEnd; i++) {
            if (i < mVisibleStart || i >= mVisibleEnd) {
                loadEntry(i);
            }
        }
    }

    private void loadEntry(int index) {
        CacheEntry entry = mEntries[index % mEntries.length];
        if (entry == null) {
            return;
        }
        if (entry.item == null) {
            WallpaperItem item = mSource.getItem(index);
            if (item == null) {
                return;
            }
            entry.item = item;
            entry.path = item.getPath();
            entry.task = new ThumbnailTask(index, item, IMAGE_TYPE_THUMBNAIL);
        }
        // task is set whenever item is, so it is not null here. A preview is asked for only after
        // the thumbnail has arrived, only for visible indices, and only when previews are on.
        if (entry.bitmap == null) {
            entry.task.startLoad();
        } else if (mLoadPreviews && index >= mVisibleStart && index < mVisibleEnd) {
            if (entry.previewTask == null) {
                entry.previewTask = new ThumbnailTask(index, entry.item, IMAGE_TYPE_PREVIEW);
            }
            entry.previewTask.startLoad();
        }
    }

    @Override
    public void onSizeChanged(int size) {
        // A shrink frees the entries past the new size. Example with window 20 to 40 and new size
        // 30: indices 30 to 39 are freed and the end becomes 30. With a new size of 10 the end
        // becomes 20, which leaves the window empty.
        if (mSize == size) {
            return;
        }
        mSize = size;
        if (mListener != null) {
            mListener.onSizeChanged(size);
        }
        if (mWindowEnd > size) {
            for (int i = Math.max(size, mWindowStart); i < mWindowEnd; i++) {
                releaseEntry(i);
            }
            mWindowEnd = Math.max(mWindowStart, size);
        }
    }

    @Override
    public void onContentChanged(int index) {
        if (index < mWindowStart || index >= mWindowEnd) {
            return;
        }
        CacheEntry entry = mEntries[index % mEntries.length];
        WallpaperItem item = mSource.getItem(index);
        // Compared by identity. The same item that already has a bitmap only triggers a redraw;
        // anything else rebuilds the entry from the source.
        if (entry != null && entry.bitmap != null && entry.item == item) {
            notifyContentChanged(index);
            return;
        }
        releaseEntry(index);
        fillEntry(index);
        if (mActive) {
            loadEntry(index);
        }
        notifyContentChanged(index);
    }

    private void notifyContentChanged(int index) {
        if (mListener != null) {
            mListener.onContentChanged(index);
        }
    }

    private class ThumbnailTask extends LoadTask {
        private final int mIndex;
        private final WallpaperItem mItem;
        private final int mType;

        ThumbnailTask(int index, WallpaperItem item, int type) {
            mIndex = index;
            mItem = item;
            mType = type;
        }

        @Override
        protected b<Bitmap> submitBitmapTask(c<Bitmap> listener) {
            // The job comes from the item for this task's image type, thumbnail or preview.
            return mLoader.a(mItem.requestImage(mType), listener);
        }

        @Override
        protected void onLoadComplete(Bitmap bitmap) {
            // Passes itself to the main-thread handler, which calls deliver().
            mHandler.obtainMessage(MSG_LOAD_DONE, this).sendToTarget();
        }

        void deliver() {
            CacheEntry entry = getEntry(mIndex);
            Bitmap bitmap = getBitmap();
            // Results are dropped if the index has left the window or its entry was rebuilt with
            // other tasks, which can happen while the load was running.
            if (entry == null || (entry.task != this && entry.previewTask != this) || bitmap == null) {
                return;
            }
            if (entry.bitmap != null) {
                // A preview replaces the picture inside the existing RecyclableBitmap, so holders
                // of that object see the new image.
                entry.bitmap.setBitmap(bitmap);
            } else {
                entry.bitmap = new RecyclableBitmap(bitmap);
            }
            notifyContentChanged(mIndex);
            // Once a thumbnail is in, running loadEntry() again starts the preview for a visible
            // index while previews are on.
            if (mType == IMAGE_TYPE_THUMBNAIL && mActive) {
                loadEntry(mIndex);
            }
        }
    }
}
