/*
 * Renders a folder icon on top of the full wallpaper bitmap, with item icons placed in a grid
 * shaped by GridSettings. createIcon, getFolderBounds and getAllCellBounds copy the provider's
 * items and ask getCellBounds for each slot. getCellBounds works out the per-cell size, and
 * computeCellRect positions the cell and shrinks it to the wallpaper's aspect ratio. Only the
 * first rows*columns items get a cell.
 */
package com.ralsadex.launcherpro.folder.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.graphics.engine.graphics.BitmapTexture;
import com.graphics.engine.util.NdkUtil;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the folder icon from the theme's GridSettings margins, spacing, rows and columns.
 */
public class GridFolderStyle implements FolderStyle {
	int width = -1;
	int height = -1;
	ScreenFolderView.FolderInfo itemProvider;
	
	public GridFolderStyle(ScreenFolderView.FolderInfo tc) {
		itemProvider = tc;
	}
	
	@Override
	public  Bitmap createIcon(boolean includeBg) {
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		Bitmap tempBitmap = ((BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable()).getBitmap();
		width = tempBitmap.getWidth();
		height = tempBitmap.getHeight();
		GridSettings s = GridSettings.getInstance();
		Paint framePaint = new Paint(Paint.FILTER_BITMAP_FLAG
				| Paint.DITHER_FLAG);
		framePaint.setAntiAlias(true);

		Bitmap folderBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

		Canvas g = new Canvas(folderBitmap);
		
		// draw wallpaper
		Rect srcRect = new Rect(0, 0, width, height);
		Rect desRect = new Rect(0, 0, width, height);
		 g.drawBitmap(tempBitmap, srcRect, desRect, framePaint);	
		
		// Icons go onto a separate transparent layer; restoreToCount composites that layer onto
		// the wallpaper once every icon is drawn.
		int f = g.saveLayer(0, 0, width, height, null,
						Canvas.ALL_SAVE_FLAG);

		// With DST_OVER, each new icon is painted behind what the layer already holds, so earlier
		// icons stay on top where cells overlap.
		framePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		
		// draw icons
		int size = items.size();
		// GridSettings.getInstance reloads from ThemeStoreHelper on every call, so separate calls may
		// see different values.
		int maxiconsize = s.columns * s.rows;
		Rect cell = new Rect();
		for (int i = 0; i < size && i < maxiconsize; i++) {
			FolderItemView.FolderItem item = items.get(i);
			BitmapDrawable drawable = (BitmapDrawable) item.getIcon();
			boolean needRecycled = false;
			Bitmap bitmap;
			// When icons are kept in native memory, a recycled icon bitmap is restored to a
			// temporary copy, drawn, and recycled again afterwards.
			if (NdkUtil.isSaveIconToNdk() && drawable.getBitmap().isRecycled()) {
				needRecycled = true;
				bitmap = drawable.getBitmap();
				bitmap = BitmapTexture.restoreBitmapFromNativeMemory(bitmap);
			} else {
				bitmap = drawable.getBitmap();
			}
			srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			getCellBounds(i, cell);
			g.drawBitmap(bitmap, srcRect, cell, framePaint);
			if (bitmap != null && !bitmap.isRecycled() && needRecycled) {
				bitmap.recycle();
			}
		}
		g.restoreToCount(f);
		framePaint.setXfermode(null);
		return folderBitmap;
	}
	

	@Override
	public  void getFolderBounds(Rect r) {
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		
		Bitmap tempBitmap = ((BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable()).getBitmap();
		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();
		GridSettings s = GridSettings.getInstance();
		int size = items.size();
		int maxiconsize = s.columns * s.rows;
		// With fewer items than cells, the bounds are those of the next free cell, index size; a
		// full grid reuses the last cell. r's left and top are offset by the cell origin, and the
		// cell's size replaces r's width and height.
		if (size >= maxiconsize) {
			size = maxiconsize - 1;
		}
		Rect cellRect = new Rect();
		getCellBounds(size, cellRect);
		
		r.left += cellRect.left;
		r.top += cellRect.top;
		r.right = r.left + cellRect.width();
		r.bottom = r.top + cellRect.height();
	}

	@Override
	public  void getCellBounds(int cellIndex, Rect r) {
		if (width == -1 || height == -1) {
			Bitmap tempBitmap = ((BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable()).getBitmap();
			width = tempBitmap.getWidth();
			height = tempBitmap.getHeight();
		}
		
		GridSettings s = GridSettings.getInstance();
		// itemw is the width left for cells after both margins and the columns - 1 gaps, and iteml
		// is its share per column; rows give itemt the same way. A 120x120 wallpaper with margins
		// 10, spacing 5 and a 3x3 grid gives 120 - 20 - 10 = 90, so 30 per cell.
		float itemw = width - s.left -s.right -(s.columns -1)* s.horizontalSpacing;
		float iteml = itemw / s.columns;
		float itemh = height - s.top -s.bottom -(s.rows -1)* s.verticalSpacing;
		float itemt = itemh / s.rows;
		RectF rect = computeCellRect(width, height, cellIndex,
					iteml,itemt, s);
		Rect temp = new Rect();
			// roundOut floors left and top and ceils right and bottom, so the integer rect can be
			// a pixel larger than the float one.
			rect.roundOut(temp);
		r.set(temp);
	}

	@Override
	public List<Rect> getAllCellBounds() {
		List<FolderItemView.FolderItem> items = new ArrayList<FolderItemView.FolderItem>();
		if (itemProvider != null) {
			items.addAll(itemProvider.getItems());
		}
		
		List<Rect> list = new ArrayList<Rect>();
		GridSettings s = GridSettings.getInstance();
		int rowCount = s.rows;
		int columnCount = s.columns;
		int maxIconCount = rowCount * columnCount;
		int size = items.size();
		for (int i = 0; i < size && i < maxIconCount; i ++) {
			Rect rect = new Rect();
			getCellBounds(i, rect);
			list.add(rect);
		}
		return list;
	}
	
	// Compute the rect of the ith frame contained in these settings.
	private static RectF computeCellRect(int width, int height, int index,
			float itemw, float itemh, GridSettings s) {

		int columns = s.columns;
		// If columns is 0, this modulo throws ArithmeticException.
		int col = index % columns;
		int row = index / columns;

		RectF rect = new RectF();
		float w1,h1;
		// A cell's origin is the margin plus col full cells plus col gaps. With the example above,
		// index 4 starts at 10 + 30 + 5 = 45 on both axes.
		w1 = s.left + (col * itemw);
		rect.left = 0f + w1+(col*s.horizontalSpacing);
		h1 = s.top + (row * itemh);
		rect.top = 0f + h1+ (row*s.verticalSpacing) ;

		float scaleX = width / (float) itemw;
		float scaleY = height / (float) itemh;

		// Taking the larger scale fits the wallpaper's aspect ratio inside the cell, which is then
		// centred. A 200x100 wallpaper in a 40x40 cell gives scale 5 and a 40x20 rect shifted down
		// by 10.
		float scale = Math.max(scaleX, scaleY);

		float w = width / scale;
		float h = height / scale;

		rect.left += (itemw - w) / 2f;
		rect.top += (itemh - h) / 2f;

		rect.right = rect.left + w;
		rect.bottom = rect.top + h;
		return rect;
	}
	
	public static class GridSettings {
		   private static GridSettings instance;
		   public float top;
		   public float left;
		   public float right;
		   public float bottom;
		   public float horizontalSpacing;
		   public float verticalSpacing;
		   public int columns;
		   public int rows;
		  
		  /**
		   * Each call allocates a new GridSettings and swaps the static instance, so a reference
		   * taken from an earlier getInstance keeps its old values.
		   */
		  private static void load() {
				GridSettings s=new GridSettings();
				  
				s.top=ThemeStoreHelper.getInstance().getColumnCount();
				s.left=ThemeStoreHelper.getInstance().getRowCount();
				s.right=ThemeStoreHelper.getInstance().getLabelSize();
				s.bottom=ThemeStoreHelper.getInstance().getIconSize();
				s.horizontalSpacing=ThemeStoreHelper.getInstance().getPaddingSize();
				s.verticalSpacing=ThemeStoreHelper.getInstance().getTextColor();
				s.columns=ThemeStoreHelper.getInstance().getBackgroundColor();
				s.rows=ThemeStoreHelper.getInstance().getSpacing();
				
				  instance=s;
			}

		public static GridSettings getInstance() {
			load();
			return instance;
		}
	}
}
