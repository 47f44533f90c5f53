/*
 * Keeps an in-memory list of the dock's rows and mirrors it into the dock table through the
 * content resolver. The list is copy-on-write, and getItems hands out a snapshot copy. save writes
 * one row in the background. updateItems replaces the list at once, then in the background deletes
 * every table row and bulk-inserts the new ones in order, so the database trails the in-memory
 * list until that task runs.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.provider.dao.FolderDao;
import com.ralsadex.launcherpro.provider.table.DockItemTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dock's rows (table dock_item): kept, written when the dock changes, and opened on a tap.
 */
public class DockItemManager {
    private static DockItemManager sInstance;
    private final List<DockItem> items = new CopyOnWriteArrayList<DockItem>();

    public static synchronized DockItemManager getInstance() {
        if (sInstance == null) {
            sInstance = new DockItemManager();
        }
        return sInstance;
    }

    private static ContentResolver resolver() {
        return LauncherApplication.getInstance().getContentResolver();
    }

    public List<DockItem> getItems() {
        return new ArrayList<DockItem>(items);
    }

    public void setItems(Collection<DockItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * A linear search that returns the first row with that id, or null when none matches.
     */
    public DockItem getItemById(int rowId) {
        for (DockItem item : items) {
            if (item.getRowId() == rowId) {
                return item;
            }
        }
        return null;
    }

    /**
     * A null item is ignored; any other item is opened from the given view.
     */
    public void openItem(DockItem item, GLView view, int flags) {
        if (item != null) {
            ItemOperator.open(item, view);
        }
    }

    /** Writes the row, and its folder when that was changed too. */
    public void save(final DockItem item) {
        if (item == null) {
            return;
        }
        // Cleared on the calling thread before the background write, so the row counts as saved
        // before the write has actually run.
        item.setDirty(false);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Updates by row id only; a row not yet in the table matches nothing and is not
                // inserted.
                resolver().update(DockItemTable.CONTENT_URI, item.toContentValues(),
                        DockItemTable.ID + " = ?", new String[]{Integer.toString(item.getRowId())});
                // The folder is rewritten only when it is marked dirty, and its flag is cleared
                // before the write.
                if (item.getComponent() instanceof FolderInfo && ((FolderInfo) item.getComponent()).isDirty()) {
                    FolderInfo folder = (FolderInfo) item.getComponent();
                    folder.setDirty(false);
                    new FolderDao(resolver()).updateFolder(folder);
                }
            }
        });
    }

    /**
     * The dock now holds these rows, in this order: the table is rewritten to match, and a folder
     * made in the dock gets its folder row.
     */
    public void updateItems(List<DockItem> dockItems) {
        if (dockItems == null) {
            return;
        }
        final List<DockItem> rows = new ArrayList<DockItem>(dockItems);
        for (DockItem row : rows) {
            // A row that arrives without a component takes the one already in memory, but only
            // when the kept row with the same id has the same type and ref id. For example, row 3
            // that now points at a different ref id stays without a component.
            DockItem kept = getItemById(row.getRowId());
            if (row.getComponent() == null && kept != null && kept.getType() == row.getType()
                    && kept.getRefId() == row.getRefId()) {
                row.setComponent(kept.getComponent());
            }
        }
        // The in-memory list is replaced before the table is written, so getItems returns the new
        // dock at once.
        setItems(rows);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Clearing the table and inserting afresh makes the table order match the list
                // order; the delete and the bulk insert are separate calls, not one transaction.
                resolver().delete(DockItemTable.CONTENT_URI, null, null);
                ContentValues[] values = new ContentValues[rows.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = rows.get(i).toContentValues();
                    // A dock folder whose ref id the app data manager doesn't know yet is added
                    // there, so a folder made in the dock gets its own entry.
                    if (rows.get(i).getComponent() instanceof FolderInfo
                            && AppDataManager.getInstance().getAppById(rows.get(i).getRefId()) == null) {
                        AppDataManager.getInstance().addApp((FolderInfo) rows.get(i).getComponent());
                    }
                }
                // The provider's bulkInsert skips any row whose insert fails rather than failing
                // the whole batch.
                resolver().bulkInsert(DockItemTable.CONTENT_URI, values);
            }
        });
    }
}
