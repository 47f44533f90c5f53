package com.ralsadex.launcherpro.data.info;

import android.content.ComponentName;
import android.content.ContentValues;

import com.ralsadex.launcherpro.provider.table.WidgetItemTable;

/**
 * A launcher widget (weather, clean, wallpaper ...). Its kind is kept in the widget_type column,
 * its extra data in img_path.
 */
public class ProWidgetInfo extends WidgetInfo {
    public int proWidgetType;
    public String extra;
    private int rowId;

    public ProWidgetInfo(int id, ComponentName componentName) {
        super(id, componentName);
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
        this.itemId = rowId;
    }

    public int getRowId() {
        return rowId;
    }

    @Override
    public int getWidgetType() {
        return proWidgetType != 0 ? proWidgetType : widgetType;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put(WidgetItemTable.WIDGET_TYPE, getWidgetType());
        values.put(WidgetItemTable.IMG_PATH, extra);
        return values;
    }
}
