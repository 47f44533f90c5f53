/*
 * Wraps a single network wallpaper, chosen by mWallpaperId, as a one-item leaf WallpaperSet.
 * getWallpaperItem reads the record from WallpaperDbHelp and wraps it in the NetworkWallpaperItem
 * at /NW/item/<name>, reusing one the TWDataManager already holds. A WallpaperUriObserver on the
 * wallpaper provider URI and on TW_WALLPAPER_CHANGE_LAUNCHER_URI lets reload advance the version
 * when the observer reports isEnabled.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.net.Uri;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperUriObserver;

import java.util.ArrayList;

public class NetworkWallpaperLauncherSet extends WallpaperSet {
    private static final String AUTHORITY = "com.ralsadex.tw.tw.wallpaper.launcher";
    public static final Uri TW_WALLPAPER_CHANGE_LAUNCHER_URI = Uri.parse("content://" +
            AUTHORITY + "/" + "change");
    private final TWPath mItemPath;
    private final WallpaperUriObserver mNotifier;
    private String mWallpaperId;

    public NetworkWallpaperLauncherSet(TWPath path, String wallpaperId) {
        super(path, nextVersionNumber());
        mItemPath = TWPath.fromString("/NW/item");
        mWallpaperId = wallpaperId;
        mNotifier = new WallpaperUriObserver(this, new Uri[]{
                WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()),
                TW_WALLPAPER_CHANGE_LAUNCHER_URI
        });
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int startIndex, int count) {
        // startIndex and count are ignored: the list holds the one record, or the method returns
        // null when the database has no wallpaper for mWallpaperId.
        WallpaperMeta wallpaperMeta = WallpaperDbHelp.getInstance().getWallpaper(mWallpaperId);
        if(wallpaperMeta == null ){
            return null;
        }
        ArrayList<WallpaperItem> list = new ArrayList<>(1);
        // Uses the same /NW/item root as the category sets, so peekTWObject finds an item a
        // category set has already created for this name.
        TWPath childPath = mItemPath.getChild(wallpaperMeta.name);
        list.add(getNetworkItem(childPath, wallpaperMeta));
        return list;
    }

    private static WallpaperItem getNetworkItem(TWPath path, WallpaperMeta entry) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        synchronized (TWDataManager.LOCK) {
            NetworkWallpaperItem item = (NetworkWallpaperItem) dataManager.peekTWObject(path);
            if (item == null) {
                item = new NetworkWallpaperItem(path, entry);
            } else {
                item.updateContent(entry);
            }
            return item;
        }
    }

    @Override
    public int getWallpaperItemCount() {
        // Fixed at 1 whether or not the record exists in the database.
        return 1;
    }

    @Override
    public long reload() {
        if (mNotifier.isEnabled()) {
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }
}
