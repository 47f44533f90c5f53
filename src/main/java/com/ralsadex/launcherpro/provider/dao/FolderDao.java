/*
 * Persists folders and their children through a ContentResolver. Folder rows are matched by id.
 * Child rows are matched by folder id, item type and reference id together, using ITEM_SELECTION
 * filled by itemArgs from a DeleteItemTask. Deleting a folder also deletes all of its child rows,
 * and countItems counts the child rows that refer to a given app. Null objects and null lists are
 * ignored.
 */
package com.ralsadex.launcherpro.provider.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;

import java.util.List;

/**
 * Reads and writes the folder and folder_item tables. A folder child is the row of its folder
 * with its item type and reference id.
 */
public class FolderDao {
    /**
     * The placeholders must stay in the order FOLDER_ID, ITEM_TYPE, REF_ID, because itemArgs fills
     * them as container, item type, reference id.
     */
    private static final String ITEM_SELECTION = FolderItemTable.FOLDER_ID + " = ? and "
            + FolderItemTable.ITEM_TYPE + " = ? and " + FolderItemTable.REF_ID + " = ?";

    private ContentResolver resolver;

    public FolderDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void saveFolder(FolderInfo folder) {
        if (folder != null) {
            resolver.insert(FolderTable.CONTENT_URI, folder.toContentValues());
        }
    }

    public void updateFolder(FolderInfo folder) {
        if (folder != null) {
            resolver.update(FolderTable.CONTENT_URI, folder.toContentValues(),
                    FolderTable.ID + " = ?", new String[]{Integer.toString(folder.getId())});
        }
    }

    /** Removes the folder and its children. */
    public void deleteFolder(FolderInfo folder) {
        if (folder != null) {
            // The folder row goes first, then its children by container id; the children are
            // deleted even if no folder row matched.
            resolver.delete(FolderTable.CONTENT_URI, FolderTable.ID + " = ?",
                    new String[]{Integer.toString(folder.getId())});
            deleteItemsByContainer(folder.getId());
        }
    }

    /**
     * The item's container fills the FOLDER_ID placeholder. For example, container 12, type 1 and
     * ref 40 select the child of folder 12 that is app 40.
     */
    private static String[] itemArgs(DeleteItemTask item) {
        return new String[]{Integer.toString(item.getContainer()),
                Integer.toString(item.getItemType()), Integer.toString(item.getRefId())};
    }

    public void saveItem(DeleteItemTask item) {
        if (item != null) {
            resolver.insert(FolderItemTable.CONTENT_URI, item.toContentValues());
        }
    }

    public void saveItems(List<DeleteItemTask> items) {
        // A null or empty list skips the bulkInsert.
        if (items != null && items.size() > 0) {
            ContentValues[] values = new ContentValues[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = items.get(i).toContentValues();
            }
            resolver.bulkInsert(FolderItemTable.CONTENT_URI, values);
        }
    }

    public void updateItems(List<DeleteItemTask> items) {
        if (items != null) {
            for (DeleteItemTask item : items) {
                // Rows are found by the item's current container, type and reference id, so an
                // item whose triple was changed in memory no longer matches its old row.
                resolver.update(FolderItemTable.CONTENT_URI, item.toContentValues(),
                        ITEM_SELECTION, itemArgs(item));
            }
        }
    }

    public void deleteItem(DeleteItemTask item) {
        if (item != null) {
            resolver.delete(FolderItemTable.CONTENT_URI, ITEM_SELECTION, itemArgs(item));
        }
    }

    public void deleteItems(List<DeleteItemTask> items) {
        if (items != null) {
            for (DeleteItemTask item : items) {
                deleteItem(item);
            }
        }
    }

    /**
     * Deletes every child of the folder whatever its type; deleteFolder relies on this.
     */
    public void deleteItemsByContainer(int folderId) {
        resolver.delete(FolderItemTable.CONTENT_URI, FolderItemTable.FOLDER_ID + " = ?",
                new String[]{Integer.toString(folderId)});
    }

    /** The number of folder children that are the app with this id. */
    public int countItems(int appId) {
        // Only the id column is fetched, since just the row count is needed; type "1" restricts
        // the count to children that are apps.
        Cursor cursor = resolver.query(FolderItemTable.CONTENT_URI, new String[]{FolderItemTable.ID},
                FolderItemTable.ITEM_TYPE + " = ? and " + FolderItemTable.REF_ID + " = ?",
                new String[]{"1", Integer.toString(appId)}, null);
        // A null cursor from the resolver counts as no children.
        if (cursor == null) {
            return 0;
        }
        // The finally block closes the cursor even if getCount throws.
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
