/*
 * Caches the wallpaper list of one special in two layers: a per-special SQLite type table holding
 * index, id, thumbnail, type and tag, and a shared details table holding download, preview, md5
 * and author data keyed by wallpaper id. fetchData clears the type table, refills it from one
 * large network page and records in cacheIndex which positions were stored. loadCache rebuilds
 * cacheIndex from the table and the saved count. loadWallpapers serves a window of positions,
 * reading stored ones from the table and the rest from the network, then fills in details from the
 * details table or a second API call. cacheIndex is only read or replaced under lock, and
 * loadCache and fetchData announce a new index on CHANGE_URI.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.ralsadex.tw.tw.api.WallpaperApi.WSpecialDetailEntity;
import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import junit.framework.Assert;

public class SpecialDetailCache extends DataCallbacks {
	private static final String TAG = "SpecialDetailDBHelp";
	private String specialId;
	/**
	 * Holds one instance per special id; with weak keys an entry can be dropped once the id string
	 * is no longer referenced elsewhere, after which getInstance builds a fresh one.
	 */
	private static WeakHashMap<String, SpecialDetailCache> instances;
	private static final String AUTHORITY = "com.ralsadex.tw.tw.wallpaper.special.detail";
	/**
	 * loadCache and fetchData notify this URI after replacing cacheIndex, so observers can re-read
	 * the count and positions.
	 */
	public static final Uri CHANGE_URI = Uri.parse("content://" + AUTHORITY + "/change");
	/**
	 * Guards cacheIndex and the clear-and-refill of the type table in fetchData, so
	 * loadWallpapers, which also holds it, never reads a half-rebuilt table.
	 */
	private final Object lock = new Object();
	/**
	 * cacheIndex[i] is true when position i has a row in the type table. It stays null until
	 * loadCache or fetchData runs, and is replaced as a whole under lock rather than
	 * resized.
	 */
	private boolean[] cacheIndex;
	private String specialName;

	/**
	 * specialId is set before init() because this class builds its preference keys, cache key and
	 * database helpers from it.
	 */
	private SpecialDetailCache(String specialId) {
		this.specialId = specialId;
		init();
	}

	@Override
	protected void loadCache() {
		// The array length comes from the count saved by the last fetchData, not from the row
		// count, so positions that were never stored still count toward getWallpaperCount.
		int count = getCachedCount();
		// With no saved count, cacheIndex keeps its old value (null on a new instance) and nothing
		// is notified.
		if(count > 0){
			boolean[] existIndex = new boolean[count];
			SparseArray<WallpaperMeta> wallpaperMetas = queryCache(null);
			int size = wallpaperMetas.size();
			for (int i = 0; i < size; i++) {
				int index = wallpaperMetas.keyAt(i);
				// Rows at or past the saved count are ignored; with count 10, a row at index 12 is
				// not marked.
				if (index < count) {
					existIndex[index] = true;
				}
			}
			// The array is fully built before it is published, so readers never see a partly
			// marked index.
			synchronized (lock) {
				cacheIndex = existIndex;
			}
			TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
		}
	}

	@Override
	protected void checkUpdate(boolean respEmpty) {
		// The version is read under "wallpaperTopic_" plus the special id, so each special keeps
		// its own version, and it is passed along with respEmpty to the base-class overload.
		checkUpdate("wallpaperTopic", getVersionCode(TWEnvHelp.getApplicationContext(), "wallpaperTopic_" + specialId), respEmpty);
	}

	/**
	 * Synchronized on the class so two threads asking for the same new id cannot both create and
	 * store an instance.
	 */
	public static synchronized SpecialDetailCache getInstance(final String specialId) {
		if (instances == null) {
			instances = new WeakHashMap<>();
		}
		SpecialDetailCache result = instances.get(specialId);
		if (result == null) {
			result = new SpecialDetailCache(specialId);
			instances.put(specialId, result);
		}
		return result;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	private int getCachedCount() {
		// An empty id yields 0, which makes loadCache skip the rebuild; otherwise the count is
		// read from "special_detail_cache_count" followed by the id.
		return !TextUtils.isEmpty(specialId) ? TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", 0).getInt("special_detail_cache_count" + specialId, 0) : 0;
	}

	private void saveCachedCount(int count) {
		if (!TextUtils.isEmpty(specialId)) {
			// commit writes synchronously, so the count is on disk before fetchData sends its
			// change notification.
			TWEnvHelp.getApplicationContext().getSharedPreferences("theme_sdk_key_file", 0).edit().putInt("special_detail_cache_count" + specialId, count).commit();
		}
	}

	/**
	 * The result is the total count from the last fetchData or the saved count, or 0 before either
	 * has run.
	 */
	public int getWallpaperCount() {
		synchronized (lock) {
			boolean[] cache = cacheIndex;
			Log.d(TAG, "getWallpaperCount cacheIndex = " + cache);
			return cache != null ? cache.length : 0;
		}
	}

	// Deletes every cached row of this special and logs how many were removed.
	private void logCachedRows() {
		// fetchData calls this inside lock before refilling, so rows from the old list cannot mix
		// with the new one.
		synchronized (WallpaperTypeDb.DB_LOCK) {
			int row = 0;
			WallpaperTypeDb db = new WallpaperTypeDb(TWEnvHelp.getApplicationContext(), "2", specialId);
			try {
				row = db.delete("_id>= ?", new String[] { Integer.toString(0) });
			} finally {
				db.close();
			}
			Log.d(TAG, "row = " + row);
		}
	}

	/**
	 * Holds WallpaperListDb.DB_LOCK, the same lock queryCache uses. Success means a row id above
	 * 0; any thrown error is logged and reported as false, which leaves that position unmarked.
	 */
	private boolean insertValues(ContentValues values, WallpaperTypeDb db) {
		boolean success = false;
		synchronized (WallpaperListDb.DB_LOCK) {
			try {
				final long rowId = db.insert(values);
				if (rowId > 0) {
					success = true;
				}
			} catch (Throwable e) {
				Log.w(TAG, "error", e);
			}
		}
		return success;
	}

	/**
	 * Returns a map with a key for every position from start to start + requestCount - 1; a value
	 * is null where neither the table nor the network supplied a wallpaper.
	 */
	public SparseArray<WallpaperMeta> loadWallpapers(final int start, final int requestCount) {
		synchronized (lock) {
			final boolean[] existIndex = cacheIndex;
			// Before any index exists, the window is read from the table alone with no network
			// call, and positions missing from the table come back as null.
			if (existIndex == null) {
				int count = requestCount;
				ArrayList<Integer> unknownList = new ArrayList<>(count);
				for (int i = start; i < start + count; i++) {
					unknownList.add(i);
				}
				SparseArray<WallpaperMeta> wallpaperMetas = queryCache(buildIndexWhere(unknownList));
				// saveToCacheArray sets the detail fields on these same meta objects, so the
				// entries copied into the result below already carry them.
				saveToCacheArray(wallpaperMetas);
				SparseArray<WallpaperMeta> resultSparseArray = new SparseArray<>();
				for (int i = start; i < start + count; i++) {
					resultSparseArray.put(i, wallpaperMetas.get(i));
				}
				unknownList.clear();
				wallpaperMetas.clear();
				return resultSparseArray;
			} else {
				Assert.assertTrue(existIndex != null);
				ArrayList<Integer> existDBList = new ArrayList<>();
				ArrayList<Integer> existNetworkList = new ArrayList<>();

				final int cacheSize = existIndex.length;
				final int minStart = start;
				final int totalCount = start + requestCount;
				// For example, with an index of length 10 marked true for 0 to 5, start 4 and
				// requestCount 4 put 4 and 5 in existDBList and 6 and 7 in existNetworkList;
				// positions at or past the array length always go to the network list.
				for (int index = minStart; index < totalCount; index++) {
					if (index < cacheSize && existIndex[index]) {
						existDBList.add(index);
					} else {
						existNetworkList.add(index);
					}
				}

				SparseArray<WallpaperMeta> resultSparseArray = new SparseArray<>();
				Log.d(TAG, "existDBList size = " + existDBList.size() + ",existNetworkList size = " + existNetworkList.size());

				SparseArray<WallpaperMeta> allWallpaperMetas;
				SparseArray<WallpaperMeta> networkMetas;
				allWallpaperMetas = new SparseArray<>();

				if (existDBList.size() > 0) {
					String where = buildIndexWhere(existDBList);
					SparseArray<WallpaperMeta> dbWallpaperMetas;
					dbWallpaperMetas = queryCache(where);
					for (int j = 0, size = dbWallpaperMetas.size(); j < size; j++) {
						final int key = dbWallpaperMetas.keyAt(j);
						resultSparseArray.put(key, dbWallpaperMetas.get(key));
					}
					// The database map is reused as the combined map, so the network entries
					// merged in next get their details in the same saveToCacheArray pass.
					allWallpaperMetas = dbWallpaperMetas;
				}
				if (existNetworkList.size() > 0) {
					// The start and count of the request come from getRange over the network
					// positions, and the response is keyed by absolute position.
					int[] placeholderRange = getRange(existNetworkList);
					networkMetas = fetchFromNetwork(placeholderRange[0], placeholderRange[1]);
					for (int j = 0, size = networkMetas.size(); j < size; j++) {
						final int key = networkMetas.keyAt(j);
						allWallpaperMetas.put(key, networkMetas.get(key));
					}
					saveToCacheArray(allWallpaperMetas);
					WallpaperTypeDb db = new WallpaperTypeDb(TWEnvHelp.getApplicationContext(), "2", specialId);
					for (int index : existNetworkList) {
						WallpaperMeta meta = networkMetas.get(index);
						if (meta != null) {
							ContentValues values = new ContentValues();
							values.put("wallpaperIndex", index);
							values.put("wallpaperId", meta.name);
							values.put("thumbUri", meta.thumbUrl);
							values.put("type", meta.type);
							values.put("tag", meta.tag);
							boolean success = insertValues(values, db);
							// existIndex is the live cacheIndex array, so marking a stored
							// position here lets later calls read it from the table; positions
							// past the array are written but not marked, because the array is not
							// resized.
							if (index < cacheSize) {
								existIndex[index] = success;
							}

						}
						// Positions the network did not supply still get a null entry, so every
						// requested key is present.
						resultSparseArray.put(index, meta);
					}
					db.close();
					networkMetas.clear();
				} else {
					// With no network positions, only the database entries need their details
					// filled.
					saveToCacheArray(allWallpaperMetas);
				}
				return resultSparseArray;
			}
		}
	}

	@NonNull
	private SparseArray<WallpaperMeta> placeholderWallpapers(int startIndex, int count) {
		SparseArray<WallpaperMeta> networkMetas;
		networkMetas = new SparseArray<>();
		for (int i = startIndex, size = startIndex + count; i < size; i++) {
			networkMetas.put(i, null);
		}
		return networkMetas;
	}

	/**
	 * Also overwrites specialName with the name in the response and copies it into each meta's
	 * type.
	 */
	private SparseArray<WallpaperMeta> fetchFromNetwork(int start, int requestCount) {
		boolean netConnected = NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext());
		SparseArray<WallpaperMeta> networkMetas;
		if (netConnected) {
			WSpecialDetailEntity entity = WallPaperApi.getWSpecialDetailEntity(TWEnvHelp.getApplicationContext(), start, requestCount, specialId);
			if (entity != null && entity.data != null && entity.data.list != null) {
				networkMetas = new SparseArray<>();
				List<WSpecialDetailEntity.WSpecialDetailListEntity.WallpaperDetail> ls = entity.data.list;
				specialName = entity.data.name;
				int size = ls.size();
				// The loop runs over the requested count, not the list size: start 20,
				// requestCount 5 and 3 items give metas at 20, 21 and 22 and null at 23 and 24,
				// and items past requestCount are ignored.
				for (int i = 0; i < requestCount; i++) {
					if (i < size) {
						WallpaperMeta meta = new WallpaperMeta();
						WSpecialDetailEntity.WSpecialDetailListEntity.WallpaperDetail wallpaperDetail = ls.get(i);
						meta.index = i + start;
						meta.name = wallpaperDetail.id;
						meta.thumbUrl = wallpaperDetail.thumbnailUrl;
						meta.type = specialName;
						meta.tag = wallpaperDetail.tag;
						networkMetas.put(meta.index, meta);
					} else {
						networkMetas.put(i + start, null);
					}
				}
			} else {
				networkMetas = placeholderWallpapers(start, requestCount);
			}
		} else {
			networkMetas = placeholderWallpapers(start, requestCount);
		}
		return networkMetas;
	}

	/**
	 * Fills the detail fields in place in two passes. Ids found in the details table are copied
	 * from it and removed from the pending list. Only the ids still pending are requested from the
	 * API, and the results are copied in and inserted into the details table.
	 */
	private void saveToCacheArray(SparseArray<WallpaperMeta> wallpaperMetas) {
		Cursor cursor = null;
		ArrayList<String> wallpaperIdList = new ArrayList<>(wallpaperMetas.size());
		for (int i = 0, size = wallpaperMetas.size(); i < size; i++) {
			WallpaperMeta meta = wallpaperMetas.valueAt(i);
			if (meta != null) {
				wallpaperIdList.add(meta.name);
			}
		}
		if (wallpaperIdList.size() > 0) {
			String where = buildIdWhere(wallpaperIdList);
			synchronized (WallpaperDetailsDb.DB_LOCK) {
				WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(TWEnvHelp.getApplicationContext());
				try {
					cursor = detailsDb.query(null, where, null);
					while (cursor.moveToNext()) {
						final String id = cursor.getString(cursor.getColumnIndex("wallpaper_id"));
						// findById returns the first meta with that name, so if two positions
						// share an id only the first one gets the details.
						WallpaperMeta meta = findById(wallpaperMetas, id);
						if (meta != null) {
							meta.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
							meta.previewUrl = cursor.getString(cursor.getColumnIndex("preview_url"));
							meta.md5 = cursor.getString(cursor.getColumnIndex("md5"));
							meta.author = cursor.getString(cursor.getColumnIndex("author"));
							meta.tag = cursor.getInt(cursor.getColumnIndex("tag"));
							// Removing the id leaves only the ids with no local row for the API
							// call below.
							wallpaperIdList.remove(id);
						}
					}
				} finally {
					Utils.closeSilently(cursor);
					detailsDb.close();
				}
			}
		}

		if (wallpaperIdList.size() > 0) {
			String[] idArray = new String[wallpaperIdList.size()];
			WallpaperDetail wallpaperDetailEntity = WallPaperApi.getWallpaperDetailEntity(TWEnvHelp.getApplicationContext(), wallpaperIdList.toArray(idArray));
			if (wallpaperDetailEntity != null && wallpaperDetailEntity.data != null && wallpaperDetailEntity.data.list != null) {
				List<WallpaperDetail.WallpaperList.WallpaperBean> beans = wallpaperDetailEntity.data.list;
				WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(TWEnvHelp.getApplicationContext());
				for (WallpaperDetail.WallpaperList.WallpaperBean bean : beans) {
					final String id = bean.id;
					WallpaperMeta meta = findById(wallpaperMetas, id);
					if (meta != null) {
						meta.downloadUrl = bean.url;
						meta.previewUrl = bean.previewUrl;
						meta.md5 = bean.md5;
						meta.author = bean.author;
						meta.tag = bean.tag;
					}
					// Every returned bean is stored, including one that matches no meta, so later
					// calls find it locally.
					ContentValues values = new ContentValues();
					values.put("download_url", bean.url);
					values.put("wallpaper_id", id);
					values.put("md5", bean.md5);
					values.put("preview_url", bean.previewUrl);
					values.put("author", bean.author);
					values.put("type", bean.type);
					values.put("tag", bean.tag);
					insertDetail(values, detailsDb);
				}
				detailsDb.close();
			}
		}
	}

	/**
	 * Builds an IN clause from the integers as they are, e.g. [3, 4, 7] gives "wallpaperIndex in
	 * (3,4,7)".
	 */
	private String buildIndexWhere(ArrayList<Integer> indexList) {
		StringBuilder where = new StringBuilder();
		where.append("wallpaperIndex");
		where.append(" in (");
		boolean firstIndex = true;
		for (Integer name : indexList) {
			if (!firstIndex) {
				where.append(",");
			}
			where.append(name);
			firstIndex = false;
		}
		where.append(")");
		return where.toString();
	}

	/**
	 * A null where returns every row. Results are keyed by wallpaperIndex, so if two rows share an
	 * index the one read later wins; a null or empty cursor gives an empty map.
	 */
	private SparseArray<WallpaperMeta> queryCache(String where) {
		Cursor cursor = null;
		SparseArray<WallpaperMeta> results = new SparseArray<>();
		synchronized (WallpaperListDb.DB_LOCK) {
			WallpaperTypeDb typeDb = new WallpaperTypeDb(TWEnvHelp.getApplicationContext(), "2", specialId);
			try {
				cursor = typeDb.query(null, where, null);
				if (cursor == null || cursor.getCount() == 0) {
					return results;
				}
				while (cursor.moveToNext()) {
					WallpaperMeta meta = new WallpaperMeta();
					meta.index = cursor.getInt(cursor.getColumnIndex("wallpaperIndex"));
					meta.name = cursor.getString(cursor.getColumnIndex("wallpaperId"));
					meta.thumbUrl = cursor.getString(cursor.getColumnIndex("thumbUri"));
					meta.type = cursor.getString(cursor.getColumnIndex("type"));
					meta.tag = cursor.getInt(cursor.getColumnIndex("tag"));
					results.put(meta.index, meta);
				}
			} finally {
				Utils.closeSilently(cursor);
				typeDb.close();
			}
		}
		return results;
	}

	/**
	 * Any thrown error is logged and ignored, so one failed row does not stop the loop in
	 * saveToCacheArray.
	 */
	private void insertDetail(ContentValues values, WallpaperDetailsDb db) {
		synchronized (WallpaperDetailsDb.DB_LOCK) {
			try {
				db.insert(values);
			} catch (Throwable e) {
				Log.w(TAG, "error", e);
			}
		}
	}

	/**
	 * Scans the values in key order and skips null placeholders.
	 */
	private WallpaperMeta findById(SparseArray<WallpaperMeta> wallpaperMetas, String id) {
		for (int i = 0, size = wallpaperMetas.size(); i < size; i++) {
			WallpaperMeta meta = wallpaperMetas.valueAt(i);
			if (meta != null && meta.name.equals(id)) {
				return meta;
			}
		}
		return null;
	}

	/**
	 * Joins one equality test per id with "or", e.g. ids a and b give "wallpaper_id = 'a' or
	 * wallpaper_id = 'b'"; saveToCacheArray calls this only with at least one id.
	 */
	private String buildIdWhere(ArrayList<String> wallpaperIdList) {
		int wallpaperIdSize = wallpaperIdList.size();
		StringBuilder builder;
		builder = new StringBuilder();
		for (int i = 0; i < wallpaperIdSize; i++) {
			builder.append("wallpaper_id");
			builder.append(" = ");
			builder.append("'");
			// quotes inside the id are doubled so the literal stays closed
			builder.append(String.valueOf(wallpaperIdList.get(i)).replace("'", "''"));
			builder.append("'");
			if (i < wallpaperIdSize - 1) {
				builder.append(" or ");
			}
		}
		return builder.toString();
	}

	@Override
	protected String getCacheKey() {
		return "wallpaperTopic_" + specialId;
	}

	@Override
	protected void fetchData(final String cacheKey, final int cacheFlag) {
		boolean isNetworkConnected = NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext());
		if (!isNetworkConnected) {
			return;
		}
		ApiClient mApiClient = HttpUtil.newHttpClient();
		// Makes one request for up to 516 positions starting at 0. The count in the response can
		// be larger, and positions past the returned list stay unmarked, so loadWallpapers fetches
		// them later.
		int defaultCount = 516;
		int defaultStart = 0;
		Request request = WallPaperApi.getWSpecialDetailRequest(TWEnvHelp.getApplicationContext(), 0, defaultCount, specialId);
		Call call = mApiClient.createApiCall(new PageTypeRequest(request, new PageTypeRequest.PageTypeParams(defaultStart, defaultCount, specialId)));
		WSpecialDetailEntity specialEntity = WallPaperApi.getWSpecialDetailEntity(TWEnvHelp.getApplicationContext(), call);
		if (specialEntity == null || specialEntity.data == null) {
			return;
		}
		final int count = specialEntity.data.count;
		synchronized (lock) {
			logCachedRows();
			// For example, count 600 with 516 items marks 0 to 515 by insert result and leaves 516
			// to 599 false, and loadWallpapers sends those to the network.
			boolean[] existIndex = new boolean[count];
			List<WSpecialDetailEntity.WSpecialDetailListEntity.WallpaperDetail> ls = specialEntity.data.list;
			specialName = specialEntity.data.name;

			if (ls != null) {
				WallpaperTypeDb db = new WallpaperTypeDb(TWEnvHelp.getApplicationContext(), "2", specialId);
				for (int index = 0, size = ls.size(); index < size; index++) {
					WSpecialDetailEntity.WSpecialDetailListEntity.WallpaperDetail wallpaperDetail = ls.get(index);
					final ContentValues values = new ContentValues();
					values.put("wallpaperIndex", index);
					values.put("wallpaperId", wallpaperDetail.id);
					values.put("thumbUri", wallpaperDetail.thumbnailUrl);
					values.put("type", specialName);
					values.put("tag", wallpaperDetail.tag);
					existIndex[index] = insertValues(values, db);
				}
				db.close();
			}
			// The index is published only after the table is refilled, still under lock.
			cacheIndex = existIndex;

			saveVersionCode(TWEnvHelp.getApplicationContext(), cacheKey + "_" + specialId, cacheFlag);
			// Saving the count lets loadCache size the index to the same length after a restart.
			saveCachedCount(count);
			TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
		}
	}

	/**
	 * Null until setSpecialName or a network response sets it.
	 */
	public String getSpecialName() {
		return specialName;
	}
}
