/*
 * Reads and writes launcher screens and the items placed on them through a ContentResolver, using
 * the ScreenTable and ScreenItemTable URIs and column names. Loading walks a cursor row by row and
 * turns each row into a ScreenInfo or ItemInfo; for items it resolves the referenced object
 * through resolveItem and fills in a fallback title. Writes are single insert, update and delete
 * calls keyed by id, except the two position updates, which send one batch of update operations
 * built by the model objects. The only state is the resolver given at construction, and each query
 * closes its cursor in a finally block.
 */
package com.ralsadex.launcherpro.provider.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.ExtraSource;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.common.appmanager.ShortcutSource;
import com.ralsadex.launcherpro.common.util.ResourceUtils;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.data.item.LabeledItemInfo;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;
import com.ralsadex.launcherpro.provider.table.ScreenTable;
import com.ralsadex.launcherpro.model.item.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class LauncherDao {
    /**
     * All queries and writes in this class go through this resolver, which is set once by the
     * constructor.
     */
    private ContentResolver resolver = null;

    public LauncherDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Builds one ItemInfo per screen_item row. Returns an empty list when the query gives no
     * cursor or no rows.
     */
    public List<ItemInfo> loadScreenItems(Context context) {
        List<ItemInfo> result = new ArrayList<ItemInfo>();

        Cursor cursor = null;
        try {
            cursor = resolver.query(ScreenItemTable.CONTENT_URI, null,
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Column positions are looked up once, before the loop, and reused for every row;
                // getColumnIndex returns -1 for a column the cursor does not have.
                int idIndex = cursor.getColumnIndex(ScreenItemTable.ID);
                int itemTypeIndex = cursor.getColumnIndex(ScreenItemTable.ITEM_TYPE);
                int refIdIndex = cursor.getColumnIndex(ScreenItemTable.REF_ID);
                int screenIdIndex = cursor.getColumnIndex(ScreenItemTable.SCREEN_ID);
                int cellXIndex = cursor.getColumnIndex(ScreenItemTable.CELL_X);
                int cellYIndex = cursor.getColumnIndex(ScreenItemTable.CELL_Y);
                int spanXIndex = cursor.getColumnIndex(ScreenItemTable.SPAN_X);
                int spanYIndex = cursor.getColumnIndex(ScreenItemTable.SPAN_Y);
                int isAdIndex = cursor.getColumnIndex(ScreenItemTable.IS_AD);
                int isUserDefIndex = cursor.getColumnIndex(ScreenItemTable.IS_USER_DEF);
                int imgResIndex = cursor.getColumnIndex(ScreenItemTable.IMG_RES);
                int imgPathIndex = cursor.getColumnIndex(ScreenItemTable.IMG_PATH);
                int titleResIndex = cursor.getColumnIndex(ScreenItemTable.TITLE_RES);
                int titleIndex = cursor.getColumnIndex(ScreenItemTable.TITLE);

                do {
                    int id = cursor.getInt(idIndex);
                    int itemType = cursor.getInt(itemTypeIndex);
                    int refId = cursor.getInt(refIdIndex);
                    int screenId = cursor.getInt(screenIdIndex);
                    int cellX = cursor.getInt(cellXIndex);
                    int cellY = cursor.getInt(cellYIndex);
                    int spanX = cursor.getInt(spanXIndex);
                    int spanY = cursor.getInt(spanYIndex);
                    // Flags are stored as numbers and read as true only when the value is exactly
                    // 1; any other value reads as false.
                    boolean isAd = cursor.getInt(isAdIndex) == 1;
                    boolean isUserDef = cursor.getInt(isUserDefIndex) == 1;
                    String imgRes = cursor.getString(imgResIndex);
                    String imgPath = cursor.getString(imgPathIndex);
                    String titleRes = cursor.getString(titleResIndex);
                    String title = cursor.getString(titleIndex);

                    // Image and title resources are stored as resource names in text columns and
                    // are turned into ids here, row by row, with the given context.
                    int imgResId = ResourceUtils.getDrawableId(context, imgRes);
                    int titleResId = ResourceUtils.getStringId(context, titleRes);

                    // This may be null when the type is unknown or the lookup finds no match. The
                    // ItemInfo is still built and added.
                    ComponentItem source = resolveItem(itemType, refId);
                    ItemInfo screenItem = new ItemInfo(id, screenId,
                            source);
                    screenItem.setCell(cellX, cellY);
                    screenItem.setSpan(spanX, spanY);
                    screenItem.setAd(isAd);
                    screenItem.setUserDefined(isUserDef);
                    screenItem.setImageResId(imgResId);
                    screenItem.setImagePath(imgPath);
                    screenItem.setTitleResId(titleResId);

                    // A stored title wins. Only a null or empty title falls back to the title the
                    // referenced LabeledItemInfo gives for its own id. instanceof is false for
                    // null, so an unresolved item gets an empty string.
                    if (TextUtils.isEmpty(title)) {
                        if (source instanceof LabeledItemInfo) {
                            title = ((LabeledItemInfo) source).getTitle(context, ((LabeledItemInfo) source).getId());
                        } else {
                            title = "";
                        }
                    }

                    screenItem.setTitle(title);

                    result.add(screenItem);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when building a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    // Looks up the item a screen item refers to by its item type and reference id
    public static ComponentItem resolveItem(int itemType, int refId) {
        ComponentItem item = null;

        // Item types 1 to 5 each go to their own lookup by refId, and any other type leaves the
        // result null. For example, itemType 4 with refId 7 returns whatever ShortcutSource holds
        // for id 7. The method is static, so it can be used without a DAO instance.
        if (2 == itemType) {
            item = FakeInfoManager.getFakeItem(refId);
        } else if (1 == itemType) {
            item = AppManager.getInstance().findById(refId);
        } else if (4 == itemType) {
            item = ShortcutSource.getInstance().getItemById(refId);
        } else if (3 == itemType) {
            item = AppDataManager.getInstance().getAppById(refId);
        } else if (5 == itemType) {
            item = ExtraSource.getInstance().getItemById(refId);
        }

        return item;
    }

    /**
     * Counts the screen_item rows whose item_type is 1 and whose ref_id equals folderId. Only the
     * id column is fetched because only the row count is used, and a null cursor counts as 0.
     */
    public int countItems(int folderId) {
        int result = 0;

        Cursor cursor = null;
        try {
            String[] projection = new String[]{ScreenItemTable.ID};

            // Values are bound as strings in the order of the two placeholders below: the item
            // type first, then the reference id.
            String[] selectionArgs = new String[]{
                    Integer.toString(1),
                    Integer.toString(folderId)
            };

            String selection = ScreenItemTable.ITEM_TYPE + " = ? and "
                    + ScreenItemTable.REF_ID + " = ?";

            cursor = resolver.query(ScreenItemTable.CONTENT_URI, projection,
                    selection, selectionArgs, null);

            if (cursor == null) {
                result = 0;
            } else {
                result = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Overwrites the row whose id matches the item's id with every value from toContentValues. A
     * null item is ignored, and nothing is added when no row has that id.
     */
    public void updateItem(ItemInfo item) {
        if (null != item) {
            String[] selectionArgs = new String[]{Integer.toString(item.getId())};
            String selection = ScreenItemTable.ID + " = ?";
            resolver.update(ScreenItemTable.CONTENT_URI, item.toContentValues(LauncherApplication.getInstance()), selection, selectionArgs);
        }
    }

    /**
     * Returns the screens in ascending idx order, because the query sorts on that column. The list
     * is empty when there are no rows or no cursor.
     */
    public List<ScreenInfo> loadScreens(Context context) {
        List<ScreenInfo> result = new ArrayList<ScreenInfo>();

        Cursor cursor = null;
        try {
            cursor = resolver.query(ScreenTable.CONTENT_URI, null,
                    null, null, ScreenTable.IDX + " asc");

            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(ScreenTable.ID);
                int indexIndex = cursor.getColumnIndex(ScreenTable.IDX);
                int isHomeScreenIndex = cursor.getColumnIndex(ScreenTable.IS_HOME_SCREEN);

                do {
                    int id = cursor.getInt(idIndex);
                    int index = cursor.getInt(indexIndex);
                    boolean isHomeScreen = cursor.getInt(isHomeScreenIndex) == 1;

                    ScreenInfo screen = new ScreenInfo(id, 0, index);
                    screen.setHomeScreen(isHomeScreen);

                    result.add(screen);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Adds a row built from the screen's own content values; a null screen is ignored.
     */
    public void insertScreen(ScreenInfo screen) {
        if (null != screen) {
            resolver.insert(ScreenTable.CONTENT_URI, screen.toContentValues());
        }
    }

    /**
     * Deletes by screen id and returns true only when the provider reports at least one row
     * removed. A null screen or an unknown id gives false. Only the screen table is touched here.
     */
    public boolean deleteScreen(ScreenInfo screen) {
        boolean result = false;

        if(null != screen) {
            String[] selectionArgs = new String[]{Integer.toString(screen.getId())};
            String selection = ScreenTable.ID + " = ?";
            int effectRow = resolver.delete(ScreenTable.CONTENT_URI, selection, selectionArgs);
            result = effectRow > 0 ? true : false;
        }

        return result;
    }

    /**
     * Turns each screen into its own update operation with ScreenInfo.toUpdateOperation and sends
     * them all as one batch to the launcher provider authority. Returns true when applyBatch
     * returns without throwing; any exception is logged and turned into false.
     */
    public boolean updateScreenPositions(List<ScreenInfo> screens) {
        boolean result = false;

        ArrayList<ContentProviderOperation> operations = new ArrayList<>(
                screens.size());
        for (ScreenInfo screen : screens) {
            operations.add(screen.toUpdateOperation());
        }

        try {
            resolver.applyBatch("com.elvaza.launcher.provider.LauncherProvider", operations);
            result = true;
        } catch (Exception e) {
            Log.e(getClass().toString(), "updateScreenListPositions"
                    + e.getMessage(), e);
        }

        return result;
    }

    /**
     * Uses the same batch scheme as updateScreenPositions, with each ItemInfo building its own
     * update operation.
     */
    public boolean updateScreenItemPositions(List<ItemInfo> screenItems) {
        boolean result = false;

        ArrayList<ContentProviderOperation> operations = new ArrayList<>(
                screenItems.size());
        for (ItemInfo item : screenItems) {
            operations.add(item.toUpdateOperation());
        }

        try {
            resolver.applyBatch("com.elvaza.launcher.provider.LauncherProvider", operations);
            result = true;
        } catch (Exception e) {
            Log.e(getClass().toString(), "updateScreenItemListPositions"
                    + e.getMessage(), e);
        }

        return result;
    }

    /**
     * Deletes the screen_item row with the item's id and returns true only when at least one row
     * was removed. A null item gives false.
     */
    public boolean deleteItem(ItemInfo item) {
        boolean result = false;

        if(null != item) {
            String[] selectionArgs = new String[]{Integer.toString(item.getId())};
            String selection = ScreenItemTable.ID + " = ?";
            int effectRow = resolver.delete(ScreenItemTable.CONTENT_URI, selection, selectionArgs);
            result = effectRow > 0 ? true : false;
        }

        return result;
    }

    /**
     * Writes a new screen_item row only when both the item and the object it refers to are
     * present, so an ItemInfo whose reference resolveItem could not find is never stored by this
     * method.
     */
    public void insertItem(ItemInfo item) {
        if (null != item && item.getItem() != null) {
            resolver.insert(ScreenItemTable.CONTENT_URI, item.toContentValues(LauncherApplication.getInstance()));
        }
    }

    /**
     * Makes the given screen the only one flagged as home, in two steps: every screen row is first
     * updated to false, then the row with the given id to true. The same ContentValues is reused,
     * and the second put replaces the false value under the same key. If no row has that id, the
     * first step still runs and no screen is left flagged.
     */
    public void setHomeScreen(int screenId) {
        ContentValues values = new ContentValues();
        values.put(ScreenTable.IS_HOME_SCREEN, false);
        resolver.update(ScreenTable.CONTENT_URI, values, null, null);

        String[] selectionArgs = new String[]{Integer.toString(screenId)};
        String selection = ScreenTable.ID + " = ?";
        values.put(ScreenTable.IS_HOME_SCREEN, true);
        resolver.update(ScreenTable.CONTENT_URI, values, selection, selectionArgs);
    }
}
