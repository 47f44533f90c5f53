/*
 * Exposes the built-in wallpaper as a one-album leaf set: each call to getWallpaperItem queries
 * the wallpaper content provider for rows whose wallpaper_id is "0", ordered by add_time
 * ascending, and turns each row into a LocalWallpaperItem under /LW/item. Items are looked up in
 * the shared TWDataManager cache under its lock, so an object already known for a path is
 * refreshed in place from the current row instead of being rebuilt.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;

import java.util.ArrayList;

/**
 * 内置壁纸的TWObject树
 */
public class DefaultWallpaperSet extends WallpaperSet {
	private static final String TAG = "LocalWallpaperSet";
	/**
	 * Parent of every item path; each row's own wallpaper_id becomes the child name.
	 */
	private final TWPath mItemPath = TWPath.fromString("/LW/item");
	private final Uri mBaseUri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());

	public DefaultWallpaperSet(TWPath path) {
		super(path, nextVersionNumber());
	}
	
	@Override
	public int getWallpaperItemCount() {
		return 1;
	}
	
	@Override
	public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        Cursor cursor = TWEnvHelp.getContentResolver().query(mBaseUri, null,
                "wallpaper_id=?",
                new String[] {
                        "0"
                }, "add_time ASC"
        );

        ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>();

        // A null cursor from the resolver leaves the list empty.
        while (cursor != null && cursor.moveToNext()) {
            WallpaperItem item = createItem(
                    mItemPath.getChild(cursor.getString(cursor.getColumnIndex("wallpaper_id"))), cursor);
            items.add(item);
        }

        if (cursor != null) {
            cursor.close();
        }
		return items;
	}

    private static WallpaperItem createItem(TWPath itemPath, Cursor cursor) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        LocalWallpaperItem item = null;
        // Peeking and creating under the shared lock stops two callers from building separate
        // objects for the same path; a cached item takes the current row's values and gets a new
        // data version only if something changed.
        synchronized (TWDataManager.LOCK) {
            item = (LocalWallpaperItem) dataManager.peekTWObject(itemPath);
            if (item == null) {
                item = new LocalWallpaperItem(itemPath, cursor);
            } else {
                item.updateContent(cursor);
            }
            Log.d(TAG, "item = " + item + ",path = " +item.getPath());
            return item;
        }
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
