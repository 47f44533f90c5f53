/*
 * Holds one app drawer row. The base class keeps the row id, item type and referenced component
 * id, and this class adds the drawer index. toContentValues turns these four values into a row for
 * the provider.
 */
package com.ralsadex.launcherpro.model.item;

import android.content.ContentValues;

import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;

/**
 * A row of table appdrawer_item: a component at a position of the app drawer.
 */
public class AppDrawerItem extends ItemData {
    private int index;

    public AppDrawerItem(int rowId, ComponentItem component) {
        super(rowId, component);
    }

    /**
     * Used when only the stored type and ref id are known. No component is attached, so getTitle
     * and getIcon fall back to null until setComponent is called.
     */
    public AppDrawerItem(int rowId, int index, int type, int refId) {
        super(rowId, type, refId);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Only id, index, ref id and type are written; the base class's title and image path are not
     * stored for drawer rows.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(AppDrawerItemTable.ID, rowId);
        values.put(AppDrawerItemTable.IDX, index);
        values.put(AppDrawerItemTable.REF_ID, refId);
        values.put(AppDrawerItemTable.ITEM_TYPE, type);
        return values;
    }
}
