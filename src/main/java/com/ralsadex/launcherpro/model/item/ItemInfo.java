/*
 * Holds one screen_item row, a component placed on a desktop screen by cell and span, and turns it
 * into provider data in two ways. toContentValues writes the full row and resolves resource ids to
 * entry names through a Context. toUpdateOperation only moves a row that already exists. getIcon
 * prefers a packaged drawable resource over the component's own icon.
 */
package com.ralsadex.launcherpro.model.item;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;

/**
 * A row of table screen_item: a component placed on a desktop screen.
 */
public class ItemInfo extends ItemData {
    private int screenId;
    private int cellX;
    private int cellY;
    /**
     * Spans default to 1 by 1, a single cell, until setSpan sets them.
     */
    private int spanX = 1;
    private int spanY = 1;
    private boolean ad;
    private boolean userDefined;
    /**
     * Resource ids for a packaged image and title; 0 means none, and both getIcon and resourceName
     * test for it.
     */
    private int imageResId;
    private int titleResId;

    public ItemInfo(int rowId, int screenId, int type, int refId) {
        super(rowId, type, refId);
        this.screenId = screenId;
    }

    public ItemInfo(int rowId, int screenId, ComponentItem component) {
        super(rowId, component);
        this.screenId = screenId;
    }

    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public int getCellX() {
        return cellX;
    }

    public int getCellY() {
        return cellY;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setCell(int cellX, int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
    }

    public void setPosition(int cellX, int cellY) {
        setCell(cellX, cellY);
    }

    public void setSpan(int spanX, int spanY) {
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean isAd() {
        return ad;
    }

    public void setUserDefined(boolean userDefined) {
        this.userDefined = userDefined;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public Drawable getIcon(Context context) {
        // A nonzero image resource wins over the component icon. Otherwise the base class asks the
        // component, and returns null when no component is attached.
        if (imageResId != 0) {
            return context.getResources().getDrawable(imageResId);
        }
        return super.getIcon(context);
    }

    /**
     * Resources are stored by entry name rather than numeric id. An id of 0, a null context or an
     * id the resources don't know all give null, which is put as a null column value.
     */
    private static String resourceName(Context context, int resId) {
        if (resId == 0 || context == null) {
            return null;
        }
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Writes every screen_item column this class knows about. A row built with the component
     * constructor gets its type and ref id from that component, and the ad and user-defined flags
     * become 1 or 0.
     */
    public ContentValues toContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(ScreenItemTable.ID, rowId);
        values.put(ScreenItemTable.SCREEN_ID, screenId);
        values.put(ScreenItemTable.ITEM_TYPE, type);
        values.put(ScreenItemTable.REF_ID, refId);
        values.put(ScreenItemTable.CELL_X, cellX);
        values.put(ScreenItemTable.CELL_Y, cellY);
        values.put(ScreenItemTable.SPAN_X, spanX);
        values.put(ScreenItemTable.SPAN_Y, spanY);
        values.put(ScreenItemTable.IS_AD, ad ? 1 : 0);
        values.put(ScreenItemTable.IS_USER_DEF, userDefined ? 1 : 0);
        values.put(ScreenItemTable.TITLE, title);
        values.put(ScreenItemTable.TITLE_RES, resourceName(context, titleResId));
        values.put(ScreenItemTable.IMG_RES, resourceName(context, imageResId));
        values.put(ScreenItemTable.IMG_PATH, imgPath);
        return values;
    }

    /** Moves the row: its screen, cell and span. */
    public ContentProviderOperation toUpdateOperation() {
        // Selects by rowId and sets only the screen, cell and span columns, so the stored title,
        // flags and images stay as they are. The row must already exist under rowId for the move
        // to take effect.
        return ContentProviderOperation.newUpdate(ScreenItemTable.CONTENT_URI)
                .withSelection(ScreenItemTable.ID + " = ?", new String[]{Integer.toString(rowId)})
                .withValue(ScreenItemTable.SCREEN_ID, screenId)
                .withValue(ScreenItemTable.CELL_X, cellX)
                .withValue(ScreenItemTable.CELL_Y, cellY)
                .withValue(ScreenItemTable.SPAN_X, spanX)
                .withValue(ScreenItemTable.SPAN_Y, spanY)
                .build();
    }
}
