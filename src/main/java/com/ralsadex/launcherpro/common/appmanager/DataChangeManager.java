/*
 * Keeps the app drawer's ordered item list in step with app changes reported by AppManager and
 * passes each change on to its own observers. One lazily created instance is both a subject and an
 * observer: onDataChanged routes ADD, DELETE or HIDE, and UPDATE events to addItems, removeItems
 * and updateItems. Adding and removing renumber each shifted item's index to its list position,
 * write the changed items and the shifted tail to the database on a background thread, and then
 * notify observers with the affected drawer items. The items and observers lists are plain
 * ArrayLists with no locking.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.Context;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.util.ListUtils;
import com.ralsadex.launcherpro.data.db.dao.AppDao;

import java.util.ArrayList;
import java.util.List;

public class DataChangeManager implements DataSubject, DataObserver {
	/**
	 * volatile is what lets the double-checked locking in getInstance hand other threads a fully
	 * constructed instance.
	 */
	private static volatile DataChangeManager instance ;
	private List<AppDrawerItem> items = new ArrayList<AppDrawerItem>();
	private List<DataObserver> observers = new ArrayList<DataObserver>();

	private DataChangeManager() {
	}

	public static DataChangeManager getInstance() {
		if (null == instance) {
			synchronized (DataChangeManager.class) {
				if (null == instance) {
					instance = new DataChangeManager() ;
				}
			}
		}
		return instance ;
	}

	@Override
	public void addObserver(DataObserver observer) {
		// Null and duplicate registrations are ignored, so each observer gets one call per event.
		if ((null != observer) && !observers.contains(observer)) {
			observers.add(observer) ;
		}
	}

	@Override
	public void removeObserver(DataObserver observer) {
		if (null != observer) {
			observers.remove(observer) ;
		}
	}

	@Override
	public void notifyObservers(DataChangeEvent event, List items) {
		// Observers must not add or remove observers from inside onDataChanged, since the for-each
		// iterator would then throw ConcurrentModificationException.
		for (DataObserver observer:observers) {
			observer.onDataChanged(this, event, items) ;
		}
	}

	@Override
	public void onDataChanged(DataSubject dataSubject,DataChangeEvent event, List items) {
		// Events from any other subject are ignored, and RESET matches no branch, so it does
		// nothing.
		if (dataSubject instanceof AppManager) {
			if (event == DataChangeEvent.ADD) {
				addItems(items) ;
			}
			else if (event == DataChangeEvent.DELETE ||
					 event == DataChangeEvent.HIDE) {
				removeItems(items) ;
			}
			else if(event == DataChangeEvent.UPDATE) {
				updateItems(items) ;
			}
		}
	}

	public List<AppDrawerItem> getItems() {
		// Returns the live list, not a copy, so callers see and can change the manager's own
		// state.
		return items ;
	}

	public void setItems(List<AppDrawerItem> items) {
		// The contents are replaced in place, so lists already returned by getItems stay current;
		// item indexes are not renumbered here.
		this.items.clear() ;
		this.items.addAll(items) ;
	}

	public void openItem(AppDrawerItem drawerItem, GLView view) {
		// Only items of type 1 are opened, through AppManager; any other type does nothing.
		if (1 == drawerItem.getType()) {
			AppInfo appInfo = (AppInfo) drawerItem.getInfo() ;
			AppManager.getInstance().launchApp(appInfo, view) ;
		}
	}
	
    public void launchApp(Context context, String packageName){
    	AppUtils.launchApp(context, packageName) ;
    }

	private boolean containsItem(AppInfo appInfo) {
		for (AppDrawerItem item : items) {
			if ((1 == item.getType()) && 
				appInfo.equals(item.getInfo())) {
				return true ;
			}
		}
		
		return false ;
	}
	
	private void addItems(List<AppInfo> appInfos) {
		ThreadUtil.checkThread() ;
		// firstIpo starts at the old size, so if nothing is inserted the saved tail is empty, and
		// it drops to the smallest insertion point. For example, with 5 items and inserts at 2 and
		// then 4, firstIpo is 2 and the tail holds positions 2 to 6.
		if ((null != appInfos) && appInfos.size() > 0) {
			int firstIpo = 0 ;
			final List<AppDrawerItem> added = new ArrayList<AppDrawerItem>() ;
			firstIpo = items.size() ;
			for (AppInfo appInfo : appInfos) {
				if (!containsItem(appInfo)) {
					// Apps already in the list or with a status other than 1 are skipped without
					// notice.
					if(1 == appInfo.getStatus()){
						int index = 0 ;
						int iconId = IconLoader.getIconId(appInfo.getComponent()) ;
						AppDrawerItem item = new AppDrawerItem(iconId, appInfo) ;
						index = insertItem(item,0,0) ;
						firstIpo = firstIpo < index ? firstIpo : index ;
						added.add(item) ;
					}
				}
			}
			// The tail is copied because a subList view would break once the list changes again
			// before the background job runs.
			final List<AppDrawerItem> tail = new ArrayList<AppDrawerItem>(items.subList(firstIpo, items.size())) ;
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					AppDao appDao = new AppDao(LauncherApplication.getInstance().getContentResolver()) ;
					appDao.insert(added) ;
					appDao.update(tail) ;
				}
			}) ;

			// Observers are told before the background database writes have finished.
			notifyObservers(DataChangeEvent.ADD, added) ;
		}
	}
	
	private int insertItem(AppDrawerItem item, int index, int size) {
		// Appends when no existing item compares as greater, otherwise inserts before the first
		// one that does. The index and size arguments are passed straight to
		// ListUtils.compareItems.
		int itemIndex = items.size() ;
		// the search always starts at the head of the list
		for (int i = 0; i < items.size(); i++) {
			if (ListUtils.compareItems(item, items.get(i),index,size) < 0) {
				itemIndex = i ;
				break ;
			}
		}
		
		item.setIndex(itemIndex) ;
		items.add(itemIndex, item) ;
		
		// Only items after the insertion point shift, so only they are renumbered; for [A,B,C]
		// with a new item placed at 2, C becomes index 3.
		for (int i = itemIndex+1;i < items.size(); i++) {
			AppDrawerItem itemInfo = items.get(i) ;
			itemInfo.setIndex(i) ;
		}
		
		return itemIndex ;
	}

	private void removeItems(List<AppInfo> appInfos) {
		ThreadUtil.checkThread() ;
		if ((null != appInfos)&& (appInfos.size() > 0)) {
			int lastIpo = 0 ;
			final List<AppDrawerItem> removed = new ArrayList<AppDrawerItem>() ;
			// lastIpo starts at the size, so if nothing matches, no item is renumbered and the
			// saved tail is empty.
			lastIpo = items.size() ;
			for (AppInfo appInfo:appInfos) {
				int i = 0 ;
				while (i < items.size()) {
					AppDrawerItem item = items.get(i) ;
					// Matching is by info equality whatever the item type, and only the first
					// match for each AppInfo is removed.
					if (item.getInfo().equals(appInfo)) {
						items.remove(item) ;
						removed.add(item) ;
						// Each position is taken in the list as it stands at that removal; taking
						// the smallest still gives a valid start, since all earlier items keep
						// their places.
						lastIpo = i < lastIpo ? i : lastIpo ;
						break  ;
					}
					i++ ;
				}
			}
			
			for (int j = lastIpo;j < items.size(); j++) {
				AppDrawerItem item = items.get(j) ;
				item.setIndex(j) ;
			}
			final List<AppDrawerItem> tail = new ArrayList<AppDrawerItem>(items.subList(lastIpo, items.size())) ;

			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					AppDao appDao = new AppDao(LauncherApplication.getInstance().getContentResolver()) ;
					appDao.delete(removed) ;
					appDao.update(tail) ;
				}
			}) ;

			notifyObservers(DataChangeEvent.DELETE, removed) ;
		}
	}
	
	/**
	 * Status 1 apps are added if missing or else treated as modified, status 0 and 2 apps are
	 * removed, and any other status is dropped. The nested remove and add calls send their own
	 * DELETE and ADD notifications before the UPDATE sent here.
	 */
	private void updateItems(List<AppInfo> appInfos) {
		ThreadUtil.checkThread() ;
		if ((null != appInfos)&& (appInfos.size() > 0)) {
			List<AppInfo> added = new ArrayList<AppInfo>() ;
			List<AppInfo> removed = new ArrayList<AppInfo>() ;
			List<AppInfo> modified = new ArrayList<AppInfo>() ;
			
			for (AppInfo appInfo : appInfos) {
				int status = appInfo.getStatus() ;
				switch (status) {
				case 1:
					if (!containsItem(appInfo)) {
						added.add(appInfo) ;
					}
					else {
						modified.add(appInfo) ;
					}
					break;
				case 0:
				case 2:
					removed.add(appInfo) ;
					break;
				default:
					break;
				}
			}
			
			removeItems(removed) ;
			addItems(added) ;
			// This local list shadows the field, which is why the loop below reads this.items.
			List<AppDrawerItem> items = new ArrayList<AppDrawerItem>() ;
			for (AppInfo appInfo : modified) {
				for (int j = 0;j < this.items.size(); j++) {
					AppDrawerItem drawerItem = this.items.get(j) ;
					if (drawerItem.getInfo().equals(appInfo)) {
						items.add(drawerItem) ;
						break ;
					}
				}
			}
			
			// Modified items are not written to the database here, and UPDATE is sent even when
			// the list is empty.
			notifyObservers(DataChangeEvent.UPDATE, items) ;
		}
	}
}
