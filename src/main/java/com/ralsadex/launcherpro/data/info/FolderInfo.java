package com.ralsadex.launcherpro.data.info;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.provider.table.FolderTable;

/**
 * A row of table folder. The type is the default folder category (its ordinal), 0 for a folder
 * the user made.
 */
public class FolderInfo extends ComponentItem {
    private int folderType;
    private boolean customTitle;
    private long createTime = System.currentTimeMillis();
    private int sortType;
    private int sortDirection;
    private boolean dirty;

    public FolderInfo(int id, int folderType) {
        super(id);
        this.folderType = folderType;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }

    public boolean isCustomTitle() {
        return customTitle;
    }

    public String getName() {
        return title;
    }

    /**
     * The stored title, else the given default, else the default folder name.
     */
    public String getDisplayName(Context context, String defaultName) {
        return !TextUtils.isEmpty(title) ? title : !TextUtils.isEmpty(defaultName) ? defaultName
                : context.getString(R.string.foler_default_name);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSort(int sortType, int sortDirection) {
        this.sortType = sortType;
        this.sortDirection = sortDirection;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(FolderTable.ID, id);
        values.put(FolderTable.FOLDER_TYPE, folderType);
        values.put(FolderTable.TITLE, title);
        values.put(FolderTable.CREATE_DATE_TIME, createTime);
        values.put(FolderTable.SORT_TYPE, sortType);
        values.put(FolderTable.SORT_DIRECTION, sortDirection);
        return values;
    }

    public ContentValues toContentValues(Context context) {
        return toContentValues();
    }
}
