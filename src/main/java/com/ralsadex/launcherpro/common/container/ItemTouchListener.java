package com.ralsadex.launcherpro.common.container;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.List;

/**
 * Touch callbacks for launcher items; each passes the item's data and the GLView touched. The
 * folder-drop callback also passes the folder's items.
 */
public interface ItemTouchListener {
	void onItemClick(ItemView.ItemInfo info, GLView view);

	void onFolderItemClick(FolderItemView.FolderItem info, GLView view);

	void onItemDroppedIntoFolder(ItemView.ItemInfo item, List<FolderItemView.FolderItem> items,GLView folder);
	
	void onScreenFolderClick(ScreenFolderView.FolderInfo folder, GLView item);
	
	void onItemLongClick(ItemView.ItemInfo info, GLView view);
	
	void onItemsLongClick(List<ItemView.ItemInfo> items, GLView view);
	
	void onItemDoubleTap(ItemView.ItemInfo info, GLView view);
}
