/*
 * Keeps a ring of slots for a window of item indices taken from a ThemeDataLoader, storing index i
 * at position i modulo the slot count, with each slot holding an item, its path and a loaded
 * thumbnail. setVisibleRange moves the window. While active, it centers the window on the visible
 * range and starts loads; while inactive, it shrinks the window to the visible range. Each
 * ThumbnailTask posts itself to mainHandler when it finishes, and its deliver step stores the
 * bitmap, updates the pending count and tells the Listener. Loader callbacks for item changes and
 * count changes rebuild or release slots in the same ring.
 */
package com.ralsadex.tw.tw.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.common.RecyclableBitmap;
import com.ralsadex.tw.tw.LoadTask;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.ThreadPoolHelp;

import junit.framework.Assert;

public class ThemeGrid implements ThemeDataLoader.ImageLoadListener {
	private static final int DEFAULT_CAPACITY = 32;
	private static final int THREAD_LIMIT = 2;

	public interface Listener {
		void onSlotLoaded(int index);

		void onCountChanged(int count);
	}

	/**
	 * Per-index state. loadTask is replaced whenever the slot is rebuilt or a load fails, and
	 * deliver compares it by identity to drop results from older tasks.
	 */
	public static class Slot {
		public ThemeItem item;
		public TWPath path;
		public RecyclableBitmap image;
		private LoadTask loadTask;
	}

	private final ThemeDataLoader provider;
	/**
	 * Ring indexed by index % length. An entry is null between releaseSlot and the next fillSlot,
	 * so reads outside the window may see null or another index's slot.
	 */
	private final Slot[] slots;
	private final com.android.gallery3d.util.d loader;

	private int itemCount;

	private int windowStart = 0;
	private int windowEnd = 0;
	private int visibleStart = 0;
	private int visibleEnd = 0;
	private boolean active = false;

	// Pending load tasks of the visible slots.
	private int pendingCount = 0;

	private static final int MSG_LOAD_DONE = 0;
	private Listener listener;
	private final Handler mainHandler;

	public ThemeGrid(Context context, ThemeDataLoader provider) {
		this(context, provider, DEFAULT_CAPACITY);
	}

	public ThemeGrid(Context context, ThemeDataLoader provider, int capacity) {
		provider.setDataListener(this);
		this.provider = provider;
		this.slots = new Slot[capacity];
		itemCount = provider.size();
		loader = new com.android.gallery3d.util.d(ThreadPoolHelp.getInstance().getThreadPool(), THREAD_LIMIT);

		// Whichever thread finishes a load, deliver runs on the main looper's thread.
		mainHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				Assert.assertTrue(message.what == MSG_LOAD_DONE);
				ThumbnailTask task = (ThumbnailTask) message.obj;
				task.deliver();
			}
		};
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public Slot getSlot(int index) {
		// No range check. With capacity 32, index 40 reads position 8, which holds index 8 or 40
		// depending on the window, or null if released.
		return slots[index % slots.length];
	}

	public boolean isVisible(int index) {
		return visibleStart <= index && index < visibleEnd;
	}

	/**
	 * Releases indices leaving the window and fills those entering it. Release comes first because
	 * old and new indices share ring positions: moving [0,32) to [10,42) frees positions 0–9 from
	 * indices 0–9, then fillSlot writes indices 32–41 there. Filling first would let releaseSlot
	 * null the new slots. The provider learns the new window before any fillSlot asks it for
	 * items.
	 */
	private void updateWindow(int from, int to) {
		if (from == windowStart && to == windowEnd)
			return;

		if (from < windowEnd && windowStart < to) {
			// The new window intersects with the old one.
			for (int i = windowStart; i < from; ++i) {
				releaseSlot(i);
				notifySlotLoaded(i);// 回调通知item变化
			}
			for (int i = to, n = windowEnd; i < n; ++i) {
				releaseSlot(i);
				notifySlotLoaded(i);// 回调通知item变化
			}
			provider.setActiveWindow(from, to);
			for (int i = from, n = windowStart; i < n; ++i) {
				fillSlot(i);
			}
			for (int i = windowEnd, n = to; i < n; ++i) {
				fillSlot(i);
			}
		} else {
			// The new window does not intersect with the old one.
			for (int i = windowStart, n = windowEnd; i < n; ++i) {
				releaseSlot(i);
				notifySlotLoaded(i);// 回调通知item变化
			}
			provider.setActiveWindow(from, to);
			for (int i = from; i < to; ++i) {
				fillSlot(i);
			}
		}
		windowStart = from;
		windowEnd = to;
	}

	public void setVisibleRange(int start, int end) {
		if (!(start <= end && end - start <= slots.length && end <= itemCount)) {
			Utils.fail("%s, %s, %s, %s", start, end, slots.length, itemCount);
		}
		Slot[] slots = ThemeGrid.this.slots;
		visibleStart = start;
		visibleEnd = end;
		if (active) {
			// Centers a full-size window on the visible range, clamped into [0, itemCount). With
			// capacity 32 and 100 items, visible [40,50) gives center 45, begin clamp(29, 0, 68) =
			// 29 and window [29,61). With 20 items the clamp limit is 0 and the window is [0,20).
			int center = (start + end) / 2;
			int maxCount = slots.length;

			int length = Math.max(0, itemCount - maxCount);
			int begin = Utils.clamp(center - maxCount / 2, 0, length);
			int finish = Math.min(begin + maxCount, itemCount);
			updateWindow(begin, finish);
			loadVisible();
		} else {
			updateWindow(start, end);
		}
	}

	/**
	 * Counts the visible slots whose load is still in flight. With none, neighbors are prefetched
	 * at once. Otherwise neighbor loads are cancelled, and deliver prefetches once the count drops
	 * to zero.
	 */
	private void loadVisible() {
		// put the visible range to the front of the queue so that they can be
		// loaded faster
		pendingCount = 0;
		for (int i = visibleStart, n = visibleEnd; i < n; ++i) {
			if (loadSlot(i)) {
				++pendingCount;
			}
		}
		if (pendingCount == 0) {
			prefetchAround();
		} else {
			pauseLoads();
		}
	}

	/**
	 * Walks outward from the visible range, alternating after and before it, for as many steps as
	 * the wider margin, and loadSlot skips indices outside the window. Window [29,61) with visible
	 * [40,50) gives 11 steps: 50, 39, 51, 38 and so on.
	 */
	private void prefetchAround() {
		int n = Math.max(windowEnd - visibleEnd, visibleStart - windowStart);
		for (int i = 0; i < n; ++i) {
			loadSlot(visibleEnd + i);
			loadSlot(visibleStart - 1 - i);
		}
	}

	// Load the image for the slot. Return true if the loading takes time.
	private boolean loadSlot(int index) {
		if (index < windowStart || index >= windowEnd) {
			return false;
		}

		Slot slot = slots[index % slots.length];
		// A slot filled while the provider had no item is completed here once getItem returns one.
		if (slot.item == null) {
			ThemeItem item = provider.getItem(index);
			if (item != null) {
				slot.item = item;
				slot.path = item == null ? null : item.getPath();
				slot.loadTask = new ThumbnailTask(index, slot.item);
			}
		}

		if (slot.image != null || slot.item == null)
			return false;

		slot.loadTask.startLoad();
		return slot.loadTask.isRequestInProgress();
	}

	/**
	 * Cancels the task, recycles the bitmap and clears the position, which must hold a slot, as
	 * every in-window position does. A task finishing later then fails deliver's check and is
	 * ignored.
	 */
	private void releaseSlot(int index) {
		Slot[] slots = ThemeGrid.this.slots;
		int i = index % slots.length;
		Slot slot = slots[i];
		if (slot.loadTask != null) {
			slot.loadTask.recycle();
		}
		if (slot.image != null) {
			slot.image.recycle();
		}
		slots[i] = null;
	}

	private void pauseLoads() {
		int n = Math.max(windowEnd - visibleEnd, visibleStart - windowStart);
		for (int i = 0; i < n; ++i) {
			pauseSlot(visibleEnd + i);
			pauseSlot(visibleStart - 1 - i);
		}
	}

	private void pauseSlot(int index) {
		if (index < windowStart || index >= windowEnd) {
			return;
		}

		Slot slot = slots[index % slots.length];
		if (slot.loadTask != null) {
			slot.loadTask.cancelLoad();
		}
	}

	/**
	 * Stores a new Slot even when there is no item, so in-window positions stay non-null. The
	 * previous task and bitmap are not recycled here, so callers release first.
	 */
	private void fillSlot(int index) {
		Slot slot = new Slot();
		ThemeItem item = provider.getItem(index);
		if (item != null) {
			slot.item = item;
			slot.path = item.getPath();
			slot.loadTask = new ThumbnailTask(index, slot.item);
		}
		slots[index % slots.length] = slot;
	}

	/**
	 * A visible slot with a bitmap keeps it when the provider returns the same item instance, and
	 * only the listener is told. Every other in-window case rebuilds the slot and reruns
	 * loadVisible, which resets pendingCount.
	 */
	@Override
	public void onItemUpdated(int index) {
		if (index < windowStart || index >= windowEnd) {
			return;
		}
		Slot slot = slots[index % slots.length];
		if (isVisible(index) && slot != null && slot.image != null) {
			ThemeItem before = slot.item;
			ThemeItem after = provider.getItem(index);
			if (before != null && after != null && before == after) {
				Assert.assertTrue(slot.path == after.getPath());
				notifySlotLoaded(index);// 回调通知item变化
				return;
			}
		}
		releaseSlot(index);
		fillSlot(index);
		loadVisible();
		notifySlotLoaded(index);// 回调通知item变化
	}

	@Override
	public void onTotalCountChanged(int count) {
		// Only the window and visible ends are clamped here. Slots beyond the new count are
		// released, and none is refilled.
		if (itemCount != count) {
			// The listener hears the new count before slots are released. If the window is [29,61)
			// and the count drops to 50, indices 50–60 are released and windowEnd becomes 50.
			itemCount = count;
			if (listener != null)
				listener.onCountChanged(itemCount);
			if (windowEnd > itemCount) {
				for (int i = Math.max(windowStart, itemCount); i < windowEnd; ++i) {
					releaseSlot(i);
				}
				windowEnd = itemCount;
			}
			if (visibleEnd > itemCount)
				visibleEnd = itemCount;
		}
	}

	private class ThumbnailTask extends LoadTask {
		private final int index;
		private final ThemeItem item;

		public ThumbnailTask(int index, ThemeItem item) {
			this.index = index;
			this.item = item;
		}

		@Override
		protected com.android.gallery3d.util.b<Bitmap> submitBitmapTask(com.android.gallery3d.util.c<Bitmap> job) {
			return loader.a(item.requestImage(1), this);
		}

		@Override
		protected void onLoadComplete(Bitmap result) {
			mainHandler.obtainMessage(MSG_LOAD_DONE, this).sendToTarget();
		}

		/**
		 * Acts only while this task is still the slot's current one, reusing the RecyclableBitmap
		 * wrapper when present. A visible index lowers pendingCount, and the last visible load
		 * starts prefetching.
		 */
		public void deliver() {
			Bitmap image = getBitmap();
			Slot slot = slots[index % slots.length];
			// slot could be null if it's removed before the async thumbnail
			// job starts.
			if (slot == null || slot.loadTask != this)
				return;

			if (image != null) {
				if (slot.image != null) {
					slot.image.setBitmap(image);
				} else {
					slot.image = new RecyclableBitmap(image);
				}
			} else {
				// A failed load gets a fresh task, so the next loadSlot tries again.
				slot.loadTask = new ThumbnailTask(index, slot.item);
			}
			if (isVisible(index)) {
				--pendingCount;
				if (pendingCount == 0) {
					prefetchAround();
				}

			}
			notifySlotLoaded(index);
		}
	}

	public void activate() {
		active = true;
		setVisibleRange(visibleStart, visibleEnd);
	}

	public void deactivate() {
		// Every in-window load is cancelled before the window shrinks to the visible range.
		active = false;
		for (int i = windowStart, n = windowEnd; i < n; ++i) {
			pauseSlot(i);
		}
		setVisibleRange(visibleStart, visibleEnd);
	}

	private void notifySlotLoaded(int index) {
		if (listener != null) {
			listener.onSlotLoaded(index);
		}
	}

	/**
	 * Applies a visible range of [0,0) and then restores the range fields. When inactive, every
	 * slot is released and the window is left empty. When active, the window is recomputed from
	 * index 0. Either way, nothing is rebuilt for the restored range until setVisibleRange or
	 * activate runs again.
	 */
	public void refresh() {
		int start = visibleStart;
		int end = visibleEnd;
		setVisibleRange(0, 0);
		visibleStart = start;
		visibleEnd = end;
	}
}
