/*
 * Tracks theme and wallpaper downloads for the UI in a map keyed by id. A background thread seeds
 * the map from a local tracking table and from the download engine, and the main thread then swaps
 * it in. Engine calls, database work, md5 checks and bitmap decoding run on the work handler's
 * thread, and their results come back through the main handler, which updates the map and tells
 * listeners. While any task is pending or running, status is polled again every 500 ms. Finished
 * files are imported into local theme or wallpaper storage using fields packed into each engine
 * title, and network changes resume certain paused tasks.
 */
package com.ralsadex.tw.tw;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.ralsadex.download.DownloadEngine;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.hawk.ts.config.ProjectConfig;
import com.ralsadex.tw.client.ThemeDetailsActivity;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.api.DownloadApi.DownloadApi;
import com.ralsadex.tw.tw.theme.local.LocalTDBHelp;
import com.ralsadex.tw.tw.wallpaper.local.LocalTWHelp;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 下载辅助类
public class TWDownloadHelp implements NoNeedProguard, NetworkConnectivityManager.NetworkConnectivityListener {
    private static final String TAG = "TWDownloadHelp";

    /**
     * Values kept in DownloadData.status; getStatusCode maps engine codes onto the first six, and
     * any unrecognised engine code becomes STATUS_DEL.
     */
    public static final int STATUS_DEL         = 0;
    public static final int STATUS_PENDING     = 1;
    public static final int STATUS_RUN         = 2;
    public static final int STATUS_PAUSE       = 3;
    public static final int STATUS_SUCCESS     = 4;
    public static final int STATUS_FAIL        = 5;
    public static final int STATUS_INVALID     = -1;

    /**
     * Stored as the second underscore field of a task title; the poller treats TYPE_ADD_WALLPAPER
     * as wallpaper and every other value as a theme, inserting for TYPE_ADD_THEME and updating
     * otherwise.
     */
    public static final int TYPE_ADD_THEME       = 0;
    public static final int TYPE_ADD_WALLPAPER   = 1;
    public static final int TYPE_UPDATE_THEME    = 2;

    public static final String SPLIT = "_";

    /**
     * The WORK codes are handled on mWorkThread and the UI codes on the main looper.
     */
    private static final int MSG_WORK_UPDATE_STATUS     = 1;
    private static final int MSG_WORK_GET_BITMAP        = 2;
    private static final int MSG_UI_UPDATE_BITMAP       = 3;
    private static final int MSG_UI_UPDATE_STATUS       = 4;

	private DownloadEngine mDownloadManager;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private Handler mMainHandler;
    private ArrayList<DataListener> mListeners;

    /**
     * Null until loadDownloads publishes its result on the main thread. It is keyed by the id
     * given to addTask, which is stored as twId in the tracking table; the work thread only writes
     * downloadId into entries that already exist.
     */
    private HashMap<String, DownloadData> mDownloads;

    /**
     * Reference count of thumbnail users: loading starts when it goes from 0 to 1, and recycling
     * happens when it returns to 0.
     */
    private int mCount;
    /**
     * Set while thumbnails are released, so bitmaps decoded afterwards are recycled on arrival in
     * applyThumbs instead of being attached.
     */
    private boolean mIsRecycleBitmap;
    private NetworkConnectivityManager mNetworkConnectivityManager = TWEnvHelp.getNetworkConnectivityManager();

    public interface DataListener {

        void onDataChange();
    }

    /**
     * Mutable per-download state read by listeners; thumb is owned here and freed by
     * recycleThumbs.
     */
    public static class DownloadData {
        public long downloadId;     //下载ID
        public String md5;          //md5
        public int status;          //下载状态
        public Bitmap thumb;        //缓存图片
        public String source;       //来源
        public int type;            //类型
        public long currentBytes;   //进度
        public long totalBytes;     //大小
        public int reason;          //错误码
        public int tag;             //壁纸的状态（是否live）

        @Override
        public String toString() {
            return "downloadId = " + downloadId + ",status = " + status + ",reason = " + reason + ",currentBytes = " + currentBytes + ",totalBytes = " + totalBytes;
        }
    }

    /**
     * Supplies what addTask needs; the base returns null everywhere, so subclasses provide values.
     * getRequest and getExtra must be non-null, because addTask sets the title on the request and
     * splits the extra, taking its second underscore field as the source.
     */
    public static class DownloadTask {
        public void onAdded() {

        }

        public String getMd5() {
            return null;
        }

        public Bitmap getThumb() {
            return null;
        }

        public DownloadEngine.Request getRequest() {
            return null;
        }

        public String getExtra() {
            return null;
        }
    }

    /**
     * Registers for network changes, starts the background thread and builds both handlers before
     * posting loadDownloads, so the main handler exists by the time that load posts back.
     */
    public TWDownloadHelp() {
        mNetworkConnectivityManager.goIn();
        mNetworkConnectivityManager.addNetworkConnectivityListener(this);
        mListeners = new ArrayList<DataListener>(2);
        mWorkThread = new HandlerThread("wallpaper download", Process.THREAD_PRIORITY_BACKGROUND);
        mWorkThread.start();
        mDownloadManager = new DownloadEngine(TWEnvHelp.getApplicationContext());
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_WORK_UPDATE_STATUS) {
                    // The snapshot built by buildIdArray; query yields one TaskInfo per id.
                    long[] ids = (long[])msg.obj;
                    DownloadEngine.TaskInfo[] taskInfos = mDownloadManager.query(ids);
                    int len = taskInfos.length;
                    for (int i = 0; i < len; i++) {

                        if (taskInfos[i].status == DownloadEngine.STATUS_SUCCESSFUL) {
                            // Title fields: 0 id, 1 type, 2 md5, 3 first extra part used as thumb
                            // id, 4 second extra part. With a three-part extra, 5 is its third
                            // part and 6 is the tag argument; e.g. extra t3_net_live with tag 1
                            // gives tag "live" and resourceType 1 below.
                            String[] wallpaper_tag = taskInfos[i].title.split("_");
                            String twId = wallpaper_tag[0];
                            String md5 = wallpaper_tag[2];
                            // The file is imported only when its md5 matches the one carried in
                            // the title; a mismatch leaves isAdd false.
                            boolean checkMD5 = checkFileMd5(taskInfos[i].localPath, md5);
                            boolean isAdd = false;
                            if (checkMD5) {
                                int type = Integer.parseInt(wallpaper_tag[1]);
                                if (type == TYPE_ADD_WALLPAPER) {
                                    // A wallpaper that is already known counts as added, so its
                                    // tracking row still gets cleared.
                                    if (LocalTWHelp.isExist(twId)) {
                                        Log.d(TAG, "download id = " + taskInfos[i].id + ",title = " + taskInfos[i].title + ",status = " + taskInfos[i].status + ",reason = " + taskInfos[i].reason);
                                        isAdd = true;
                                    } else {
                                        String thumbId = wallpaper_tag[3];
                                        String tag = "default";
                                        int resourceType = 0;
                                        // Titles with fewer than seven fields keep the "default"
                                        // tag and resource type 0.
                                        if(wallpaper_tag.length >= 7){
                                            tag = wallpaper_tag[5];
                                            resourceType = Integer.parseInt(wallpaper_tag[6]);
                                        }
                                        isAdd = LocalTWHelp.insert(twId, taskInfos[i].localPath, thumbId, md5, tag, resourceType);
                                        //上报下载接口
                                        DownloadApi.talkDownloadWallpaperFinish(TWEnvHelp.getApplicationContext(), twId);
                                    }

                                } else {
                                    String thumbId = wallpaper_tag[3];
                                    // Theme existence is checked by thumbId (field 3), not by
                                    // twId.
                                    if (LocalTDBHelp.isExist(thumbId)) {
                                        Log.d(TAG, "download id = " + taskInfos[i].id + ",title = " + taskInfos[i].title + ",status = " + taskInfos[i].status + ",reason = " + taskInfos[i].reason);
                                        isAdd = true;
                                    } else if (type == TYPE_ADD_THEME) {
                                        isAdd = LocalTDBHelp.insert(twId, thumbId, taskInfos[i].localPath, md5);
                                        //上报下载接口
                                        DownloadApi.talkDownloadThemeFinish(TWEnvHelp.getApplicationContext(), thumbId, twId);
                                    } else {
                                        isAdd = LocalTDBHelp.update(twId, thumbId, taskInfos[i].localPath, md5);
                                    }
                                }
                            }

                            // On success the tracking row is deleted. On failure this TaskInfo is
                            // rewritten as failed, with reason 105 when the md5 matched but
                            // storage returned false and 103 when the md5 did not match, so
                            // updateStatus reports FAIL and keeps the entry.
                            if (isAdd) {
                                deleteRow(twId);
                            } else {
                                if (checkMD5 == true) {
                                    taskInfos[i].status = DownloadEngine.STATUS_FAILED;
                                    taskInfos[i].reason = 105;
                                } else {
                                    taskInfos[i].status = DownloadEngine.STATUS_FAILED;
                                    taskInfos[i].reason = 103;
                                }
                            }
                        }
                    }
                    // Every TaskInfo, including the rewritten ones, goes back to the main thread
                    // for updateStatus.
                    mMainHandler.obtainMessage(MSG_UI_UPDATE_STATUS, taskInfos).sendToTarget();
                } else if (msg.what == MSG_WORK_GET_BITMAP) {
                    // Thumbnails are decoded from the table's blobs here, off the main thread.
                    HashMap<String, Bitmap> thumbs = queryThumbs();
                    mMainHandler.obtainMessage(MSG_UI_UPDATE_BITMAP, thumbs).sendToTarget();
                }
            }
        };

        mMainHandler = new Handler(TWEnvHelp.getApplicationContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UI_UPDATE_STATUS) {
                    updateStatus(msg);
                } else if (msg.what == MSG_UI_UPDATE_BITMAP) {
                    applyThumbs((HashMap<String, Bitmap>)msg.obj);
                }
            }
        };

        // The first load runs on the work thread; mDownloads stays null until that load posts
        // back.
        mWorkHandler.post(new Runnable() {
            public void run() {
                loadDownloads();
            }
        });
    }

    /**
     * Copies engine state into the entries whose downloadId matches, skipping ids no longer in the
     * map. Successful entries are collected by the twId in title field 0 and removed after the
     * loop. Polling continues every 500 ms only while some task is pending or running; otherwise
     * it stops until a task action schedules it again.
     */
    private void updateStatus(Message msg) {
        ArrayList<String> finishList = null;
        DownloadEngine.TaskInfo[] infos = (DownloadEngine.TaskInfo[])msg.obj;
        final int LEN = infos.length;
        boolean isHaveRun = false;
        for (int i = 0; i < LEN; i++) {
            DownloadData data = findDataById(infos[i].id);
            if (data != null) {
                int status = getStatusCode(infos[i]);
                data.status    = status;
                data.reason   = infos[i].reason;
                if (status == STATUS_RUN || status == STATUS_PENDING) {
                    isHaveRun = true;
                } else if (status == STATUS_SUCCESS) {
                    if (finishList == null) {
                        finishList = new ArrayList<String>(2);
                    }
                    String[] wallpaper_tag = infos[i].title.split("_");
                    finishList.add(wallpaper_tag[0]);
                }
                data.currentBytes  = infos[i].currentBytes;
                data.totalBytes  = infos[i].totalBytes;
            }
        }

        if (finishList != null) {
            for (String key : finishList) {
                mDownloads.remove(key);
            }
        }

        notifyDataChanged();

        if (isHaveRun) {
            scheduleWork(500);
        }
    }

    /**
     * Linear scan over the map values; returns the first entry carrying this id, or null.
     */
    private DownloadData findDataById(long id) {
        DownloadData data = null;
        Iterator<DownloadData> it = mDownloads.values().iterator();
        while (it.hasNext()) {
            DownloadData candidate = it.next();
            if (candidate.downloadId == id) {
                data = candidate;
                break;
            }
        }

        return data;
    }

    /**
     * Runs on the work thread. Rows give downloadId and md5, and each engine title then supplies
     * type, tag, source and progress. The map is filled locally and only assigned to mDownloads on
     * the main thread, so main-thread readers never see it half filled.
     */
    private void loadDownloads() {
        HashMap<String, DownloadData> downloads = queryDownloadRows();
        for (DownloadData data : downloads.values()) {
            DownloadEngine.TaskInfo info = getTaskInfo(data.downloadId);
            String[] wallpaper_type = info.title.split("_");
            data.currentBytes  = info.currentBytes;
            data.totalBytes  = info.totalBytes;
            data.source = wallpaper_type[4];
            data.type = Integer.parseInt(wallpaper_type[1]);
            // The tag is read from field 6 when the title has seven or more fields and from field
            // 5 otherwise, matching titles whose extra has three or two parts.
            if(wallpaper_type.length >= 7){
                data.tag = Integer.parseInt(wallpaper_type[6]);
            } else {
                data.tag = Integer.parseInt(wallpaper_type[5]);
            }
            data.status = getStatusCode(info);
            data.reason = info.reason;
        }

        mMainHandler.post(new Runnable() {
            public void run() {
                mDownloads = downloads;
                notifyDataChanged();
                scheduleImmediate();
            }
        });
    }

    /**
     * Reads all tracking rows under DownloadDatabase.LOCK, keyed by twId. A null or empty cursor
     * yields an empty map, and the finally block closes both cursor and database, including on the
     * early return.
     */
    private HashMap<String, DownloadData> queryDownloadRows() {
        Cursor cursor = null;
        HashMap<String, DownloadData> downloads = new HashMap<String, DownloadData>(2);
        synchronized (DownloadDatabase.LOCK) {
            DownloadDatabase db = new DownloadDatabase(TWEnvHelp.getApplicationContext());
            try {
                cursor = db.query(null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    return downloads;
                }

                while (cursor.moveToNext()) {
                    DownloadData data    = new DownloadData();
                    data.downloadId    = cursor.getLong(cursor.getColumnIndex("downloadId"));
                    data.md5           = cursor.getString(cursor.getColumnIndex("md5"));
                    data.type          = cursor.getInt(cursor.getColumnIndex("type"));
                    data.tag           = cursor.getInt(cursor.getColumnIndex("tag"));
                    downloads.put(cursor.getString(cursor.getColumnIndex("twId")), data);
                }

            } finally {
                Utils.closeSilently(cursor);
                db.close();
            }
        }
        return downloads;
    }

    private void scheduleImmediate() {
        scheduleWork(0);
    }

    /**
     * Cancels any queued poll first so at most one is pending, then snapshots the current ids;
     * with no downloads nothing is queued, which ends polling.
     */
    private void scheduleWork(long delay) {
        mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATUS);
        long[] ids = buildIdArray();
        if (ids != null) {
            Message msg = mWorkHandler.obtainMessage(MSG_WORK_UPDATE_STATUS, ids);
            mWorkHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Returns null rather than an empty array when the map is null or empty, which tells
     * scheduleWork to skip the poll.
     */
    private long[] buildIdArray() {
        long[] ids = null;
        HashMap<String, DownloadData> downloads = mDownloads;
        if (downloads != null && downloads.size() != 0) {
            ids = new long[downloads.size()];
            int i = 0;
            Iterator<DownloadData> it = downloads.values().iterator();
            while (it.hasNext()) {
                ids[i] = it.next().downloadId;
                i++;
            }
        }

        return ids;
    }

    /**
     * Listeners are called in the order they were added.
     */
    private void notifyDataChanged() {
        ArrayList<DataListener> listeners = mListeners;
        if (listeners.size() > 0) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onDataChange();
            }
        }
    }

    /**
     * Queries a single id and takes element 0, relying on the engine returning one TaskInfo per
     * requested id.
     */
    private DownloadEngine.TaskInfo getTaskInfo(long downloadId) {
        return mDownloadManager.query(downloadId)[0];
    }

    // Maps the download manager's status code to this class's STATUS_* values
    private int getStatusCode(DownloadEngine.TaskInfo taskInfo) {
        int dataStatus;
        if (taskInfo.status == DownloadEngine.STATUS_PENDING) {
            dataStatus = STATUS_PENDING;
        } else if (taskInfo.status == DownloadEngine.STATUS_RUNNING) {
            dataStatus = STATUS_RUN;
        } else if (taskInfo.status == DownloadEngine.STATUS_PAUSED) {
            dataStatus = STATUS_PAUSE;
        } else if (taskInfo.status == DownloadEngine.STATUS_FAILED) {
            dataStatus = STATUS_FAIL;
        } else if (taskInfo.status == DownloadEngine.STATUS_SUCCESSFUL) {
            dataStatus = STATUS_SUCCESS;
        } else {
            dataStatus = STATUS_DEL;
        }
        return dataStatus;
    }

    /**
     * Percentage truncated toward zero: cur 512 of max 2048 gives 25, and 1023 of 1024 gives 99
     * because 99.9 is cast to int. A max of zero or less yields 0 instead of dividing by zero.
     */
    public static int getDownloadProgress(long cur, long max) {
        int progress;
        if (max > 0) {
            progress = (int)((float)cur / (float)max * 100);
        } else {
            progress = 0;
        }

        return progress;
    }

    /**
     * Pairs with safeRecycleBitmap: only the first of nested calls starts loading.
     */
    public void safeLoadBitmap() {
        mCount++;
        if (mCount == 1) {
            loadThumbs();
        }
    }

    /**
     * Clears the recycle flag before requesting decoding so that arriving thumbs get attached;
     * nothing is requested before the map is loaded or when it is empty.
     */
    private void loadThumbs() {
        final HashMap<String, DownloadData> downloads = mDownloads;
        if (null == downloads || downloads.size() == 0) {
            return;
        }

        mIsRecycleBitmap = false;
        mWorkHandler.obtainMessage(MSG_WORK_GET_BITMAP).sendToTarget();
    }

    /**
     * Only the call that brings the count back to zero frees the thumbnails.
     */
    public void safeRecycleBitmap() {
        mCount--;
        if (mCount == 0) {
            recycleThumbs();
        }
    }

    /**
     * Sets the flag and drops any queued decode request, then frees the bitmaps already attached.
     * A decode that is already running still posts its result, and applyThumbs recycles that
     * result because of the flag.
     */
    private void recycleThumbs() {
        final HashMap<String, DownloadData> downloads = mDownloads;
        if (null == downloads || downloads.size() == 0) {
            return;
        }

        mIsRecycleBitmap = true;

        mWorkHandler.removeMessages(MSG_WORK_GET_BITMAP);
        Iterator<DownloadData> it = downloads.values().iterator();
        while (it.hasNext()) {
            DownloadData data = it.next();
            if (data.thumb != null) {
                data.thumb.recycle();
                data.thumb = null;
            }
        }

        notifyDataChanged();
    }

    /**
     * Thumbs for ids no longer in the map, or arriving after recycling began, are recycled
     * immediately, so no decoded bitmap is left without an owner.
     */
    private void applyThumbs(HashMap<String, Bitmap> thumbs) {
        for (Map.Entry<String, Bitmap> entry: thumbs.entrySet()) {
            DownloadData data = getDownloadData(entry.getKey());
            if (data != null && !mIsRecycleBitmap) {
                data.thumb = entry.getValue();
            } else {
                entry.getValue().recycle();
            }
        }

        notifyDataChanged();
    }

    /**
     * Rows whose thumb blob is null are skipped; the keys are twIds, which match the keys of
     * mDownloads.
     */
    private HashMap<String, Bitmap> queryThumbs() {
        Cursor cursor = null;
        HashMap<String, Bitmap> downloads = new HashMap<String, Bitmap>(2);
        synchronized (DownloadDatabase.LOCK) {
            DownloadDatabase db = new DownloadDatabase(TWEnvHelp.getApplicationContext());
            try {
                cursor = db.query(null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    return downloads;
                }

                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex("twId"));
                    byte[] blob = cursor.getBlob(cursor.getColumnIndex("thumb"));
                    if (blob != null) {
                        Bitmap value = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                        downloads.put(key, value);
                    }
                }

            } finally {
                Utils.closeSilently(cursor);
                db.close();
            }
        }
        return downloads;
    }

    /**
     * A task already in the map is resumed instead of added again. Otherwise it enters the map as
     * PENDING with reason 200 and downloadId 0. The real id is assigned on the work thread right
     * after enqueue, and polling starts only after the row insert on the work thread.
     */
    public void addTask(final String id, final DownloadTask task, final int type, final int tag) {
        // mDownloads must already be loaded (isInitFinish true), because it is dereferenced here
        // without a null check.
        if (mDownloads.containsKey(id)) {//If the download map already has the download object then resume the one in the map
            Log.d(TAG, "mDownloads contains key");
            resumeTask(id);
        } else {
            final DownloadData data = new DownloadData();
            data.type = type;
            data.tag = tag;
            data.status = STATUS_PENDING;
            data.reason = 200;
            mDownloads.put(id, data);
            data.md5 = task.getMd5();
            String twTag = data.md5;
            notifyDataChanged();

            final DownloadEngine.Request builder = task.getRequest();
            // Title layout is id_type_md5_extra_tag, which the poller and loadDownloads split on
            // underscores; e.g. id a1, type 1, md5 m, extra t3_net and tag 0 give a1_1_m_t3_net_0.
            builder.setTitle(id + "_" + type + "_" + twTag + "_" + task.getExtra() + "_" + tag);
            // The source is the second underscore field of extra, so extra must contain at least
            // one underscore.
            data.source = task.getExtra().split("_")[1];
            mWorkHandler.post(new Runnable() {
                public void run() {
                    // Fetching the thumb, enqueueing and inserting the row all run off the main
                    // thread. The row stores twId, md5, type and tag so that loadDownloads can
                    // rebuild the map later.
                    Bitmap thumb = task.getThumb();
                    final long downloadId = mDownloadManager.enqueue(builder);
                    data.downloadId = downloadId;
                    ContentValues values = new ContentValues();
                    values.put("downloadId", downloadId);
                    values.put("md5", twTag);

                    if (thumb != null) {
                        values.put("thumb", ThemeDetailsActivity.getDownloadThumb(thumb));
                    }
                    values.put("addTime", System.currentTimeMillis());
                    values.put("twId", id);
                    values.put("type", type);
                    values.put("tag", tag);
                    insertRow(values);
                    // downloadId is set again on the main thread, and scheduleImmediate runs only
                    // after the row insert, so the first poll includes this id.
                    mMainHandler.post(new Runnable() {
                        public void run() {
                            task.onAdded();
                            data.downloadId = downloadId;
                            scheduleImmediate();
                        }
                    });
                }
            });


        }
    }

    /**
     * The status changes locally at once for listeners. The engine pause is posted before
     * scheduleImmediate queues the poll, so on the single work thread the query runs after the
     * pause. Unknown ids are ignored.
     */
    public void pauseTask(final String id) {
        final DownloadData data = mDownloads.get(id);
        if (data != null) {
            data.status = STATUS_PAUSE;
            mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATUS);
            notifyDataChanged();
            mWorkHandler.post(new Runnable() {
                public void run() {
                    mDownloadManager.pause(new long[]{data.downloadId});
                }
            });
            scheduleImmediate();
        }
    }

    /**
     * Marked PENDING locally so that the next updateStatus treats the task as active and keeps
     * polling; the engine resume runs before the queued poll.
     */
    public void resumeTask(final String id) {
        final DownloadData data = mDownloads.get(id);
        if (data != null) {
            data.status = STATUS_PENDING;
            mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATUS);
            notifyDataChanged();
            mWorkHandler.post(new Runnable() {
                public void run() {
                    mDownloadManager.resume(data.downloadId);
                }
            });
            scheduleImmediate();
        }
    }

    /**
     * The task restarts in the engine, and progress shows zero until the next poll reports real
     * bytes.
     */
    public void resetTask(final String id) {
        final DownloadData data = mDownloads.get(id);
        if (data != null) {
            data.status = STATUS_PENDING;
            data.currentBytes  = 0;
            mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATUS);
            notifyDataChanged();
            mWorkHandler.post(new Runnable() {
                public void run() {
                    mDownloadManager.restart(data.downloadId);
                }
            });
            scheduleImmediate();
        }
    }

    /**
     * The entry leaves the map before scheduleImmediate, so the new poll excludes its id; on the
     * work thread the tracking row is deleted first and then the engine task is removed.
     */
    public void removeTask(final String id) {
        final DownloadData data = mDownloads.get(id);
        if (data != null) {
            data.status = STATUS_DEL;
            mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATUS);
            mDownloads.remove(id);
            notifyDataChanged();
            mWorkHandler.post(new Runnable() {
                public void run() {
                    deleteRow(id);
                    mDownloadManager.remove(new long[]{data.downloadId});
                }
            });
            scheduleImmediate();
        }
    }

    public void addDataListener(DataListener listener) {
        mListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Writes under DownloadDatabase.LOCK and notifies observers of CHANGE_URI after the insert;
     * the database is closed even if the insert throws.
     */
    private void insertRow(ContentValues values) {
        synchronized (DownloadDatabase.LOCK) {
            DownloadDatabase db = new DownloadDatabase(TWEnvHelp.getApplicationContext());
            try {
                db.insert(values);
                TWEnvHelp.getContentResolver().notifyChange(DownloadDatabase.CHANGE_URI, null);
            } finally {
                db.close();
            }
        }
    }

    /**
     * Deletes every row with this twId and then notifies observers of CHANGE_URI.
     */
    private void deleteRow(String twPackageName) {
        synchronized (DownloadDatabase.LOCK) {
            DownloadDatabase db = new DownloadDatabase(TWEnvHelp.getApplicationContext());
            try {
                db.delete("twId=?", new String[]{twPackageName});
                TWEnvHelp.getContentResolver().notifyChange(DownloadDatabase.CHANGE_URI, null);
            } finally {
                db.close();
            }
        }
    }

    /**
     * True once loadDownloads has published its map on the main thread.
     */
    public boolean isInitFinish() {
        return mDownloads != null;
    }

    public DownloadData getDownloadData(String id) {
        DownloadData data = null;
        if (null == mDownloads) {
            return data;
        }

        data = mDownloads.get(id);
        return data;
    }

    /**
     * Returns the live map, which is null before init.
     */
    public HashMap<String, DownloadData> getDownloadList() {
        return mDownloads;
    }

    /**
     * Pauses every pending or running task; the map must be loaded, since it is iterated without a
     * null check.
     */
    public void pauseAllRunTask() {
        Iterator<Map.Entry<String, DownloadData>> it = mDownloads.entrySet().iterator();
        // ConcurrentModificationException
        ArrayList<String> pauseList = new ArrayList<String>();
        while (it.hasNext()) {
            Map.Entry<String, DownloadData> entry = it.next();
            DownloadData data = entry.getValue();
            if (data.status == STATUS_RUN || data.status == STATUS_PENDING) {
                pauseList.add(entry.getKey());
            }
        }

        for (String key : pauseList) {
            pauseTask(key);
        }
    }

    /**
     * Checks only the cached statuses and does not query the engine; the map must be loaded.
     */
    public boolean haveTaskDownloading() {
        boolean isHaveRun = false;
        Iterator<Map.Entry<String, DownloadData>> it = mDownloads.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DownloadData> entry = it.next();
            DownloadData data = entry.getValue();
            if (data.status == STATUS_RUN || data.status == STATUS_PENDING) {
                isHaveRun = true;
                break;
            }
        }

        return isHaveRun;
    }

    /**
     * Consults the tracking table instead of the in-memory map, so it works before init; it holds
     * DownloadDatabase.LOCK for the whole query.
     */
    public static boolean isExistDownloadTask(String id) {
        synchronized (DownloadDatabase.LOCK) {
            boolean ret = false;
            DownloadDatabase db = new DownloadDatabase(TWEnvHelp.getApplicationContext());
            Cursor c = db.query(null, "twId=?", new String[]{id});
            try {
                if (c != null) {
                    ret = c.getCount() != 0;
                }
            } finally {
                Utils.closeSilently(c);
                db.close();
            }

            return ret;
        }
    }

    /**
     * Hashes the whole file and compares the result with the expected hex string. A missing or
     * unreadable file gives false, and the stream is closed on every path.
     */
    public static boolean checkFileMd5(String filePath, String fileMd5) {
        boolean md5CheckResult = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            String extractedMd5 =  DigestUtils.md5Hex(fis);
            md5CheckResult = StringUtils.equals(extractedMd5, fileMd5);
        } catch (IOException e) {
            Log.w(TAG, "error", e);
            md5CheckResult = false;
        } finally {
            Utils.closeSilently(fis);
        }
        return md5CheckResult;
    }

    @Override
    public void onChange() {
        if(NetworkConnectivityManager.isNetworkConnected(TWEnvHelp.getApplicationContext())) {
            if(ProjectConfig.isApkVersion()) {
                if (NetworkConnectivityManager.isMobileNetWorkConnected(TWEnvHelp.getApplicationContext())
                        && !TWEnvHelp.getNetworkSP(TWEnvHelp.getApplicationContext(), 1)) {
                } else {
                    resumeRetryableTasks();
                }
            } else {
                resumeRetryableTasks();
            }
        }
    }

    /**
     * Resumes only tasks paused with reason 307, 304 or 303, collecting their keys first and
     * resuming them after the iteration; nothing happens before init.
     */
    private void resumeRetryableTasks() {
        if (null != mDownloads) {
            Iterator<Map.Entry<String, DownloadData>> it = mDownloads.entrySet().iterator();
            // ConcurrentModificationException
            ArrayList<String> resumeList = new ArrayList<String>();
            while (it.hasNext()) {
                Map.Entry<String, DownloadData> entry = it.next();
                DownloadData data = entry.getValue();
                if (data.status == STATUS_PAUSE && (data.reason == 307 ||
                        data.reason == 304  || data.reason == 303)) {
                    resumeList.add(entry.getKey());
                }
            }

            for (String key : resumeList) {
                resumeTask(key);
            }
        }
    }

}
