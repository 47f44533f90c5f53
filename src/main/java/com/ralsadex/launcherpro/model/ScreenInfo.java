package com.ralsadex.launcherpro.model;

import android.content.ContentProviderOperation;
import android.content.ContentValues;

import com.ralsadex.launcherpro.provider.table.ScreenTable;

/**
 * A row of table screen: a desktop page with its id, its order (index) and whether it is the home
 * screen. The type is the page kind the workspace shows; it is not stored.
 */
public class ScreenInfo {
    private int screenId;
    private int screenType;
    private int index;
    private boolean home;

    public ScreenInfo(int screenId, int screenType) {
        this.screenId = screenId;
        this.screenType = screenType;
    }

    public ScreenInfo(int screenId, int screenType, int index) {
        this(screenId, screenType);
        this.index = index;
    }

    public int getScreenId() {
        return screenId;
    }

    public int getId() {
        return screenId;
    }

    public int getScreenType() {
        return screenType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setHomeScreen(boolean home) {
        this.home = home;
    }

    public void setDefaultScreen(boolean home) {
        this.home = home;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ScreenTable.ID, screenId);
        values.put(ScreenTable.IDX, index);
        values.put(ScreenTable.IS_HOME_SCREEN, home ? 1 : 0);
        return values;
    }

    /** Moves the screen to its index. */
    public ContentProviderOperation toUpdateOperation() {
        return ContentProviderOperation.newUpdate(ScreenTable.CONTENT_URI)
                .withSelection(ScreenTable.ID + " = ?", new String[]{Integer.toString(screenId)})
                .withValue(ScreenTable.IDX, index)
                .build();
    }
}
