/*
 * Presents the wallpapers of one wallpaper type, loaded through
 * SpecialDetailCache.getInstance(mWallpaperTypeId), as WallpaperItem objects for a window of
 * positions. The item, the count and the reload logic follow NetworkWallpaperSet, but change
 * notices come from SpecialDetailCache.CHANGE_URI. Items use the same /NW/item/<name> paths as
 * NetworkWallpaperSet, so a name present in both sets resolves to one path and to whatever object
 * TWDataManager holds there. updateContent therefore applies the metadata from whichever set
 * loaded it last.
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

public class NetworkWallpaperSpecialSet extends WallpaperSet {
    private final String mWallpaperTypeId;
    private final TWPath mItemPath;
    private final WallpaperUriObserver mNotifier;

    public NetworkWallpaperSpecialSet(TWPath path, String wallpaperTypeId) {
        super(path, nextVersionNumber());
        // The type id picks the SpecialDetailCache instance behind both the item window and the
        // count, so two sets with different ids never share a cache.
        mWallpaperTypeId = wallpaperTypeId;
        mItemPath = TWPath.fromString("/NW/item");
        mNotifier = new WallpaperUriObserver(this, new Uri[]{WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), SpecialDetailCache.CHANGE_URI});
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        SparseArray<WallpaperMeta> cachedItems = SpecialDetailCache.getInstance(mWallpaperTypeId).loadWallpapers(start, count);

        // A null window from the cache fails this assertion.
        Assert.assertTrue(cachedItems != null);
        int n = cachedItems.size();
        ArrayList<WallpaperItem> result = new ArrayList<WallpaperItem>(n);

        for (int i = 0; i < n; i++) {
            int index = cachedItems.keyAt(i);
            WallpaperMeta s = cachedItems.get(index);
            TWPath childPath = s == null ? mItemPath.getChild("null") : mItemPath.getChild(s.name);
            WallpaperItem item = createOrUpdateItem(childPath, s);
            // The cache must key the window contiguously from start, because add places each item
            // at index - start; a gap such as keys 5 then 7 with start 5 throws.
            result.add(index - start, item);
        }
        return result;
    }

    // Reuses the item already known for the path, or creates a new one.
    private static WallpaperItem createOrUpdateItem(TWPath path, WallpaperMeta s) {
        TWDataManager twDataManager = TWEnvHelp.getTWDataManager();
        synchronized (TWDataManager.LOCK) {
            // Peek and create-or-update run under one lock, and the object at the path must be a
            // NetworkWallpaperItem or the cast fails.
            NetworkWallpaperItem wallpaperItem = (NetworkWallpaperItem) twDataManager.peekTWObject(path);
            if (wallpaperItem == null) {
                wallpaperItem = new NetworkWallpaperItem(path, s);
            } else {
                wallpaperItem.updateContent(s);
            }
            return wallpaperItem;
        }
    }

    @Override
    public int getWallpaperItemCount() {
        return SpecialDetailCache.getInstance(mWallpaperTypeId).getWallpaperCount();
    }

    @Override
    public long reload() {
        // When the notifier is not enabled, reload keeps the old version, so observers see no
        // change.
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
