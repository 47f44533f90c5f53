package com.ralsadex.launcherpro.common.view.celllayout;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.common.view.item.ItemView;

import java.util.List;

/**
 * An item view placed in the cells of a grid.
 */
public interface CellItem extends DraggableItem {

    void setItemInfo(ItemView.ItemInfo info);

    int getSpanX();

    int getSpanY();

    /** The centre of the icon inside a cell of the given size: {x, y}. */
    int[] getIconCenter(int cellWidth, int cellHeight);

    boolean isWidget();

    boolean isFolder();

    boolean isDraggable();

    BitmapDrawable getDragBitmap();

    List<Drawable> getPreviewDrawables();
}
