/*
 * Supplies the theme items whose rows in the local theme provider carry theme_id "0". Each item is
 * placed under the path "/LT/item" plus the row's theme_id and tagged with the currently selected
 * package name.
 */
package com.ralsadex.tw.tw.theme.local;

import android.database.Cursor;
import android.net.Uri;

import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.ThemeSet;

import java.util.ArrayList;

public class DefaultThemeSet extends ThemeSet {

	private final Uri mBaseUri;
	private final TWPath mItemPath;

	public DefaultThemeSet(TWPath path) {
		super(path, nextVersionNumber());

		mBaseUri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
		mItemPath = TWPath.fromString("/LT/item");
	}

	@Override
	public ArrayList<ThemeItem> getThemeItem(int start, int count) {
		Cursor c = TWEnvHelp.getContentResolver().query(mBaseUri, null, "theme_id=?",
				new String[] { "0" }, "add_time ASC");

		String defaultPackageName = LocalTDBHelp.getSelectThemePackageName(TWEnvHelp.getApplicationContext());
		ArrayList<ThemeItem> list = new ArrayList<>();
		if (c == null) {
			return list;
		}
		while (c.moveToNext()) {
			list.add(createItem(defaultPackageName, mItemPath.getChild(c.getString(c
					.getColumnIndex("theme_id"))), c));
		}
		c.close();
		return list;
	}

	private static ThemeItem createItem(String defaultPackageName, TWPath path, Cursor cursor) {
		TWDataManager manager = TWEnvHelp.getTWDataManager();
		// Under TWDataManager.LOCK, an object already returned by peekTWObject for the path is
		// refreshed with updateContent rather than replaced by a new LocalThemeItem.
		synchronized (TWDataManager.LOCK) {
			LocalThemeItem item = (LocalThemeItem) manager.peekTWObject(path);
			if (item == null) {
				item = new LocalThemeItem(defaultPackageName, path, cursor);
			} else {
				item.updateContent(defaultPackageName, cursor);
			}
			return item;
		}
	}

	@Override
	public int getThemeItemCount() {
		return 1;
	}

	@Override
	public long reload() {
		return mDataVersion;
	}

	@Override
	public boolean isLeafAlbum() {
		return true;
	}

}
