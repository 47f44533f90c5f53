/*
 * Holds the launcher items of every container in memory, keyed by container id, renumbers item
 * positions to their list indices after adds and removals, and writes changes to the folder
 * database through FolderDao, mostly via ThreadUtil.runInBackground. It also observes
 * AppDataManager and AppManager: a deleted folder drops its container, and a deleted, hidden or
 * updated app becomes DELETE or UPDATE notices about the matching items. Its own observers receive
 * RESET, ADD, DELETE and UPDATE events carrying lists of DeleteItemTask, except RESET, which
 * carries one list per container.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.graphics.Rect;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.provider.dao.FolderDao;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 监听APP的Database的变化，修改Item的显示数据
 */
public class ItemDataManager implements DataSubject, DataObserver {

	public static final int INVALID_POSITION = -1;

	private static volatile ItemDataManager	instance;

	/*保存所有的Items信息,*/
	private Map<Integer, List<DeleteItemTask>>	itemsByContainer = new HashMap<Integer, List<DeleteItemTask>>();

	private List<DataObserver> listeners = new ArrayList<DataObserver>();

	private ItemDataManager() {
	}

	public static ItemDataManager getInstance() {
		if (instance == null) {
			synchronized (ItemDataManager.class) {	// 同步锁
				if (instance == null) {
					instance = new ItemDataManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void addObserver(DataObserver obsever) {
		if (obsever != null && !listeners.contains(obsever)) {
			listeners.add(obsever);
		}
	}

	@Override
	public void removeObserver(DataObserver obsever) {
		if (obsever != null) {
			listeners.remove(obsever);
		}
	}

	@Override
	public void notifyObservers(DataChangeEvent event, List<? extends Object> data) {
		Iterator<DataObserver> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			DataObserver obsever = iterator.next();
			obsever.onDataChanged(this, event, data);
		}

	}
	/**
	 * 处理文件夹删除以及APP删除、隐藏和更新之后数据显示的更改。
	 */
	@Override
	public void onDataChanged(DataSubject subject, DataChangeEvent event, List<? extends Object> items) {
		// Null or empty lists are dropped before the subject is checked, so the handlers below
		// never see an empty batch.
		if ((items == null) || (items.size() <= 0)) {
			return;
		} else if (subject instanceof AppDataManager) {	// 删除一个文件夹
			if (event == DataChangeEvent.DELETE) {
				// A folder's id is the container id of the items inside it, as deleteFolder relies
				// on.
				deleteFolders((List<FolderInfo>) items);
			}
		} else if (subject instanceof AppManager) {
		 	 // Deletion and hiding are handled alike: the app's items leave every container.
		 	 if ((event == DataChangeEvent.DELETE || event == DataChangeEvent.HIDE)) {
				onItemsHidden((List<AppInfo>)items);
			} else if (event == DataChangeEvent.UPDATE) {
				onItemsUpdated((List<AppInfo>)items);
			}
		}
	}

	/**
	 * 处理APP更新的变化
	 */
	private void onItemsUpdated(List<AppInfo> apps) {
		DeleteItemTask item = null;
		List<DeleteItemTask> updateItems = new ArrayList<DeleteItemTask>();
		for (AppInfo app : apps) {
			for (List<DeleteItemTask> items : itemsByContainer.values()) {
				for (int i = 0; i < items.size(); ++i) {
					item = items.get(i);
					// Item type 1 holds an AppInfo; matching uses AppInfo.equals across all
					// containers. Nothing in memory or the database changes here.
					if ((item.getItemType() == 1)
							&& app.equals(item.getItemInfo())) {
						updateItems.add(item);
					}
				}
			}
		}
		// UPDATE is sent even when no item matched, with an empty list.
		notifyObservers(DataChangeEvent.UPDATE, updateItems);
	}


	/**
	 * 用于APP隐藏之后，处理其显示的数据
	 */
	private void onItemsHidden(List<AppInfo> apps) {
		DeleteItemTask item = null;
		List<DeleteItemTask> deleteItems = new ArrayList<DeleteItemTask>();
		for (AppInfo app : apps) {
			if (app != null)
			{
				// collectAppItems has already taken the items out of their container lists, so the
				// loops below see the shortened lists.
				deleteItems.addAll(collectAppItems(app));
			}
		}
		if (deleteItems.size() > 0) {
			// 更新相应容器的item的信息
			int start;
			int containerId;
			final List<DeleteItemTask> dbDeleteItems = deleteItems;
			final  List<DeleteItemTask> dbUpdateItems = new ArrayList<DeleteItemTask>();
			Map<Integer, Integer> startForContainer = new HashMap<Integer, Integer>();
			List<DeleteItemTask> items;
			// These are the items' old positions, before renumbering. Example: container 7 held
			// positions 0 to 4 and the items at 1 and 3 go; start for 7 is 1, the list now holds
			// three items, and the loop below sets the old items 2 and 4 to positions 1 and 2.
			for (DeleteItemTask deleteItem : deleteItems) {		// 查找每个容器中被删除item的最小位置
				containerId = deleteItem.getContainer();
				start = deleteItem.getPosition();
				if (!startForContainer.containsKey(containerId)) {
					startForContainer.put(containerId, start);
				} else if (start < startForContainer.get(containerId)) {
					startForContainer.put(containerId ,start);
				}
			}
			for (Integer id : startForContainer.keySet()) {
				containerId = id;
				start = startForContainer.get(containerId);
				items = itemsByContainer.get(containerId);
				// Items before start keep their positions, since nothing ahead of them was
				// removed.
				for (int i = start; i < items.size(); ++i) {
					item = items.get(i);
					item.setPosition(i);
					dbUpdateItems.add(item);
				}
			}
			// 更新数据库中的数据
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					foldersDao.deleteItems(dbDeleteItems);
					foldersDao.updateItems(dbUpdateItems);
				}
			});
			// Observers get every removed item from all containers in one DELETE event.
			notifyObservers(DataChangeEvent.DELETE, deleteItems);
		}
	}

	/**
	 * 返回一个APP在所有容器中的DeleteItemTask，并将其从容器中移除
	 */
	private List<DeleteItemTask> collectAppItems(AppInfo app) {
		List<DeleteItemTask> deleteItems = new ArrayList<DeleteItemTask>();
		for (List<DeleteItemTask> items : itemsByContainer.values()) {
			Iterator<DeleteItemTask> iterator = items.iterator();
			while(iterator.hasNext()) {
				DeleteItemTask item = iterator.next();
				// Matched by type and ref_id: items dropped into a folder carry no component.
				if (item.getType() == 1 && item.getRefId() == app.getId()) {
						// Removing through the iterator keeps the scan valid as the list shrinks;
						// an app placed in several containers has each copy collected.
						iterator.remove();
						deleteItems.add(item);
					}
				}
			}
		return deleteItems;
	}

	/**
	 * 删除这些文件夹对应的所有items
	 */
	private void deleteFolders(List<FolderInfo> folders) {
		for (FolderInfo folder : folders) {
			deleteFolder(folder);
		}
	}

	/**
	 * 删除一个文件夹对应的所有items，同时更新数据库
	 */
	private void deleteFolder(FolderInfo folder) {
		if (folder != null) {
			final int id = folder.getId();
			// The container is dropped from memory if present, but the database delete by
			// container id runs in any case; observers of this manager get no event.
			if (itemsByContainer.containsKey(id)) {
				itemsByContainer.remove(id);
			}
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao folderDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					folderDao.deleteItemsByContainer(id);
				}
			});
		}
	}

	public void setItems(Map<Integer, List<DeleteItemTask>> itemsByContainer) {
		// Entries are copied in, but the lists are the caller's own objects, so later changes to
		// them show here; positions are taken as given.
		this.itemsByContainer.clear();
		this.itemsByContainer.putAll(itemsByContainer);
		List<List<DeleteItemTask>> items = new ArrayList<List<DeleteItemTask>>();
		items.addAll(itemsByContainer.values());
		// RESET is posted to the main thread with a list of the per-container lists, not a flat
		// list of items.
		ThreadUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				notifyObservers(DataChangeEvent.RESET, items);
			}
		});

	}

	public List<DeleteItemTask> getItems(int container) {
		// Returns the live list, or null for an unknown container; changes made to it reach
		// neither the database nor observers.
		return itemsByContainer.get(container);
	}

	/**
	 * 向list最后添加多个items
	 * 同时更新数据库
	 */
	public void addItems(final List<DeleteItemTask> items, final int container) {
		if ((items != null) && (items.size() > 0)) {
			List<DeleteItemTask> itemList = itemsByContainer.get(container);
			if (itemList == null) {
				itemList = new ArrayList<DeleteItemTask>();
				itemsByContainer.put(container, itemList);
			}
			// New items get positions following the existing ones. Example: a container with three
			// items plus two new ones gives positions 3 and 4.
			int start = itemList.size();
			itemList.addAll(start, items);
			for (int i = start; i < itemList.size(); i++) {
				DeleteItemTask item = itemList.get(i);
				item.setPosition(i);
			}
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					// Only the new items are saved, since the earlier ones kept their positions.
					foldersDao.saveItems(items);
				}
			});
			notifyObservers(DataChangeEvent.ADD, items);
		}
	}

	/**
	 * 向list的最后添加一个item
	 * 同时更新数据库
	 */
	public void addItem(final  DeleteItemTask item) {
		if (item != null) {
			final int container = item.getContainer();
			List<DeleteItemTask> itemList = itemsByContainer.get(container);
			if (itemList == null) {
				itemList = new ArrayList<DeleteItemTask>();
				itemsByContainer.put(container, itemList);
			}
			// The position is taken from the size before the add, so it equals the item's index.
			item.setPosition(itemList.size());
			itemList.add(item);
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					foldersDao.saveItem(item);
				}
			});
			List<DeleteItemTask> items = new ArrayList<DeleteItemTask>(1);
			items.add(item);
			notifyObservers(DataChangeEvent.ADD, items);
		}
	}

	/**
	 * 向list最后添加多个items，并同步更新数据库
	 */
	public void appendItems(List<DeleteItemTask> items, int container) {
		if ((items != null) && (items.size() > 0)) {
			List<DeleteItemTask> itemList = itemsByContainer.get(container);
			if (itemList == null) {
				itemList = new ArrayList<DeleteItemTask>();
				itemsByContainer.put(container, itemList);
			}
			int start = itemList.size();
			itemList.addAll(start, items);
			for (int i = start; i < itemList.size(); i++) {
				DeleteItemTask item = itemList.get(i);
				item.setPosition(i);
			}
			// Unlike addItems, the whole container list is saved, and the write runs on the
			// calling thread before observers are told.
			FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
			foldersDao.saveItems(itemList);

			notifyObservers(DataChangeEvent.ADD, items);
		}
	}

	/**
	 * 从指定容器中删除多个items，更新其后items的位置与数据库
 	 */
	public void removeItems(List<DeleteItemTask> items, int container, boolean sendMessage) {
		ThreadUtil.checkMainThread();
		if ((items != null) && (items.size() > 0)) {
			List<DeleteItemTask> itemList = itemsByContainer.get(container);
			if (itemList != null) {
				int start = 0;
				final List<DeleteItemTask> removeList = new ArrayList<DeleteItemTask>();;
				final List<DeleteItemTask> updateList;
				DeleteItemTask item1 = null;
				DeleteItemTask item2 = null;
				// start begins at the size so that if nothing matches, no item is renumbered and
				// updateList is empty.
				start = itemList.size();
				for (DeleteItemTask item: items) {
					for (int i = 0; i < itemList.size(); i++) {
						item2 = itemList.get(i);
						// Matching uses equals and removes only the first equal item per entry;
						// since removal shifts later items, the smallest index seen is where
						// renumbering starts. Example: removing the items at 2 and 4 of six gives
						// start 2 (the old 4 is found at 3), and the remaining old 3 and 5 become
						// 2 and 3.
						if (item2.equals(item)) {
							itemList.remove(item2);
							removeList.add(item2);
							if (i < start) {
								start = i;
							}
							break;
						}
					}
				}
				for (int i = start; i < itemList.size(); i++) {
					item1 = itemList.get(i);
					item1.setPosition(i);
				}
				// Copied so the background write sees the tail as it is now, not later changes to
				// the live list.
				updateList = new ArrayList<DeleteItemTask>(itemList.subList(start, itemList.size()));
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
						foldersDao.deleteItems(removeList);
						foldersDao.updateItems(updateList);
					}
				});
				// With sendMessage false, memory and database still change but observers hear
				// nothing.
				if (sendMessage) {
					notifyObservers(DataChangeEvent.DELETE, removeList);
				}
			}
		}
	}

	/**
	 * 删除一个item，更新其后items的位置与数据库
	 */
	public void removeItem(final DeleteItemTask item) {
		ThreadUtil.checkMainThread();
		if (item != null) {
			int container = item.getContainer();
			List<DeleteItemTask> itemList = itemsByContainer.get(container);
			if (itemList == null) {
				return;
			}
			// If the item is not found, start stays at the size and nothing is renumbered, yet the
			// database delete and the DELETE notice still happen.
			int start = itemList.size();
			DeleteItemTask item2 = null;
			for (int i = 0; i < itemList.size(); i++) {
				item2 = itemList.get(i);
				if (item2.equals(item)) {
					itemList.remove(item2);
					start = i;
					break;
				}
			}
			final List<DeleteItemTask> updateList = new ArrayList<DeleteItemTask>();
			for (int i = start; i < itemList.size(); i++) {
				item2 = itemList.get(i);
				item2.setPosition(i);
				updateList.add(item2);
			}
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					foldersDao.deleteItem(item);
					foldersDao.updateItems(updateList);
				}
			});
			List<DeleteItemTask> items = new ArrayList<DeleteItemTask>(1);
			items.add(item);
			notifyObservers(DataChangeEvent.DELETE, items);
		}
	}

	/**
	 * 替换一个容器中的所有items，同时更新数据库
	 */
	public void replaceItems(final List<DeleteItemTask> items) {
		if ((items != null) && (items.size() > 0)) {
			// The container comes from the first item only; the passed list is stored as is, with
			// the positions it already has.
			final int container = items.get(0).getContainer();
			itemsByContainer.remove(container);
			itemsByContainer.put(container, items);
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
					// Deleting the container's rows before saving makes the new list replace the
					// old one in full; observers are not notified.
					foldersDao.deleteItemsByContainer(container);
					foldersDao.saveItems(items);
				}
			});
		}
	}

	/**
	 * 删除整个容器的items，同时更新数据库
	 */
	public void removeContainer(int container) {
		// Removes the container from memory and database without notifying observers; an unknown
		// id changes nothing in memory.
		itemsByContainer.remove(container);
		final int id = container;
		ThreadUtil.runInBackground(new Runnable() {
			@Override
			public void run() {
				FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
				foldersDao.deleteItemsByContainer(id);
			}
		});
	}

	/**
	 * 用于启动一个APP <br/>
	 * 或者启动一个FakeItem、ShortcutInfo <br/>
	 */
	public void openItem(final DeleteItemTask item, GLView view) {

		// Dispatch by item type: 1 launches the app through AppManager, 2 hands the FakeItem to
		// FakeInfoManager, 5 launches the shortcut with the view's edges as bounds; any other type
		// does nothing.
		if (item.getItemType() == 1) {
			AppInfo app = (AppInfo)item.getItemInfo();
			if (app != null) {
				AppManager.getInstance().launchApp(app, view);
			}
		} else if (item.getItemType() == 2) {
			FakeItem fakeItem = (FakeItem) item.getItemInfo();
			FakeInfoManager.onFakeItemClick(fakeItem, view);
		} else if (item.getItemType() == 5) {
			Rect r = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			ShortcutInfo shortcutInfo = (ShortcutInfo) item.getItemInfo();
			ExtraSource.getInstance().launchShortcut(shortcutInfo, r);
		}
	}
}
