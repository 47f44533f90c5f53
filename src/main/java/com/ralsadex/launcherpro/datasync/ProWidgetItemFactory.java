/*
 * Builds the ProWidgetItemView.WidgetInfo the workspace binds for a stored pro widget, taking grid
 * placement, row id and type from the ItemInfo and id, package, class name, extra data and widget
 * type from the ProWidgetInfo.
 */
package com.ralsadex.launcherpro.datasync;

import com.ralsadex.launcherpro.data.info.ProWidgetInfo;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;

public class ProWidgetItemFactory {

    /**
     * @param screen 桌面屏序号
     * @param location 桌面屏 id
     */
    public static ProWidgetItemView.WidgetInfo createProWidgetItem(ItemInfo origin,int screen,int location,ProWidgetInfo componentItem){
        ProWidgetItemView.WidgetInfo itemInfo = new ProWidgetItemView.WidgetInfo(screen, origin.getCellX(), origin.getCellY(), origin.getSpanX(), origin.getSpanY());
        itemInfo.setScreenId(location);
        itemInfo.setId(componentItem.getId());
        itemInfo.setPackageName(componentItem.getPackageName());
        itemInfo.setClassName(componentItem.getComponentName().getClassName());
        // The extra set here is what onItemAdded reads back through getExtra when the widget is
        // stored again.
        itemInfo.setExtra(componentItem.extra);
        itemInfo.setRowId(origin.getRowId());
        itemInfo.setType(origin.getType());
        itemInfo.setWidgetType(componentItem.getWidgetType());
        return itemInfo;
    }
}
