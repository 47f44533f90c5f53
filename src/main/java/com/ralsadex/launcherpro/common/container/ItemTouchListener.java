/*
 * Callbacks for reporting changes to items and folders, each passed along with the GLView
 * involved. Single-item methods take an ItemView.ItemInfo, the folder methods take folder items or
 * folder info, and onItemsChanged reports a whole batch of items in one call.
 */
package com.ralsadex.launcherpro.common.container;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.List;

public interface ItemTouchListener {
	void onItemAdded(ItemView.ItemInfo info, GLView view);

	void onFolderItemRemoved(FolderItemView.FolderItem info, GLView view);

	void onFolderItemsAdded(ItemView.ItemInfo item, List<FolderItemView.FolderItem> items,GLView folder);
	
	void onFolderItemsReordered(ScreenFolderView.FolderInfo folder, GLView item);
	
	void onItemDeleted(ItemView.ItemInfo info, GLView view);
	
	void onItemsChanged(List<ItemView.ItemInfo> items, GLView view);
	
	void onItemRemoved(ItemView.ItemInfo info, GLView view);
}
