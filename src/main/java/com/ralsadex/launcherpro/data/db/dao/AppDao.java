package com.ralsadex.launcherpro.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;

import java.util.List;

/**
 * Writes rows of table appdrawer_item, found by their id.
 */
public class AppDao {
    private ContentResolver resolver;

    public AppDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void insert(List<AppDrawerItem> items) {
        if (items != null && items.size() > 0) {
            ContentValues[] values = new ContentValues[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = items.get(i).toContentValues();
            }
            resolver.bulkInsert(AppDrawerItemTable.CONTENT_URI, values);
        }
    }

    public void update(List<AppDrawerItem> items) {
        if (items != null) {
            for (AppDrawerItem item : items) {
                resolver.update(AppDrawerItemTable.CONTENT_URI, item.toContentValues(),
                        AppDrawerItemTable.ID + " = ?", new String[]{Integer.toString(item.getRowId())});
            }
        }
    }

    public void delete(List<AppDrawerItem> items) {
        if (items != null) {
            for (AppDrawerItem item : items) {
                resolver.delete(AppDrawerItemTable.CONTENT_URI, AppDrawerItemTable.ID + " = ?",
                        new String[]{Integer.toString(item.getRowId())});
            }
        }
    }
}
