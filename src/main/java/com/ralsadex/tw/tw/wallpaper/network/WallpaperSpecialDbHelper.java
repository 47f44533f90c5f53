/*
 * Keeps wallpaper specials in a local SpecialNetworkDatabase table, keyed by a position index, and
 * hands out ranges of them as SparseArrays of WallpaperEntry. A boolean array guarded by lock
 * records which positions are stored. loadCache rebuilds that array from the table and the count
 * kept in SharedPreferences. fetchData replaces the table, the array, the count and the version
 * code from the first network page. getSpecialInfo reads flagged positions from the table, fetches
 * the rest through fetchSpecialPage and writes what arrives back; database access is serialized on
 * SpecialNetworkDatabase.LOCK, and each array rebuild is announced on CONTENT_URI.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.api.WallpaperApi.WSpecialEntity;
import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtained only through getInstance, since the constructor is private.
 */
public class WallpaperSpecialDbHelper extends DataCallbacks {

    private static WallpaperSpecialDbHelper instance;
    /**
     * Guards cacheFlags. fetchData and getSpecialInfo also hold it for all of their database and
     * network work, so the two never interleave.
     */
    private final Object lock = new Object();

    private static final String AUTHORITY = "com.ralsadex.tw.wallpaper.special";
    /**
     * Observers of this URI are notified when loadCache or fetchData replaces cacheFlags; the
     * notification carries no data and names no observer.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/change");

    private static final String TAG = "WSpecialDBHelp";
    public static final String NULL_STRING = "null";

    private WallpaperSpecialDbHelper() {
        // init comes from DataCallbacks and runs once, when getInstance first creates the
        // singleton.
        init();
    }

    // One flag per special index: true when that special is stored in the local database.
    private boolean[] cacheFlags;

    @Override
    protected void loadCache() {
        Log.d(TAG, "onInit");

        // If no count was ever saved (default 0), nothing is rebuilt and cacheFlags stays null, so
        // getSpecialInfo reads straight from the table.
        int count = getSavedCount();
        if (count > 0) {
            boolean[] newFlags = new boolean[count];
            // A null selection reads every row, and rows whose index lies outside the saved count
            // are ignored. Example: a saved count of 5 and rows at indexes 0, 2 and 7 give flags
            // [true, false, true, false, false].
            SparseArray<WallpaperEntry> entries = queryCache(null);
            int valid = entries.size();
            for (int i = 0; i < valid; i++) {
                int key = entries.keyAt(i);
                if (key >= 0 && key < count) {
                    newFlags[key] = true;
                }
            }
            // The array is built outside the lock and swapped in with one assignment, so readers
            // see either the old array or the new one, never a half-filled one.
            synchronized (lock) {
                cacheFlags = newFlags;
            }
            TWEnvHelp.getContentResolver().notifyChange(CONTENT_URI, null);
        }
    }

    @Override
    protected void checkUpdate(boolean fromUser) {
        // Passes the version code stored under the same key that getCacheKey returns; fetchData
        // later saves the new time under that topic.
        checkUpdate("wallpaperTopic", getVersionCode(TWEnvHelp.getApplicationContext(), "wallpaperTopic"), fromUser);
    }

    @Override
    protected String getCacheKey() {
        return "wallpaperTopic";
    }

    @Override
    protected void fetchData(String topic, int savedTime) {
        if (NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            ApiClient client = HttpUtil.newHttpClient();
            // Only the first page, positions 0 to 31, is requested. getSpecialInfo fills later
            // positions on demand.
            Request request = WallPaperApi.getWSpecialRequest(TWEnvHelp.getApplicationContext(), 0, 32);
            ApiRequest apiRequest = new ApiRequest(request);
            Call call = client.createApiCall(apiRequest);
            WSpecialEntity entity = WallPaperApi.getWSpecialEntity(TWEnvHelp.getApplicationContext(), call);
            if (entity != null && entity.data != null) {
                // A negative server count is clamped to 0, which gives an empty flag array.
                int count = Math.max(entity.data.count, 0);
                synchronized (lock) {
                    // Old rows are deleted under lock before the new page is written, so
                    // getSpecialInfo cannot read a mix of old and new rows.
                    clearDatabase();
                    boolean[] newFlags = new boolean[count];
                    List<WSpecialEntity.WSpecialList.WSpecialItem> dataList = entity.data.list;
                    if (dataList != null && dataList.size() > 0) {
                        SpecialNetworkDatabase metaDb = new SpecialNetworkDatabase(TWEnvHelp.getApplicationContext());
                        int size = dataList.size();
                        for (int i = 0; i < size; i++) {
                            WSpecialEntity.WSpecialList.WSpecialItem item = dataList.get(i);
                            ContentValues values = new ContentValues();
                            // The list position becomes the stored index, which is the key that
                            // queryCache, loadCache and getSpecialInfo look up.
                            values.put("wallpaperSpecialIndex", i);
                            values.put("specialId", item.id);
                            values.put("specialName", item.name);
                            values.put("pointTime", item.pointTime);
                            if (item.wallpaper != null && item.wallpaper.size() > 0) {
                                // Only the first three wallpapers are stored, in columns suffixed
                                // _0 to _2. Further wallpapers are skipped, and missing ones leave
                                // their columns unset.
                                int first = item.wallpaper.size();
                                for (int j = 0; j < first; j++) {
                                    if (j == 0) {
                                        values.put("thumbnailId_0", item.wallpaper.get(0).id);
                                        values.put("thumbnailUrl_0", item.wallpaper.get(0).thumbnailUrl);
                                    }
                                    if (j == 1) {
                                        values.put("thumbnailId_1", item.wallpaper.get(1).id);
                                        values.put("thumbnailUrl_1", item.wallpaper.get(1).thumbnailUrl);
                                    }
                                    if (j == 2) {
                                        values.put("thumbnailId_2", item.wallpaper.get(2).id);
                                        values.put("thumbnailUrl_2", item.wallpaper.get(2).thumbnailUrl);
                                    }
                                }
                            }
                            boolean success = insertRow(values, metaDb);
                            // List items past the server count are still inserted but not flagged.
                            // Example: a count of 20 with 32 items leaves indexes 20 to 31 in the
                            // table but unflagged, so getSpecialInfo fetches them again.
                            if (i < newFlags.length) {
                                newFlags[i] = success;
                            }
                        }
                        metaDb.close();
                    }
                    cacheFlags = newFlags;
                    // The version code and count are saved after the rows are written, so a later
                    // loadCache sizes its flags by the count of this page.
                    saveVersionCode(TWEnvHelp.getApplicationContext(), topic, savedTime);
                    // An empty list still saves the count, so every position then reads as not
                    // cached.
                    saveCount(count);
                    TWEnvHelp.getContentResolver().notifyChange(CONTENT_URI, null);
                }
            }
        }
    }

    /**
     * The class-level lock makes sure the instance is created once, even when several threads call
     * this at the same time.
     */
    public synchronized static WallpaperSpecialDbHelper getInstance() {
        if (instance == null) {
            instance = new WallpaperSpecialDbHelper();
        }
        return instance;
    }


    /**
     * Returns 0 until loadCache or a network fetch has built the flag array.
     */
    public int getCachedCount() {
        synchronized (lock) {
            // The length is the saved or server-reported count, not the number of stored rows.
            return cacheFlags == null ? 0 : cacheFlags.length;
        }
    }

    private int getSavedCount() {
        SharedPreferences settings = TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        return settings.getInt("wallpaper_special_cache_count", 0);
    }

    private void saveCount(int count) {
        SharedPreferences settings = TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        // commit writes synchronously, so the count is stored before fetchData notifies observers.
        settings.edit().putInt("wallpaper_special_cache_count", count).commit();
    }

    private boolean insertRow(ContentValues values, SpecialNetworkDatabase metaDb) {
        synchronized (SpecialNetworkDatabase.LOCK) {
            try {
                // A row id of 0 or less, or any thrown error, is reported as false. That leaves
                // the position unflagged, so it is fetched from the network later.
                long id = metaDb.insert(values);
                return id > 0;
            } catch (Throwable e) {
                // we do nothing when some exception occurs.
                return false;
            }
        }
    }

    private void clearDatabase() {
        synchronized (SpecialNetworkDatabase.LOCK) {
            SpecialNetworkDatabase metaDb = new SpecialNetworkDatabase(TWEnvHelp.getApplicationContext());
            try {
                // The condition _id >= 0 matches every row with a non-negative id, which empties
                // the table; the database is closed even if delete throws.
                int delCount = metaDb.delete("_id>= ?",
                        new String[]{Integer.toString(0)});
                Log.d(TAG, "row = " + delCount);
            } finally {
                metaDb.close();
            }
        }
    }

    /**
     * Returns one key for each position from offset to offset+count-1, mapped to an entry, or to
     * null when neither the table nor the network had it. Example: offset 10, count 5 and a flag
     * array of length 12 with only index 10 set reads 10 from the table and asks the network for
     * 11 to 14.
     */
    public SparseArray<WallpaperEntry> getSpecialInfo(int offset, int count) {
        Log.d(TAG, "getWSpecialInfo start = " + offset + ",count = " + count);
        synchronized (lock) {
            boolean[] flags = cacheFlags;
            SparseArray<WallpaperEntry> result;
            // Without a flag array, every position is read from the table and missing ones map to
            // null; the network is not consulted.
            if (flags == null) {
                ArrayList<Integer> needQueryIds = new ArrayList<>(count);
                for (int i = offset; i < offset + count; i++) {
                    needQueryIds.add(i);
                }
                SparseArray<WallpaperEntry> entries = queryCache(buildIndexInClause(needQueryIds));
                result = new SparseArray<>();
                // Every requested key is put, even with a null value, so the result has the same
                // shape as in the other branch.
                for (int i = offset; i < offset + count; i++) {
                    result.put(i, entries.get(i));
                }
                entries.clear();
            } else {
                // Cached indexes come from the database, the rest from the network.
                ArrayList<Integer> cacheQueryIds = new ArrayList<>();
                ArrayList<Integer> netQueryIds = new ArrayList<>();
                int size = flags.length;
                for (int i = offset; i < offset + count; i++) {
                    // Positions at or beyond the array length count as not cached.
                    if (i < size && flags[i]) {
                        cacheQueryIds.add(i);
                    } else {
                        netQueryIds.add(i);
                    }
                }
                result = new SparseArray<>();
                if (cacheQueryIds.size() > 0) {
                    SparseArray<WallpaperEntry> dbResult = queryCache(buildIndexInClause(cacheQueryIds));
                    int cacheSize = dbResult.size();
                    for (int i = 0; i < cacheSize; i++) {
                        int key = dbResult.keyAt(i);
                        result.put(key, dbResult.get(key));
                    }
                    dbResult.clear();
                }
                if (netQueryIds.size() > 0) {
                    // getRange is inherited; its two values are passed to fetchSpecialPage as
                    // start and count.
                    int[] range = getRange(netQueryIds);
                    SparseArray<WallpaperEntry> entries = fetchSpecialPage(range[0], range[1]);
                    SpecialNetworkDatabase metaDb = new SpecialNetworkDatabase(TWEnvHelp.getApplicationContext());
                    for (Integer i : netQueryIds) {
                        WallpaperEntry entry = entries.get(i);
                        if (entry != null) {
                            ContentValues values = new ContentValues();
                            values.put("wallpaperSpecialIndex", i);
                            // Columns are filled from the same fields that queryCache reads them
                            // into, so a later cache read rebuilds the same entry.
                            values.put("specialId", entry.wallpaperId);
                            values.put("specialName", entry.name);
                            values.put("pointTime", entry.updateTime);
                            values.put("thumbnailId_0", entry.md5);
                            values.put("thumbnailUrl_0", entry.downloadUrl);
                            values.put("thumbnailId_1", entry.thumbnailUri);
                            values.put("thumbnailUrl_1", entry.previewUrl);
                            values.put("thumbnailId_2", entry.author);
                            values.put("thumbnailUrl_2", entry.type);
                            boolean success = insertRow(values, metaDb);
                            // Positions beyond the array length are written to the table but not
                            // flagged, because the array is never grown here; cacheFlags is the
                            // same array as flags because the lock is held.
                            if (i < size) {
                                cacheFlags[i] = success;
                            }
                        }
                        // A null entry is still put, so the caller sees the position as requested
                        // but unavailable.
                        result.put(i, entry);
                    }
                    metaDb.close();
                    entries.clear();
                }
            }
            return result;
        }
    }

    private SparseArray<WallpaperEntry> queryCache(String selection) {
        SparseArray<WallpaperEntry> entries = new SparseArray<>();
        synchronized (SpecialNetworkDatabase.LOCK) {
            SpecialNetworkDatabase metaDb = new SpecialNetworkDatabase(TWEnvHelp.getApplicationContext());
            Cursor cursor = null;
            try {
                // A null selection returns all rows, which loadCache relies on.
                cursor = metaDb.query(null, selection, null);
                if (cursor == null || cursor.getCount() == 0) {
                    return entries;
                }
                while (cursor.moveToNext()) {
                    WallpaperEntry entry = new WallpaperEntry();
                    entry.tag = cursor.getInt(cursor.getColumnIndex("wallpaperSpecialIndex"));
                    entry.wallpaperId = cursor.getString(cursor.getColumnIndex("specialId"));
                    entry.name = cursor.getString(cursor.getColumnIndex("specialName"));
                    entry.updateTime = cursor.getLong(cursor.getColumnIndex("pointTime"));
                    entry.md5 = cursor.getString(cursor.getColumnIndex("thumbnailId_0"));
                    entry.downloadUrl = cursor.getString(cursor.getColumnIndex("thumbnailUrl_0"));
                    entry.thumbnailUri = cursor.getString(cursor.getColumnIndex("thumbnailId_1"));
                    entry.previewUrl = cursor.getString(cursor.getColumnIndex("thumbnailUrl_1"));
                    entry.author = cursor.getString(cursor.getColumnIndex("thumbnailId_2"));
                    entry.type = cursor.getString(cursor.getColumnIndex("thumbnailUrl_2"));
                    // Rows are keyed by their stored index; if two rows share an index, the later
                    // one wins.
                    entries.put(entry.tag, entry);
                }
            } catch (Exception e) {
                // Errors are only printed, and the rows read so far are returned.
                e.printStackTrace();
            } finally {
                // The cursor and database are closed on every path, including the early return for
                // an empty result.
                Utils.closeSilently(cursor);
                metaDb.close();
            }
        }
        return entries;
    }

    @NonNull
    private SparseArray<WallpaperEntry> createEmptyArray(int start, int count) {
        SparseArray<WallpaperEntry> ret = new SparseArray<>();
        for (int i = start; i < start + count; i++) {
            ret.put(i, null);
        }
        return ret;
    }

    private SparseArray<WallpaperEntry> fetchSpecialPage(int start, int count) {
        SparseArray<WallpaperEntry> map;
        if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            // When offline or when the response is incomplete, the full key range is still
            // returned, so getSpecialInfo finds each requested position.
            map = createEmptyArray(start, count);
        } else {
            map = new SparseArray<>();
            WSpecialEntity entity = WallPaperApi.getWSpecialEntity(TWEnvHelp.getApplicationContext(), start, count);
            if (entity == null) {
                map = createEmptyArray(start, count);
            } else if (entity.data == null) {
                map = createEmptyArray(start, count);
            } else if (entity.data.list == null) {
                map = createEmptyArray(start, count);
            } else {
                List<WSpecialEntity.WSpecialList.WSpecialItem> special = entity.data.list;
                int size = special.size();
                // The loop runs over the requested count, not the list size, so extra list items
                // are dropped and missing ones become null. Example: start 40, count 4 and a
                // 2-item list give entries for 40 and 41 and null for 42 and 43.
                for (int i = 0; i < count; i++) {
                    if (i < size) {
                        WSpecialEntity.WSpecialList.WSpecialItem item = special.get(i);
                        WallpaperEntry entry = new WallpaperEntry();
                        // The list position is shifted by start to give the absolute index that
                        // serves as the table key.
                        entry.tag = i + start;
                        entry.wallpaperId = item.id;
                        entry.name = item.name;
                        entry.updateTime = item.pointTime;
                        if (item.wallpaper != null && item.wallpaper.size() > 0) {
                            int listSize = item.wallpaper.size();
                            for (int j = 0; j < listSize; j++) {
                                // Thumbnail ids and URLs are carried in the md5, downloadUrl,
                                // thumbnailUri, previewUrl, author and type fields, matching the
                                // columns _0 to _2.
                                if (j == 0) {
                                    entry.md5 = item.wallpaper.get(0).id;
                                    entry.downloadUrl = item.wallpaper.get(0).thumbnailUrl;
                                }
                                if (j == 1) {
                                    entry.thumbnailUri = item.wallpaper.get(1).id;
                                    entry.previewUrl = item.wallpaper.get(1).thumbnailUrl;
                                }
                                if (j == 2) {
                                    entry.author = item.wallpaper.get(2).id;
                                    entry.type = item.wallpaper.get(2).thumbnailUrl;
                                }
                            }
                        }
                        map.put(entry.tag, entry);
                    } else {
                        map.put(i + start, null);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Example: ids 3, 4 and 5 give "wallpaperSpecialIndex in (3,4,5)". The values are appended as
     * text rather than bound as arguments.
     */
    private String buildIndexInClause(ArrayList<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        sb.append("wallpaperSpecialIndex");
        sb.append(" in (");
        boolean notFirst = false;
        for (Integer id : ids) {
            if (notFirst) {
                sb.append(",");
            }
            sb.append(id);
            notFirst = true;
        }
        sb.append(")");
        return sb.toString();
    }


}
