/*
 * Builds a version-2 launcher database by hand, with the old app table and one row. It then opens
 * the file through DatabaseHelper and checks what the upgrade to version 4 leaves behind: the
 * column change in app, the kept row, a new app_use_record table and a preference flag.
 */
package com.ralsadex.launcherpro.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.launcherpro.data.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void versionTwoDatabaseRunsTheUpgradeSteps() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("launcherpro.db"), null);
        old.execSQL("create table app (id numeric, package_name text, class_name text, intent text,"
                + " install_date_time numeric, launch_count numeric, is_hide numeric, is_system numeric,"
                + " state numeric, title text, img_path text, is_new_install numeric, version_name text)");
        old.execSQL("insert into app (id, package_name, class_name, title, version_name)"
                + " values (7, 'com.example.mail', 'com.example.mail.Main', 'Mail', '1.0')");
        old.setVersion(2);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

        Cursor app = db.rawQuery("select * from app", null);
        assertEquals(-1, app.getColumnIndex("version_name"));
        assertTrue(app.getColumnIndex("version_code") >= 0);
        assertTrue(app.moveToFirst());
        assertEquals("Mail", app.getString(app.getColumnIndex("title")));
        app.close();
        // Only the query matters: SQLite fails it with a no such table error if the upgrade did
        // not create app_use_record.
        db.rawQuery("select * from app_use_record", null).close();
        assertEquals(4, db.getVersion());
        assertTrue(PreferenceStore.getInstance(context).getBoolean("is_load_default_data", false));
    }
}
