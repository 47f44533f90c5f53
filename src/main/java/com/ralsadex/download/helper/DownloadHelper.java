/*
 * Wraps DownloadEngine so that enqueue, pause, resume, remove, cancel and query run off the
 * caller's thread, and tracks downloads by the long id that enqueue returns. addTask posts the
 * request; the id comes back as MSG_REPORT_ADDED, which records it in downloadIds, tells the
 * listener and starts a state query. Any query result with status 2 or 4 schedules another query
 * of all tracked ids 500 ms later, so polling lasts while such a status is reported. The pause,
 * resume, remove and cancel methods drop queued state reports, notify the listener at once, then
 * post the engine call and a fresh query. release stops both handlers and the worker thread.
 */
package com.ralsadex.download.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.ralsadex.download.DownloadEngine;

import java.util.ArrayList;

/**
 * 对DownloadEngine的简单封装。支持异步调用。
 *
 */
public class DownloadHelper {

    /**
     * Worker calls to DownloadEngine run on workerThread, and results come back through
     * callbackHandler on the main looper. Public methods also change downloadIds directly, and
     * that list is not synchronized, so call them on the main thread.
     */
    private static final String TAG = "TDownloadHelp";

    private HandlerThread workerThread;
    private Handler workHandler, callbackHandler;
    //用于下载/暂停/恢复/删除/状态获取
    private DownloadEngine downloader;
    /**
     * Ids whose state results reach the listener; results for other ids are dropped. The capacity
     * of 5 is only a sizing hint.
     */
    private ArrayList<Long> downloadIds;
    private DownloadListener listener;

    /**
     * Work codes go to workHandler and report codes to callbackHandler, so the two sets can reuse
     * the numbers 1 and 2 without clashing.
     */
    private static final int MSG_ADD_TASK = 1;
    private static final int MSG_PAUSE_TASKS = 2;
    private static final int MSG_RESUME_TASKS = 3;
    private static final int MSG_REMOVE_TASKS = 4;
    private static final int MSG_CANCEL_TASKS = 5;
    private static final int MSG_UPDATE_STATE = 6;

    private static final int MSG_REPORT_ADDED = 1;
    private static final int MSG_REPORT_STATE = 2;
    private static final int MSG_REPORT_NONE = 3;

    public DownloadHelper(Context context) {
        downloader = new DownloadEngine(context);
        workerThread = new HandlerThread("download state", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper is called, as HandlerThread returns no
        // looper for a thread that is not running.
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleWorkMessage(msg);
            }
        };
        callbackHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleCallbackMessage(msg);
            }
        };
        downloadIds = new ArrayList<Long>(5);
    }

    /**
     * Runs on the worker thread. Each case casts msg.obj to the type its poster used: a Request
     * for add, long[] for pause, resume, remove and cancel, and Long[] for the state query.
     */
    private void handleWorkMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_TASK: {
                DownloadEngine.Request request = (DownloadEngine.Request) msg.obj;
                long id = downloader.enqueue(request);
                Log.d(TAG, "id = " + id);
                // The long id is boxed into a Long for msg.obj and unboxed again in
                // handleCallbackMessage.
                callbackHandler.obtainMessage(MSG_REPORT_ADDED, id).sendToTarget();
                break;
            }

            case MSG_PAUSE_TASKS: {
                long[] ids = (long[]) msg.obj;
                downloader.pause(ids);
                break;
            }

            case MSG_RESUME_TASKS: {
                long[] ids = (long[]) msg.obj;
                downloader.resume(ids);
                break;
            }

            case MSG_REMOVE_TASKS: {
                long[] ids = (long[]) msg.obj;
                downloader.remove(ids);
                break;
            }

            case MSG_CANCEL_TASKS: {
                long[] ids = (long[]) msg.obj;
                downloader.cancel(ids);
                break;
            }

            case MSG_UPDATE_STATE: {
                // Long[] because sendStateUpdateRequest snapshots the ArrayList with toArray; it
                // is unboxed before the query.
                Long[] ids = (Long[]) msg.obj;
                Log.d(TAG, "msg_work_update_state ids = " + ids);
                DownloadEngine.QueryResult[] responses = downloader.query(toPrimitiveArray(ids));
                Log.d(TAG, "responses = " + responses);
                callbackHandler.obtainMessage(MSG_REPORT_STATE, responses).sendToTarget();
                break;
            }

            default: {
                new UnsupportedOperationException();
            }
        }
    }

    /**
     * Unboxes element by element. downloadIds only receives long values, so its snapshots hold no
     * null elements.
     */
    private static long[] toPrimitiveArray(Long[] array) {
        long[] ary2 = new long[array.length];
        for (int i = 0, c = ary2.length; i < c; i++) {
            ary2[i] = array[i].longValue();
        }
        return ary2;
    }

    /**
     * Removing MSG_UPDATE_STATE first also cancels a pending 500 ms poll, so only one query waits
     * at a time. The posted array is a copy, so the worker never reads the list that the main
     * thread changes.
     */
    private void sendStateUpdateRequest() {
        workHandler.removeMessages(MSG_UPDATE_STATE);
        workHandler.obtainMessage(MSG_UPDATE_STATE, downloadIds.toArray(new Long[downloadIds.size()])).sendToTarget();
    }

    private void handleCallbackMessage(Message msg) {
        switch (msg.what) {
            case MSG_REPORT_ADDED: {
                long id = ((Long) msg.obj).longValue();
                downloadIds.add(id);
                notifyTaskUpdated(id);
                sendStateUpdateRequest();
                break;
            }

            case MSG_REPORT_NONE: {
                break;
            }

            case MSG_REPORT_STATE: {
                DownloadEngine.QueryResult[] results = (DownloadEngine.QueryResult[]) msg.obj;
                // states 2 and 4 report progress and keep the polling going
                boolean shouldQueryAgain = false;
                for (DownloadEngine.QueryResult result : results) {
                    long downloadId = result.id;
                    Log.d(TAG, "downloadId");
                    // Drops results for ids no longer tracked, e.g. a result for id 7 that arrives
                    // after removeTasks(7).
                    if (downloadIds.contains(downloadId)) {
                        int status = result.status;
                        Log.d(TAG, "downloadId = " + downloadId + ",state = " + status);
                        if (status == 2 || status == 4) {
                            shouldQueryAgain = true;
                            notifyProgressChanged(downloadId, result.downloadedBytes, result.totalBytes);
                        } else if (status == 1 || status == 5 || status == 3) {
                            notifyStateChanged(downloadId, status, result.reason);
                        }
                    }
                    Log.d(TAG, "downloadId = " + downloadId);
                }
                if (shouldQueryAgain) {
                    // The delayed query takes its snapshot of downloadIds now. For a result at
                    // status 2 with 300 of 1000 bytes, onProgressChanged(id, 300, 1000) runs and
                    // the next poll follows 500 ms later unless a newer request replaces it.
                    workHandler.sendMessageDelayed(workHandler.obtainMessage(MSG_UPDATE_STATE, downloadIds.toArray(new Long[downloadIds.size()])), 500);
                }
                break;
            }

            default: {
                new UnsupportedOperationException();
            }
        }
    }

    private void notifyTaskUpdated(long id) {
        if (listener != null) {
            listener.onTaskUpdated(id);
        }
    }

    private void notifyProgressChanged(long id, long current, long all) {
        if (listener != null) {
            listener.onProgressChanged(id, current, all);
        }
    }

    private void notifyStateChanged(long id, int status, int reason) {
        if (listener != null) {
            listener.onStateChanged(id, status, reason);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void addTask(DownloadEngine.Request info) {
        workHandler.obtainMessage(MSG_ADD_TASK, info).sendToTarget();
    }


    /**
     * Dropping queued state reports keeps an older progress report from arriving after this
     * immediate status 3, reason 300 notice, which is sent before the engine has paused. The ids
     * stay in downloadIds.
     */
    public void pauseTasks(long... ids) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        for (long id : ids) {
            notifyStateChanged(id, 3, 300);
        }
        workHandler.obtainMessage(MSG_PAUSE_TASKS, ids).sendToTarget();
        sendStateUpdateRequest();
    }

    /**
     * Ids dropped earlier by removeTasks are tracked again, with no duplicates, so their results
     * reach the listener.
     */
    public void resumeTasks(long... ids) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        for (int i = 0, c = ids.length; i < c; i++) {
            if (!downloadIds.contains(ids[i])) {
                downloadIds.add(ids[i]);
            }
            notifyTaskUpdated(ids[i]);
        }
        workHandler.obtainMessage(MSG_RESUME_TASKS, ids).sendToTarget();
        sendStateUpdateRequest();
    }

    public void removeTasks(long... ids) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        for (int i = 0, c = ids.length; i < c; i++) {
            // Status 6 with reason 600 comes only from this method; the state-report path passes
            // on statuses 1 to 5.
            notifyStateChanged(ids[i], 6, 600);
            // A long argument cannot narrow to remove(int), so this resolves to remove(Object) and
            // removes the first matching id by value.
            downloadIds.remove(ids[i]);
        }
        workHandler.obtainMessage(MSG_REMOVE_TASKS, ids).sendToTarget();
        sendStateUpdateRequest();
    }

    /**
     * Notifies through onTaskUpdated, not onStateChanged, and keeps the ids tracked so polling
     * reports their later state.
     */
    public void cancelTasks(long... ids) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        for (long id : ids) {
            notifyTaskUpdated(id);
        }
        workHandler.obtainMessage(MSG_CANCEL_TASKS, ids).sendToTarget();
        sendStateUpdateRequest();
    }

    public void release() {
        //所有的message都不再继续处理
        workHandler.removeCallbacksAndMessages(null);
        // After quit, the worker looper accepts no more messages, so this helper cannot be reused
        // and a new one is needed.
        workerThread.quit();
        callbackHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * All three callbacks run on the main looper. onTaskUpdated follows add, resume and cancel;
     * onStateChanged follows state reports, pause and remove; onProgressChanged follows statuses 2
     * and 4.
     */
    public static interface DownloadListener {

        void onTaskUpdated(long id);

        void onStateChanged(long id, int state, int reason);

        void onProgressChanged(long id, long current, long all);

    }

}
