/*
 * Holds one dock_item row: its position in the dock plus the base class's type, ref id, title and
 * image path. toContentValues writes these as a row for the provider.
 */
package com.ralsadex.launcherpro.model.item;

import android.content.ContentValues;

import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.provider.table.DockItemTable;

/**
 * A row of table dock_item: a component at a position of the dock.
 */
public class DockItem extends ItemData {
    private int position;
    private int cellX;
    /**
     * Spans start at 1, one cell each way, until setSpan changes them.
     */
    private int spanX = 1;
    private int spanY = 1;

    public DockItem(int rowId, ComponentItem component, int position) {
        super(rowId, component);
        this.position = position;
    }

    public DockItem(int rowId, int position, int type, int refId) {
        super(rowId, type, refId);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only cellX is kept. Neither the cell nor the spans are written by toContentValues, so they
     * last only as long as this object.
     */
    public void setCell(int cellX, int cellY) {
        this.cellX = cellX;
    }

    public void setSpan(int spanX, int spanY) {
        this.spanX = spanX;
        this.spanY = spanY;
    }

    /**
     * The dock order is stored through IDX from position, and a row built from a component takes
     * its type and ref id from that component.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(DockItemTable.ID, rowId);
        values.put(DockItemTable.IDX, position);
        values.put(DockItemTable.REF_ID, refId);
        values.put(DockItemTable.ITEM_TYPE, type);
        values.put(DockItemTable.IMG_PATH, imgPath);
        values.put(DockItemTable.TITLE, title);
        return values;
    }
}
