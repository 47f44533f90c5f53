/*
 * Keeps decoded thumbnails for a sliding window of positions from a WTypeItemSource in a fixed
 * ring of slots, where position p lives in slot p % slot count. Callers report the visible range
 * through setVisibleRange. With auto-load on, the window is centred on that range, visible slots
 * are loaded first, and prefetching moves outward once none are pending. Load tasks post their
 * results to a main-looper handler, so deliverResult and the slot and counter updates it makes run
 * on the main thread. The source reports item and count changes back through the Listener methods,
 * and CacheListener receives count and per-position readiness events.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThreadPoolHelp;

import junit.framework.Assert;

public class SlidingThumbnailCache implements WTypeItemSource.Listener {
    public interface CacheListener {
        void onCountChanged(int index);
        void onItemReady(int index);
    }

    /**
     * 32 slots by default, which also caps the width of the visible range and of the window.
     */
    private static final int DEFAULT_SLOT_COUNT = 512 / 16;

    /**
     * Ring buffer indexed by position % length; an entry is null until createSlot fills it and
     * again after recycleSlot.
     */
    private final CacheSlot[] slots;

    private final WTypeItemSource source;

    private int totalCount;

    /**
     * Half-open range of positions currently backed by slots, and the half-open range reported as
     * visible.
     */
    private int windowStart = 0, windowEnd = 0;
    private int visibleStart = 0, visibleEnd = 0;

    private boolean autoLoad = false;
    /**
     * Number of visible loads still in progress after the last prepareVisibleSlots; deliverResult
     * counts it down and starts prefetching at zero.
     */
    private int pendingCount = 0;
    /**
     * Read when each load is submitted, so setImageType affects only loads submitted afterwards.
     */
    private int imageType = 1;

    private final com.android.gallery3d.util.d loaderPool;

    private final Handler handler;

    private CacheListener listener;

    /**
     * State for one position: the bound item and its path, the wrapped bitmap once loaded, and the
     * load task created for that item.
     */
    public static class CacheSlot {
        public WTypeItem item;
        public TWPath path;
        public RecyclableBitmap bitmap;
        private com.ralsadex.tw.tw.LoadTask task;
    }

    public SlidingThumbnailCache(Context context, WTypeItemSource source) {
        this(context, source, DEFAULT_SLOT_COUNT);
    }

    public SlidingThumbnailCache(Context context,
                                 WTypeItemSource source, int slotCount) {
        source.setListener(this);
        this.source = source;
        slots = new CacheSlot[slotCount];
        totalCount = source.getCount();
        loaderPool = new com.android.gallery3d.util.d(ThreadPoolHelp.getInstance().getThreadPool(),
                LOAD_THREADS);
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Only onLoadComplete sends to this handler, always with MSG_IMAGE_READY and the
                // task as obj.
                Assert.assertTrue(message.what == MSG_IMAGE_READY);
                ThumbnailLoadTask task = (ThumbnailLoadTask) message.obj;

                task.deliverResult();
            }
        };
    }

    public void setImageType(int imageType) {
        this.imageType =imageType;
    }

    public void setListener(CacheListener listener) {
        this.listener = listener;
    }

    public CacheSlot getSlot(int index) {
        // Outside the window there is no slot; inside it, position p maps to slots[p % length].
        if(!isInWindow(index)) return null;
        return slots[index % slots.length];
    }

    public boolean isVisible(int index) {
        return index >= visibleStart && index < visibleEnd;
    }

    private void updateWindow(int start, int end) {
        if(start == windowStart && end == windowEnd) return;

        // When the old and new windows overlap, only the slots leaving or entering the window change
        if (start < windowEnd && windowStart < end) {
            // Leaving positions are recycled before entering ones are created because they share
            // ring entries. With 32 slots, moving [29,61) to [31,63) frees entries 29 and 30,
            // which positions 61 and 62 then reuse. Each recycled position is reported through
            // onItemReady.
            for (int i = windowStart; i < start; i++) {
                recycleSlot(i);
                notifyItemReady(i);
            }
            for (int i = end, n = windowEnd; i < n; i++) {
                recycleSlot(i);
                notifyItemReady(i);
            }
            source.setWindow(start, end);
            for (int i = start, n = windowStart; i < n; i++) {
                createSlot(i);
            }
            for (int i = windowEnd; i < end; i++) {
                createSlot(i);
            }
        } else {
            // Disjoint windows: every old position is recycled and every new position gets a fresh
            // slot.
            for (int i = windowStart, n = windowEnd; i < n; i++) {
                recycleSlot(i);
                notifyItemReady(i);
            }
            source.setWindow(start, end);
            for (int i = start; i < end; i++) {
                createSlot(i);
            }
        }
        windowStart = start;
        windowEnd = end;
    }

    public void setVisibleRange(int start, int end) {
        // Preconditions are start <= end, a width of at most the slot count, and end at most
        // totalCount; violations go to Utils.fail.
        if (start > end
                || end - start > slots.length
                || end > totalCount) {
            Utils.fail("%s, %s, %s, %s", start, end, slots.length, totalCount);
        }
        CacheSlot[] slots = this.slots;

        visibleStart = start;
        visibleEnd = end;

        if (autoLoad) {
            // Centres a slot-count-wide window on the visible range and keeps it inside [0,
            // totalCount). With 32 slots, 100 items and visible [40,50), start = clamp(45 - 16, 0,
            // 68) = 29 and end = 61. Without auto-load, the window equals the visible range.
            start = Utils.clamp((start + end) / 2 - slots.length / 2,
                    0, Math.max(0, totalCount - slots.length));
            end = Math.min(start + slots.length, totalCount);
        }

        updateWindow(start, end);

        if (autoLoad) {
            prepareVisibleSlots();
        }
    }

    private void prepareVisibleSlots() {
        // Visible slots are tried first. Prefetching starts only when none of them is left
        // loading; otherwise loads outside the visible range are cancelled, and deliverResult
        // starts prefetching once the count reaches zero.
        pendingCount = 0;
        for (int i = visibleStart, n = visibleEnd; i < n; i++) {
            if (tryLoadSlot(i)) {
                pendingCount++;
            }
        }
        if (pendingCount == 0) {
            prefetchAround();
        } else {
            cancelPrefetch();
        }
    }

    private void prefetchAround() {
        // Walks outward from both visible edges one step at a time, alternating sides. tryLoadSlot
        // ignores positions outside the window, so the shorter side simply stops. Window [29,61)
        // with visible [40,50) gives range 11, covering 50 up to 60 and 39 down to 29.
        int range = Math.max(windowEnd - visibleEnd, visibleStart - windowStart);
        for (int i = 0; i < range; i++) {
            tryLoadSlot(visibleEnd + i);
            tryLoadSlot(visibleStart - 1 - i);
        }
    }

    /**
     * Returns the task's in-progress state after startLoad. Returns false when the position is
     * outside the window, the slot already has a bitmap, or the slot still has no item. A slot
     * whose item was null at creation is bound here on first use.
     */
    private boolean tryLoadSlot(int index) {
        if (index < windowStart || index >= windowEnd) return false;

        CacheSlot slot = slots[index % slots.length];

        if (slot.item == null) {
            bindSlot(slot, index);
        }

        if (slot.bitmap != null) return false;

        if (slot.item == null) return false;

        slot.task.startLoad();
        return slot.task.isRequestInProgress();
    }

    private void bindSlot(CacheSlot slot, int index) {
        WTypeItem item = source.getItem(index);

        // A null item leaves the slot without item, path or task, and tryLoadSlot retries the
        // binding later.
        if(item != null) {
            slot.item = item;
            slot.path = item.getPath();
            slot.task = new ThumbnailLoadTask(index, slot.item);
        }
    }

    private void recycleSlot(int index) {
        CacheSlot[] slots = this.slots;
        CacheSlot slot = slots[index % slots.length];

        // Task and bitmap are recycled before the entry is cleared. A later deliverResult then
        // finds null or a different task and drops its result.
        if (slot.task != null) {
            slot.task.recycle();
        }
        if (slot.bitmap != null) {
            slot.bitmap.recycle();
        }
        slots[index % slots.length] = null;
    }

    private void cancelPrefetch() {
        int range = Math.max(windowEnd - visibleEnd, visibleStart - windowStart);
        for (int i = 0; i < range; i++) {
            cancelLoad(visibleEnd + i);
            cancelLoad(visibleStart - 1 - i);
        }
    }

    /**
     * Cancels the task of an in-window position; the slot keeps its item and task.
     */
    private void cancelLoad(int index) {
        if (index < windowStart || index >= windowEnd) return;
        CacheSlot slot = slots[index % slots.length];
        if (slot.task != null) {
            slot.task.cancelLoad();
        }
    }

    private void createSlot(int index) {
        CacheSlot slot = new CacheSlot();

        bindSlot(slot, index);
        slots[index % slots.length] = slot;
    }

    @Override
    public void onItemChanged(int index) {
        if (index < windowStart || index >= windowEnd) return;
        CacheSlot slot = slots[index % slots.length];

        // A visible slot that has a bitmap and still holds the same item object keeps that bitmap
        // and is only re-reported. Any other change rebuilds the slot and reruns the visible-slot
        // loading.
        if (isVisible(index) && slot != null && slot.bitmap != null) {
            WTypeItem oldItem = slot.item;
            WTypeItem newItem = source.getItem(index);

            if (oldItem != null && newItem != null && oldItem == newItem) {
                Assert.assertTrue(slot.path == newItem.getPath());

                notifyItemReady(index);
                return;
            }
        }

        recycleSlot(index);
        createSlot(index);
        prepareVisibleSlots();
        notifyItemReady(index);
    }

    @Override
    public void onTotalCountChanged(int count) {
        // A shrinking count recycles slots at or beyond the new count and clamps windowEnd and
        // visibleEnd: window [29,61) with a new count of 40 recycles 40 to 60 and leaves [29,40).
        // Growth only updates the count and informs the listener.
        if (totalCount != count) {
            totalCount = count;

            if (listener != null) {
                listener.onCountChanged(totalCount);
            }

            for (int i = Math.max(windowStart, totalCount); i < windowEnd; i++) {
                recycleSlot(i);
            }
            if (windowEnd > totalCount) windowEnd = totalCount;
            if (visibleEnd > totalCount) visibleEnd = totalCount;
        }
    }

    private static final int MSG_IMAGE_READY = 0;
    private static final int LOAD_THREADS = 2;

    /**
     * Load task bound to one position and item; its result reaches the slot only if that slot
     * still holds this task.
     */
    private class ThumbnailLoadTask extends com.ralsadex.tw.tw.LoadTask {
        private final int position;
        private final WTypeItem item;

        public ThumbnailLoadTask(int position, WTypeItem item) {
            this.position = position;
            this.item = item;
        }

        @Override
        protected com.android.gallery3d.util.b<Bitmap> submitBitmapTask(com.android.gallery3d.util.c<Bitmap> jc) {
            return loaderPool.a(item.requestImage(imageType), this);
        }

        @Override
        protected void onLoadComplete(Bitmap bitmap) {
            // Posts itself to the main-looper handler, so deliverResult runs on the main thread.
            handler.obtainMessage(MSG_IMAGE_READY, this).sendToTarget();
        }

        public void deliverResult() {
            Bitmap result = getBitmap();

            CacheSlot slot = slots[position % slots.length];
            // A null slot, or one held by another task, means it was recycled in the meantime,
            // and the result is dropped.
            if (slot != null && slot.task == this) {
                if(slot.bitmap != null) {
                    slot.bitmap.setBitmap(result);
                } else {
                    slot.bitmap = new RecyclableBitmap(result);
                }

                // Only visible results count down pendingCount, because prepareVisibleSlots
                // counted only visible loads.
                if (isVisible(position)) {
                    --pendingCount;
                    if (pendingCount == 0) {
                        prefetchAround();
                    }
                }

                notifyItemReady(position);
            }
        }
    }

    /**
     * Reapplies the current visible range so the window is recentred and visible loads start.
     */
    public void enableAutoLoad() {
        autoLoad = true;
        setVisibleRange(visibleStart, visibleEnd);
    }

    /**
     * Cancels every in-window load, then reapplies the visible range. This shrinks the window back
     * to that range and recycles the slots outside it.
     */
    public void disableAutoLoad() {
        autoLoad = false;

        for(int i = windowStart; i < windowEnd; i++) {
            cancelLoad(i);
        }

        setVisibleRange(visibleStart, visibleEnd);
    }

    private boolean isInWindow(int i) {
        return i >= windowStart && i < windowEnd;
    }

    private void notifyItemReady(int index) {
        if(listener != null) listener.onItemReady(index);
    }

    /**
     * Runs setVisibleRange with an empty range, then restores the visible bounds without touching
     * the window. With auto-load off, that empties the window and recycles every slot. With it on,
     * the window becomes [0, min(slot count, totalCount)).
     */
    public void reloadWindow() {
        int start = visibleStart;
        int end = visibleEnd;
        setVisibleRange(0, 0);

        visibleStart = start;
        visibleEnd = end;
    }
}
