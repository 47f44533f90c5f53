/*
 * Checks that desktop item changes made through ItemOperator and ItemInfoManager reach the
 * launcher's screen item table. One item is added, moved to the home screen, renamed and deleted,
 * and after each step its provider row is read back and compared as a short text. The same flow
 * then checks that deleting leaves the screen count alone and that a screen added through
 * ScreenManager is stored.
 */
package com.ralsadex.launcherpro.common.appmanager;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.ralsadex.launcherpro.DataLoader;
import com.ralsadex.launcherpro.DataLoaderTest;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.provider.table.ScreenItemTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralsadex.launcherpro.data.Singletons;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class ItemOperatorTest {

    /**
     * The managers are process-wide singletons while each Robolectric test gets a new application,
     * so their instances are dropped before the test.
     */
    @Before
    public void forgetManagers() {
        Singletons.resetAll();
    }

    /**
     * Formats the item's row as screen id, then cell x,y, then title, e.g. "5 1,2 Ideas". A
     * missing row gives the empty string, and a null title prints as null through string
     * concatenation.
     */
    private static String row(ContentResolver resolver, int rowId) {
        Cursor c = resolver.query(ScreenItemTable.CONTENT_URI, null, ScreenItemTable.ID + " = " + rowId, null, null);
        String result = "";
        if (c.moveToFirst()) {
            result = c.getInt(c.getColumnIndex(ScreenItemTable.SCREEN_ID)) + " "
                    + c.getInt(c.getColumnIndex(ScreenItemTable.CELL_X)) + ","
                    + c.getInt(c.getColumnIndex(ScreenItemTable.CELL_Y)) + " "
                    + c.getString(c.getColumnIndex(ScreenItemTable.TITLE));
        }
        c.close();
        return result;
    }

    @Test
    public void desktopItemsAddedMovedRenamedAndDeletedPersist() {
        Context context = RuntimeEnvironment.getApplication();
        DataLoaderTest.installLauncher(context);
        ContentResolver resolver = context.getContentResolver();
        DataLoaderTest.install(context, "com.example.notes", "com.example.notes.NotesActivity");
        new DataLoader(context).prepare(null);
        DataLoaderTest.settle();
        AppInfo notes = AppManager.getInstance().findFirstByPackage("com.example.notes");
        int screenId = ScreenManager.getInstance().getScreens().get(1).getScreenId();

        // added from the view: only type and id of the app
        ItemInfo added = new ItemInfo(9001, screenId, 1, notes.getId());
        added.setCell(1, 2);
        ItemOperator.getInstance().addItem(added);
        DataLoaderTest.settle();
        // The item was added without a title, so its TITLE column reads back as null.
        assertEquals(screenId + " 1,2 null", row(resolver, 9001));

        // moved to the home screen
        int home = ScreenManager.getInstance().getScreens().get(0).getScreenId();
        ItemInfo moved = new ItemInfo(9001, home, 1, notes.getId());
        moved.setCell(0, 3);
        // The new ItemInfo with the same id 9001 stands for the stored item at its new place;
        // updateItems takes it in a one-element list.
        ItemOperator.getInstance().updateItems(Collections.singletonList(moved));
        DataLoaderTest.settle();
        assertEquals(home + " 0,3 null", row(resolver, 9001));

        // renamed
        ItemInfo kept = ItemInfoManager.getInstance().getItemById(9001);
        kept.setTitle("Ideas");
        ItemInfoManager.getInstance().save(kept);
        DataLoaderTest.settle();
        assertEquals(home + " 0,3 Ideas", row(resolver, 9001));

        // deleted
        ItemOperator.getInstance().deleteItem(kept);
        DataLoaderTest.settle();
        assertEquals("", row(resolver, 9001));
        // The deletion has to reach both the table and ItemManager's memory.
        assertEquals(null, ItemManager.getInstance().getItemById(9001));
        assertEquals(2, ScreenManager.getInstance().getScreens().size());
        ScreenManager.getInstance().addScreen(new ScreenInfo(9100, 0));
        DataLoaderTest.settle();
        // The count comes from the database through LauncherDao rather than from ScreenManager, so
        // it proves the new screen was written: the two first-run screens plus 9100 make 3.
        assertEquals(3, new com.ralsadex.launcherpro.provider.dao.LauncherDao(resolver).loadScreens(context).size());
    }
}
