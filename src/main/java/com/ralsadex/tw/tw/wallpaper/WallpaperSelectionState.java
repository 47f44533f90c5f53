/*
 * Tracks which wallpapers of a source set are marked, together with an on/off selection mode and
 * one listener. Marks live in mMarked and every query filters them through canEvict; getAllPaths
 * fetches the whole source set each time, so selectAll, isAllSelected and refreshSelection each
 * cost a full fetch. Marking a path enters the mode, and leaving the mode clears all marks.
 */
package com.ralsadex.tw.tw.wallpaper;

import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The wallpapers marked for deletion while the list is in selection mode. canEvict is the one
 * test of a mark and evict the one way to toggle it, so a subclass that refuses a path there
 * keeps it out of every selection.
 */
public class WallpaperSelectionState {
    /**
     * Values passed to onSelectionModeChange.
     */
    public static final int MODE_ENTER = 1;
    public static final int MODE_LEAVE = 2;
    public static final int MODE_SELECT_ALL = 3;
    public static final int MODE_DESELECT_ALL = 4;

    public interface SelectionListener {
        void onSelectionModeChange(int mode);

        void onSelectionChange(TWPath path, boolean selected);
    }

    /**
     * Insertion ordered, so getSelected returns paths in the order they were marked, and each path
     * is held once.
     */
    private final LinkedHashSet<TWPath> mMarked = new LinkedHashSet<TWPath>();
    private boolean mSelectionMode;
    private WallpaperSet mSourceSet;
    private SelectionListener mListener;

    public void setSourceSet(WallpaperSet set) {
        mSourceSet = set;
    }

    public void setSelectionListener(SelectionListener listener) {
        mListener = listener;
    }

    public boolean inSelectionMode() {
        return mSelectionMode;
    }

    public void enterSelectionMode() {
        if (!mSelectionMode) {
            mSelectionMode = true;
            notifyMode(MODE_ENTER);
        }
    }

    public void leaveSelectionMode() {
        if (mSelectionMode) {
            mSelectionMode = false;
            mMarked.clear();
            notifyMode(MODE_LEAVE);
        }
    }

    public boolean canEvict(TWPath path) {
        return mMarked.contains(path);
    }

    public void evict(TWPath path) {
        // Unmarking the last path does not leave selection mode; marking one while the mode is off
        // first reports MODE_ENTER.
        if (mMarked.contains(path)) {
            mMarked.remove(path);
        } else {
            enterSelectionMode();
            mMarked.add(path);
        }
        if (mListener != null) {
            mListener.onSelectionChange(path, canEvict(path));
        }
    }

    public void selectAll() {
        // Each path is added and dropped again if canEvict refuses it; afterwards the listener
        // hears MODE_ENTER, if the mode was off, then MODE_SELECT_ALL.
        mMarked.clear();
        for (TWPath path : getAllPaths()) {
            mMarked.add(path);
            if (!canEvict(path)) {
                mMarked.remove(path);
            }
        }
        enterSelectionMode();
        notifyMode(MODE_SELECT_ALL);
    }

    public void deselectAll() {
        // Stays in selection mode, and notifies even when nothing was marked.
        mMarked.clear();
        notifyMode(MODE_DESELECT_ALL);
    }

    public boolean isAllSelected() {
        int selectable = 0;
        for (TWPath path : getAllPaths()) {
            // An unmarked path is marked just long enough to ask canEvict; if it could be marked,
            // not everything is selected. Example: paths A, B, C with A and B marked give false,
            // all three marked give true, and an empty set gives false.
            if (!mMarked.contains(path)) {
                mMarked.add(path);
                boolean markable = canEvict(path);
                mMarked.remove(path);
                if (markable) {
                    return false;
                }
            } else if (canEvict(path)) {
                selectable++;
            }
        }
        return selectable > 0;
    }

    public int getSelectedCount() {
        return getSelected().size();
    }

    public ArrayList<TWPath> getSelected() {
        ArrayList<TWPath> selected = new ArrayList<TWPath>();
        for (TWPath path : mMarked) {
            if (canEvict(path)) {
                selected.add(path);
            }
        }
        return selected;
    }

    /**
     * After the set changed: drops the marks of wallpapers that are no longer in it.
     */
    public void refreshSelection() {
        mMarked.retainAll(getAllPaths());
    }

    private ArrayList<TWPath> getAllPaths() {
        ArrayList<TWPath> paths = new ArrayList<TWPath>();
        if (mSourceSet != null) {
            for (WallpaperItem item : mSourceSet.getWallpaperItem(0, mSourceSet.getWallpaperItemCount())) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private void notifyMode(int mode) {
        if (mListener != null) {
            mListener.onSelectionModeChange(mode);
        }
    }
}
