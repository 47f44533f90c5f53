/*
 * Runs FolderDao against the app's content provider under Robolectric. It saves folder 30 with
 * three children, then reorders, renames, deletes one child and finally deletes the folder,
 * reading the rows back after each step. Children are DeleteItemTask objects whose second, third
 * and fifth arguments show up as the folder id, index and referenced id in the rows the test
 * reads.
 */
package com.ralsadex.launcherpro.provider.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;

import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.provider.table.FolderItemTable;
import com.ralsadex.launcherpro.provider.table.FolderTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderDaoTest {

    /**
     * Lists the children of folder 30 in index order as "ref@idx" pairs joined by spaces; an empty
     * string means no child rows are left.
     */
    private static String positions(ContentResolver resolver) {
        Cursor c = resolver.query(FolderItemTable.CONTENT_URI, null, FolderItemTable.FOLDER_ID + " = 30",
                null, FolderItemTable.IDX + " asc");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getInt(c.getColumnIndex(FolderItemTable.REF_ID))).append('@')
                    .append(c.getInt(c.getColumnIndex(FolderItemTable.IDX))).append(' ');
        }
        c.close();
        return sb.toString().trim();
    }

    @Test
    public void folderAndChildrenPersistThroughTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        FolderDao dao = new FolderDao(resolver);

        // Id 30 matches the FOLDER_ID filter that positions queries.
        FolderInfo folder = new FolderInfo(30, 0);
        folder.setTitle("Tools");
        dao.saveFolder(folder);
        DeleteItemTask a = new DeleteItemTask(-1, 30, 0, 1, 101);
        DeleteItemTask b = new DeleteItemTask(-1, 30, 1, 1, 102);
        DeleteItemTask c = new DeleteItemTask(-1, 30, 2, 1, 103);
        dao.saveItems(Arrays.asList(a, b, c));
        // Saved in list order, each child keeps the index it was built with: 101 at 0, 102 at 1,
        // 103 at 2.
        assertEquals("101@0 102@1 103@2", positions(resolver));

        // move: the first child goes last
        a.setPosition(2);
        b.setPosition(0);
        c.setPosition(1);
        // updateItems writes the new indexes, so reading in index order now puts 101 last.
        dao.updateItems(Arrays.asList(a, b, c));
        assertEquals("102@0 103@1 101@2", positions(resolver));

        // rename
        folder.setTitle("Work");
        dao.updateFolder(folder);
        Cursor f = resolver.query(FolderTable.CONTENT_URI, null, null, null, null);
        f.moveToFirst();
        assertEquals("Work", f.getString(f.getColumnIndex(FolderTable.TITLE)));
        f.close();

        // delete one child, then the folder with the rest
        dao.deleteItem(b);
        // Deleting the child at index 0 leaves the other two at 1 and 2; the indexes are not
        // closed up.
        assertEquals("103@1 101@2", positions(resolver));
        // countItems(101) finds one row before the folder is deleted and none after, which shows
        // deleteFolder also removes the remaining children.
        assertEquals(1, dao.countItems(101));
        dao.deleteFolder(folder);
        assertEquals("", positions(resolver));
        assertEquals(0, dao.countItems(101));
    }
}
