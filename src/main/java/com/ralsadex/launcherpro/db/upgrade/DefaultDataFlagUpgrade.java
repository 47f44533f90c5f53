/*
 * An upgrade step that changes no tables; it stores true under the preference key
 * "is_load_default_data" through PreferenceStore and reports success.
 */
package com.ralsadex.launcherpro.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.launcherpro.data.PreferenceStore;

/**
 * Sets the default data loading flag to true.
 */
public class DefaultDataFlagUpgrade extends DatabaseUpgradeHelper{

    private Context context;

    public DefaultDataFlagUpgrade(Context context) {
        this.context = context;
    }

    @Override
    public boolean upgrade(SQLiteDatabase db) {
        PreferenceStore.getInstance(context).putBoolean("is_load_default_data",true);
        return true;
    }
}
