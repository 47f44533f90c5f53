/*
 * Provides a one-item leaf album holding the user-chosen wallpaper at the fixed path
 * /LW/choose/item. The item is fetched from the TWDataManager cache under its lock, or created
 * when absent, so calls while it stays cached return the same object and keep the Uri set on it
 * earlier.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;

import java.util.ArrayList;

public class LocalChooseSet extends WallpaperSet{

	public LocalChooseSet(TWPath path) {
		super(path, nextVersionNumber());
	}

	@Override
	public int getWallpaperItemCount() {
		return 1;
	}

	@Override
	public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
		ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>(1);
		TWPath path = TWPath.fromString("/LW/choose/item");
		LocalChooseItem item = null;
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        synchronized (TWDataManager.LOCK) {
            item = (LocalChooseItem) dataManager.peekTWObject(path);
            if (item == null) {
            	// A new item has no Uri until setUri is called on it.
            	item = new LocalChooseItem(path);
            } else {
            	item.updateFilePath();
            }
        }
        items.add(item);
		return items;
	}

	@Override
	public boolean isLeafAlbum() {
		return true;
	}

	@Override
	public long reload() {
		return mDataVersion;
	}
	
}
