/*
 * Draws a folder icon as a fixed 3x3 grid of item icons on a canvas sized to the theme wallpaper
 * bitmap, and reports where each cell lies. createIcon, getFolderBounds and getAllCellBounds each
 * copy the provider's items and place them through getCellBounds, which computes one cell from
 * width and height. createIcon reloads those two fields on every call, while getCellBounds loads
 * them only while they are still -1.
 */
package com.ralsadex.launcherpro.folder.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.graphics.engine.graphics.BitmapTexture;
import com.graphics.engine.util.NdkUtil;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.ArrayList;
import java.util.List;

public class DefaultFolderStyle implements FolderStyle {
	/**
	 * -1 marks the wallpaper size as not yet read.
	 */
	int width = -1;
	int height = -1;
	int columns = 3;
	int rows = 3;
	ScreenFolderView.FolderInfo itemProvider;

	public DefaultFolderStyle(ScreenFolderView.FolderInfo itemProvider) {
		this.itemProvider = itemProvider;
	}

	/**
	 * @param includeBg 是否包含背景
	 */
	@Override
	public Bitmap createIcon(boolean includeBg) {
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		// Expects the wallpaper drawable to be a BitmapDrawable; its size becomes the size of the
		// icon.
		Bitmap tempBitmap = ((BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable()).getBitmap();
		width = tempBitmap.getWidth();
		height = tempBitmap.getHeight();
		Bitmap folderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas g = new Canvas(folderBitmap);
		if (includeBg) {
			g.drawBitmap(tempBitmap, 0, 0, null);
		}
		int size = items.size();
		// Only the first rows*columns (nine) items are drawn; a null icon is logged and its cell
		// stays empty.
		for (int i = 0; i < size && i < rows * columns; ++i) {
			FolderItemView.FolderItem item = items.get(i);
			Drawable d = item.getIcon();
			if (d == null) {
				Log.e("DefaultFolderStyle", "createFolderIcon:itemIcon为空!");
			} else {
				boolean needRecycled = false;
				Bitmap bitmap;
				// When icons are kept in native memory, the Java bitmap may already be recycled,
				// so a temporary copy is restored, drawn and recycled again below.
				if (NdkUtil.isSaveIconToNdk() && ((BitmapDrawable)d).getBitmap().isRecycled()) {
					bitmap = ((BitmapDrawable)d).getBitmap();
					needRecycled = true;
					bitmap = BitmapTexture.restoreBitmapFromNativeMemory(bitmap);
				} else {
					bitmap = ((BitmapDrawable)d).getBitmap();
				}
				Rect cellBounds = new Rect();
				getCellBounds(i, cellBounds);
				Drawable iconDrawable = new BitmapDrawable(bitmap);
				iconDrawable.setBounds(cellBounds.left, cellBounds.top, cellBounds.right, cellBounds.bottom);
				iconDrawable.draw(g);
				
				if (bitmap != null && !bitmap.isRecycled() && needRecycled) {
					bitmap.recycle();
				}
			}
		}
		return folderBitmap;
	}

	@Override
	public void getFolderBounds(Rect r) {

		if (r == null) {
			throw new RuntimeException("rect can not null");
		}
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		int size = items.size();
		Rect realRect = new Rect();

		// With fewer than nine items, the bounds are those of the next free cell, index size; a
		// full folder reuses the last cell, index 8. The cell origin is added to r's existing left
		// and top: r at (100,200) with two items and a 100x100 wallpaper gives (164,211,187,234).
		if (size < rows * columns) {
			getCellBounds(size, realRect);
		} else {
			getCellBounds(rows * columns - 1, realRect);
		}

		r.left += realRect.left;
		r.top += realRect.top;
		r.right = r.left + realRect.width();
		r.bottom = r.top + realRect.height();
	}

	@Override
	public void getCellBounds(int cellIndex, Rect r) {
		if (width == -1 || height == -1) {
			Bitmap tempBitmap = ((BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable()).getBitmap();
			width = tempBitmap.getWidth();
			height = tempBitmap.getHeight();
		}
		// Padding is a tenth of the width on every side. For a 100x100 wallpaper, w = h = 80 and
		// iconW = 26 - 3 = 23, so cell 4 (row 1, column 1) lands at (37,37,60,60).
		int paddingX = width / 10;
		int paddingY = paddingX;
		int w = width - 2 * paddingX;
		int h = height - 2 * paddingY;
		int col = cellIndex % columns;
		int row = cellIndex / columns;
		int iconW = w / columns - w / (7 * columns);
		int x = (w * col) / columns + paddingX + (w / columns - iconW) / 2;
		int y = paddingY + (h * row) / rows + (h / rows - iconW) / 2;
		r.left = x;
		r.top = y;
		r.right = x + iconW;
		r.bottom = y + iconW;
	}
	
	@Override
	public List<Rect> getAllCellBounds() {
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		List<Rect> list = new ArrayList<Rect>();
		
		int size = items.size();
		for (int i = 0; i < size && i < rows * columns; ++i) {
			Rect rect = new Rect();
			getCellBounds(i, rect);
			list.add(rect);
		}
		return list;
	}
}
