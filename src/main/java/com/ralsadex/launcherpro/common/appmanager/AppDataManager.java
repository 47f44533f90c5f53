/*
 * Keeps the in-memory list of folders that make up the app list, mirrors adds, deletes and updates
 * into the folder database through FolderDao, and tells registered observers of resets and
 * deletions. setApps, deleteApp and addApp first check that they run on a worker thread. deleteApp
 * posts its DELETE notice to the main thread, while setApps notifies on the calling thread.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.provider.dao.FolderDao;
import com.ralsadex.launcherpro.data.info.FolderInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * APP列表的目标，维护APP列表。
 * 其内容都是文件夹 <br/>
 */
public class AppDataManager implements DataSubject {

	/**
	 * volatile so the double-checked lock in getInstance hands out a fully built instance.
	 */
	private static volatile AppDataManager	instance;

	private List<FolderInfo> apps = new ArrayList<FolderInfo>();

	private List<DataObserver> listeners = new ArrayList<DataObserver>();

	private AppDataManager() {
	}

	public static AppDataManager getInstance() {
		if (instance == null) {
			synchronized (AppDataManager.class) {	// 同步锁
				if (instance == null) {
					instance = new AppDataManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void addObserver(DataObserver obsever) {
		// Null and already registered observers are ignored, so each observer hears an event once.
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
	 * 设置所有的FolderInfos
	 */
	public void setApps(List<FolderInfo> folders) {
		ThreadUtil.checkWorkerThread();
		// Clearing first makes the list equal the given folders exactly; observers get RESET with
		// the caller's list, not the internal one.
		apps.clear();
		apps.addAll(folders);
		notifyObservers(DataChangeEvent.RESET, folders);
	}


	private FolderInfo takeAppById(int id) {
		Iterator<FolderInfo> iterator = apps.iterator();
		FolderInfo delelteFolder = null;
		while (iterator.hasNext()) {
			FolderInfo folder = iterator.next();
			if (id == folder.getId()) {
				// Removing through the list mid-iteration works only because the loop breaks at
				// once; just the first folder with the id is taken.
				apps.remove(folder);
				delelteFolder = folder;
				break;
			}
		}
		return delelteFolder;
	}

	/**
	 * 除了更新内存，同时更新数据库
	 */
	public void deleteApp(FolderInfo folder) {
		ThreadUtil.checkWorkerThread();
		if (folder != null) {
			// Lookup is by id, so another object with the same id is removed; if none is held,
			// database and observers are untouched.
			FolderInfo deletedFolder = takeAppById(folder.getId());
			if (deletedFolder == null) {
				return;
			}
			FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
			foldersDao.deleteFolder(deletedFolder);
			folder.cleanup();
			List<FolderInfo> deletedFolders = new ArrayList<FolderInfo>(1);
			deletedFolders.add(deletedFolder);
			// Only the observer callback moves to the main thread; the memory and database removal
			// already ran here.
			ThreadUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					notifyObservers(DataChangeEvent.DELETE, deletedFolders);
				}
			});
		}
	}

	/**
	 * 除了更新内存，同时更新数据库
	 */
	public void addApp(FolderInfo folder) {
		ThreadUtil.checkWorkerThread();
		if (folder != null) {
			// Adds to memory and saves to the database without notifying observers.
			apps.add(folder);
			FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
			foldersDao.saveFolder(folder);
		}
	}

	public void updateApp(FolderInfo folder) {
		if (folder != null && apps.contains(folder)) {
			FolderDao foldersDao = new FolderDao(LauncherApplication.getInstance().getContentResolver());
			foldersDao.updateFolder(folder);
		}
	}

	/**
	 * 根据ID获取一个FolderInfo
	 */
	public FolderInfo getAppById(int id) {
		Iterator<FolderInfo> iterator = apps.iterator();
		FolderInfo currentFolder = null;
		while (iterator.hasNext()) {
			FolderInfo folder = iterator.next();
			if (id == folder.getId()) {
				 currentFolder = folder;
				 break;
			}
		}
		return currentFolder;
	}
}
