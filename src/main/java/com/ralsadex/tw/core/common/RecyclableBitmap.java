/*
 * Owns one Bitmap and lets listeners hear about it just before it is recycled. After a recycle
 * both the bitmap and the listener list are dropped, so listeners added later start a fresh list.
 */
package com.ralsadex.tw.core.common;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RecyclableBitmap {

	private Bitmap bitmap;
	private List<Listener> listeners;

	public RecyclableBitmap(Bitmap mBitmap) {
		this.bitmap = mBitmap;
	}

	/**
	 * Duplicates, judged by equals, are ignored.
	 */
	public void addListener(Listener l) {
		if (listeners == null) {
			listeners = new ArrayList<Listener>();
		}
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void recycle() {

		if (!isBitmapValid()) {
			return;
		}

		if (listeners == null || listeners.size() == 0) {
			releaseBitmap();
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onRecycle();
		}

		releaseBitmap();

	}

	private void releaseBitmap() {
		getBitmap().recycle();
		bitmap = null;
		listeners = null;
	}

	private boolean isBitmapValid() {
		Bitmap bitmap = getBitmap();

		return !((bitmap == null) || bitmap.isRecycled());
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * A still-valid current bitmap is recycled first, notifying its listeners, before the new one
	 * is stored.
	 */
	public void setBitmap(Bitmap bitmap) {

		if (isBitmapValid()) {
			recycle();
		}

		this.bitmap = bitmap;
	}

	public interface Listener {
		public void onRecycle();
	}

}
