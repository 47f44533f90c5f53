/*
 * Holds the icon and title shared by icon menu items, with plain getters and setters and no checks
 * on the values.
 */
package com.ralsadex.launcherpro.iconmenu;

import com.graphics.engine.graphics.GLDrawable;

public class IconMenuBase {
    // menu item icon
    private GLDrawable icon;
    // menu item title
    private String title;

    public GLDrawable getIcon() {
        return icon;
    }

    public void setIcon(GLDrawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
