package com.ralsadex.launcherpro.data.info;

import android.content.ComponentName;
import android.content.ContentValues;

import com.ralsadex.launcherpro.provider.table.WidgetItemTable;

/**
 * A row of table widget_item: an app widget (or a launcher widget) placed on a screen item.
 */
public class WidgetInfo extends ComponentItem {
    protected ComponentName componentName;
    public int spanX = 1;
    public int spanY = 1;
    public int widgetType;
    protected int itemId;
    protected int screenId;
    protected boolean hasConfigure;
    protected String imgPath;

    public WidgetInfo(int id, ComponentName componentName) {
        super(id);
        this.componentName = componentName;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    @Override
    public String getPackageName() {
        return componentName != null ? componentName.getPackageName() : null;
    }

    /** The id of the screen_item row that holds this widget. */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public int getScreenId() {
        return screenId;
    }

    public void setHasConfigure(boolean hasConfigure) {
        this.hasConfigure = hasConfigure;
    }

    public void setImagePath(String imgPath) {
        this.imgPath = imgPath;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(WidgetItemTable.WIDGET_TYPE, widgetType);
        values.put(WidgetItemTable.SCREEN_ITEM_ID, itemId);
        values.put(WidgetItemTable.WIDGET_ID, id);
        values.put(WidgetItemTable.HAS_CONFIGURE, hasConfigure ? 1 : 0);
        values.put(WidgetItemTable.PACKAGE_NAME, getPackageName());
        values.put(WidgetItemTable.CLASS_NAME, componentName != null ? componentName.getClassName() : null);
        values.put(WidgetItemTable.IMG_PATH, imgPath);
        return values;
    }
}
