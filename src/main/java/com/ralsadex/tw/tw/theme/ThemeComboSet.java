/*
 * Presents several child sets as one flat list. Counts and pages are computed on each call by
 * walking the children in array order. The combined set registers as a content listener on every
 * child and passes each child's dirty notice on to its own listeners. reload() reloads every child
 * and takes a new version number if any child's version is newer than its own.
 */
package com.ralsadex.tw.tw.theme;

import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;

/**
 * The items of several theme sets one after the other.
 */
public class ThemeComboSet extends ThemeSet implements ContentDirtyListener {
    private final ThemeSet[] mSets;

    public ThemeComboSet(TWPath path, ThemeSet[] sets) {
        super(path, nextVersionNumber());
        mSets = sets;
        // Each child holds this set in a weak listener map; the combined set stays reachable
        // through whoever holds it.
        for (ThemeSet set : mSets) {
            set.addContentListener(this);
        }
    }

    @Override
    public int getThemeItemCount() {
        int count = 0;
        for (ThemeSet set : mSets) {
            count += set.getThemeItemCount();
        }
        return count;
    }

    @Override
    public ArrayList<ThemeItem> getThemeItem(int start, int count) {
        ArrayList<ThemeItem> items = new ArrayList<ThemeItem>();
        for (ThemeSet set : mSets) {
            int size = set.getThemeItemCount();
            if (count <= 0) {
                break;
            }
            if (start >= size) {
                start -= size;
                continue;
            }
            int n = Math.min(count, size - start);
            items.addAll(set.getThemeItem(start, n));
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
        for (ThemeSet set : mSets) {
            long version = set.reload();
            // Every child is reloaded even after a change is found, because reload() also
            // refreshes the child.
            if (version > mDataVersion) {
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
        notifyThemeContentChanged();
    }
}
