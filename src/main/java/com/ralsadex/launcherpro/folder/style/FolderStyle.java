/*
 * Contract for a folder icon style: render the icon bitmap and report the bounds of its cells and
 * of the folder's next slot.
 */
package com.ralsadex.launcherpro.folder.style;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public interface FolderStyle {

	public abstract Bitmap createIcon(boolean includeBg);

	public abstract void getFolderBounds(Rect r);

	public abstract void getCellBounds(int cellIndex, Rect r);
	
	public abstract List<Rect> getAllCellBounds();
}
