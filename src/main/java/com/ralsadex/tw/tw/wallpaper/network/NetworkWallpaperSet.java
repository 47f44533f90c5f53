/*
 * Presents the wallpapers loaded by WallpaperDbHelp as WallpaperItem objects for a window of
 * positions, each addressed as /NW/item/<name>. getWallpaperItem reuses whatever TWDataManager
 * already holds for a path and refreshes its content, or creates a new NetworkWallpaperItem. The
 * notifier watches the wallpaper content URI and WallpaperDbHelp.CHANGE_URI. While it is enabled,
 * reload gives out a new data version.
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

public class NetworkWallpaperSet extends WallpaperSet {

    private final TWPath mItemPath;
    private final WallpaperUriObserver mNotifier;

    public NetworkWallpaperSet(TWPath path) {
        super(path, nextVersionNumber());
        mItemPath = TWPath.fromString("/NW/item");
        mNotifier = new WallpaperUriObserver(this, new Uri[]{WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), WallpaperDbHelp.CHANGE_URI});
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        SparseArray<WallpaperMeta> cachedItems = WallpaperDbHelp.getInstance().loadWallpapers(start, count);
        // A null window fails this assertion rather than yielding an empty list.
        Assert.assertTrue(cachedItems != null);
        int n = cachedItems.size();
        ArrayList<WallpaperItem> result = new ArrayList<WallpaperItem>(n);
        for (int i = 0; i < n; i++) {
            int index = cachedItems.keyAt(i);
            WallpaperMeta s = cachedItems.get(index);
            // Every slot without metadata maps to the one path /NW/item/null, so all such slots
            // share a single item.
            TWPath childPath = s == null ? mItemPath.getChild("null") : mItemPath.getChild(s.name);
            WallpaperItem item = createOrUpdateItem(childPath, s);
            // Keys must run start, start+1, … in order, or add throws IndexOutOfBoundsException;
            // with start 20 the keys 20, 21, 22 fill positions 0, 1, 2.
            result.add(index - start, item);
        }
        return result;
    }

    // Reuses the item already known for the path, or creates a new one.
    private static WallpaperItem createOrUpdateItem(TWPath path, WallpaperMeta s) {
        TWDataManager twDataManager = TWEnvHelp.getTWDataManager();
        // The lock spans the peek and the create-or-update so no other holder of
        // TWDataManager.LOCK runs between them; the cast requires any object at the path to be a
        // NetworkWallpaperItem.
        synchronized (TWDataManager.LOCK) {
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
        return WallpaperDbHelp.getInstance().getWallpaperCount();
    }

    @Override
    public long reload() {
        if (mNotifier.isEnabled()) {
            // When the notifier is not enabled, the old version is returned unchanged.
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }
}
