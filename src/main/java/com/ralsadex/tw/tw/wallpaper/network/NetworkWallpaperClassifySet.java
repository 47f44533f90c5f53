/*
 * Lists the wallpapers of one category, identified by mWallpaperTypeId, as a leaf WallpaperSet.
 * The count and each page come from the ClassifyDetailCache instance for that id. Each
 * WallpaperMeta becomes a NetworkWallpaperItem at /NW/item/<name>, and an item the TWDataManager
 * already holds is refreshed through updateContent instead of being built again. A
 * WallpaperUriObserver on the wallpaper provider URI and the detail cache's change URI lets reload
 * advance the set's version when it reports isEnabled.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.net.Uri;
import android.util.SparseArray;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperUriObserver;

import java.util.ArrayList;

import junit.framework.Assert;

public class NetworkWallpaperClassifySet extends WallpaperSet {
    private final String mWallpaperTypeId;
    private final TWPath mItemPath;
    private final WallpaperUriObserver mNotifier;

    public NetworkWallpaperClassifySet(TWPath path, String wallpaperTypeId) {
        super(path, nextVersionNumber());
        mWallpaperTypeId = wallpaperTypeId;
        mItemPath = TWPath.fromString("/NW/item");
        mNotifier = new WallpaperUriObserver(this, new Uri[]{
                WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), ClassifyDetailCache.CHANGE_URI});
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int startIndex, int count) {
        SparseArray<WallpaperMeta> datas = ClassifyDetailCache.getInstance(mWallpaperTypeId).getWallpapers(startIndex, count);
        // The junit Assert throws AssertionFailedError if the cache returns null for this page.
        Assert.assertTrue(datas != null);
        int size = datas.size();
        ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>(size);
        for(int i = 0 ; i < size ; i++) {
            int key = datas.keyAt(i);
            WallpaperMeta wallpaperMeta = datas.get(key);
            TWPath path = null;
            if(wallpaperMeta != null) {
                path = mItemPath.getChild(wallpaperMeta.name);
            } else {
                // A null WallpaperMeta is still wrapped, at the child path "null", and the
                // resulting item keeps no file path.
                path = mItemPath.getChild("null");
            }
            // Keys must run contiguously from startIndex because each item is inserted at key -
            // startIndex; a gap makes add throw.
            items.add(key - startIndex, getNetworkItem(path, wallpaperMeta));
        }
        return items;
    }

    private static WallpaperItem getNetworkItem(TWPath path, WallpaperMeta entry) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        // Peek and create-or-update run under TWDataManager.LOCK; since items live under the
        // shared /NW/item root, the cast assumes every object there is a NetworkWallpaperItem.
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
        return ClassifyDetailCache.getInstance(mWallpaperTypeId).getWallpaperCount();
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
