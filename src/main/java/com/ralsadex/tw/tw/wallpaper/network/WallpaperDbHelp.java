/*
 * Keeps a paged wallpaper list in two local databases, a list table keyed by wallpaperIndex and a
 * details table keyed by wallpaper_id, and fills gaps from the wallpaper web API. fetchData
 * replaces the whole list table with a fresh listing and rebuilds cacheIndex, the per-index flags
 * that say which rows exist locally, while loadCache rebuilds the same flags from stored rows and
 * the count saved in shared preferences. loadWallpapers reads flagged indexes from the list table,
 * fetches and stores the rest, then fillDetails adds download, preview, md5 and author data from
 * the details table or the API. Flag changes are announced through CHANGE_URI, and code holding
 * the instance lock takes the database locks inside it.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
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
import com.ralsadex.tw.core.common.request.PageTypeRequest;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperDetail;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperListEntity;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class WallpaperDbHelp extends DataCallbacks {
    /**
     * Observers are notified on this URI after cacheIndex has been replaced, by loadCache and by
     * fetchData.
     */
    public static final Uri CHANGE_URI = Uri.parse("content://com.ralsadex.tw.tw.wallpaper/change");
    private static final String LOG_TAG = "WallpaperDBHelp";
    private static final String AUTHORITY = "com.ralsadex.tw.tw.wallpaper";
    /**
     * Created lazily by the synchronized getInstance, so only one instance exists per process.
     */
    private static WallpaperDbHelp instance;
    /**
     * Guards cacheIndex and keeps fetchData and loadWallpapers from interleaving, so a range is
     * never read while the list table is being rebuilt.
     */
    private final Object lock = new Object();
    /**
     * Entry i is true when a list row with wallpaperIndex i was stored; the length is the total
     * wallpaper count reported by the server, and the field stays null until loadCache or
     * fetchData runs.
     */
    private boolean[] cacheIndex;

    private WallpaperDbHelp() {
        init();
    }

    /**
     * Rebuilds the cache index from the rows stored in the local list database.
     */
    @Override
    protected void loadCache() {
        // Defaults to 0 when no listing was ever saved, so an empty install skips the rebuild and
        // cacheIndex stays null.
        int count = readCacheCount();
        if (count > 0) {
            boolean cacheIndex[] = new boolean[count];
            // The selection is null here, and the query runs outside the instance lock; only the
            // finished array is published under it.
            SparseArray<WallpaperMeta> cacheResult = queryWallpapers(null);
            int size = cacheResult.size();
            for (int i = 0; i < size; i++) {
                // Each stored row within the saved count marks its wallpaperIndex as available locally.
                int key = cacheResult.keyAt(i);
                // Rows whose index is not below the saved count are ignored, for example a stored
                // index 12 with a count of 10, which would not fit the array.
                if (key < count) {
                    cacheIndex[key] = true;
                }
            }
            synchronized (lock) {
                this.cacheIndex = cacheIndex;
            }
            // Fires only after a non-empty rebuild, telling observers that getWallpaperCount may
            // now return a new value.
            TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
        }
    }

    @Override
    protected void checkUpdate(boolean isCacheSaved) {
        // Passes this helper's cache key together with the version code stored under that key, so
        // the base class can decide whether a refresh is needed.
        checkUpdate("wallpaperHome", getVersionCode(TWEnvHelp.getApplicationContext(), "wallpaperHome"), isCacheSaved);
    }

    @Override
    protected String getCacheKey() {
        return "wallpaperHome";
    }

    @Override
    protected void fetchData(String fileName, int fileMode) {
        // Without a connection the method returns before touching the tables, so the old rows,
        // flags and version code stay as they were.
        if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext()))
            return;
        ApiClient apiClient = HttpUtil.newHttpClient();
        // The same 0 and 532 arguments are given both to the request and to its page parameters.
        Request request = WallPaperApi.getWallpaperList(TWEnvHelp.getApplicationContext(), 0, 532);
        PageTypeRequest typeReq = new PageTypeRequest(request, new PageTypeRequest.PageTypeParams(0, 532, ""));
        Call call = apiClient.createApiCall(typeReq);
        WallpaperListEntity listEntity = WallPaperApi.getWallpaperListEntity(TWEnvHelp.getApplicationContext(),call);
        Log.d(LOG_TAG, "listEntity = " + listEntity);
        // An empty or failed response also returns early, so the version code is not saved and the
        // stored listing is kept.
        if (listEntity == null || listEntity.data == null)
            return;
        // The server-reported count sets the array length and the saved count even when fewer
        // items are returned; the missing positions stay false and are later fetched by
        // loadWallpapers.
        int count = listEntity.data.count;
        synchronized (lock) {
            // Deletes every row of the list table (all _id >= 0), so indexes from an older
            // listing cannot outlive the new one.
            deleteAllRows();
            boolean[] cacheIndex = new boolean[count];
            List<WallpaperListEntity.WallPaperListDetail.WallpaperItem> list = listEntity.data.list;
            if (list != null) {
                WallpaperListDb listDb = new WallpaperListDb(TWEnvHelp.getApplicationContext());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    WallpaperListEntity.WallPaperListDetail.WallpaperItem item = list.get(i);
                    ContentValues values = new ContentValues();
                    values.put("wallpaperIndex", i);
                    values.put("wallpaperId", item.id);
                    values.put("thumbUri", item.thumbnailUrl);
                    values.put("type", item.type);
                    values.put("tag",item.tag);
                    // Each item is stored under its position in the response, so item 0 becomes
                    // wallpaperIndex 0, item 1 becomes wallpaperIndex 1, and so on.
                    boolean success = insertRow(values, listDb);
                    // A failed insert leaves the flag false, and loadWallpapers then treats that
                    // index as one to fetch from the network.
                    cacheIndex[i] = success;
                }
                listDb.close();
            }
            // The new flags are published first, then the version code and the count are saved,
            // and only then are observers notified, so they read the new count.
            this.cacheIndex = cacheIndex;
            saveVersionCode(TWEnvHelp.getApplicationContext(), fileName, fileMode);
            writeCacheCount(count);
            TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
        }
    }

    /**
     * Synchronized on the class so two threads calling at once cannot create two instances.
     */
    public static synchronized WallpaperDbHelp getInstance() {
        if (instance == null) {
            instance = new WallpaperDbHelp();
        }
        return instance;
    }

    /**
     * Read by loadCache to size the rebuilt cacheIndex array to match the last saved listing.
     */
    private int readCacheCount() {
        SharedPreferences preferences = TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        return preferences.getInt("wallpaper_cache_count", 0);
    }

    private void writeCacheCount(int count) {
        SharedPreferences preferences = TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        // commit writes synchronously, so the count is on disk before fetchData sends its change
        // notification.
        preferences.edit().putInt("wallpaper_cache_count", count).commit();
    }

    /**
     * Returns the length of cacheIndex, that is the server-reported total, or 0 before any listing
     * has been loaded.
     */
    public int getWallpaperCount() {
        synchronized (lock) {
            boolean[] cache = cacheIndex;
            Log.d(LOG_TAG, "getWallpaperCount cacheIndex = " + cache);
            return cache != null ? cache.length : 0;
        }
    }

    private void deleteAllRows() {
        // Taken inside the instance lock when called from fetchData, following the same nesting
        // order as the other database helpers.
        synchronized (WallpaperListDb.DB_LOCK) {
            WallpaperListDb listDb = new WallpaperListDb(TWEnvHelp.getApplicationContext());
            try {
                int row = listDb.delete("_id>= ?", new String[]{Integer.toString(0)});
                Log.d(LOG_TAG, "row = " + row);
            } finally {
                listDb.close();
            }
        }
    }

    /**
     * The caller owns listDb and closes it; a row id of 0 or below, or any thrown Throwable,
     * counts as a failure and is only logged.
     */
    private boolean insertRow(ContentValues values, WallpaperListDb listDb) {
        boolean success = false;
        synchronized (WallpaperListDb.DB_LOCK) {
            try {
                long id = listDb.insert(values);
                success = id > 0;
            } catch (Throwable t) {
                Log.w(LOG_TAG, "error", t);
            }
        }
        return success;
    }

    /**
     * Returns a sparse array covering the indexes from to from+count-1, with a null value wherever
     * no wallpaper could be found either locally or remotely.
     */
    public SparseArray<WallpaperMeta> loadWallpapers(int from, int count) {
        SparseArray<WallpaperMeta> result;
        synchronized (lock) {
            boolean[] cache = cacheIndex;
            // With no flags loaded yet, only the list table is consulted and the network is never
            // contacted in this branch.
            if (cache == null) {
                ArrayList<Integer> networkList = new ArrayList<Integer>(count);
                for (int i = from, end = from + count; i < end; i++) {
                    networkList.add(i);
                }
                String selection = buildIndexSelection(networkList);
                SparseArray<WallpaperMeta> dbResult = queryWallpapers(selection);
                fillDetails(dbResult);
                result = new SparseArray<WallpaperMeta>();
                // Every requested index gets a key; dbResult.get returns null for indexes with no
                // stored row.
                for (int i = from, end = from + count; i < end; i++) {
                    result.put(i, dbResult.get(i));
                }
                networkList.clear();
                dbResult.clear();
            } else {
                Assert.assertTrue(cache != null);
                ArrayList<Integer> existDBList = new ArrayList<Integer>();
                ArrayList<Integer> existNetworkList = new ArrayList<Integer>();
                int cacheLen = cache.length;
                // Splits the range by the flags; for example flags of length 10 with entries 0 to
                // 5 true and a request of from 4 and count 4 give database indexes 4 and 5 and
                // network indexes 6 and 7.
                for (int i = from, end = from + count; i < end; i++) {
                    if (i < cacheLen && cache[i]) {//check cache :not initialized,out of bound... list
                        existDBList.add(i);
                    } else {
                        existNetworkList.add(i);
                    }
                }
                result = new SparseArray<WallpaperMeta>();
                Log.d(LOG_TAG, "existDBList size = " + existDBList.size() + ",existNetworkList size = " + existNetworkList.size());
                SparseArray<WallpaperMeta> list;
                SparseArray<WallpaperMeta> dbArr = new SparseArray<WallpaperMeta>();
                if (existDBList.size() > 0) {
                    list = queryWallpapers(buildIndexSelection(existDBList));
                    // dbArr now refers to the same array as the query result, so the network items
                    // merged into it below share one array for the single fillDetails pass.
                    dbArr = list;
                    for (int i = 0, length = list.size(); i < length; i++) {
                        int page = list.keyAt(i);
                        result.put(page, list.get(page));
                    }
                }
                if (existNetworkList.size() > 0) {
                    // getRange turns the missing indexes into the start and count passed to
                    // fetchNetworkItems as mm[0] and mm[1].
                    int[] mm = getRange(existNetworkList);
                    list = fetchNetworkItems(mm[0], mm[1]);
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        int j = list.keyAt(i);
                        dbArr.put(j, list.get(j));
                    }
                    // Details are filled before saveNetworkItems runs, and because result holds
                    // the same meta objects, the entries it receives already carry their details.
                    fillDetails(dbArr);
                    // Passing cache, the live flags array, lets successful inserts mark their
                    // indexes as stored for later calls.
                    saveNetworkItems(cache, existNetworkList, cacheLen, result, list);
                    list.clear();
                } else {
                    // Only database items are present here, so details are filled for them alone.
                    fillDetails(dbArr);
                }
            }
        }

        return result;
    }

    /**
     * Each requested network index ends up as a key in result, with a null value when the fetch
     * returned nothing for it, while only non-null metas are written to the list table.
     */
    private void saveNetworkItems(boolean[] cacheIndex, ArrayList<Integer> networkList, int cacheLen, SparseArray<WallpaperMeta> result, SparseArray<WallpaperMeta> metaList) {
        WallpaperListDb listDb = new WallpaperListDb(TWEnvHelp.getApplicationContext());
        for (Integer i : networkList) {
            WallpaperMeta meta = metaList.get(i);
            if (meta != null) {
                ContentValues values = new ContentValues();
                values.put("wallpaperIndex", i);
                values.put("wallpaperId", meta.name);
                values.put("thumbUri", meta.thumbUrl);
                values.put("type", meta.type);
                values.put("tag", meta.tag);
                // The stored tag is the meta's current tag, which fillDetails may already have
                // replaced with the tag from the detail record.
                boolean success = insertRow(values, listDb);
                // Indexes at or beyond the flags length have no slot to mark, so their rows are
                // stored but remain unflagged.
                if (i < cacheLen) {
                    cacheIndex[i] = success;
                }
            }
            result.put(i, meta);
        }
        listDb.close();
    }

    @NonNull
    private SparseArray<WallpaperMeta> createEmptyArray(int from, int count) {
        SparseArray<WallpaperMeta> result = new SparseArray<WallpaperMeta>();
        for (int i = from, end = from + count; i < end; i++) {
            result.put(i, null);
        }
        return result;
    }

    private SparseArray<WallpaperMeta> fetchNetworkItems(int from, int count) {
        SparseArray<WallpaperMeta> result;
        // Offline, or on any missing level of the response, the range comes back as all nulls
        // rather than an error.
        if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            result = createEmptyArray(from, count);
        } else {
            WallpaperListEntity listEntity = WallPaperApi.getWallpaperListEntity(TWEnvHelp.getApplicationContext(),from, count);
            if (listEntity == null) {
                result = createEmptyArray(from, count);
            } else if (listEntity.data == null) {
                result = createEmptyArray(from, count);
            } else if (listEntity.data.list == null) {
                result = createEmptyArray(from, count);
            } else {
                result = new SparseArray<WallpaperMeta>();
                List<WallpaperListEntity.WallPaperListDetail.WallpaperItem> list = listEntity.data.list;
                int len = list.size();
                // Position i in the response maps to index from+i; with from 20 and count 5 and
                // only 3 items returned, indexes 20 to 22 are filled and 23 and 24 stay null, and
                // items past count are ignored.
                for (int i = 0; i < count; i++) {
                    if (i < len) {
                        WallpaperMeta wallpaperMeta = new WallpaperMeta();
                        WallpaperListEntity.WallPaperListDetail.WallpaperItem item = list.get(i);
                        wallpaperMeta.index = from + i;
                        wallpaperMeta.name = item.id;
                        wallpaperMeta.thumbUrl = item.thumbnailUrl;
                        wallpaperMeta.type = item.type;
                        wallpaperMeta.tag = item.tag;
                        result.put(wallpaperMeta.index, wallpaperMeta);
                    } else {
                        result.put(from + i, null);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fills the detail fields of the given metas in place, first from the details table and then
     * from the API for whatever is still missing, and stores the API results so the next call
     * finds them locally.
     */
    private void fillDetails(SparseArray<WallpaperMeta> needDetailMetas) {
        Cursor c = null;
        ArrayList<String> needNetwork = new ArrayList<String>(needDetailMetas.size());
        for (int i = 0, size = needDetailMetas.size(); i < size; i++) {
            WallpaperMeta meta = needDetailMetas.valueAt(i);
            if (meta != null) {
                // Names double as wallpaper ids and are collected only from non-null entries, so
                // an array holding nothing but nulls leads to no query and no network call.
                needNetwork.add(meta.name);
            }
        }
        if (needNetwork.size() > 0) {
            String selection = buildIdSelection(needNetwork);
            synchronized (WallpaperDetailsDb.DB_LOCK) {
                WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(TWEnvHelp.getApplicationContext());
                try {
                    c = detailsDb.query(null, selection, null);
                    WallpaperMeta wallpaperMeta;
                    while (c.moveToNext()) {
                        String id = c.getString(c.getColumnIndex("wallpaper_id"));
                        // findById returns the first meta with that id, so when two entries share
                        // an id only the first of them receives the details.
                        wallpaperMeta = findById(needDetailMetas, id);
                        if (wallpaperMeta != null) {
                            wallpaperMeta.downloadUrl = c.getString(c.getColumnIndex("download_url"));
                            wallpaperMeta.previewUrl = c.getString(c.getColumnIndex("preview_url"));
                            wallpaperMeta.md5 = c.getString(c.getColumnIndex("md5"));
                            wallpaperMeta.author = c.getString(c.getColumnIndex("author"));
                            wallpaperMeta.tag = c.getInt(c.getColumnIndex("tag"));
                            // Removing the id leaves needNetwork holding only the ids that the
                            // details table could not supply.
                            needNetwork.remove(id);
                        }
                    }
                } finally {
                    Utils.closeSilently(c);
                    detailsDb.close();
                }
            }
        }
        if (needNetwork.size() > 0) {
            String[] idArr = new String[needNetwork.size()];
            idArr = needNetwork.toArray(idArr);
            // Only ids absent from the details table are requested, all of them in a single API
            // call.
            WallpaperDetail detailEntity = WallPaperApi.getWallpaperDetailEntity(TWEnvHelp.getApplicationContext(),idArr);
            if (detailEntity != null && detailEntity.data != null && detailEntity.data.list != null) {
                List<WallpaperDetail.WallpaperList.WallpaperBean> list = detailEntity.data.list;
                WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(TWEnvHelp.getApplicationContext());
                for (WallpaperDetail.WallpaperList.WallpaperBean wallpaperBean : list) {
                    String id = wallpaperBean.id;
                    WallpaperMeta wallpaperMeta = findById(needDetailMetas, id);
                    if (wallpaperMeta != null) {
                        wallpaperMeta.downloadUrl = wallpaperBean.url;
                        wallpaperMeta.previewUrl = wallpaperBean.previewUrl;
                        wallpaperMeta.md5 = wallpaperBean.md5;
                        wallpaperMeta.author = wallpaperBean.author;
                        wallpaperMeta.tag = wallpaperBean.tag;
                    }
                    ContentValues values = new ContentValues();
                    values.put("download_url", wallpaperBean.url);
                    values.put("wallpaper_id", id);
                    values.put("md5", wallpaperBean.md5);
                    values.put("preview_url", wallpaperBean.previewUrl);
                    values.put("author", wallpaperBean.author);
                    values.put("type", wallpaperBean.type);
                    values.put("tag", wallpaperBean.tag);
                    // Each detail is saved even when no meta matched its id, and a failed insert
                    // is logged without stopping the loop.
                    saveDetail(values,detailsDb);
                }
                detailsDb.close();
            }
        }
    }

    /**
     * Inlines the integers unquoted, so the list 3, 4 and 7 becomes wallpaperIndex in (3,4,7).
     */
    private String buildIndexSelection(ArrayList<Integer> networkList) {
        StringBuilder sb = new StringBuilder();
        sb.append("wallpaperIndex");
        sb.append(" in (");
        boolean first = true;
        for (Integer i : networkList) {
            if (!first) {
                sb.append(",");
            }
            sb.append(i);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Builds metas keyed by wallpaperIndex; a later row with the same index replaces an earlier
     * one, and a null or empty cursor yields an empty array, with the cursor and database closed
     * by the finally block in every case.
     */
    private SparseArray<WallpaperMeta> queryWallpapers(String selection) {
        SparseArray<WallpaperMeta> list = new SparseArray<WallpaperMeta>();
        Cursor cursor = null;
        synchronized (WallpaperListDb.DB_LOCK) {
            WallpaperListDb listDb = new WallpaperListDb(TWEnvHelp.getApplicationContext());
            try {
                cursor = listDb.query(null, selection, null);
                if (cursor == null || cursor.getCount() == 0) {
                    return list;
                }
                while (cursor.moveToNext()) {
                    WallpaperMeta wallpaperMeta = new WallpaperMeta();
                    wallpaperMeta.index = cursor.getInt(cursor.getColumnIndex("wallpaperIndex"));
                    wallpaperMeta.name = cursor.getString(cursor.getColumnIndex("wallpaperId"));
                    wallpaperMeta.thumbUrl = cursor.getString(cursor.getColumnIndex("thumbUri"));
                    wallpaperMeta.type = cursor.getString(cursor.getColumnIndex("type"));
                    wallpaperMeta.tag = cursor.getInt(cursor.getColumnIndex("tag"));
                    list.put(wallpaperMeta.index, wallpaperMeta);
                }
            } finally {
                Utils.closeSilently(cursor);
                listDb.close();
            }
        }
        return list;
    }

    /**
     * The caller owns detailsDb; the lock is taken per insert so other readers of the details
     * table can run between rows.
     */
    private void saveDetail(ContentValues values,WallpaperDetailsDb detailsDb) {
        synchronized (WallpaperDetailsDb.DB_LOCK) {
            try {
                detailsDb.insert(values);
            } catch (Throwable t) {
                Log.w(LOG_TAG, "error", t);
            }
        }
    }

    /**
     * Linear scan that skips null values and compares each meta's name with the id, returning null
     * when nothing matches.
     */
    private WallpaperMeta findById(SparseArray<WallpaperMeta> list, String id) {
        for (int i = 0, size = list.size(); i < size; i++) {
            WallpaperMeta meta = list.valueAt(i);
            if (meta != null && meta.name.equals(id)) {
                return meta;
            }
        }
        return null;
    }

    private String buildIdSelection(ArrayList<String> needNetwork) {
        int size = needNetwork.size();
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // sqlEscapeString quotes each id and doubles any single quote, so the ids a and b give
            // wallpaper_id = 'a' or wallpaper_id = 'b'.
            selection.append("wallpaper_id").append(" ").append("=").append(" ").append(DatabaseUtils.sqlEscapeString(String.valueOf(needNetwork.get(i))));
            if (i < size - 1) {
                selection.append(" ").append("or").append(" ");
            }
        }
        return selection.toString();
    }

    /**
     * Looks up one wallpaper's details, trying the details table first and the API second, and
     * returns null when neither has it or when any exception occurs.
     */
    public WallpaperMeta getWallpaper(String id) {
        Cursor c = null;
        WallpaperMeta meta = null;
        // The API request in the else branch runs while this lock is held, so other users of the
        // details table wait until it returns.
        synchronized (WallpaperDetailsDb.DB_LOCK) {
            WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(TWEnvHelp.getApplicationContext());
            try {
                c = detailsDb.query(null, "wallpaper_id = ? ", new String[]{id});
                WallpaperDetail listEntity;
                // A local row is wrapped into the same WallpaperDetail shape the API returns, so
                // both sources share the conversion below.
                if (c.moveToNext()) {
                    listEntity = new WallpaperDetail();
                    listEntity.data = new WallpaperDetail.WallpaperList();
                    listEntity.data.list = new ArrayList<WallpaperDetail.WallpaperList.WallpaperBean>(1);
                    WallpaperDetail.WallpaperList.WallpaperBean wallpaperDetail = new WallpaperDetail.WallpaperList.WallpaperBean();
                    wallpaperDetail.id = c.getString(c.getColumnIndex("wallpaper_id"));
                    wallpaperDetail.url = c.getString(c.getColumnIndex("download_url"));
                    wallpaperDetail.previewUrl = c.getString(c.getColumnIndex("preview_url"));
                    wallpaperDetail.md5 = c.getString(c.getColumnIndex("md5"));
                    wallpaperDetail.author = c.getString(c.getColumnIndex("author"));
                    wallpaperDetail.type = c.getString(c.getColumnIndex("type"));
                    wallpaperDetail.tag = c.getInt(c.getColumnIndex("tag"));
                    listEntity.data.list.add(wallpaperDetail);
                } else {
                    // A detail fetched here is converted and returned but not written to the
                    // details table.
                    listEntity = WallPaperApi.getWallpaperDetailEntity(TWEnvHelp.getApplicationContext(),new String[]{id});
                }
                if (listEntity != null && listEntity.data.list != null && listEntity.data.list.size() > 0) {
                    // The result carries no index, and only the first detail in the list is used.
                    meta = new WallpaperMeta();
                    WallpaperDetail.WallpaperList.WallpaperBean wallpaperDetail = listEntity.data.list.get(0);
                    meta.name = wallpaperDetail.id;
                    meta.md5 = wallpaperDetail.md5;
                    meta.downloadUrl = wallpaperDetail.url;
                    // Detail records hold no thumbnail address, so thumbUrl is set to empty.
                    meta.thumbUrl = "";
                    meta.previewUrl = wallpaperDetail.previewUrl;
                    meta.author = wallpaperDetail.author;
                    meta.type = wallpaperDetail.type;
                    meta.tag = wallpaperDetail.tag;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utils.closeSilently(c);
                detailsDb.close();
            }
            return meta;
        }
    }

}
