/*
 * Exposes the "latest" network theme list as a ThemeSet. Items come from
 * NetworkThemeCache.getLatestInstance, the count is capped at six, and each item is a
 * NetworkThemeItem under /NT/item, looked up or created through TWDataManager. A ThemeUriLoader
 * watches the local theme, download, network-cache and launcher-theme URIs, and reload advances
 * the data version only after it reports dirty.
 */
package com.ralsadex.tw.tw.theme.network;

import android.net.Uri;
import android.util.SparseArray;

import com.ralsadex.hawk.common.Utils;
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

public class NLatestThemeSet extends ThemeSet {

    private final TWPath mItemPath;
    private final ThemeUriLoader mNotifier;
    /**
     * Upper bound applied by getThemeItemCount.
     */
    private static final int MAX_COUNT = 6;

    public NLatestThemeSet(TWPath path) {
        super(path, nextVersionNumber());
        mItemPath = TWPath.fromString("/NT/item");
        mNotifier = new ThemeUriLoader(this, new Uri[] { LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), DownloadDatabase.CHANGE_URI, NetworkThemeCache.CHANGE_URI,
                LocalTDBHelp.getLauncherThemeContentUri(TWEnvHelp.getApplicationContext()) });
    }

    @Override
    public ArrayList<ThemeItem> getThemeItem(int offset, int count) {
        NetworkThemeCache cache = NetworkThemeCache.getLatestInstance();
        SparseArray<NetworkThemeData> infos = cache.getThemes(offset, count);
        int N = infos.size();
        // The cache must return exactly count entries; an entry with null data still counts.
        Assert.assertTrue("size = " + N + ",count = " + count, N == count);
        ArrayList<ThemeItem> items = new ArrayList<ThemeItem>(N);
        String current = LocalTDBHelp.getSelectThemePackageName(TWEnvHelp.getApplicationContext());
        for (int i = 0; i < N; ++i) {
            int index = infos.keyAt(i);
            NetworkThemeData info = infos.get(index);
            // A null entry becomes the placeholder item at /NT/item/null, whose state is computed
            // without a package.
            ThemeItem item = obtainItem(current, info != null ? mItemPath.getChild(info.themeId) : mItemPath.getChild(NetworkThemeData.DEFAULT_THEME_ID), info);
            // Inserting at index - offset requires the keys, which keyAt yields in ascending
            // order, to run consecutively from offset. For example, offset 4 with keys 4, 5, 6
            // fills positions 0, 1, 2.
            items.add(index - offset, item);
        }
        return items;
    }

    private static ThemeItem obtainItem(String current, TWPath path, NetworkThemeData info) {
        TWDataManager dataManager = TWEnvHelp.getTWDataManager();
        // Peek and create happen together under TWDataManager.LOCK. An existing item for the path
        // is refreshed with the current selection and data instead of being replaced.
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
        NetworkThemeCache cache = NetworkThemeCache.getLatestInstance();
        // A cache count of 10 gives 6, and a negative count gives 0.
        return Utils.clamp(cache.getCount(), 0, MAX_COUNT);
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public long reload() {
        if (mNotifier.isDirty()) mDataVersion = nextVersionNumber();
        return mDataVersion;
    }

}
