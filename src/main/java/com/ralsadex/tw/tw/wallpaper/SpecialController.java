/*
 * Builds each row of the special-topic list from three thumbnail caches over the same source. Each
 * cache is created with image type 0, 1 or 2. The visible range, reloads and resume or pause are
 * sent to all three caches. The controller then takes over the source listener and passes each
 * item or count change to every cache. getSlot() joins the three caches' entries for one index,
 * using the first cache's item.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.content.Context;

import com.ralsadex.tw.core.common.RecyclableBitmap;

/**
 * The rows of the special-topic list: each topic with its first three pictures (image types 0,
 * 1 and 2 of the topic), each kind kept by its own sliding thumbnail cache over the same items.
 */
public class SpecialController implements WTypeItemSource.Listener {

    public interface Listener {
        void onCountChanged(int count);

        void onItemReady(int index);
    }

    public static class Slot {
        public WTypeItem item;
        public RecyclableBitmap firstImage;
        public RecyclableBitmap secondImage;
        public RecyclableBitmap thirdImage;
    }

    /**
     * The array index is also the image type of each cache.
     */
    private final SlidingThumbnailCache[] mCaches = new SlidingThumbnailCache[3];
    private Listener mListener;

    public SpecialController(Context context, WTypeItemSource source) {
        for (int i = 0; i < mCaches.length; i++) {
            mCaches[i] = new SlidingThumbnailCache(context, source);
            mCaches[i].setImageType(i);
            // All three caches see the same count, so only the first reports it; otherwise the
            // listener would get each change three times.
            final boolean reportsCount = i == 0;
            mCaches[i].setListener(new SlidingThumbnailCache.CacheListener() {
                @Override
                public void onCountChanged(int count) {
                    if (reportsCount && mListener != null) {
                        mListener.onCountChanged(count);
                    }
                }

                @Override
                public void onItemReady(int index) {
                    // Forwarded from every cache, so the same index can be reported up to three
                    // times as each of its pictures arrives.
                    if (mListener != null) {
                        mListener.onItemReady(index);
                    }
                }
            });
        }
        // Each cache took the source's listener in turn; the controller hands the events to all.
        source.setListener(this);
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    public void addListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Null outside the loaded window.
     */
    public Slot getSlot(int index) {
        SlidingThumbnailCache.CacheSlot first = mCaches[0].getSlot(index);
        // The first cache decides whether the row exists. The second and third pictures can still
        // be null inside the window.
        if (first == null) {
            return null;
        }
        Slot slot = new Slot();
        slot.item = first.item;
        slot.firstImage = first.bitmap;
        SlidingThumbnailCache.CacheSlot second = mCaches[1].getSlot(index);
        slot.secondImage = second == null ? null : second.bitmap;
        SlidingThumbnailCache.CacheSlot third = mCaches[2].getSlot(index);
        slot.thirdImage = third == null ? null : third.bitmap;
        return slot;
    }

    public void setVisibleRange(int start, int end) {
        // The three windows must stay the same, or the slots of one index would not line up across
        // the caches.
        for (SlidingThumbnailCache cache : mCaches) {
            cache.setVisibleRange(start, end);
        }
    }

    public void resetWindow() {
        for (SlidingThumbnailCache cache : mCaches) {
            cache.reloadWindow();
        }
    }

    public void resume() {
        for (SlidingThumbnailCache cache : mCaches) {
            cache.enableAutoLoad();
        }
    }

    public void pause() {
        for (SlidingThumbnailCache cache : mCaches) {
            cache.disableAutoLoad();
        }
    }

    @Override
    public void onItemChanged(int index) {
        for (SlidingThumbnailCache cache : mCaches) {
            cache.onItemChanged(index);
        }
    }

    @Override
    public void onTotalCountChanged(int count) {
        for (SlidingThumbnailCache cache : mCaches) {
            cache.onTotalCountChanged(count);
        }
    }
}
