/*
 * Keeps a local SQLite copy of a remote theme list and serves it by position, with one instance
 * for the home list and one for the latest list. The inherited hooks do the loading: loadCache
 * rebuilds an in-memory array of "row stored" flags from the database and a count saved in
 * SharedPreferences, and fetchData downloads the list so that saveItems can replace every row, the
 * flags, the version and the count together. getThemes answers a range of indices by reading
 * flagged indices from the database, fetching the rest from the network and inserting whatever
 * arrives. The flags array is guarded by lock, database work by NetworkThemeDb.LOCK, and observers
 * are notified on CHANGE_URI after each rebuild.
 */
package com.ralsadex.tw.tw.theme.network;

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
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.PageRequest;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.api.ThemeApi.LatestThemeListEntity;
import com.ralsadex.tw.tw.api.ThemeApi.ThemeApi;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

//只供首页和最新的操作
public class NetworkThemeCache extends DataCallbacks {

    private static final String TAG = "ThemeDBHelp";

    /**
     * Type tags: HOME selects the unsuffixed keys and request type 1, and anything else behaves as
     * the latest list with request type 2.
     */
    private static final String HOME = "home";
    private static final String LATEST = "latest";
    private static final String THEME_PACKAGE = "com.ralsadex.tw.tw.theme";
    /**
     * Notified after loadCache publishes flags and after saveItems replaces the rows, so observers
     * can query again.
     */
    public static final Uri CHANGE_URI = Uri.parse("content://"
            + THEME_PACKAGE + "/change");

    /**
     * One lazily created singleton per list type; volatile so double-checked locking publishes a
     * fully constructed object.
     */
    private static volatile NetworkThemeCache homeInstance;
    private static volatile NetworkThemeCache latestInstance;


    private String type;
    /**
     * SharedPreferences key holding the saved item count, which becomes the length of the flags
     * array.
     */
    private String countKey;
    /**
     * Database file name, so home and latest rows live in separate files.
     */
    private String dbNameKey;

    /**
     * 数据库中有数据的数组
     */
    private boolean[] cachedFlags;
    /**
     * Guards cachedFlags. saveItems and getThemes hold it for their whole run, including database
     * and network work, so these calls run one at a time per instance.
     */
    private final Object lock = new Object();

    /**
     * For HOME the keys are "theme_cache_count" and DB_FILE_NAME; for any other type the type is
     * appended, e.g. "theme_cache_countlatest" and DB_FILE_NAME + "latest". Both keys are assigned
     * before the inherited init() runs.
     */
    private NetworkThemeCache(String t) {
        this.type = t;
        if (StringUtils.equals(HOME, t)) {
            countKey = "theme_cache_count";
            dbNameKey = NetworkThemeDb.DB_FILE_NAME;
        }else {
            countKey = "theme_cache_count" + this.type;
            dbNameKey = NetworkThemeDb.DB_FILE_NAME+this.type;
        }
        init();
    }

    @Override
    protected void loadCache() {
        // A count of 0 covers both "never saved" and "saved empty"; then nothing is published,
        // flags stay null and no change is notified.
        int count = getCacheCount(countKey);
        if (count > 0) {
            // The array length is the saved count, not the number of rows, so slots whose insert
            // failed or whose row is missing stay false and will be fetched again by getThemes.
            boolean[] flags = new boolean[count];
            // A null where clause reads every row of this type's database.
            SparseArray<NetworkThemeData> storedThemes = queryThemes(null);
            int size = storedThemes.size();
            for (int i = 0; i < size; i++) {
                int key = storedThemes.keyAt(i);
                // Each row's themeIndex is used as its flag position. Rows stored at or above the
                // saved count stay unflagged.
                if (key >= 0 && key < count) {
                    flags[key] = true;
                }
            }
            // The array is filled before it is swapped in, so getThemes sees either the old array
            // or the complete new one.
            synchronized (lock) {
               cachedFlags = flags;
            }
            TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
        }
    }

    @Override
    protected void checkUpdate(boolean fontChanged) {
        // The stored version is read under "themeHome" or "themeLatest", the same name that
        // getCacheKey returns and under which saveItems later records a new version.
        int version;
        String name;
        if(type.equals(HOME)){
             name = "themeHome";
             version= getVersionCode(TWEnvHelp.getApplicationContext(),name);
        }else {
            name = "themeLatest";
            version= getVersionCode(TWEnvHelp.getApplicationContext(),name);
        }
        // Hands the name and stored version to the inherited checkUpdate overload, which decides
        // what happens next.
        checkUpdate(name, version, fontChanged);
    }

    @Override
    protected String getCacheKey() {
        if(type.equals(HOME)){
           return  "themeHome";
        }else {
            return "themeLatest";
        }
    }

    @Override
    protected void fetchData(String cacheName,int version){
        // Without a connection nothing is requested, and the cached rows, flags and count stay as
        // they are.
        if (NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            ApiClient apiClient = HttpUtil.newHttpClient();
            // Always asks for page 0 with size 147; the last argument is 1 for home and 2 for
            // latest.
            Request listRequest = ThemeApi.getLatestThemeListRequest(TWEnvHelp.getApplicationContext(),
                    0,147,isHome()? 1:2);
            if(isHome()){
            }
            Call call = apiClient.createApiCall(new PageRequest(listRequest, new PageRequest.PageParams(0, 147)));
            LatestThemeListEntity themeListEntity = ThemeApi.getLatestThemeList(TWEnvHelp.getApplicationContext(), call);

            // A null response leaves the cache untouched; only a parsed response replaces it.
            if (themeListEntity != null) {
                if(isHome()){
                    cacheHomeList(cacheName,version, themeListEntity);
                }else {
                    cacheLatestList(cacheName,version,themeListEntity);
                }
            }
        }
    }

    /**
     * The count passed on is the server's home count, not the number of items returned, so the
     * flags array can be longer than the stored rows. For example, a count of 200 with 147 items
     * flags at most 0..146, and 147..199 stay false for getThemes to fetch later.
     */
    private void cacheHomeList(String cacheName,int version, LatestThemeListEntity themeListEntity) {
        if (themeListEntity.getData() != null && themeListEntity.getData().getHome() != null) {
            saveItems(cacheName, version,themeListEntity.getData().getHome().getCount(), themeListEntity.getData().getHome().getItems());
        }
    }

    /**
     * Here the count is the number of items, so the flags array length matches the number of rows
     * attempted.
     */
    private void cacheLatestList(String cacheName,int version, LatestThemeListEntity themeListEntity) {
        if (themeListEntity != null && themeListEntity.getData() != null && themeListEntity.getData().getLatest() != null &&
                themeListEntity.getData().getLatest().getItems() != null ) {
            saveItems(cacheName,version, themeListEntity.getData().getLatest().getItems().size(), themeListEntity.getData().getLatest().getItems());
        }
    }



    /**
     * Replaces the whole cache while holding lock: it deletes every row, inserts item i with
     * themeIndex i and records each insert's success in slot i, then swaps in the new flags,
     * stores the version and count, and notifies CHANGE_URI. With null items the rows are still
     * deleted and all count flags are false.
     */
    private void saveItems(String cacheName,int version, int count, List<LatestThemeListEntity.DataBean.ItemBean> items) {
        synchronized (lock) {
            // deleteAllRows opens and closes its own connection before this method opens a new one
            // for the inserts.
            deleteAllRows();
            boolean storedFlags[] = new boolean[count];
            if (items != null) {
                NetworkThemeDb db = new NetworkThemeDb(TWEnvHelp.getApplicationContext(), dbNameKey);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ContentValues cv = new ContentValues();
                    LatestThemeListEntity.DataBean.ItemBean theme = items.get(i);
                    Log.d(TAG, "theme = " + theme);
                    cv.put(NetworkThemeDb.COLUMN_THEME_INDEX, i);
                    cv.put(NetworkThemeDb.COLUMN_THEME_ID, theme.getId());
                    cv.put(NetworkThemeDb.COLUMN_VERSION, theme.getVersionCode());
                    cv.put(NetworkThemeDb.COLUMN_THUMB_URI, theme.getThumbnailUrl());
                    cv.put(NetworkThemeDb.COLUMN_TITLE, theme.getName());
                    cv.put(NetworkThemeDb.COLUMN_PACKAGE_NAME, theme.getPackageName());
                    cv.put(NetworkThemeDb.COLUMN_TAG, theme.getTag());
                    boolean succ = insertRow(cv, db);
                    storedFlags[i]=succ;
                }
                db.close();
            }
            // Writing the flags after all inserts means getCount and getThemes never see flags for
            // rows that have not been written yet.
            cachedFlags = storedFlags;
            saveVersionCode(TWEnvHelp.getApplicationContext(),cacheName,version);
            saveCacheCount(count,countKey);
            TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI,null);
        }
    }



    /**
     * Both types share the "theme_sdk_key_file" preferences file and are kept apart only by the
     * key; a missing key reads as 0.
     */
    private int getCacheCount(String key) {
        SharedPreferences prefs = TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }


    /**
     * apply() writes to disk asynchronously, so the new count is visible in memory at once, but a
     * crash right after could lose it.
     */
    private void saveCacheCount(int count,String key) {
        SharedPreferences sp = TWEnvHelp.getApplicationContext()
                .getSharedPreferences("theme_sdk_key_file",
                        Context.MODE_PRIVATE);
        sp.edit().putInt(key, count)
                .apply();
    }

    /**
     * The double-checked locking with a volatile field creates exactly one HOME instance; the
     * constructor, including init(), runs inside the class lock.
     */
    public static NetworkThemeCache getHomeInstance() {
        if (homeInstance == null) {
            synchronized (NetworkThemeCache.class) {
                if (homeInstance == null) {
                    homeInstance = new NetworkThemeCache(HOME);
                }
            }
        }
        return homeInstance;
    }

    public static NetworkThemeCache getLatestInstance() {
        if (latestInstance == null) {
            synchronized (NetworkThemeCache.class) {
                if (latestInstance == null) {
                    latestInstance = new NetworkThemeCache(LATEST);
                }
            }
        }
        return latestInstance;
    }

    /**
     * Returns the saved count, not the number of stored rows, and 0 before any flags are
     * published.
     */
    public int getCount() {
        synchronized (lock) {
            return cachedFlags != null ? cachedFlags.length : 0;
        }
    }

    // Deletes all cached rows and logs how many were removed.
    private void deleteAllRows() {
        synchronized (NetworkThemeDb.LOCK) {
            NetworkThemeDb db = new NetworkThemeDb(TWEnvHelp.getApplicationContext(),dbNameKey);
            try {
                // "_id >= 0" matches every row with a non-negative id, which clears the table but
                // keeps the database file.
                int count = db.delete("_id>= ?", new String[]{Integer
                        .toString(0)});
                Log.d(TAG, "row = " + count);
            } finally {
                db.close();
            }
        }
    }

    private boolean isHome(){
       return type.equals(HOME) ;
    }


    /**
     * SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as success.
     * Exceptions are logged and reported as false, so one bad row does not stop the caller's loop.
     */
    private boolean insertRow(ContentValues values ,NetworkThemeDb db) {
        synchronized (NetworkThemeDb.LOCK) {
            long rowId;
            boolean succ = false;
            try {
                rowId = db.insert(values);
                succ = (rowId > 0);
            } catch (Throwable e) {
                Log.w(TAG, "error", e);
            }
            return succ;
        }
    }

    /**
     * Returns a map with a key for every index in [start, start + count), whose value is null when
     * the theme could not be found. While the flags are null it only reads the database; otherwise
     * it reads flagged indices from the database and fetches the rest from the network. For
     * example, start 10 and count 5 cover keys 10..14.
     */
    public SparseArray<NetworkThemeData> getThemes(int start, int count) {
        SparseArray<NetworkThemeData> result;
        synchronized (lock) {
            boolean storedFlags[] = cachedFlags;
            Log.d(TAG, "getThemeData cacheIndex = " + storedFlags);
            // No flags means no count was loaded or saved. The range is looked up in the database
            // only, and indices with no row are still put with a null value.
            if (storedFlags == null) {
                ArrayList<Integer> arrayList = new ArrayList<>(count);
                int end = start + count;
                for (int j = start; j < end; j++) {
                    arrayList.add(j);
                }
                SparseArray<NetworkThemeData> sparseArray= queryThemes(buildIndexClause(arrayList));
                SparseArray<NetworkThemeData> tmp = new SparseArray<>();
                for (int j = start; j < end; j++) {
                    NetworkThemeData themeData = sparseArray.get(j);
                    tmp.put(j, themeData);
                }
                arrayList.clear();
                sparseArray.clear();
                result = tmp;

            } else {
                Assert.assertTrue(storedFlags != null);
                int cnt = storedFlags.length;
                ArrayList<Integer> storedIndices = new ArrayList<Integer>();
                ArrayList<Integer> missingIndices = new ArrayList<Integer>();
                int end = start + count;
                for (int i = start; i < end; i++) {
                    // Any index past the flags array or not flagged is treated as missing and goes
                    // to the network; for example, with 150 flags and a request for 145..154, at
                    // least 150..154 are missing.
                    if (i >= cnt || !storedFlags[i]) {
                        missingIndices.add(i);
                    } else {
                        storedIndices.add(i);
                    }
                }
                SparseArray<NetworkThemeData> tmp = new SparseArray<>();
                if (storedIndices.size() > 0) {
                    SparseArray<NetworkThemeData> storedThemes = queryThemes(buildIndexClause(storedIndices));
                    // queryThemes keys rows by themeIndex, so duplicate rows for one index
                    // collapse into one entry, and a failed query returns fewer entries; either
                    // way this assertion fails and throws.
                    Assert
                            .assertTrue("as = " + storedIndices.size() + ",bs = "
                                            + storedThemes.size(),
                                    storedIndices.size() == storedThemes.size());
                    int size = storedThemes.size();
                    for (int i = 0; i < size; i++) {
                        int key = storedThemes.keyAt(i);
                        tmp.put(key, storedThemes.get(key));
                    }
                    storedThemes.clear();
                }
                if (missingIndices.size() > 0) {
                    // getRange turns the missing indices into two values that fetchThemes uses as
                    // the first index and the number of entries.
                    int[] range = getRange(missingIndices);
                     SparseArray<NetworkThemeData> sparseArray= fetchThemes(range[0],range[1]);
                     NetworkThemeDb db = new NetworkThemeDb(TWEnvHelp.getApplicationContext(),dbNameKey);
                    for (Integer index : missingIndices) {
                        NetworkThemeData t = sparseArray.get(index);
                        boolean inserted = false;
                        if (t != null) {
                            ContentValues cv = new ContentValues();
                            cv.put(NetworkThemeDb.COLUMN_THEME_INDEX,
                                    index);
                            cv.put(NetworkThemeDb.COLUMN_THEME_ID,
                                    t.themeId);
                            cv.put(NetworkThemeDb.COLUMN_VERSION,
                                    t.version);
                            cv.put(NetworkThemeDb.COLUMN_THUMB_URI,
                                    t.thumbUri);
                            cv.put(NetworkThemeDb.COLUMN_TITLE, t.title);
                            cv.put(NetworkThemeDb.COLUMN_PACKAGE_NAME, t.packageName);
                            cv.put(NetworkThemeDb.COLUMN_TAG, t.tag);

                            inserted = insertRow(cv,db);
                            // Flags only cover the saved count, so rows inserted for indices
                            // beyond it remain unflagged and are fetched and inserted again on
                            // later calls.
                            if (index < cnt) {
                                storedFlags[index] = inserted;
                            }
                        }
                        // A null theme is still put, so the caller gets a key for every requested
                        // index.
                        tmp.put(index, t);
                    }
                    db.close();
                    sparseArray.clear();

                }
                result = tmp;

            }
        }
        return result;
    }

    /**
     * Maps every matching row by its themeIndex; if rows share an index, the last one read wins.
     * An empty or null cursor gives an empty map, and an exception is logged and returns whatever
     * rows were read before it.
     */
    private SparseArray<NetworkThemeData> queryThemes(String where) {
        synchronized (NetworkThemeDb.LOCK) {
            SparseArray<NetworkThemeData> array = new SparseArray<>();
            NetworkThemeDb db = new NetworkThemeDb(TWEnvHelp.getApplicationContext(),dbNameKey);
            Cursor c = null;
            try {
                c = db.query(null, where, null);
                if (null == c || c.getCount() == 0) {
                    return array;
                }
                while (c.moveToNext()) {
                    NetworkThemeData t = new NetworkThemeData();
                    t.themeIndex = c.getInt(c.getColumnIndex(NetworkThemeDb.COLUMN_THEME_INDEX));
                    t.themeId = (c.getString(c
                            .getColumnIndex(NetworkThemeDb.COLUMN_THEME_ID)));
                    t.version = (c
                            .getInt(c.getColumnIndex(NetworkThemeDb.COLUMN_VERSION)));
                    t.thumbUri = (c.getString(c
                            .getColumnIndex(NetworkThemeDb.COLUMN_THUMB_URI)));
                    t.title = (c.getString(c
                            .getColumnIndex(NetworkThemeDb.COLUMN_TITLE)));
                    t.packageName = (c.getString(c.getColumnIndex(NetworkThemeDb.COLUMN_PACKAGE_NAME)));
                    t.tag = (c.getInt(c.getColumnIndex(NetworkThemeDb.COLUMN_TAG)));
                    // themeType is not stored in the database; it comes from the instance, 0 for
                    // home and 1 for latest.
                    t.themeType  = isHome()? 0:1;
                    array.put(t.themeIndex, t);
                }

            } catch (Exception e) {
                Log.w(TAG,e);
            } finally {
                Utils.closeSilently(c);
                db.close();
            }
            return array;
        }
    }

    /**
     * Falls back to an all-null map for the whole range when there is no connection or no parsed
     * response, so callers always get every key.
     */
    private SparseArray<NetworkThemeData> fetchThemes(int pageIndex, int pageSize) {
        SparseArray<NetworkThemeData> themes;
        if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            themes = emptyThemes(pageIndex,pageSize);
        } else {
            int type = isHome()? 1:2; //首页1，最新2
            LatestThemeListEntity themeListEntity = ThemeApi.getLatestThemeList(TWEnvHelp.getApplicationContext(), pageIndex, pageSize,type);
            if (themeListEntity == null) {
                themes = emptyThemes(pageIndex,pageSize);
            }else {
                if(isHome()){
                    themes = homeThemesFrom(themeListEntity,pageIndex,pageSize);
                }else {
                    themes = latestThemesFrom(themeListEntity,pageIndex,pageSize);
                }
            }
        }
        return themes;
    }

    /**
     * Any missing level in the response (data, home or items) gives the all-null map instead of an
     * exception.
     */
    private SparseArray<NetworkThemeData> homeThemesFrom(LatestThemeListEntity themeListEntity,int pageIndex, int pageSize) {
        SparseArray<NetworkThemeData> map;
        if (themeListEntity.getData() == null) {
            map = emptyThemes(pageIndex,pageSize);
        } else if (themeListEntity.getData().getHome() == null) {
            map = emptyThemes(pageIndex,pageSize);
        } else if(themeListEntity.getData().getHome().getItems() == null){
            map = emptyThemes(pageIndex,pageSize);
        }else {
            List<LatestThemeListEntity.DataBean.ItemBean> items = themeListEntity.getData().getHome().getItems();
            map = new SparseArray<>();
            fillThemes(pageIndex, pageSize, map, items);
        }
        return map;
    }

    private SparseArray<NetworkThemeData> latestThemesFrom(LatestThemeListEntity themeListEntity, int pageIndex, int pageSize) {
        SparseArray<NetworkThemeData> map;
        if (themeListEntity.getData() == null) {
            map = emptyThemes(pageIndex,pageSize);
        } else if (themeListEntity.getData().getLatest()== null) {
            map = emptyThemes(pageIndex,pageSize);
        } else if(themeListEntity.getData().getLatest().getItems() == null){
            map = emptyThemes(pageIndex,pageSize);
        }else {
            List<LatestThemeListEntity.DataBean.ItemBean> items = themeListEntity.getData().getLatest().getItems();
            map = new SparseArray<>();
            fillThemes(pageIndex, pageSize, map, items);
        }
        return map;
    }

    /**
     * Item i is stored at key pageIndex + i, so pageIndex works as an absolute start index here.
     * For example, pageIndex 20, pageSize 5 and 3 items fill keys 20..22 and put null at 23 and
     * 24; items past pageSize are ignored.
     */
    private void fillThemes(int pageIndex, int pageSize, SparseArray<NetworkThemeData> map, List<LatestThemeListEntity.DataBean.ItemBean> items) {
        int size = items.size();
        for (int i=0; i<pageSize; i++) {
            if (i<size) {
                NetworkThemeData t = new NetworkThemeData();
                t.themeIndex = (i + pageIndex);
                LatestThemeListEntity.DataBean.ItemBean theme = items.get(i);
                t.themeId = theme.getId();
                t.version = theme.getVersionCode();
                t.thumbUri = theme.getThumbnailUrl();
                t.title = theme.getName();
                t.packageName = (theme.getPackageName());
                t.tag = theme.getTag();
                t.themeType  = isHome()? 0:1;
                map.put(t.themeIndex, t);
            } else {
                map.put(pageIndex + i, null);
            }
        }
    }

    /**
     * Puts a null value for every key from pageIndex to pageIndex + pageSize - 1, so lookups find
     * a key that holds null.
     */
    private @NonNull
    SparseArray<NetworkThemeData> emptyThemes(int pageIndex, int pageSize) {
        SparseArray<NetworkThemeData> map;
        map = new SparseArray<NetworkThemeData>();
        int end = pageIndex + pageSize;
        for (int i = pageIndex; i < end; i++) {
            map.put(i, null);
        }
        return map;
    }

    /**
     * The Integer values are written into the SQL text directly, e.g. [3, 4, 7] gives "themeIndex
     * in (3,4,7)". An empty list gives "themeIndex in ()".
     */
    private String buildIndexClause(ArrayList<Integer> indices) {
        StringBuilder builder = new StringBuilder();
        builder.append(NetworkThemeDb.COLUMN_THEME_INDEX);
        builder.append(" in (");
        boolean start = true;
        for (Integer index : indices) {
            if (!start) {
                builder.append(",");
            }
            builder.append(index);
            start = false;
        }
        builder.append(")");
        return builder.toString();
    }
}
