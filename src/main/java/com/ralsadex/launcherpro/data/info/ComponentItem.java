package com.ralsadex.launcherpro.data.info;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What a launcher row refers to: an app, a fake icon, a folder, a widget or a shortcut. The item
 * type is the value stored in the rows' item_type column (1 app, 2 fake, 3 folder, 4 widget,
 * 5 shortcut).
 */
public abstract class ComponentItem {
    protected int id;
    protected String title;

    public ComponentItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public abstract int getItemType();

    public int getType() {
        return getItemType();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return null;
    }

    public Drawable getIcon(Context context) {
        return null;
    }

    public void cleanup() {
    }
}
