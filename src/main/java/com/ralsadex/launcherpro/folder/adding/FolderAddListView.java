/*
 * Fills the folder app picker: setItems builds one group per first-letter key from the sorted
 * apps, checks those already in the folder, and records one AddItemInfo per app in the Adapter.
 * Clicks toggle an app's check. getSelectedItems reads the checked flags of the adapter's infos,
 * so it lists the folder's current apps first, in folder order, and the others in name order.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.folder.FolderItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The list of apps for choosing a folder's apps (id app_list in folder_adding_layout): every app,
 * those already in the folder checked; a click checks or unchecks an app.
 */
public class FolderAddListView extends AppListView implements GLView.OnClickListener {

    /** What the list is showing: the items of which folder. */
    public static class Adapter {
        /**
         * Which folder the list serves, -1 until setFolderIndex; this class only stores it.
         */
        private int folderIndex = -1;
        /**
         * One info per listed app, in the order that getSelectedItems reports them.
         */
        private final List<FolderAddItemView.AddItemInfo> infos = new ArrayList<FolderAddItemView.AddItemInfo>();

        public void setFolderIndex(int folderIndex) {
            this.folderIndex = folderIndex;
        }

        public int getFolderIndex() {
            return folderIndex;
        }

        public List<FolderAddItemView.AddItemInfo> getInfos() {
            return infos;
        }
    }

    private final Adapter adapter = new Adapter();

    public FolderAddListView(Context context) {
        super(context);
    }

    public FolderAddListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderAddListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Shows every app, the apps among folderItems checked (and listed first, in the folder's
     * order), then runs onLoaded.
     */
    public void setItems(List<FolderItemView.FolderItem> folderItems, Runnable onLoaded) {
        // Both the views and the infos are cleared, so repeated calls do not pile up groups or
        // entries.
        removeAllViews();
        adapter.infos.clear();
        Set<Integer> inFolder = new HashSet<Integer>();
        if (folderItems != null) {
            for (FolderItemView.FolderItem item : folderItems) {
                // Only type-1 items are apps; built-in icons never mark an app as checked.
                if (item.getType() == 1) {
                    inFolder.add(item.getId());
                }
            }
        }
        List<FolderAddItemView.AddItemInfo> checkedInfos = new ArrayList<FolderAddItemView.AddItemInfo>();
        AddGroupView group = null;
        String groupKey = null;
        for (AppInfo app : getSortedApps()) {
            FolderAddItemView.AddItemInfo info = new FolderAddItemView.AddItemInfo(app, inFolder.contains(app.getId()));
            String key = keyOf(app);
            // A new group starts whenever the key differs from the previous app's key, so the
            // groups follow the sorted order of the apps.
            if (group == null || !key.equals(groupKey)) {
                group = addGroup(key);
                groupKey = key;
            }
            GLView view = AddItemGroupView.inflateItem(info, getContext());
            view.setOnClickListener(this);
            group.addItemView(view);
            if (info.checked) {
                checkedInfos.add(info);
            } else {
                adapter.infos.add(info);
            }
        }
        // the folder's apps first, in the folder's order
        List<FolderAddItemView.AddItemInfo> ordered = new ArrayList<FolderAddItemView.AddItemInfo>();
        if (folderItems != null) {
            for (FolderItemView.FolderItem item : folderItems) {
                // Each folder item finds its checked info by id, so the result follows the
                // folder's order; a folder app missing from the list, such as a hidden one, adds
                // nothing.
                for (FolderAddItemView.AddItemInfo info : checkedInfos) {
                    if (info.getId() == item.getId()) {
                        ordered.add(info);
                        break;
                    }
                }
            }
        }
        // For a folder holding C then A and apps A, B, C, D, the unchecked infos are B, D and the
        // ordered ones C, A, giving C, A, B, D.
        adapter.infos.addAll(0, ordered);
        requestLayout();
        if (onLoaded != null) {
            // Posted, so onLoaded runs only after this call has returned.
            post(onLoaded);
        }
    }

    /** The checked apps, the folder's own first. */
    public List<FolderAddItemView.AddItemInfo> getSelectedItems() {
        List<FolderAddItemView.AddItemInfo> selected = new ArrayList<FolderAddItemView.AddItemInfo>();
        for (FolderAddItemView.AddItemInfo info : adapter.infos) {
            if (info.checked) {
                selected.add(info);
            }
        }
        return selected;
    }

    @Override
    public void onClick(GLView v) {
        if (v instanceof FolderAddItemView) {
            ((FolderAddItemView) v).toggle();
        }
    }
}
