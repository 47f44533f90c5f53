package com.ralsadex.launcherpro.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the version_name column from the app table, adds the version_code column
 * and creates the app_use_record table.
 */
public class AppTableUpgrade extends DatabaseUpgradeHelper{
    @Override
    public boolean upgrade(SQLiteDatabase db) {
        // dropColumn rebuilds the table from exactly these columns, so any column left out of this
        // list is lost along with version_name.
        dropColumn(db,"app","version_name","id, package_name, class_name, intent, install_date_time, launch_count, is_hide, is_system," +
                " state, title, img_path, is_new_install");
        addColumn(db,"app", "version_code", "text", null);
        // This create is unconditional, so running the upgrade twice throws because app_use_record
        // already exists.
        db.execSQL("create table app_use_record (package_name text, class_name text, start_time numeric, start_times numeric)");
        return true;
    }
}
