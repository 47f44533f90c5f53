/*
 * Caches one wallpaper category's list in a per-category local table and fills each entry's
 * download, preview, md5 and author data from a shared details table, calling the network for
 * whatever is missing. fetchData downloads up to 516 entries, rewrites the category table, records
 * one loaded flag per index, and saves the total count in SharedPreferences. loadCache later
 * rebuilds those flags from the saved count and the rows still in the table. getWallpapers serves
 * a page from flagged rows, fetches and stores the rest, then runs fillDetails. The flag array is
 * shared state guarded by lock, and changes are announced on CHANGE_URI.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.ralsadex.tw.tw.api.WallpaperApi.WallPaperApi;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperClassifyDetailEntity;
import com.ralsadex.tw.tw.api.WallpaperApi.WallpaperDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import junit.framework.Assert;

/**
 * 壁纸列表数据加速器
 *
 */
public class ClassifyDetailCache extends DataCallbacks {
	/**
	 * 日志TAG
	 */
	private static final String LOG_TAG = "ClassifyDetailDBHelp";

	/**
	 * 壁纸Meta数据发生变化时推送
	 */
	public static final Uri CHANGE_URI = Uri
			.parse("content://com.ralsadex.tw.tw.wallpaper.classify.detail/change");

	/**
	 * 分类AUTHORITY
	 */
	private static final String AUTHORITY = "com.ralsadex.tw.tw.wallpaper.classify.detail";

	/**
	 * 分类ID
	 */
	private String classifyId;

	/**
	 * 壁纸分类名称
	 */
	private String categoryName;

	/**
	 * SharedPreferences对应每个分类缓存壁纸数量的key的头
	 */
	private static final String KEY_CACHE_COUNT = "classify_detail_cache_count";
	/**
	 * 实例集合
	 */
	private static WeakHashMap<String, ClassifyDetailCache> INSTANCES = null;

	/**
	 * 当更新缓存(Meta)或者发生变化的时候，更新该变量
	 */
	private boolean[] loadedFlags;

	/**
	 * 同步对象
	 */
	private final Object lock = new Object();

	/**
	 * 私有构造子
	 */
	private ClassifyDetailCache(String id) {
		classifyId = id;
		init();
	}

	/**
	 * When no count is saved, or it is 0, loadedFlags stays null. getWallpapers then only reads
	 * the table and never calls the network.
	 */
	@Override
	protected void loadCache() {
		// 获取缓存壁纸数量
		int count = getCacheCount();
		if (count > 0) {
			boolean[] results = new boolean[count];
			// Each stored row marks its wallpaperIndex as loaded. The array length is the saved
			// count, so stored indices at or past it are not marked.
			SparseArray<WallpaperMeta> wallpaperMetaSa = queryTypeTable(null);
			for (int i = 0, size = wallpaperMetaSa.size(); i < size; i++) {
				int index = wallpaperMetaSa.keyAt(i);
				if (index < count) {
					results[index] = true;
				}
			}
			// The array is built fully outside the lock and swapped in at once, so getWallpapers
			// never sees a half-filled array.
			synchronized (lock) {
				loadedFlags = results;
			}
			TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
		}
	}

	@Override
	protected void checkUpdate(boolean c) {
		// This key matches getCacheKey and the key saved in fetchData when the authority is
		// "wallpaperType".
		checkUpdate("wallpaperType", getVersionCode(TWEnvHelp.getApplicationContext(),
				"wallpaperType" + "_" + classifyId), c);
	}

	/**
	 * 取得本地缓存实例 <br>
	 * <br>
	 * 不同的本地缓存通过各自不同的实例destTag进行区分<br>
	 */
	public synchronized static ClassifyDetailCache getInstance(String destTag) {
		// Synchronized on the class, so two threads asking for the same tag get one shared
		// instance. The map holds keys weakly, so an entry can disappear once nothing else
		// references its tag, and a later call then builds a fresh instance.
		if (INSTANCES == null) {
			INSTANCES = new WeakHashMap<String, ClassifyDetailCache>();
		}
		ClassifyDetailCache ins = INSTANCES.get(destTag);
		if (ins == null) {
			ins = new ClassifyDetailCache(destTag);
			INSTANCES.put(destTag, ins);
		}
		return ins;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * 获取当前分类下壁纸列表数量
	 */
	private int getCacheCount() {
		// The preference key is the prefix joined directly to the id, so id "12" reads
		// "classify_detail_cache_count12". An empty id always yields 0.
		if (!TextUtils.isEmpty(classifyId)) {
			SharedPreferences sp = TWEnvHelp.getApplicationContext()
					.getSharedPreferences("theme_sdk_key_file",
							Context.MODE_PRIVATE);
			return sp.getInt(KEY_CACHE_COUNT + classifyId, 0);
		}
		return 0;
	}

	/**
	 * 保存当前分类下壁纸列表数量
	 */
	private void saveCacheCount(int cacheCount) {
		if (!TextUtils.isEmpty(classifyId)) {
			SharedPreferences sp = TWEnvHelp.getApplicationContext()
					.getSharedPreferences("theme_sdk_key_file",
							Context.MODE_PRIVATE);
			// commit writes synchronously, so the count is stored before fetchData sends its
			// change notification.
			sp.edit().putInt(KEY_CACHE_COUNT + classifyId, cacheCount).commit();
		}
	}

	/**
	 * 清空当前分类的壁纸列表表格
	 */
	private void clearTypeTable() {
		synchronized (WallpaperTypeDb.DB_LOCK) {
			WallpaperTypeDb db = new WallpaperTypeDb(
					TWEnvHelp.getApplicationContext(), "1", classifyId);
			try {
				// Every row has _id >= 0, so this empties the category's table while keeping the
				// table itself.
				String selection = "_id>= ?";
				String selectionArgs[] = new String[] { Integer.toString(0) };
				int row = db.delete(selection, selectionArgs);
				Log.d(LOG_TAG, "row = " + row);
			} finally {
				db.close();
			}
		}
	}

	/**
	 * 向壁纸分类列表表格写入一行壁纸数据
	 */
	private boolean insertTypeRow(ContentValues values,
			WallpaperTypeDb typeDb) {
		synchronized (WallpaperListDb.DB_LOCK) {
			try {
				long rowId = typeDb.insert(values);
				// Only a positive row id counts as success. A failed or throwing insert returns
				// false, leaving that index unflagged so a later page request fetches it again.
				if (rowId > 0) {
					return true;
				}
				return false;
			} catch (Throwable e) {
				Log.w(LOG_TAG, "error", e);
			}

		}
		return false;
	}

	/**
	 * 返回当前缓存数量
	 */
	public int getWallpaperCount() {
		synchronized (lock) {
			boolean[] flags = loadedFlags;
			Log.d(LOG_TAG, "getWallpaperCount cacheIndex = " + flags);
			// The count is the flag array's length, which is the total count fetchData received,
			// not the number of rows actually stored. It is 0 until flags exist.
			return flags == null ? 0 : flags.length;
		}
	}

	/**
	 * 返回缓存数据
	 */
	public SparseArray<WallpaperMeta> getWallpapers(int startIndex, int pageSize) {
		synchronized (lock) {
			// Without flags this path only reads the table and never fetches from the network.
			// Every requested index is put into the result, with null where no row exists. For
			// example, startIndex 20 and pageSize 10 give keys 20 to 29.
			if (loadedFlags == null) {
				// 没有加载过数据
				ArrayList<Integer> loadList = new ArrayList<Integer>(pageSize);
				for (int i = startIndex, size = startIndex + pageSize; i < size; i++) {
					loadList.add(i);
				}
				// 检查数据库，数据库中是否包含
				SparseArray<WallpaperMeta> dbCacheSa = queryTypeTable(buildIndexSelection(loadList));
				SparseArray<WallpaperMeta> metaSa = new SparseArray<WallpaperMeta>();
				// 检查缓存
				fillDetails(dbCacheSa);
				for (int i = startIndex, size = startIndex + pageSize; i < size; i++) {
					metaSa.put(i, dbCacheSa.get(i));
				}
				loadList.clear();
				dbCacheSa.clear();
				return metaSa;
			} else {
				Assert.assertTrue(loadedFlags != null);
				ArrayList<Integer> existDBList = new ArrayList<Integer>();
				ArrayList<Integer> existNetworkList = new ArrayList<Integer>();
				int loadLength = loadedFlags.length;
				// Indices are split by flag. If the array length is 25 and flags 20 to 24 are set,
				// a request for 20 to 29 reads 20 to 24 from the table and sends 25 to 29 to the
				// network. Indices past the array length always go to the network.
				for (int i = startIndex, size = startIndex + pageSize; i < size; i++) {
					if (i < loadLength && loadedFlags[i]) {
						existDBList.add(i);
					} else {
						existNetworkList.add(i);
					}
				}
				SparseArray<WallpaperMeta> metaSa = new SparseArray<WallpaperMeta>();
				Log.d(LOG_TAG, "existDBList size = " + existDBList.size()
						+ ",existNetworkList size = " + existNetworkList.size());
				SparseArray<WallpaperMeta> storedMetas = new SparseArray<WallpaperMeta>();
				if (existDBList.size() > 0) {
					// A flagged index with no matching row is simply absent from metaSa, not
					// present with a null value.
					storedMetas = queryTypeTable(buildIndexSelection(existDBList));
					for (int i = 0, size = storedMetas.size(); i < size; i++) {
						int index = storedMetas.keyAt(i);
						metaSa.put(index, storedMetas.get(index));
					}
				}
				if (existNetworkList.size() > 0) {
					// Every index not confirmed in the table is fetched from the network in one
					// request, with the first two values of getRange as start and size, so the gaps
					// between scattered indices are refetched too.
					int stAndSize[] = getRange(existNetworkList);
					SparseArray<WallpaperMeta> fetchedMetas = fetchPage(stAndSize[0],
							stAndSize[1]);
					for (int i = 0, size = fetchedMetas.size(); i < size; i++) {
						int index = fetchedMetas.keyAt(i);
						storedMetas.put(index, fetchedMetas.get(index));
					}

					// storedMetas now holds both table rows and network rows, so details are filled
					// once for all of them. fillDetails changes the objects in place, so the
					// entries already put into metaSa get the details as well.
					fillDetails(storedMetas);

					WallpaperTypeDb typeDb = new WallpaperTypeDb(
							TWEnvHelp.getApplicationContext(), "1",
							classifyId);

					// Only indices from the network list are written back, and only when the
					// network returned an entry for them. Missing entries are put as null and
					// their flags stay unchanged.
					for (Integer index : existNetworkList) {
						WallpaperMeta wallpaperMeta = fetchedMetas.get(index);
						boolean success = false;
						if (wallpaperMeta != null) {
							ContentValues values = new ContentValues();
							values.put(
									"wallpaperIndex",
									index);
							values.put(
									"wallpaperId",
									wallpaperMeta.name);
							values.put(
									"thumbUri",
									wallpaperMeta.thumbUrl);
							values.put(
									"type",
									wallpaperMeta.type);
							values.put(
									"tag",
									wallpaperMeta.tag);

							success = insertTypeRow(values, typeDb);
							// The flag array is never grown, so entries past its length are
							// inserted but not marked. They are fetched again on the next request.
							if (index < loadLength) {
								loadedFlags[index] = success;
							}
						}
						metaSa.put(index, wallpaperMeta);
					}
					// 清空数据
					typeDb.close();
					fetchedMetas.clear();
				} else {
					fillDetails(storedMetas);
				}
				return metaSa;
			}
		}
	}

	/**
	 * 当网络断开或者没有缓存返回的空列表
	 */
	@NonNull
	private SparseArray<WallpaperMeta> emptyPage(int startIndex, int num) {
		// Every requested index is present with a null value, so callers can tell "requested but
		// not available" apart from "never requested". For example, startIndex 5 and num 3 give
		// keys 5, 6 and 7.
		SparseArray<WallpaperMeta> sparseArray = new SparseArray<WallpaperMeta>();
		for (int i = startIndex, size = startIndex + num; i < size; i++) {
			sparseArray.put(i, null);
		}
		return sparseArray;
	}

	/**
	 * 从网络加载一页壁纸列表数据
	 */
	private SparseArray<WallpaperMeta> fetchPage(int pageIndex,
			int pageSize) {
		if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
			return emptyPage(pageIndex, pageSize);
		}
		// pageIndex is passed as the first item's position, not as a page number, and the results
		// are keyed from it.
		WallpaperClassifyDetailEntity resp = WallPaperApi.getWallpaperClassifyDetailEntity(TWEnvHelp.getApplicationContext(), pageIndex,
				pageSize, classifyId);
		if (resp == null) {
			return emptyPage(pageIndex, pageSize);
		} else if (resp.data == null) {
			return emptyPage(pageIndex, pageSize);
		} else if (resp.data.list == null) {
			return emptyPage(pageIndex, pageSize);
		}
		SparseArray<WallpaperMeta> sparseArray = new SparseArray<WallpaperMeta>();

		List<WallpaperClassifyDetailEntity.WallpaperClassifyDetailListEntity.WallpaperClassifyDetail> list = resp.data.list;
		// As a side effect, each successful fetch overwrites categoryName, and every entry's type
		// is set to it.
		categoryName = resp.data.name;
		int firstIndex = pageIndex;
		int num = list.size();

		// Exactly pageSize keys are produced. With pageIndex 40, pageSize 10 and a 6-item list,
		// keys 40 to 45 hold entries and keys 46 to 49 hold null. Items beyond pageSize are
		// ignored.
		for (int i = 0; i < pageSize; i++) {
			if (i < num) {
				WallpaperMeta wallpaperMeta = new WallpaperMeta();
				WallpaperClassifyDetailEntity.WallpaperClassifyDetailListEntity.WallpaperClassifyDetail item = list
						.get(i);
				wallpaperMeta.index = firstIndex + i;
				wallpaperMeta.name = item.id;
				wallpaperMeta.thumbUrl = item.thumbnailUrl;
				wallpaperMeta.type = categoryName;
				wallpaperMeta.tag = item.tag;
				sparseArray.put(wallpaperMeta.index, wallpaperMeta);
			} else {
				sparseArray.put(firstIndex + i, null);
			}
		}
		return sparseArray;
	}

	/**
	 * 批量检查缓存，数据库中，数据库中无则会检查网络
	 */
	private void fillDetails(SparseArray<WallpaperMeta> metaSa) {
		// Ids are collected only from non-null entries. Each id found in the details table is
		// removed here, so the list that remains holds exactly what the network must supply.
		ArrayList<String> netWorkList = new ArrayList<String>(metaSa.size());
		for (int i = 0, size = metaSa.size(); i < size; i++) {
			WallpaperMeta wallpaperMeta = metaSa.valueAt(i);
			if (wallpaperMeta != null) {
				netWorkList.add(wallpaperMeta.name);
			}
		}
		if (netWorkList.size() > 0) {
			String selection = buildIdSelection(netWorkList);
			String selectionArgs[] = null;
			Cursor cursor = null;
			synchronized (WallpaperDetailsDb.DB_LOCK) {
				WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(
						TWEnvHelp.getApplicationContext());
				try {
					cursor = detailsDb.query(null, selection, selectionArgs);
					while (cursor.moveToNext()) {
						int idColIndex = cursor
								.getColumnIndex("wallpaper_id");
						String id = cursor.getString(idColIndex);
						// When several entries share an id, only the first one found is updated.
						WallpaperMeta wallpaperMeta = findById(metaSa, id);
						if (wallpaperMeta != null) {
							int downColIndex = cursor
									.getColumnIndex("download_url");
							String url = cursor.getString(downColIndex);

							int previewUrlColIndex = cursor
									.getColumnIndex("preview_url");
							String previewUrl = cursor
									.getString(previewUrlColIndex);

							int md5ColIndex = cursor
									.getColumnIndex("md5");
							String md5 = cursor.getString(md5ColIndex);

							int authorColIndex = cursor
									.getColumnIndex("author");
							String author = cursor.getString(authorColIndex);

							int tagColIndex = cursor
									.getColumnIndex("tag");
							int tag = cursor.getInt(tagColIndex);

							wallpaperMeta.downloadUrl = url;
							wallpaperMeta.previewUrl = previewUrl;
							wallpaperMeta.md5 = md5;
							wallpaperMeta.author = author;
							wallpaperMeta.tag = tag;
							netWorkList.remove(id);
						}
					}
				} finally {
					Utils.closeSilently(cursor);
					detailsDb.close();
				}
			}
		}

		// The network call runs outside the details lock. insertDetailRow takes the lock for each
		// row instead.
		if (netWorkList.size() > 0) {
			// 缺失的数据，调用网络接口
			int num = netWorkList.size();
			String ids[] = new String[num];
			netWorkList.toArray(ids);
			WallpaperDetail wallpaperDetail = WallPaperApi
					.getWallpaperDetailEntity(TWEnvHelp.getApplicationContext(), ids);
			if (wallpaperDetail != null && wallpaperDetail.data != null
					&& wallpaperDetail.data.list != null) {
				List<WallpaperDetail.WallpaperList.WallpaperBean> detailBeans = wallpaperDetail.data.list;
				WallpaperDetailsDb detailsDb = new WallpaperDetailsDb(
						TWEnvHelp.getApplicationContext());
				// Every returned bean is saved to the details table, even if no entry in metaSa
				// matches its id.
				for (WallpaperDetail.WallpaperList.WallpaperBean detailBean : detailBeans) {
					String id = detailBean.id;
					WallpaperMeta wallpaperMeta = findById(metaSa, id);
					if (wallpaperMeta != null) {
						wallpaperMeta.downloadUrl = detailBean.url;
						wallpaperMeta.previewUrl = detailBean.previewUrl;
						wallpaperMeta.md5 = detailBean.md5;
						wallpaperMeta.author = detailBean.author;
						wallpaperMeta.tag = detailBean.tag;
					}
					ContentValues contentValues = new ContentValues();
					contentValues
							.put("download_url",
									detailBean.url);
					contentValues.put(
							"wallpaper_id",
							id);
					contentValues
							.put("md5",
									detailBean.md5);
					contentValues
							.put("preview_url",
									detailBean.previewUrl);
					contentValues
							.put("author",
									detailBean.author);
					contentValues
							.put("type",
									detailBean.type);
					contentValues
							.put("tag",
									detailBean.tag);
					insertDetailRow(contentValues, detailsDb);
				}
				detailsDb.close();
			}
		}
	}

	private void insertDetailRow(ContentValues values,
			WallpaperDetailsDb detailsDb) {
		// The insert result is ignored and errors are only logged, so a failed insert means the
		// details are requested from the network again next time.
		synchronized (WallpaperDetailsDb.DB_LOCK) {
			try {
				detailsDb.insert(values);
			} catch (Throwable e) {
				Log.w(LOG_TAG, "error", e);
			}
		}
	}

	private WallpaperMeta findById(SparseArray<WallpaperMeta> metaSa, String id) {
		// This is a linear scan that skips null values. It runs once per cursor row and once per
		// network bean.
		for (int i = 0, size = metaSa.size(); i < size; i++) {
			WallpaperMeta wallpaperMeta = metaSa.valueAt(i);
			if (wallpaperMeta != null) {
				if (wallpaperMeta.name.equals(id)) {
					return wallpaperMeta;
				}
			}
		}
		return null;
	}

	/**
	 * 在壁纸列表查询时，通过每项(index)按照IN拼接，达到批量查询的目的提升效率
	 * "wallpaperIndex"类似于一个索引，该索引跟随分片(page参数)也递增
	 */
	private String buildIndexSelection(ArrayList<Integer> list) {
		// For the list [3, 4, 7] this builds "wallpaperIndex in (3,4,7)". Integers need no
		// quoting, so the text is inserted directly.
		StringBuilder selection = new StringBuilder();
		selection.append("wallpaperIndex")
				.append(" in ");
		selection.append("(");
		boolean first = true;
		for (Integer item : list) {
			if (!first) {
				selection.append(",");
			}
			first = false;
			selection.append(item);
		}
		selection.append(")");
		return selection.toString();
	}

	/**
	 * A null selection reads every row, as loadCache does. Results are keyed by wallpaperIndex, so
	 * if two rows share an index, the last one read wins.
	 */
	private SparseArray<WallpaperMeta> queryTypeTable(String selection) {
		SparseArray<WallpaperMeta> wallpaperMetaSa = new SparseArray<WallpaperMeta>();
		Cursor cursor = null;
		synchronized (WallpaperListDb.DB_LOCK) {
			WallpaperTypeDb typeDb = new WallpaperTypeDb(
					TWEnvHelp.getApplicationContext(), "1", classifyId);
			try {
				cursor = typeDb.query(null, selection, null);
				// An empty or null cursor yields an empty array, not null, so callers can iterate
				// the result without checking.
				if (cursor != null && cursor.getCount() != 0) {
					while (cursor.moveToNext()) {
						WallpaperMeta wallpaperMeta = new WallpaperMeta();
						int idColIndex = cursor
								.getColumnIndex("wallpaperIndex");
						wallpaperMeta.index = cursor.getInt(idColIndex);

						int idUUIDIndex = cursor
								.getColumnIndex("wallpaperId");
						wallpaperMeta.name = cursor.getString(idUUIDIndex);

						int thumbnailUriColIndex = cursor
								.getColumnIndex("thumbUri");
						wallpaperMeta.thumbUrl = cursor.getString(thumbnailUriColIndex);

						int typeColIndex = cursor
								.getColumnIndex("type");
						wallpaperMeta.type = cursor.getString(typeColIndex);

						int tagColIndex = cursor
								.getColumnIndex("tag");
						wallpaperMeta.tag = cursor.getInt(tagColIndex);
						wallpaperMetaSa.put(wallpaperMeta.index, wallpaperMeta);
					}
				}
			} finally {
				Utils.closeSilently(cursor);
				typeDb.close();
			}
		}
		return wallpaperMetaSa;
	}

	/**
	 * The ids ["a", "b'c"] give "wallpaper_id = 'a' or wallpaper_id = 'b''c'". An empty list gives
	 * an empty string, but fillDetails only calls this when the list is not empty.
	 */
	private String buildIdSelection(ArrayList<String> list) {
		StringBuilder selection = new StringBuilder();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			selection.append("wallpaper_id")
					.append(" = ");
			// 转义单引号，防止SQL注入
			selection.append("'").append(String.valueOf(list.get(i)).replace("'", "''")).append("'");
			if (i < size - 1) {
				selection.append(" or ");
			}
		}
		return selection.toString();
	}

	@Override
	protected String getCacheKey() {
		// Category "7" gives "wallpaperType_7".
		return "wallpaperType" + "_" + classifyId;
	}

	@Override
	protected void fetchData(final String authority, final int loadMetaOffset) {
		// When offline, or when the response or its data is null, the method returns before
		// touching anything, so the existing table, flags and saved count stay as they were.
		if (!NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
			return;
		}
		int pageIndex = 0;
		// One request asks for up to 516 entries. If the server reports a count of 600, positions
		// 516 to 599 stay unflagged and are fetched page by page through getWallpapers.
		int pageSize = 516;
		ApiClient okHttpClient = HttpUtil.newHttpClient();
		Request request = WallPaperApi.getWallpaperClassifyDetailRequest(TWEnvHelp.getApplicationContext(),
				pageIndex, pageSize, classifyId);
		PageTypeRequest.PageTypeParams pageTypeParams = new PageTypeRequest.PageTypeParams(pageIndex, pageSize,
				classifyId);
		Call call = okHttpClient.createApiCall(new PageTypeRequest(request,
				pageTypeParams));
		WallpaperClassifyDetailEntity resp = WallPaperApi
				.getWallpaperClassifyDetailEntity(TWEnvHelp.getApplicationContext(), call);
		if (resp == null) {
			return;
		} else if (resp.data == null) {
			return;
		}
		int count = resp.data.count;
		Log.d(LOG_TAG, "count = " + count);
		// The clear, the reinsert and the flag swap all happen under lock, so getWallpapers cannot
		// read the table while it is partly rebuilt.
		synchronized (lock) {
			clearTypeTable();
			boolean[] cacheIndex = new boolean[count];
			List<WallpaperClassifyDetailEntity.WallpaperClassifyDetailListEntity.WallpaperClassifyDetail> items = resp.data.list;
			categoryName = resp.data.name;
			if (items != null) {
				WallpaperTypeDb typeDb = new WallpaperTypeDb(
						TWEnvHelp.getApplicationContext(), "1", classifyId);
				for (int i = 0, size = items.size(); i < size; i++) {
					WallpaperClassifyDetailEntity.WallpaperClassifyDetailListEntity.WallpaperClassifyDetail item = items
							.get(i);
					ContentValues values = new ContentValues();
					values.put(
							"wallpaperIndex",
							i);
					values.put(
							"wallpaperId",
							item.id);
					values.put(
							"thumbUri",
							item.thumbnailUrl);
					values.put(
							"type",
							categoryName);
					values.put(
							"tag",
							item.tag);
					boolean success = insertTypeRow(values, typeDb);
					// A flag is true only if its row was actually inserted, so loadCache and
					// getWallpapers agree on which indices the table can serve.
					cacheIndex[i] = success;
				}
				typeDb.close();
			}

			loadedFlags = cacheIndex;

			// The version is stored under authority + "_" + classifyId. This matches getCacheKey
			// only when authority is "wallpaperType".
			saveVersionCode(TWEnvHelp.getApplicationContext(), authority + "_" + classifyId,
					loadMetaOffset);

			// Saving the count lets loadCache rebuild a flag array of the same length after the
			// instance or the process is recreated.
			saveCacheCount(count);

			TWEnvHelp.getContentResolver().notifyChange(CHANGE_URI, null);
		}
	}

	/**
	 * Returns the name from the latest successful fetchPage or fetchData response, or the value
	 * given to setCategoryName, whichever came last. It is null before either has happened.
	 */
	public String getCategoryName() {
		return categoryName;
	}
}
