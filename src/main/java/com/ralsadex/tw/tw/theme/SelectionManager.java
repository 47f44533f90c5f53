/*
 * Keeps the set of checked theme paths and the edit-mode flag, and reports changes to one
 * callback. toggle() and selectAll() enter edit mode as needed, and exitEditMode() clears every
 * check. The counts, the all-selected test and the item list all ask isChecked() for each path, so
 * a subclass that overrides it filters all of them the same way. setThemeSet() must be called
 * before selectAll(), isAllSelected() or updateSelection() can see any paths; without a set they
 * see an empty list.
 */
package com.ralsadex.tw.tw.theme;

import com.ralsadex.tw.tw.TWPath;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The checked themes of a ThemeSet while the list is in edit mode. isChecked is the one test of
 * a check, so a subclass that refuses a path there keeps it out of every selection.
 */
public class SelectionManager {
    public static final int EVENT_START = 1;
    public static final int EVENT_CLEAR = 2;
    public static final int EVENT_SELECT_ALL = 3;
    public static final int EVENT_RESET = 4;

    /**
     * Insertion order is kept, so getSelectedItems() returns paths in the order they were checked.
     */
    private final LinkedHashSet<TWPath> mChecked = new LinkedHashSet<TWPath>();
    private boolean mEditMode;
    private ThemeSet mThemeSet;
    private SelectionListener.SelectionCallback mCallback;

    public void setThemeSet(ThemeSet themeSet) {
        mThemeSet = themeSet;
    }

    public void setSelectionCallback(SelectionListener.SelectionCallback callback) {
        mCallback = callback;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void enterEditMode() {
        if (!mEditMode) {
            mEditMode = true;
            notifyEvent(EVENT_START);
        }
    }

    public void exitEditMode() {
        if (mEditMode) {
            mEditMode = false;
            mChecked.clear();
            notifyEvent(EVENT_CLEAR);
        }
    }

    public boolean isChecked(TWPath path) {
        return mChecked.contains(path);
    }

    /**
     * Unchecking the last path does not leave edit mode; only exitEditMode() does.
     */
    public void toggle(TWPath path) {
        if (mChecked.contains(path)) {
            mChecked.remove(path);
        } else {
            // Edit mode is entered before the add, so EVENT_START reaches the callback before
            // onItemToggled.
            enterEditMode();
            mChecked.add(path);
        }
        if (mCallback != null) {
            mCallback.onItemToggled(path, isChecked(path));
        }
    }

    public void selectAll() {
        mChecked.clear();
        for (TWPath path : getAllPaths()) {
            mChecked.add(path);
            // Each path is added and then tested, so one that an overriding isChecked() rejects is
            // taken out again.
            if (!isChecked(path)) {
                mChecked.remove(path);
            }
        }
        enterEditMode();
        notifyEvent(EVENT_SELECT_ALL);
    }

    /**
     * Clears the checks but stays in edit mode.
     */
    public void deselectAll() {
        mChecked.clear();
        notifyEvent(EVENT_RESET);
    }

    public int getSelectedCount() {
        int count = 0;
        for (TWPath path : mChecked) {
            if (isChecked(path)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each unchecked path is added briefly to probe whether it could be checked, then removed. A
     * checkable path that is unchecked gives false. Paths that can't be checked are skipped, and
     * an empty or fully refused set gives false. Example: three paths, two checked, the third
     * refused by isChecked(): the count reaches 2 and the result is true.
     */
    public boolean isAllSelected() {
        int selectable = 0;
        for (TWPath path : getAllPaths()) {
            if (mChecked.contains(path)) {
                if (!isChecked(path)) {
                    continue;
                }
            } else {
                mChecked.add(path);
                boolean checkable = isChecked(path);
                mChecked.remove(path);
                if (!checkable) {
                    continue;
                }
                return false;
            }
            selectable++;
        }
        return selectable > 0;
    }

    public ArrayList<TWPath> getSelectedItems() {
        ArrayList<TWPath> items = new ArrayList<TWPath>();
        for (TWPath path : mChecked) {
            if (isChecked(path)) {
                items.add(path);
            }
        }
        return items;
    }

    /**
     * After the set changed: drops the checked paths that are no longer in it.
     */
    public void updateSelection() {
        // Paths that were removed from the set are dropped. The checks that remain keep their
        // order.
        mChecked.retainAll(getAllPaths());
        notifyEvent(EVENT_RESET);
    }

    private ArrayList<TWPath> getAllPaths() {
        ArrayList<TWPath> paths = new ArrayList<TWPath>();
        if (mThemeSet != null) {
            // Reads every item of the set on each call, from 0 to the current count.
            for (ThemeItem item : mThemeSet.getThemeItem(0, mThemeSet.getThemeItemCount())) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private void notifyEvent(int event) {
        if (mCallback != null) {
            mCallback.onSelectionChanged(event);
        }
    }
}
