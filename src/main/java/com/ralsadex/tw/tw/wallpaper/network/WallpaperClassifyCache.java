/*
 * Keeps the wallpaper classify list in ClassifyListDb and records, in a boolean array, which
 * positions have a stored row. fetchData downloads the list, replaces every row, rebuilds the
 * array, saves the page size and the server count, and broadcasts CHANGE_URI. loadCache rebuilds
 * the array on start from that saved count and the stored indices. getClassifyItems answers a
 * window of positions with a record per stored row and null for the rest. mLock guards the array,
 * and ClassifyListDb.DB_LOCK guards database access. Code that holds both takes mLock first.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.squareup.okhttp.Request;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class WallpaperClassifyCache extends DataCallbacks {
    private static final String TAG = "ClassifyWallpaperDBHelp";
    private static final String CLASSIFY_AUTHORITY = "com.ralsadex.tw.wallpaper.classify";
    private static WallpaperClassifyCache sInstance;
    public static final Uri CHANGE_URI = Uri.parse("content://" + CLASSIFY_AUTHORITY + "/change");

    // true at each index whose classify row is stored in the database
    private boolean[] mClassifyFlags;
    private final Object mLock = new Object();

    private WallpaperClassifyCache() {
        // The instance is built only through getInstance, which is synchronized on the class, so
        // at most one exists.
        init();
    }

    @Override
    protected void loadCache() {
        int count = loadSavedCount();
        // A saved count of 0, including the first start, leaves the flags null.
        if (count <= 0) return;

        boolean[] flags = new boolean[count];
        SparseArray<WallpaperRecord> list = queryClassifyItems(null);
        int n = list.size();
        for (int i = 0; i < n; i++) {
            int index = list.keyAt(i);
            // Stored indices outside 0..count-1 are dropped, e.g. with count 10 a row at index 12
            // sets no flag.
            if (index >= 0 && index < count) {
                flags[index] = true;
            }
        }
        synchronized (mLock) {
            mClassifyFlags = flags;
        }
        // Listeners are told after the new flags are in place, so a reread sees them.
        TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
    }

    @Override
    protected void checkUpdate(boolean isRefresh) {

        checkUpdate("wallpaperType",
                getVersionCode(TWEnvHelp.getApplicationContext(), "wallpaperType"), isRefresh);
    }

    @Override
    protected String getCacheKey() {
        return "wallpaperType";
    }

    @Override
    protected void fetchData(String cacheKey, int pageSize) {
        // Without a connection, nothing is changed: rows, flags and saved count stay as they were.
        if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            return;
        }
        ApiClient apiClient = HttpUtil.newHttpClient();

        Request request = WallPaperApi.getWallpaperClassifyRequest(TWEnvHelp.getApplicationContext());
        WallpaperClassifyEntity entity = WallPaperApi.getWallpaperClassifyEntity(
                apiClient.createApiCall(new ApiRequest(request)));
        if (entity == null || entity.data == null) {
            return;
        }
        int realCount = entity.data.count;
        // A missing body or a negative count also keeps the old data; a count of 0 still clears
        // the table.
        if (realCount < 0) {
            return;
        }
        synchronized (mLock) {
            clearClassifyRows();
            boolean[] flags = new boolean[realCount];
            List<WallpaperClassifyEntity.WallpaperClassifyList.WallpaperClassifyItem> wallpaperList = entity.data.list;
            if (wallpaperList != null && wallpaperList.size() > 0) {
                ClassifyListDb db = new ClassifyListDb(TWEnvHelp.getApplicationContext());
                // Rows are written only for positions below both the list size and the count; with
                // count 30 and 20 items, positions 20–29 stay false and are later served as null.
                for (int i = 0, n = Math.min(wallpaperList.size(), realCount); i < n; i++) {
                    WallpaperClassifyEntity.WallpaperClassifyList.WallpaperClassifyItem item = wallpaperList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("wallpaperClassifyIndex", i);
                    values.put("specialId", item.id);
                    values.put("classifyName", item.name);
                    values.put("thumbnailUrl", item.thumbnailUrl);
                    values.put("classifyCount", item.total);
                    values.put("pointTime", item.pointTime);
                    // A flag is true only when the insert returned a row id above 0, so a failed
                    // insert reads as missing.
                    flags[i] = insertClassifyRow(values, db);
                }
                db.close();
            }
            mClassifyFlags = flags;
            // Page size and count are saved only after the rows are written. loadCache sizes
            // its array from this count on the next start.
            saveVersionCode(TWEnvHelp.getApplicationContext(), cacheKey, pageSize);
            saveCount(realCount);
            TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
        }

    }

    public synchronized static WallpaperClassifyCache getInstance() {
        if (sInstance == null) {
            sInstance = new WallpaperClassifyCache();
        }
        return sInstance;
    }

    public int getCacheCount() {
        synchronized (mLock) {
            // Returns the server count from the last load or fetch, not the number of stored rows,
            // and 0 before either.
            return mClassifyFlags != null ? mClassifyFlags.length : 0;
        }
    }

    private int loadSavedCount() {
        SharedPreferences prefs = TWEnvHelp.getApplicationContext().getSharedPreferences(
                "theme_sdk_key_file", Context.MODE_PRIVATE);
        return prefs.getInt("wallpaper_classify_cache_count", 0);
    }

    private void saveCount(int count) {
        SharedPreferences prefs = TWEnvHelp.getApplicationContext().getSharedPreferences(
                "theme_sdk_key_file", Context.MODE_PRIVATE);
        prefs.edit().putInt("wallpaper_classify_cache_count", count).commit();
    }

    private boolean insertClassifyRow(ContentValues values, ClassifyListDb db) {
        synchronized (ClassifyListDb.DB_LOCK) {
            try {
                long id = db.insert(values);
                // Insert failures are logged and reported as false instead of thrown.
                return id > 0;
            } catch (Throwable throwable) {
                Log.w("Robin", "Error", throwable);
            }
            return false;
        }
    }

    private void clearClassifyRows() {
        synchronized (ClassifyListDb.DB_LOCK) {
            ClassifyListDb db = new ClassifyListDb(TWEnvHelp.getApplicationContext());
            try {
                // Deletes every row with _id of 0 or more, which fetchData needs before it writes
                // the new positions from 0.
                int row = db.delete("_id>= ?",
                        new String[]{Integer.toString(0)});
                Log.d(TAG, "row = " + row);
            } finally {
                db.close();
            }
        }
    }

    public SparseArray<WallpaperRecord> getClassifyItems(int start, int count) {
        synchronized (mLock) {
            SparseArray<WallpaperRecord> result;
            // Without flags every requested position is queried, and each position the database
            // lacks is put as null.
            if (mClassifyFlags == null) {
                ArrayList<Integer> queryList = new ArrayList<Integer>(count);
                for (int i = start, n = start + count; i < n; i++) {
                    queryList.add(i);
                }
                SparseArray<WallpaperRecord> list = queryClassifyItems(
                        buildInClause(queryList));
                result = new SparseArray<WallpaperRecord>();
                for (int i = start, n = start + count; i < n; i++) {
                    result.put(i, list.get(i));
                }
                list.clear();
            } else {
                ArrayList<Integer> existDBList = new ArrayList<Integer>();
                ArrayList<Integer> existNetworkList = new ArrayList<Integer>();
                boolean[] cache = mClassifyFlags;
                int cachedLength = cache.length;
                for (int i = start, n = start + count; i < n; i++) {
                    // Positions past the array or flagged false count as not stored; e.g. start
                    // 10, count 5, length 12 with only flag 10 true sends 10 to the database and
                    // puts 11–14 as null.
                    if (i >= cachedLength || !cache[i]) {
                        existNetworkList.add(i);
                    } else {
                        existDBList.add(i);
                    }
                }
                Log.d(TAG, "existDBList size = " + existDBList.size()
                        + ",cacheLength = " + cachedLength
                        + ",existNetworkList size = " + existNetworkList.size());
                result = new SparseArray<WallpaperRecord>();
                if (existDBList.size() > 0) {
                    SparseArray<WallpaperRecord> list = queryClassifyItems(
                            buildInClause(existDBList));
                    // Only rows actually returned are copied, so a flagged position with no row is
                    // left out of the result rather than put as null.
                    for (int i = 0, n = list.size(); i < n; i++) {
                        int key = list.keyAt(i);
                        result.put(key, list.get(key));
                    }
                    list.clear();
                }
                if (existNetworkList.size() > 0) {
                    for (int key : existNetworkList) {
                        result.put(key, null);
                    }
                }
            }
            return result;
        }
    }

    /**
     * A null where clause returns every row; the result is keyed by each row's stored index, and a
     * query error leaves whatever was read before it.
     */
    private SparseArray<WallpaperRecord> queryClassifyItems(String where) {
        Cursor cursor = null;
        SparseArray<WallpaperRecord> list = new SparseArray<>();
        synchronized (ClassifyListDb.DB_LOCK) {
            ClassifyListDb db = new ClassifyListDb(TWEnvHelp.getApplicationContext());
            try {
                cursor = db.query(null, where, null);
                if (cursor == null || cursor.getCount() == 0) return list;
                while (cursor.moveToNext()) {
                    WallpaperRecord record = new WallpaperRecord();
                    record.index = cursor.getInt(cursor.getColumnIndex("wallpaperClassifyIndex"));
                    record.name = cursor.getString(cursor.getColumnIndex("specialId"));
                    record.thumbUrl = cursor.getString(cursor.getColumnIndex("classifyName"));
                    record.count = cursor.getInt(cursor.getColumnIndex("classifyCount"));
                    record.previewUrl = cursor.getString(cursor.getColumnIndex("thumbnailUrl"));
                    record.timestamp = cursor.getLong(cursor.getColumnIndex("pointTime"));
                    list.put(record.index, record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utils.closeSilently(cursor);
                db.close();
            }
            return list;
        }
    }

    private String buildInClause(ArrayList<Integer> list) {
        // For example [3, 4, 7] yields "wallpaperClassifyIndex in (3,4,7)".
        StringBuilder sb = new StringBuilder();
        sb.append("wallpaperClassifyIndex");
        sb.append(" in (");
        boolean first = true;
        for (Integer item : list) {
            if (!first) sb.append(",");
            sb.append(item);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }
}
