package com.ralsadex.launcherpro.iconmenu;

import android.content.Context;

import com.graphics.engine.view.GLView;

/**
 * Keeps the icon menus' entries up to date: refresh reads them again (off the main thread, from
 * the contacts observer's handler).
 */
public class IconMenuManager {

    private static IconMenuManager instance;

    public static synchronized IconMenuManager getInstance() {
        if (instance == null) {
            instance = new IconMenuManager();
        }
        return instance;
    }

    public boolean isLoaded() {
        return IconMenuDataCache.getInstance().isLoaded();
    }

    /** Reads the entries if they are not cached. */
    public void load() {
        Context context = GLView.getApplicationContext();
        if (context != null) {
            IconMenuDataCache.getInstance().getContacts(context);
            IconMenuDataCache.getInstance().getMessages(context);
        }
    }

    public void refresh() {
        IconMenuDataCache.getInstance().invalidate();
        load();
    }

    public void release() {
        IconMenuDataCache.getInstance().invalidate();
    }
}
