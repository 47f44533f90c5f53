/*
 * An upgrade step that touches no tables: it deletes the "launcherpro.db" database through the
 * context and then kills the current process.
 */
package com.ralsadex.launcherpro.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;

import com.ralsadex.launcherpro.data.db.DatabaseHelper;

/**
 * Deletes the launcher database and kills the current process.
 */
public class DatabaseResetUpgrade extends DatabaseUpgradeHelper{

    private Context context;
    private DatabaseHelper helper;

    public DatabaseResetUpgrade(Context context, DatabaseHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public boolean upgrade(SQLiteDatabase db) {
        context.deleteDatabase("launcherpro.db");
        // Killing the app's own process ends it at once, so the return and any later work in this
        // run are normally never reached.
        Process.killProcess(Process.myPid());
        return true;
    }
}
