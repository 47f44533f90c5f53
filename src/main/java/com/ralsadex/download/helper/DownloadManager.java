/*
 * Runs DownloadEngine calls on a background HandlerThread and reports results on the main looper,
 * tracking each download under a caller-chosen string key. addTask reserves the key with a null
 * id. The worker enqueues the request, and the main thread stores the returned id under the key,
 * notifies the listener and starts polling. Polling queries every reported id and repeats after
 * 500 ms while any result has status 2 or 4. The pause, resume, remove and cancel methods look up
 * the id by key, notify the listener at once and post the engine call with a fresh query; release
 * stops both handlers and the worker thread.
 */
package com.ralsadex.download.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.ralsadex.download.DownloadEngine;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 对{@link DownloadEngine}的二次封装
 *
 */
public class DownloadManager {

    private static final String TAG = "TDownloadHelp";

    private HandlerThread workerThread;
    private Handler workHandler, callbackHandler;
    //用于下载/暂停/恢复/删除/状态获取
    private DownloadEngine downloader;
    /**
     * Maps each key to its engine id. A null value marks a key whose enqueue has not been reported
     * yet. Only main-thread code reads or changes it.
     */
    private HashMap<String, Long> taskIds;
    private KeyedDownloadListener listener;

    private static final int MSG_ADD_TASK = 1;
    private static final int MSG_PAUSE_TASK = 2;
    private static final int MSG_RESUME_TASK = 3;
    private static final int MSG_REMOVE_TASK = 4;
    private static final int MSG_CANCEL_TASK = 5;
    private static final int MSG_UPDATE_STATE = 6;

    /**
     * Report codes go to callbackHandler, so reusing the numbers 1 and 2 from the work codes does
     * not clash.
     */
    private static final int MSG_REPORT_ADDED = 1;
    private static final int MSG_REPORT_STATE = 2;

    public DownloadManager(Context context) {
        downloader = new DownloadEngine(context);
        workerThread = new HandlerThread("download state", Process.THREAD_PRIORITY_BACKGROUND);
        // Started before getLooper, which yields no looper for a thread that is not running.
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
        taskIds = new HashMap<String, Long>(2);
    }

    private void handleWorkMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD_TASK: {
                // The DownloadTask object carries the key across threads. The worker fills
                // downloadId and hands the same object to the main thread.
                DownloadTask task = (DownloadTask) msg.obj;
                task.downloadId = downloader.enqueue(task.request);
                callbackHandler.obtainMessage(MSG_REPORT_ADDED, task).sendToTarget();
                break;
            }

            case MSG_PAUSE_TASK: {
                // msg.obj is the Long boxed from the public method's id. Pause and remove take
                // arrays, so the id is wrapped in one; resume and cancel receive it directly.
                long id = (Long) msg.obj;
                downloader.pause(new long[]{id});
                break;
            }

            case MSG_RESUME_TASK: {
                long id = (Long) msg.obj;
                downloader.resume(id);
                break;
            }

            case MSG_REMOVE_TASK: {
                long id = (Long) msg.obj;
                downloader.remove(new long[]{id});
                break;
            }

            case MSG_CANCEL_TASK: {
                long id = (Long) msg.obj;
                downloader.cancel(id);
                break;
            }

            case MSG_UPDATE_STATE: {
                // May be null when collectTaskIds finds no reported id; it is passed to query as
                // is.
                long[] ids = (long[]) msg.obj;
                DownloadEngine.QueryResult[] responses = downloader.query(ids);
                callbackHandler.obtainMessage(MSG_REPORT_STATE, responses).sendToTarget();
                break;
            }

            default: {
                new UnsupportedOperationException();
            }
        }
    }

    /**
     * Registers an id under a key without enqueueing anything. A later call with the same key
     * replaces the id, and no query is started here.
     */
    public void putTaskId(String key, long downloadId) {
        taskIds.put(key, downloadId);
    }

    /**
     * True as soon as addTask reserves a key, before its id is reported.
     */
    public boolean containsTask(String key) {
        return taskIds.containsKey(key);
    }

    /**
     * Removing MSG_UPDATE_STATE also cancels a pending 500 ms poll, so only one query waits at a
     * time.
     */
    private void sendStateUpdateRequest() {
        workHandler.removeMessages(MSG_UPDATE_STATE);
        long[] ids = collectTaskIds();

        workHandler.obtainMessage(MSG_UPDATE_STATE, ids).sendToTarget();
    }

    /**
     * Returns null rather than an empty array when no reported ids are tracked; keys still pending
     * their enqueue report are skipped. The order follows HashMap
     * iteration and is unspecified, which does not matter because results are matched by their own
     * id.
     */
    private long[] collectTaskIds() {
        long[] ids = null;
        if (taskIds != null && taskIds.size() != 0) {
            ids = new long[taskIds.size()];
            int i = 0;
            for (Long id : taskIds.values()) {
                if (id != null) {
                    ids[i++] = id;
                }
            }
            // E.g. {a:10, b:null, c:12} fills 10 and 12 into a length-3 array; i is 2, so the
            // result is copied down to length 2.
            ids = i == 0 ? null : Arrays.copyOf(ids, i);
        }
        return ids;
    }

    private void handleCallbackMessage(Message msg) {
        switch (msg.what) {
            case MSG_REPORT_ADDED: {
                DownloadTask task = (DownloadTask) msg.obj;
                long id = task.downloadId;
                // Replaces the null reservation made by addTask with the real id.
                taskIds.put(task.key, id);
                notifyTaskUpdated(id);
                sendStateUpdateRequest();
                break;
            }

            case MSG_REPORT_STATE: {
                DownloadEngine.QueryResult[] results = (DownloadEngine.QueryResult[]) msg.obj;
                // states 2 and 4 report progress and keep the polling going
                boolean shouldQueryAgain = false;
                // Results are not checked against taskIds, so every returned result reaches the
                // listener.
                for (DownloadEngine.QueryResult result : results) {
                    long downloadId = result.id;
                    int status = result.status;
                    if (status == 2 || status == 4) {
                        shouldQueryAgain = true;
                        notifyProgressChanged(downloadId, result.downloadedBytes, result.totalBytes);
                    } else if (status == 1 || status == 5 || status == 3) {
                        notifyStateChanged(downloadId, status, result.reason);
                    }
                }
                if (shouldQueryAgain) {
                    // collectTaskIds runs now, so keys added or removed before the delay ends
                    // change only later queries.
                    workHandler.sendMessageDelayed(workHandler.obtainMessage(MSG_UPDATE_STATE, collectTaskIds()), 500);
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

    private void notifyStateChanged(long id, int status, int reason) {
        if (listener != null) {
            listener.onStateChanged(id, status, reason);
        }
    }

    private void notifyProgressChanged(long id, long current, long all) {
        if (listener != null) {
            listener.onProgressChanged(id, current, all);
        }
    }

    public void setListener(KeyedDownloadListener listener) {
        this.listener = listener;
    }

    public void addTask(String key, DownloadEngine.Request request) {
        taskIds.put(key, null);
        DownloadTask task = new DownloadTask();
        task.key = key;
        task.request = request;
        workHandler.obtainMessage(MSG_ADD_TASK, task).sendToTarget();
    }

    public void pauseTask(String key) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        // The key must hold a reported id. An absent or still-pending key yields null, and
        // unboxing null into long throws NullPointerException; the same holds in resumeTask,
        // removeTask and cancelTask.
        long id = taskIds.get(key);
        // Status 3 with reason 300 is sent before the engine has paused. Clearing the queued
        // reports first keeps an older progress report from following it.
        notifyStateChanged(id, 3, 300);
        workHandler.obtainMessage(MSG_PAUSE_TASK, id).sendToTarget();
        sendStateUpdateRequest();
    }

    public void resumeTask(String key) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        long id = taskIds.get(key);
        // The key stays in taskIds, so the next query polls this id again.
        notifyTaskUpdated(id);
        workHandler.obtainMessage(MSG_RESUME_TASK, id).sendToTarget();
        sendStateUpdateRequest();
    }

    public void removeTask(String key) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        long id = taskIds.get(key);
        // Status 6 with reason 600 comes only from this method. A query already running on the
        // worker can still report this id afterward, because results are not filtered by key.
        notifyStateChanged(id, 6, 600);
        taskIds.remove(key);
        workHandler.obtainMessage(MSG_REMOVE_TASK, id).sendToTarget();
        sendStateUpdateRequest();
    }

    public void cancelTask(String key) {
        callbackHandler.removeMessages(MSG_REPORT_STATE);
        long id = taskIds.get(key);
        // Notifies through onTaskUpdated and keeps the key, so later state reports for this id
        // still arrive.
        notifyTaskUpdated(id);
        workHandler.obtainMessage(MSG_CANCEL_TASK, id).sendToTarget();
        sendStateUpdateRequest();
    }

    public void release() {
        //所有的message都不再继续处理
        workHandler.removeCallbacksAndMessages(null);
        // After quit, the worker looper accepts no more messages, so this manager cannot be
        // reused.
        workerThread.quit();
        callbackHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * Carries a key and its request to the worker and brings the assigned id back to the main
     * thread in the same object.
     */
    private class DownloadTask {
        String key;
        DownloadEngine.Request request;
        long downloadId;
    }

    /**
     * Callbacks receive engine ids, not the string keys, and all run on the main looper.
     */
    public static interface KeyedDownloadListener {

        void onTaskUpdated(long id);

        void onStateChanged(long id, int state, int reason);

        void onProgressChanged(long id, long current, long all);

    }

}
