package com.ralsadex.launcherpro.model.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.ComponentItem;

/**
 * A launcher row that places a component somewhere (a screen, the dock, a folder, the drawer).
 * The row keeps the component's item type and id (the ref_id column); the component itself is
 * attached when it is known.
 */
public abstract class ItemData {
    protected int rowId;
    protected int type;
    protected int refId;
    protected ComponentItem component;
    protected String title;
    protected boolean customTitle;
    protected String imgPath;
    protected boolean dirty;

    protected ItemData(int rowId, int type, int refId) {
        this.rowId = rowId;
        this.type = type;
        this.refId = refId;
    }

    protected ItemData(int rowId, ComponentItem component) {
        this.rowId = rowId;
        setComponent(component);
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getId() {
        return rowId;
    }

    public void setItemId(int rowId) {
        this.rowId = rowId;
    }

    /** The item type: 1 app, 2 fake, 3 folder, 4 widget, 5 shortcut. */
    public int getType() {
        return type;
    }

    public int getItemType() {
        return type;
    }

    /** The id of the component this row refers to (column ref_id). */
    public int getRefId() {
        return refId;
    }

    public ComponentItem getComponent() {
        return component;
    }

    public ComponentItem getItemInfo() {
        return component;
    }

    public ComponentItem getInfo() {
        return component;
    }

    public ComponentItem getItem() {
        return component;
    }

    public void setComponent(ComponentItem component) {
        this.component = component;
        if (component != null) {
            this.type = component.getItemType();
            this.refId = component.getId();
        }
    }

    /** The row's own title, else the component's. */
    public String getTitle() {
        if (title != null && title.length() > 0) {
            return title;
        }
        return component != null ? component.getTitle() : null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoredTitle() {
        return title;
    }

    public void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }

    public boolean isCustomTitle() {
        return customTitle;
    }

    public void setImagePath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImagePath() {
        return imgPath;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getPackageName() {
        return component != null ? component.getPackageName() : null;
    }

    public Drawable getIcon(Context context) {
        return component != null ? component.getIcon(context) : null;
    }

    public Drawable loadIcon(Context context) {
        return getIcon(context);
    }

    /** Whether the component is an app installed since the user last opened it. */
    public boolean isNewInstall() {
        return component instanceof AppInfo && ((AppInfo) component).isNewInstalled();
    }

    public boolean getIsNewInstall() {
        return isNewInstall();
    }

    public void setNewInstall(boolean newInstall) {
        if (component instanceof AppInfo) {
            ((AppInfo) component).setNewInstalled(newInstall);
        }
    }

    /** Two rows are equal when they are the same row of the same table. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ItemData other = (ItemData) o;
        return rowId == other.rowId && type == other.type && refId == other.refId;
    }

    @Override
    public int hashCode() {
        return (rowId * 31 + type) * 31 + refId;
    }
}
