/*
 * Exposes the home network theme list as a ThemeSet, reading entries from
 * NetworkThemeCache.getHomeInstance with no cap on the count. Items are NetworkThemeItem objects
 * under /NT/item, reused through TWDataManager and refreshed with the selected theme package on
 * every page request. A ThemeUriLoader over the local theme, download, network-cache and
 * launcher-theme URIs marks the set dirty, and only then does reload move to a new data version.
 */
package com.ralsadex.tw.tw.theme.network;

import android.net.Uri;
import android.util.SparseArray;

import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.DownloadDatabase;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.ThemeUriLoader;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;

import java.util.ArrayList;

import junit.framework.Assert;

public class NetworkThemeSet extends ThemeSet {

    private final TWPath mItemPath;
    private final ThemeUriLoader mNotifier;

    public NetworkThemeSet(TWPath path) {
        super(path, nextVersionNumber());
        mItemPath = TWPath.fromString("/NT/item");
        mNotifier = new ThemeUriLoader(this, new Uri[] { LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), DownloadDatabase.CHANGE_URI, NetworkThemeCache.CHANGE_URI,
                LocalTDBHelp.getLauncherThemeContentUri(TWEnvHelp.getApplicationContext()) });
        System.currentTimeMillis();
    }

    @Override
    public ArrayList<ThemeItem> getThemeItem(int offset, int count) {
        NetworkThemeCache cache = NetworkThemeCache.getHomeInstance();
        SparseArray<NetworkThemeData> infos = cache.getThemes(offset, count);
        int N = infos.size();
        // The cache must hand back exactly count entries, null placeholders included.
        Assert.assertTrue("size = " + N + ",count = " + count, N == count);
        ArrayList<ThemeItem> items = new ArrayList<ThemeItem>(N);
        String current = LocalTDBHelp.getSelectThemePackageName(TWEnvHelp.getApplicationContext());
        for (int i = 0; i < N; ++i) {
            int index = infos.keyAt(i);
            NetworkThemeData info = infos.get(index);
            // Null data maps to the placeholder path /NT/item/null.
            ThemeItem item = obtainItem(current, info != null ? mItemPath.getChild(info.themeId) : mItemPath.getChild(NetworkThemeData.DEFAULT_THEME_ID), info);
            // Keys must run consecutively from offset for the positional insert to succeed; offset
            // 0 with keys 0 and 1 fills positions 0 and 1.
            items.add(index - offset, item);
        }
        return items;
    }

    private static ThemeItem obtainItem(String current, TWPath path, NetworkThemeData info) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        // Peek and create happen under TWDataManager.LOCK. A found item is updated in place, so
        // holders of that object see the new data.
        synchronized (TWDataManager.LOCK) {
            NetworkThemeItem object = (NetworkThemeItem) dataManager.peekTWObject(path);
            if (object == null) {
                object = new NetworkThemeItem(current, path, info);
            } else {
                object.updateContent(current, info);
            }
            return object;
        }
    }

    @Override
    public int getThemeItemCount() {
        NetworkThemeCache cache = NetworkThemeCache.getHomeInstance();
        // The full cache count is reported, with no clamp.
        return cache.getCount();
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public long reload() {
        // mDataVersion stays the same between notifications, so a caller comparing versions sees
        // no change until a watched URI fires.
        if (mNotifier.isDirty()) mDataVersion = nextVersionNumber();
        return mDataVersion;
    }

}
