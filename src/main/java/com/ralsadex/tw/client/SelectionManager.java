/*
 * Tracks which string items are selected while an edit mode is active, and reports each change to
 * one optional listener. Callers toggle single items or select or clear all of them. Each
 * operation updates the shared selected list and the all-selected flag, then fires an event code
 * through SelectionListener. Edit mode starts on its own with the first selection, and leaving it
 * clears the selection.
 */
package com.ralsadex.tw.client;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {

    public static final int EVENT_START = 1;
    public static final int EVENT_CLEAR = 2;
    public static final int EVENT_SELECT_ALL = 3;
    public static final int EVENT_RESET = 4;
    private boolean allSelected;
    private boolean editMode;
    /**
     * getSelectedItems returns this list itself, not a copy, so callers see later changes to it.
     */
    private List<String> selectedItems;
    private List<String> allItems;
    private SelectionListener listener;

    public SelectionManager(List<String> allList, SelectionListener l) {
        allItems = allList;
        listener = l;
        selectedItems = new ArrayList<>();
    }

    public void setAllItems(List<String> items) {
        allItems = items;
    }

    private int getAllItemCount() {
        return allItems == null ? 0 : allItems.size();
    }

    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isSelected(String item) {
        return selectedItems.contains(item);
    }

    public void enterEditMode() {
        if (!editMode) {
            editMode = true;
            if (listener != null) {
                listener.onStateChanged(EVENT_START);
            }
        }
    }

    public void exitEditMode() {
        if (editMode) {
            editMode = false;
            allSelected = false;
            selectedItems.clear();
            if (listener != null) {
                listener.onStateChanged(EVENT_CLEAR);
            }
        }
    }

    /**
     * Adding an item enters edit mode first, so a listener sees EVENT_START before the toggle;
     * removing an item never leaves edit mode. When the count reaches the total, for example 3 of
     * 3, selectAll rebuilds the list from allItems and fires EVENT_SELECT_ALL before
     * onItemToggled.
     */
    public void toggleItem(String item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            enterEditMode();
            selectedItems.add(item);
        }
        if (getSelectedCount() == getAllItemCount()) {
            selectAll();
        } else {
            allSelected = false;
        }
        if (listener != null) {
            listener.onItemToggled(item, isSelected(item));
        }
    }

    /**
     * Replaces the selection with every item in allItems, in that list's order, and then fires
     * EVENT_SELECT_ALL after any EVENT_START.
     */
    public void selectAll() {
        allSelected = true;
        selectedItems.clear();
        if (allItems != null) {
            selectedItems.addAll(allItems);
        }
        enterEditMode();
        if (listener != null) {
            listener.onStateChanged(EVENT_SELECT_ALL);
        }
    }

    public void deselectAll() {
        allSelected = false;
        selectedItems.clear();
        if (listener != null) {
            listener.onStateChanged(EVENT_RESET);
        }
    }

    public interface SelectionListener {
        void onStateChanged(int event);

        void onItemToggled(String item, boolean selected);
    }
}
