package com.ralsadex.launcherpro.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.launcherpro.db.upgrade.AppTableUpgrade;
import com.ralsadex.launcherpro.db.upgrade.DatabaseResetUpgrade;
import com.ralsadex.launcherpro.db.upgrade.DefaultDataFlagUpgrade;
import com.ralsadex.launcherpro.provider.table.AppDrawerItemTable;
import com.ralsadex.launcherpro.provider.table.AppTable;
import com.ralsadex.launcherpro.provider.table.AppUseRecordTable;
import com.ralsadex.launcherpro.provider.table.DockItemTable;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;
import com.ralsadex.launcherpro.provider.table.LauncherSettingTable;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;
import com.ralsadex.launcherpro.provider.table.ScreenTable;
import com.ralsadex.launcherpro.provider.table.ShortcutTable;
import com.ralsadex.launcherpro.provider.table.WidgetItemTable;

/**
 * Opens launcherpro.db. A new database gets every table; an older one runs the upgrade steps
 * from its version on: version 1 is dropped (DatabaseResetUpgrade), version 2 gets the app table's
 * version_code and app_use_record (AppTableUpgrade), and databases before version 4 mark their
 * default data as loaded (DefaultDataFlagUpgrade).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "launcherpro.db";
    public static final int DATABASE_VERSION = 4;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AppTable.CREATE_TABLE_SQL);
        db.execSQL(AppDrawerItemTable.CREATE_TABLE_SQL);
        db.execSQL(AppUseRecordTable.CREATE_TABLE_SQL);
        db.execSQL(DockItemTable.CREATE_TABLE_SQL);
        db.execSQL(FolderTable.CREATE_TABLE_SQL);
        db.execSQL(FolderItemTable.CREATE_TABLE_SQL);
        db.execSQL(LauncherSettingTable.CREATE_TABLE_SQL);
        db.execSQL(ScreenTable.CREATE_TABLE_SQL);
        db.execSQL(ScreenItemTable.CREATE_TABLE_SQL);
        db.execSQL(ShortcutTable.CREATE_TABLE_SQL);
        db.execSQL(WidgetItemTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            new DatabaseResetUpgrade(context, this).upgrade(db);
            return;
        }
        if (oldVersion < 3) {
            new AppTableUpgrade().upgrade(db);
        }
        if (oldVersion < 4) {
            new DefaultDataFlagUpgrade(context).upgrade(db);
        }
    }
}
