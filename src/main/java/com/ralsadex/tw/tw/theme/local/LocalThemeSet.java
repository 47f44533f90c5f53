/*
 * Lists local themes from a content provider, skipping rows whose theme_id is "0" and ordering
 * pages by add_time, newest first. Each row becomes a LocalThemeItem under /LT/item/<theme_id>,
 * reused from the data manager when one already exists. The total count is cached until reload
 * finds mNotifier dirty. mNotifier watches both the base URI and the launcher theme URI, and a
 * dirty result bumps the data version and invalidates the count.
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
import com.ralsadex.tw.tw.theme.ThemeUriLoader;

import java.util.ArrayList;

public class LocalThemeSet extends ThemeSet {

    private final Uri mBaseUri;
    private final TWPath mItemPath;
    private final ThemeUriLoader mNotifier;
    /**
     * INVALID_COUNT (-1) means the next getThemeItemCount call must query the provider.
     */
    private int mCachedCount;

    private static final int INVALID_COUNT = -1;

    public LocalThemeSet(TWPath path) {
        super(path, nextVersionNumber());
        mBaseUri = LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext());
        mItemPath = TWPath.fromString("/LT/item");
        mCachedCount = INVALID_COUNT;
        mNotifier = new ThemeUriLoader(this, new Uri[] {
                mBaseUri,
                LocalTDBHelp.getLauncherThemeContentUri(TWEnvHelp.getApplicationContext())
        });
    }

    @Override
    public ArrayList<ThemeItem> getThemeItem(int offset, int count) {
        // Paging goes through a "limit" query parameter of the form offset,count; offset 20 with
        // count 10 gives "20,10".
        Uri uri = mBaseUri
                .buildUpon()
                .appendQueryParameter("limit", offset + "," + count)
                .build();
        Cursor cursor = TWEnvHelp.getContentResolver().query(uri, null,
                "theme_id!=?", new String[] {"0"}, "add_time DESC");
        // The selected launcher theme package is looked up once per page and passed to every item
        // built from it.
        String launcherThemePkgName =  LocalTDBHelp.getSelectThemePackageName(TWEnvHelp.getApplicationContext());
        ArrayList<ThemeItem> result = new ArrayList<ThemeItem>();
        if (cursor == null) {
            return result;
        }
        while (cursor.moveToNext()) {
            String themeId = cursor.getString(cursor.getColumnIndex("theme_id"));
            result.add(createThemeItem(launcherThemePkgName,mItemPath.getChild(themeId), cursor));
        }
        cursor.close();
        return result;
    }

    private static ThemeItem createThemeItem(String themePkgName,TWPath path, Cursor cursor) {
        TWDataManager mDataManager = TWEnvHelp.getTWDataManager();
        LocalThemeItem item;
        // The lookup and the creation happen under TWDataManager.LOCK, so concurrent pages reuse
        // and update a single object per path instead of creating two.
        synchronized (TWDataManager.LOCK) {
            item = (LocalThemeItem) mDataManager.peekTWObject(path);
            if (item == null) {
                item = new LocalThemeItem(themePkgName,path, cursor);
            } else {
            	item.updateContent(themePkgName,cursor);
            }
            return  item;
        }
    }

    @Override
    public int getThemeItemCount() {
        if (mCachedCount == INVALID_COUNT) {
            Uri uri = mBaseUri;
            Cursor cursor = TWEnvHelp.getContentResolver().query(uri, null,
                    "theme_id!=?", new String[] {"0"}, null);
            // A null cursor returns 0 without caching it, so the next call queries the provider
            // again.
            if (cursor == null) {
                return 0;
            }
            mCachedCount = cursor.getCount();
            cursor.close();
        }
        return mCachedCount;
    }

    @Override
    public long reload() {
        // The version and the cached count change only when the notifier reports a change;
        // otherwise the current version is returned as is.
        if (mNotifier.isDirty()) {
            mDataVersion = nextVersionNumber();
            mCachedCount = INVALID_COUNT;
        }
        return mDataVersion;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }
}
