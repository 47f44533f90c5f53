/*
 * Exposes the cached list of wallpaper categories as a leaf WTypeSet. Counts and page contents
 * come from the WallpaperClassifyCache singleton. Each record is wrapped in a ClassifyItem at
 * /NW/CLASSIFY/item/<name>, reusing the object the TWDataManager already holds for that path. A
 * WTypeUriObserver watches the wallpaper provider URI and the cache's change URI, and reload
 * advances the set's version only when that observer reports isEnabled.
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
import com.ralsadex.tw.tw.wallpaper.WTypeUriObserver;

import java.util.ArrayList;

public class ClassifySet extends WTypeSet{
    private final TWPath mItemPath = TWPath.fromString("/NW/CLASSIFY/item");
    private final WTypeUriObserver mNotifier;

    public ClassifySet(TWPath path) {
        super(path, nextVersionNumber());
        mNotifier = new WTypeUriObserver(this,
                new Uri[]{
                        WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()),
                        WallpaperClassifyCache.CHANGE_URI});
    }

    @Override
    public int getWallpaperItemCount() {
        return WallpaperClassifyCache.getInstance().getCacheCount();
    }

    @Override
    public ArrayList<WTypeItem> getWTypeItem(int startIndex, int count) {
        SparseArray<WallpaperRecord> datas = WallpaperClassifyCache.getInstance().getClassifyItems(startIndex, count);
        int size = datas.size();
        ArrayList<WTypeItem> items = new ArrayList<WTypeItem>(size);
        // Each item is inserted at key - startIndex, so the keys must run contiguously from
        // startIndex: with startIndex 20 and keys 20, 21, 22 the items land at 0, 1, 2, while a
        // gap would make add throw IndexOutOfBoundsException.
        for(int i = 0 ; i < size ; i++) {
            int key = datas.keyAt(i);
            WallpaperRecord mwb = datas.get(key);
            TWPath path = null;
            if(mwb != null) {
                path = mItemPath.getChild(mwb.name);
            } else {
                // A missing record still gets an item, placed at the child path "null".
                path = mItemPath.getChild("null");
            }
            items.add(key - startIndex, getClassifyItem(path, mwb));
        }
        return items;
    }

    private static WTypeItem getClassifyItem(TWPath path, WallpaperRecord entry) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        // Peeking and then creating or updating happen under the shared TWDataManager.LOCK, so
        // they form one step against other code holding that lock; the cast assumes any object at
        // this path is a ClassifyItem.
        synchronized (TWDataManager.LOCK) {
            ClassifyItem item = (ClassifyItem) dataManager.peekTWObject(path);
            if (item == null) {
                item = new ClassifyItem(path, entry);
            } else {
                item.updateContent(entry);
            }
            return item;
        }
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
