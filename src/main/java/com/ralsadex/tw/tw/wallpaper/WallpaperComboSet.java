/*
 * Presents several WallpaperSets as one list by concatenation: counts add up, a requested range is
 * split across the parts, a reload reloads every part, and any part's dirtiness is passed on as
 * this set's own.
 */
package com.ralsadex.tw.tw.wallpaper;

import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;

/**
 * The wallpapers of several sets one after the other.
 */
public class WallpaperComboSet extends WallpaperSet implements ContentDirtyListener {
    private final WallpaperSet[] mSets;

    public WallpaperComboSet(TWPath path, WallpaperSet[] sets) {
        super(path, nextVersionNumber());
        mSets = sets;
        for (WallpaperSet set : mSets) {
            set.addContentListener(this);
        }
    }

    @Override
    public int getWallpaperItemCount() {
        int count = 0;
        for (WallpaperSet set : mSets) {
            count += set.getWallpaperItemCount();
        }
        return count;
    }

    @Override
    public ArrayList<WallpaperItem> getWallpaperItem(int start, int count) {
        ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>();
        // Example with part sizes 3, 5, 4, start 6 and count 4: the first part is skipped and
        // start becomes 3, the second gives its items 3 and 4, the third its items 0 and 1, i.e.
        // overall positions 6 to 9. A start past the end yields an empty list.
        for (WallpaperSet set : mSets) {
            int size = set.getWallpaperItemCount();
            if (count <= 0) {
                break;
            }
            if (start >= size) {
                start -= size;
                continue;
            }
            int n = Math.min(count, size - start);
            items.addAll(set.getWallpaperItem(start, n));
            count -= n;
            start = 0;
        }
        return items;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public long reload() {
        boolean changed = false;
        // Every part is reloaded even after a change is found; a part counts as changed when its
        // version is newer than this set's, which then takes a new number.
        for (WallpaperSet set : mSets) {
            if (set.reload() > mDataVersion) {
                changed = true;
            }
        }
        if (changed) {
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public void onContentDirty() {
        notifyWallpaperContentChanged();
    }
}
