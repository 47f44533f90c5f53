/*
 * Finds desktop rows through ItemManager. It writes an edited row back through LauncherDao on the
 * worker thread, followed by its folder when the folder is dirty too.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.provider.dao.FolderDao;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;

/**
 * Looks up a desktop row by its id and saves its edits (a renamed folder).
 */
public class ItemInfoManager {
    private static ItemInfoManager sInstance;

    public static synchronized ItemInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new ItemInfoManager();
        }
        return sInstance;
    }

    public ItemInfo getItemById(int rowId) {
        return ItemManager.getInstance().getItemById(rowId);
    }

    /** Writes the row, and its folder when that was changed too. */
    public void save(final ItemInfo item) {
        if (item == null) {
            return;
        }
        // The flag is cleared at once, before the queued write runs. A flush called again before
        // the worker reaches this task then skips the row instead of queuing it twice.
        item.setDirty(false);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new LauncherDao(LauncherApplication.getInstance().getContentResolver()).updateItem(item);
                // The folder's row is written only when its own dirty flag is set, after the
                // screen row and in the same task.
                if (item.getComponent() instanceof FolderInfo && ((FolderInfo) item.getComponent()).isDirty()) {
                    FolderInfo folder = (FolderInfo) item.getComponent();
                    folder.setDirty(false);
                    new FolderDao(LauncherApplication.getInstance().getContentResolver()).updateFolder(folder);
                }
            }
        });
    }
}
