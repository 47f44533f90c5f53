/*
 * Lists the special wallpaper categories held by WallpaperSpecialDbHelper as WTypeItem objects.
 * Each one is a SpecialItem addressed as /NW/SPECIAL/item/<wallpaperId>, reused from TWDataManager
 * when one exists and otherwise created. A WTypeUriMonitor on the wallpaper content URI and
 * WallpaperSpecialDbHelper.CONTENT_URI backs reload, which gives out a new data version only while
 * it is enabled.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.net.Uri;
import android.util.SparseArray;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WTypeItem;
import com.ralsadex.tw.tw.wallpaper.WTypeSet;
import com.ralsadex.tw.tw.wallpaper.WTypeUriMonitor;

import java.util.ArrayList;

public class SpecialSet extends WTypeSet {
    private final TWPath mItemPath;
    private final WTypeUriMonitor mNotifier;
    public SpecialSet(TWPath path) {
        super(path, nextVersionNumber());
        this.mItemPath = TWPath.fromString("/NW/SPECIAL/item");
        mNotifier = new WTypeUriMonitor(this, new Uri[]{WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()), WallpaperSpecialDbHelper.CONTENT_URI});
    }

    @Override
    public ArrayList<WTypeItem> getWTypeItem(int start, int count) {
        SparseArray<WallpaperEntry> cachedItems = WallpaperSpecialDbHelper.getInstance().getSpecialInfo(start, count);
        // No null check here: a null result from getSpecialInfo throws NullPointerException at
        // size().
        int n = cachedItems.size();
        ArrayList<WTypeItem> result = new ArrayList<WTypeItem>(n);
        for (int i = 0; i < n; i++) {
            int index = cachedItems.keyAt(i);
            WallpaperEntry s = cachedItems.get(index);
            // Paths come from wallpaperId, not the name; every empty slot shares
            // /NW/SPECIAL/item/null.
            TWPath childPath = s == null ? mItemPath.getChild("null") : mItemPath.getChild(s.wallpaperId);
            WTypeItem item = createOrUpdateItem(childPath, s);
            // Keys must be start, start+1, … in order, because each item is inserted at index -
            // start.
            result.add(index - start, item);
        }
        return result;
    }

    // Reuses the item already known for the path, or creates a new one.
    private static WTypeItem createOrUpdateItem(TWPath path, WallpaperEntry s) {
        TWDataManager twDataManager = TWEnvHelp.getTWDataManager();
        SpecialItem wTypeItem;
        synchronized (TWDataManager.LOCK) {
            // The object at the path must be a SpecialItem, and the lock keeps the peek and the
            // create-or-update together.
            wTypeItem = (SpecialItem) twDataManager.peekTWObject(path);
            if (wTypeItem == null) {
                wTypeItem = new SpecialItem(path, s);
            } else {
                wTypeItem.updateContent(s);
            }
            return wTypeItem;
        }
    }

    @Override
    public int getWallpaperItemCount() {
        return WallpaperSpecialDbHelper.getInstance().getCachedCount();
    }

    @Override
    public long reload() {
        if (mNotifier.isEnabled()) {
            // A disabled monitor leaves the version as it was.
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

}
