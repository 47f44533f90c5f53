/*
 * Runs download-engine calls on a background HandlerThread and delivers their results and most
 * listener callbacks on the main looper. Public methods post work messages. The result of an add
 * returns as MSG_UI_ADD_TASK, which records key to id in mTaskSet, notifies begin and starts
 * polling. Each poll queries all tracked ids on the worker, checks successful files through the
 * listener, and posts the array to the main thread, which reports progress or end and polls again
 * 500 ms later while any task is pending or running. shutdown stops both handlers and the worker
 * thread.
 */
package com.ralsadex.settings.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ralsadex.download.DownloadEngine;

import java.util.HashMap;

public class TDownloadHelp2 {
    /**
     * UI codes go to mMainHandler and work codes to mWorkHandler, so the two sets can reuse the
     * same numbers.
     */
    private static final int MSG_UI_ADD_TASK = 1;
    private static final int MSG_UI_DOWNLOADING_TASK = 2;

    private static final int MSG_WORK_ADD_TASK = 1;
    private static final int MSG_WORK_STOP_TASK = 2;
    private static final int MSG_WORK_START_TASK = 3;
    private static final int MSG_WORK_DEL_TASK = 4;
    private static final int MSG_WORK_RESET_TASK = 5;
    private static final int MSG_WORK_UPDATE_STATE = 6;

    private Handler mWorkHandler;
    private Handler mMainHandler;

    private DownloadEngine mDownloadManager;
    private DownloadListener mListener;
    private Object mListenerLock = new Object();
    /**
     * Maps a caller-chosen key to its engine download id; put, remove and getTask go through
     * methods synchronized on this instance.
     */
    private HashMap<String, Long> mTaskSet;
    private HandlerThread mWorkThread;

    /**
     * Carries key and request to the worker, and returns to the main thread with downloadId filled
     * in.
     */
    private class DownloadTask {
        String key;
        DownloadEngine.Request request;
        long downloadId;
    }

    public interface DownloadListener {
        boolean isNotShouldAddNewTask(String key, long downloadId, int status);
        boolean checkFileComplete(long downloadId, String key);
        void begin(String key, long downloadId);
        void downloading(String key, long downloadId, long currentBytes,
                long totalBytes);
        void end(String key, long downloadId, int status, int reason);
    }

    public TDownloadHelp2(Context context) {
        mDownloadManager = new DownloadEngine(context);
        // The thread must be started before getLooper is used for mWorkHandler.
        mWorkThread = new HandlerThread("download state",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TDownloadHelp2.this.handleWorkMessage(msg);
            }
        };
        // begin, downloading and end run on this handler's thread, while isNotShouldAddNewTask and
        // checkFileComplete are called from the worker.
        mMainHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TDownloadHelp2.this.handleUiMessage(msg);
            }
        };
        mTaskSet = new HashMap<String, Long>(2);
    }

    private void handleWorkMessage(Message msg) {
        switch (msg.what) {
            case MSG_WORK_ADD_TASK:
                DownloadTask task = (DownloadTask) msg.obj;
                // Enqueues a new request unless an earlier task for this key should be kept, in
                // which case the old id is returned and begin still fires with it.
                if (!isNotShouldAddNewTask(task.key)) {
                    task.downloadId = mDownloadManager.enqueue(task.request);
                } else {
                    task.downloadId = getTask(task.key);
                }
                // The map update and begin notification happen on the main thread.
                mMainHandler.obtainMessage(MSG_UI_ADD_TASK, task).sendToTarget();
                break;
            case MSG_WORK_STOP_TASK:
                long downloadId = (Long) msg.obj;
                mDownloadManager.pause(new long[]{downloadId});
                break;
            case MSG_WORK_START_TASK:
                downloadId = (Long) msg.obj;
                mDownloadManager.resume(downloadId);
                break;
            case MSG_WORK_DEL_TASK:
                downloadId = (Long) msg.obj;
                mDownloadManager.remove(new long[]{downloadId});
                break;
            case MSG_WORK_RESET_TASK:
                downloadId = (Long) msg.obj;
                mDownloadManager.restart(downloadId);
                break;
            case MSG_WORK_UPDATE_STATE:
                long[] downloadIds = (long[]) msg.obj;
                DownloadEngine.DownloadInfo[] responses = mDownloadManager
                        .query(downloadIds);
                for (DownloadEngine.DownloadInfo response : responses) {
                    // a finished download whose file does not pass the check is reported as paused
                    if (response.status == DownloadEngine.STATUS_SUCCESSFUL) {
                        boolean result = false;
                        // Holding the lock keeps setDownloadListener and removeDownloadListener
                        // from swapping the listener during the check.
                        synchronized (mListenerLock) {
                            if (mListener != null) {
                                result = mListener.checkFileComplete(response.id, response.localPath);
                            }
                        }
                        if (!result) {
                            response.status = 1;
                            response.reason = 103;
                        }
                    }
                }
                // The whole array is posted, including entries whose status was rewritten above.
                mMainHandler.obtainMessage(MSG_UI_DOWNLOADING_TASK, responses).sendToTarget();
                break;
            default:
                new UnsupportedOperationException();
                break;
        }
    }

    /**
     * Registers only; it neither queries the engine nor starts polling.
     */
    public void addHistoryTask(String key ,long downloadId) {
        addTask2Map(key, downloadId);
    }

    /**
     * Dropping any queued poll first leaves at most one pending poll; the ids are snapshotted now.
     */
    private void updateState() {
        mWorkHandler.removeMessages(MSG_WORK_UPDATE_STATE);
        mWorkHandler.obtainMessage(MSG_WORK_UPDATE_STATE, getDownloadIds())
                .sendToTarget();
    }

    /**
     * Returns null for an empty map; a null value would leave a trailing 0 in the array.
     */
    private long[] getDownloadIds() {
        long[] ids = null;
        HashMap<String, Long> taskSet = mTaskSet;
        if (taskSet != null && taskSet.size() != 0) {
            ids = new long[taskSet.size()];
            int i = 0;
            for (Long value : taskSet.values()) {
                if (value != null) {
                    ids[i] = value;
                    i++;
                }
            }
        }
        return ids;
    }

    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_ADD_TASK:
                DownloadTask task = (DownloadTask) msg.obj;
                long downloadId = task.downloadId;
                // notifyBegin puts the same entry again, which is harmless because put overwrites.
                addTask2Map(task.key, downloadId);
                notifyBegin(task.key, downloadId);
                updateState();
                break;
            case MSG_UI_DOWNLOADING_TASK:
                DownloadEngine.DownloadInfo[] responses = (DownloadEngine.DownloadInfo[]) msg.obj;
                boolean needUpdate = false;
                for (DownloadEngine.DownloadInfo response : responses) {
                    downloadId = response.id;
                    // Skips results for ids no longer tracked, such as a task removed while a poll
                    // was in flight.
                    if (!mTaskSet.containsValue(downloadId)) {
                        continue;
                    }
                    int status = response.status;
                    if (status == DownloadEngine.STATUS_PENDING || status == DownloadEngine.STATUS_RUNNING) {
                        needUpdate = true;
                        notifyDownloading(getDownloadData(downloadId),
                                downloadId, response.currentBytes, response.totalBytes);
                    } else if (status == DownloadEngine.STATUS_FAILED || status == DownloadEngine.STATUS_SUCCESSFUL || status == DownloadEngine.STATUS_PAUSED) {
                        notifyEnd(getDownloadData(downloadId), downloadId,
                                status, response.reason);
                    }
                }
                if (needUpdate) {
                    Message update = mWorkHandler.obtainMessage(
                            MSG_WORK_UPDATE_STATE, getDownloadIds());
                    // The next poll re-snapshots the ids, picking up tasks added or removed
                    // meanwhile.
                    mWorkHandler.sendMessageDelayed(update, 500);
                }
                break;
            default:
                new UnsupportedOperationException();
                break;
        }
    }

    /**
     * Linear reverse lookup; the Long is unboxed so ids compare by value. Callers check
     * containsValue first because a missing id throws.
     */
    private String getDownloadData(long downloadId) {
        HashMap<String, Long> taskSet = mTaskSet;
        for (String key : taskSet.keySet()) {
            if (taskSet.get(key) != null && taskSet.get(key) == downloadId) {
                return key;
            }
        }
        throw new RuntimeException("Can not appear, appear to be investigated.");
    }

    /**
     * Runs on the worker. An unknown key gives -1 and thus false, so a new task is enqueued; a
     * running task is always kept; any other state is decided by the listener, or false when there
     * is none.
     */
    private boolean isNotShouldAddNewTask(String key) {
        long historyDownloadId = getTask(key);
        System.out.println("historyDownloadId: " + historyDownloadId);
        if (historyDownloadId >0) {
            DownloadEngine.DownloadInfo[] responses = mDownloadManager.query(historyDownloadId);
            System.out.println("responses: " + responses);
            if (responses != null && responses.length > 0) {
                System.out.println("responses.length: : " + responses.length);
                int status = responses[0].status;
                System.out.println("status: " + status);
                 if (status == DownloadEngine.STATUS_RUNNING) {
                     return true;
                 }
                if (mListener !=null) {
                    return mListener.isNotShouldAddNewTask(key , historyDownloadId,status);
                }
            }
        }
        return false;
    }

    private void notifyBegin(String key, long downloadId) {
        addTask2Map(key, downloadId);
        if (mListener != null) {
            mListener.begin(key, downloadId);
        }
    }

    private void notifyDownloading(String key, long downloadId,
            long currentBytes, long totalBytes) {
        if (mListener != null) {
            mListener.downloading(key, downloadId, currentBytes, totalBytes);
        }
    }

    private void notifyEnd(String key, long downloadId, int status, int reason) {
        if (mListener != null) {
            mListener.end(key, downloadId, status, reason);
        }
    }

    public void setDownloadListener(DownloadListener mListener) {
        synchronized (mListenerLock) {
            this.mListener = mListener;
        }
    }

    /**
     * Clears whatever listener is set, whatever argument is passed.
     */
    public void removeDownloadListener(DownloadListener l){
        synchronized (mListenerLock) {
            this.mListener = null;
        }
    }

    /**
     * Drops queued progress messages so no stale progress arrives after the end notification,
     * which is sent at once with a fixed status/reason pair before the worker pauses the engine
     * task.
     */
    public void pauseDownloadTask(String key) {
        mMainHandler.removeMessages(MSG_UI_DOWNLOADING_TASK);
        long downloadId = getTask(key);
        notifyEnd(key, downloadId, 3, 300);
        mWorkHandler.obtainMessage(MSG_WORK_STOP_TASK, downloadId)
                .sendToTarget();
        updateState();
    }

    /**
     * Asynchronous: the engine call happens on the worker and begin arrives later on the main
     * thread.
     */
    public void addDownloadTask(String key, DownloadEngine.Request request) {
        DownloadTask task = new DownloadTask();
        task.key = key;
        task.request = request;
        mWorkHandler.obtainMessage(MSG_WORK_ADD_TASK, task).sendToTarget();
    }

    public void resumeDownloadTask(String key) {
        mMainHandler.removeMessages(MSG_UI_DOWNLOADING_TASK);
        long downloadId = getTask(key);
        notifyBegin(key, downloadId);
        mWorkHandler.obtainMessage(MSG_WORK_START_TASK, downloadId)
                .sendToTarget();
        updateState();
    }

    /**
     * The entry leaves the map before the worker deletes the engine task, so later poll results
     * for it are skipped.
     */
    public void removeDownloadTask(String key) {
        mMainHandler.removeMessages(MSG_UI_DOWNLOADING_TASK);
        long downloadId = getTask(key);
        notifyEnd(key, downloadId, 6, 600);
        removeTaskFromMap(key);
        mWorkHandler.obtainMessage(MSG_WORK_DEL_TASK, downloadId)
                .sendToTarget();
        updateState();
    }

    /**
     * Reports begin at once and then asks the worker to restart the same engine id.
     */
    public void resetDownloadTask(String key) {
        mMainHandler.removeMessages(MSG_UI_DOWNLOADING_TASK);
        long downloadId = getTask(key);
        notifyBegin(key, downloadId);
        mWorkHandler.obtainMessage(MSG_WORK_RESET_TASK, downloadId)
                .sendToTarget();
        updateState();
    }

    /**
     * Queued work is discarded and the worker looper quits, so later posts to mWorkHandler are not
     * processed.
     */
    public void shutdown() {
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkThread.quit();
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    private synchronized void addTask2Map(String key, long downloadId) {
        mTaskSet.put(key, downloadId);
    }

    private synchronized void removeTaskFromMap(String key) {
        mTaskSet.remove(key);
    }

    public boolean isTaskExist(String key) {
        return mTaskSet.containsKey(key);
    }

    /**
     * Returns -1 for an unknown key, and callers pass that value straight on to the worker
     * messages.
     */
    private synchronized long getTask(String key) {
        return mTaskSet.get(key) != null ? mTaskSet.get(key) : -1;
    }
}
