/*
 * Applies desktop edits in two steps. The in-memory list in ItemManager changes at once, on the
 * caller's thread. The matching database writes are then queued as one task on the single worker
 * thread, so writes keep the order of the calls. Opening an item resolves its component and hands
 * it, by class, to the app, fake item or shortcut launcher.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ContentResolver;
import android.graphics.Rect;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.data.info.WidgetInfo;
import com.ralsadex.launcherpro.model.item.ItemData;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.provider.dao.LauncherDao;
import com.ralsadex.launcherpro.provider.table.ShortcutTable;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out the user's edits of the desktop's screens (add, move, remove, delete) on the kept
 * rows and in table screen_item, and opens what a desktop icon refers to.
 */
public class ItemOperator {
    private static ItemOperator sInstance;

    public static synchronized ItemOperator getInstance() {
        if (sInstance == null) {
            sInstance = new ItemOperator();
        }
        return sInstance;
    }

    private static ContentResolver resolver() {
        return LauncherApplication.getInstance().getContentResolver();
    }

    /** Opens an app, a fake icon's action or a shortcut; folders and widgets open in their views. */
    static void open(ItemData item, GLView view) {
        // A component already set on the item wins; otherwise LauncherDao.resolveItem looks it up
        // by type and ref id. Folders, widgets and an unresolved null match no branch, so nothing
        // opens here.
        Object component = item.getComponent() != null ? item.getComponent()
                : LauncherDao.resolveItem(item.getType(), item.getRefId());
        if (component instanceof AppInfo) {
            AppManager.getInstance().launchApp((AppInfo) component, view);
        } else if (component instanceof FakeItem) {
            FakeInfoManager.onFakeItemClick((FakeItem) component, view);
        } else if (component instanceof ShortcutInfo) {
            // The view's left, top, right and bottom become the launch's source bounds. With no
            // view the bounds are null.
            Rect r = view != null ? new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()) : null;
            ExtraSource.getInstance().launchShortcut((ShortcutInfo) component, r);
        }
    }

    public void openItem(ItemInfo item, GLView view) {
        if (item != null) {
            open(item, view);
        }
    }

    /** A new row: its component is looked up when the view gave only type and id. */
    public void addItem(final ItemInfo item) {
        if (item == null) {
            return;
        }
        // The component is resolved before the row enters the list, so readers of ItemManager see
        // the row with its component.
        if (item.getComponent() == null) {
            item.setComponent(LauncherDao.resolveItem(item.getType(), item.getRefId()));
        }
        ItemManager.getInstance().add(item);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The screen row is inserted first. The widget and shortcut branches then use
                // item.getRowId() as their link back to that row.
                new LauncherDao(resolver()).insertItem(item);
                // A folder is added to AppDataManager only when no app with the item's ref id is
                // there yet, so adding the same folder again does not duplicate it.
                if (item.getComponent() instanceof FolderInfo
                        && AppDataManager.getInstance().getAppById(item.getRefId()) == null) {
                    AppDataManager.getInstance().addApp((FolderInfo) item.getComponent());
                } else if (item.getComponent() instanceof WidgetInfo) {
                    WidgetInfo widget = (WidgetInfo) item.getComponent();
                    widget.setItemId(item.getRowId());
                    // Any old widget_item row for this widget id is deleted before the insert, so
                    // one widget keeps a single row.
                    resolver().delete(WidgetItemTable.CONTENT_URI, WidgetItemTable.WIDGET_ID + " = ?",
                            new String[]{Integer.toString(widget.getId())});
                    resolver().insert(WidgetItemTable.CONTENT_URI, widget.toContentValues());
                    ShortcutSource.getInstance().addItem(widget);
                } else if (item.getComponent() instanceof ShortcutInfo) {
                    ShortcutInfo shortcut = (ShortcutInfo) item.getComponent();
                    shortcut.setScreenItemId(item.getRowId());
                    resolver().insert(ShortcutTable.CONTENT_URI, shortcut.toContentValues());
                }
            }
        });
    }

    /** Takes the row off its screen; what it refers to stays. */
    public void removeItem(final ItemInfo item) {
        if (item == null) {
            return;
        }
        // The kept row, if any, supplies the ref id for the widget map below; otherwise the passed
        // item's ref id is used.
        final ItemInfo kept = ItemManager.getInstance().remove(item.getRowId());
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new LauncherDao(resolver()).deleteItem(item);
                // Type 4 rows also lose their widget_item rows, matched by screen row id, and
                // their entry in ShortcutSource.
                if (item.getType() == 4) {
                    resolver().delete(WidgetItemTable.CONTENT_URI, WidgetItemTable.SCREEN_ITEM_ID + " = ?",
                            new String[]{Integer.toString(item.getRowId())});
                    ShortcutSource.getInstance().removeItem(kept != null ? kept.getRefId() : item.getRefId());
                }
            }
        });
    }

    /** Removes the row and what only it held: a folder with its children, or a shortcut. */
    public void deleteItem(final ItemInfo item) {
        if (item == null) {
            return;
        }
        ItemManager.getInstance().remove(item.getRowId());
        // Type and ref id are read now, on the caller's thread, for the queued task to use.
        final int type = item.getType();
        final int refId = item.getRefId();
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new LauncherDao(resolver()).deleteItem(item);
                // Type 3 also deletes the folder found by the ref id, if any. Type 5 deletes the
                // shortcut table row with that id. Other types lose only their screen row.
                if (type == 3) {
                    FolderInfo folder = AppDataManager.getInstance().getAppById(refId);
                    if (folder != null) {
                        AppDataManager.getInstance().deleteApp(folder);
                    }
                } else if (type == 5) {
                    resolver().delete(ShortcutTable.CONTENT_URI, ShortcutTable.ID + " = ?",
                            new String[]{Integer.toString(refId)});
                }
            }
        });
    }

    /** Moved or resized rows: their screen, cell and span are written. */
    public void updateItems(List<ItemInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The list is copied so later changes to the caller's list do not reach the worker task.
        final List<ItemInfo> moved = new ArrayList<ItemInfo>(items);
        for (ItemInfo item : moved) {
            ItemInfo kept = ItemManager.getInstance().getItemById(item.getRowId());
            // Only rows kept in memory get their screen, cell and span copied here. Rows not kept
            // are still written below.
            if (kept != null) {
                kept.setScreenId(item.getScreenId());
                kept.setCell(item.getCellX(), item.getCellY());
                kept.setSpan(item.getSpanX(), item.getSpanY());
            }
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new LauncherDao(resolver()).updateScreenItemPositions(moved);
            }
        });
    }
}
