/*
 * Supplies the local wallpaper list to the wallpaper UI by querying the local wallpaper provider.
 * It reads pages of rows, newest first, through the provider's "limit" query parameter and skips
 * rows whose wallpaper_id is "0". Each row becomes a LocalWallpaperItem that is reused through
 * TWDataManager when one already exists for its path. The row count is cached until reload() runs
 * while the URI observer is enabled, which also moves the set to a new data version.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperItem;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperUriObserver;

import java.util.ArrayList;

public class LocalWallpaperSet extends WallpaperSet {
    /**
     * A sentinel meaning the count must be queried again; a real count is never negative.
     */
    private static final int INVALID_COUNT = -1;
    private final WallpaperUriObserver mNotifier;
    private int mCachedCount = INVALID_COUNT;
    private final Uri mBaseUri;
    private final TWPath mItemPath = TWPath.fromString("/LW/item");

    public LocalWallpaperSet(TWPath path) {
        super(path, nextVersionNumber());
        mBaseUri = WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext());
        // The observer watches the same base URI that the queries use.
        mNotifier = new WallpaperUriObserver(this,mBaseUri);
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        // For example, start 20 and count 10 produce "limit=20,10", so the provider skips 20 rows
        // and returns up to 10.
        Uri uri = mBaseUri.buildUpon().appendQueryParameter("limit", start + "," + count).build();
        Cursor cursor = TWEnvHelp.getContentResolver().query(uri, null, "wallpaper_id!=?", new String[]{"0"}, "add_time DESC");

        ArrayList<WallpaperItem> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // The item path is /LW/item/<wallpaper_id>, so rows with the same wallpaper_id map to
            // the same cached item.
            TWPath path=mItemPath.getChild(cursor.getString(cursor.getColumnIndex("wallpaper_id")));
            list.add(getOrCreateItem(path, cursor));
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    @Override
    public int getWallpaperItemCount() {
        if (mCachedCount == INVALID_COUNT) {
            Cursor cursor = null;
            try {
                // The count query uses the same selection as getWallpaperItem but no limit, so it
                // counts every non-seed row.
                cursor = TWEnvHelp.getContentResolver().query(mBaseUri, null,"wallpaper_id!=?", new String[]{"0"}, null);
                if (cursor == null) {
                    // A null cursor returns 0 without caching, so the next call queries again.
                    return 0;
                }
                mCachedCount = cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mCachedCount;
    }

    private static WallpaperItem getOrCreateItem(TWPath path, Cursor cursor) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        // Under the data manager lock, an existing item is refreshed from the current cursor row,
        // and a new item is created only when none exists for the path.
        synchronized (TWDataManager.LOCK) {
            LocalWallpaperItem item = (LocalWallpaperItem) dataManager.peekTWObject(path);
            if (item == null) {
                item = new LocalWallpaperItem(path, cursor);
            } else {
                item.updateContent(cursor);
            }
            return item;
        }
    }

    @Override
    public long reload() {
        if (mNotifier.isEnabled()) {
            // The new version and the cleared count make the next getWallpaperItemCount query the
            // provider again.
            mDataVersion = nextVersionNumber();
            mCachedCount = INVALID_COUNT;
        }
        return mDataVersion;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }
}
