package com.ralsadex.launcherpro.folder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

/**
 * An item inside a folder (layout folder_item_view).
 */
public class FolderItemView extends ItemView {

    /**
     * An item of a folder: an app (type 1) or a built-in icon (type 2), at a position (index)
     * inside its folder.
     */
    public static class FolderItem extends ItemView.ItemInfo {
        private ScreenFolderView.FolderInfo folderInfo;
        /** The item's folder_item row, -1 before it is stored. */
        private int rowId = -1;
        private int position;
        private int rank;
        private int instanceCount;
        private String packageName;
        private String extra;
        private int flags;
        private Drawable defaultIcon;
        private boolean locked;

        public FolderItem(ScreenFolderView.FolderInfo folderInfo) {
            this.folderInfo = folderInfo;
        }

        /** The folder member row of the data layer. */
        public FolderItem(ScreenFolderView.FolderInfo folderInfo, DeleteItemTask task) {
            this(folderInfo);
            setRowId(task.getRowId());
            position = task.getPosition();
            setType(task.getType());
            setTitle(task.getTitle());
            extra = task.getExtra();
            if (task.getComponent() != null) {
                setId(task.getComponent().getId());
            }
            setIcon(task.getIcon(LauncherApplication.getInstance()));
            if (task.getComponent() instanceof AppInfo) {
                AppInfo app = (AppInfo) task.getComponent();
                packageName = app.getPackageName();
                setChecked(app.isNew());
            }
        }

        public FolderItem(ScreenFolderView.FolderInfo folderInfo, AppInfo app) {
            this(folderInfo);
            if (app != null) {
                setId(app.getId());
                setType(1);
                setTitle(app.getTitle());
                setIcon(app.getIcon());
                packageName = app.getPackageName();
                setChecked(app.isNew());
            }
        }

        /** A folder item showing the same thing as the given item. */
        public static FolderItem fromItemInfo(ItemView.ItemInfo info, ScreenFolderView.FolderInfo folderInfo) {
            FolderItem item = new FolderItem(folderInfo);
            item.setRowId(IconLoader.generateId(LauncherApplication.getInstance()));
            item.setId(info.getId());
            item.setType(info.getType());
            item.setTitle(info.getTitle());
            item.setIcon(info.getIcon());
            item.setAction(info.getAction());
            item.setBadgeCount(info.getBadgeCount());
            item.setChecked(info.isChecked());
            item.setSortOrder(info.getSortOrder());
            if (info instanceof FolderItem) {
                item.packageName = ((FolderItem) info).packageName;
                item.extra = ((FolderItem) info).extra;
            }
            return item;
        }

        public ScreenFolderView.FolderInfo getFolderInfo() { return folderInfo; }
        /** The folder the item is in. */
        public ScreenFolderView.FolderInfo getProvider() { return folderInfo; }
        public ScreenFolderView.FolderInfo getFolder() { return folderInfo; }
        public void setFolderInfo(ScreenFolderView.FolderInfo folderInfo) { this.folderInfo = folderInfo; }
        public int getRowId() { return rowId; }
        public void setRowId(int rowId) { this.rowId = rowId; }
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
        /** The sort order of a folder item is its position. */
        @Override
        public void setSortOrder(int sortOrder) { position = sortOrder; }
        @Override
        public int getSortOrder() { return position; }
        /** The place in the folder: the position. */
        public int getIndex() { return position; }
        public int getRank() { return rank; }
        public void setRank(int rank) { this.rank = rank; }
        /** How many more items of the folder show the same app. */
        public int getInstanceCount() { return instanceCount; }
        public void setInstanceCount(int instanceCount) { this.instanceCount = instanceCount; }
        public String getPackageName() { return packageName; }
        public void setPackageName(String packageName) { this.packageName = packageName; }
        public String getLabel() { return getTitle(); }
        public String getExtra() { return extra; }
        public void setExtra(String extra) { this.extra = extra; }
        public int getFlags() { return flags; }
        public Drawable getDefaultIcon() { return defaultIcon; }

        /** The icon shown while the item's own icon is missing. */
        public void setDefaultIcon(Drawable defaultIcon) {
            this.defaultIcon = defaultIcon;
            if (getIcon() == null) {
                setIcon(defaultIcon);
            }
        }

        public boolean isLocked() { return locked; }
        public int getItemType() { return getType(); }
    }

    public FolderItemView(Context context) {
        super(context);
    }

    public FolderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        setIconResource(resId);
    }

    /** The first of several items of the same app: shows the badge. */
    public void markPrimary() {
        updateBadge();
    }

    /** A further item of an app already in the folder: its badge is counted once, on the first. */
    public void markDuplicate() {
        hideBadge();
    }
}
