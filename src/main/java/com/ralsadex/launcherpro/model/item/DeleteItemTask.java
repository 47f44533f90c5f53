/*
 * Holds one folder_item row: the folder it sits in, its position there, and the base class's type,
 * ref id, title and image path. toContentValues writes these seven columns. extra and hidden stay
 * in memory only, and extra is also copied into the image path.
 */
package com.ralsadex.launcherpro.model.item;

import android.content.ContentValues;

import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;

/**
 * A row of table folder_item: a component at a position inside a folder (the container).
 */
public class DeleteItemTask extends ItemData {
    private int folderId;
    private int position;
    private String extra;
    private boolean hidden;

    public DeleteItemTask(int rowId, int folderId, ComponentItem component, int position) {
        super(rowId, component);
        this.folderId = folderId;
        this.position = position;
    }

    public DeleteItemTask(int rowId, int folderId, int position, int type, int refId) {
        super(rowId, type, refId);
        this.folderId = folderId;
        this.position = position;
    }

    /**
     * Builds a row that has no id yet: rowId is -1, and toContentValues writes that -1 as the ID
     * column. The title is set on the base field directly, so getTitle returns it ahead of any
     * component title.
     */
    public DeleteItemTask(String title, int folderId, int position, int type, int refId) {
        this(-1, folderId, position, type, refId);
        this.title = title;
    }

    public int getContainer() {
        return folderId;
    }

    public int getFolderId() {
        return folderId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Also sets imgPath, so this string is what toContentValues stores in IMG_PATH. A later
     * setImagePath changes the stored path but leaves getExtra as it was.
     */
    public void setExtra(String extra) {
        this.extra = extra;
        this.imgPath = extra;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * hidden and extra are not written, and a null title or image path goes in as a null value.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(FolderItemTable.ID, rowId);
        values.put(FolderItemTable.IDX, position);
        values.put(FolderItemTable.REF_ID, refId);
        values.put(FolderItemTable.ITEM_TYPE, type);
        values.put(FolderItemTable.FOLDER_ID, folderId);
        values.put(FolderItemTable.IMG_PATH, imgPath);
        values.put(FolderItemTable.TITLE, title);
        return values;
    }
}
