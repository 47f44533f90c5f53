/*
 * Runs downloads on a shared two-thread pool. Each download is tracked as a Task, whose row is
 * stored as JSON in a preferences file under its id, next to a counter for new ids. The public
 * methods change a task's state while holding the lock on the static map, and start it when it
 * should run. download then moves the task from pending to running, streams the body into its file
 * and ends through finish. A worker stops writing once the task's stop flag is set or a newer
 * worker has claimed the task. Stored rows carry the byte count from the last state change, not
 * from every chunk.
 */
package com.ralsadex.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.net.core.service.connect.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine: it fetches each enqueued URL over HTTP into the file the request names,
 * resumes a paused file with a Range request, and keeps the rows of all downloads (in the app's
 * preferences) for query. All instances share one set of rows.
 * Status: 1 failed, 2 pending, 3 paused, 4 running, 5 successful, 6 deleted.
 * Reason: 100 failed, 200 pending, 300 paused by the user, 303 paused by a network error,
 * 400 running, 500 successful, 600 deleted.
 */
public class DownloadEngine {
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_SUCCESSFUL = 5;
    public static final int STATUS_DELETED = 6;

    public static final int REASON_FAILED = 100;
    public static final int REASON_PENDING = 200;
    public static final int REASON_PAUSED_BY_USER = 300;
    public static final int REASON_PAUSED_NETWORK = 303;
    public static final int REASON_RUNNING = 400;
    public static final int REASON_SUCCESSFUL = 500;
    public static final int REASON_DELETED = 600;

    private static final String VERSION = "1.0";
    private static final String PREFS = "account_manager2_tasks";
    private static final String KEY_NEXT_ID = "next_id";
    private static final int BUFFER = 8192;

    /**
     * Keyed by download id. It is also the lock that guards every change to a row or a file write,
     * shared by all instances.
     */
    private static final Map<Long, Task> sTasks = new HashMap<Long, Task>();
    /**
     * At most two downloads transfer at once; others wait in the pool's queue while their status
     * is pending.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(2);
    /**
     * The context the rows were loaded for; load reloads only when a different one arrives.
     */
    private static Context sContext;
    private static SharedPreferences sPrefs;

    private final Context mContext;

    /**
     * Where a download comes from and where it goes.
     */
    public static class Request {
        final Uri mUri;
        String mDestination;
        String mTitle;

        public Request(Uri uri) {
            mUri = uri;
        }

        public Request setDestination(String path) {
            mDestination = path;
            return this;
        }

        public Request setTitle(String title) {
            mTitle = title;
            return this;
        }
    }

    /**
     * One download's row.
     */
    public static class DownloadInfo {
        public long id;
        public int status;
        public int reason;
        public String localPath;
        public String title;
        public long currentBytes;
        public long downloadedBytes;
        public long totalBytes;
    }

    /** The row under the name some callers use. */
    public static class QueryResult extends DownloadInfo {
    }

    /** The row under the name some callers use; {@link #query} returns these. */
    public static class TaskInfo extends QueryResult {
    }

    private static class Task {
        final TaskInfo info = new TaskInfo();
        String url;
        /**
         * Set by pause, cancel and remove, and read by the worker between chunks without the lock.
         */
        volatile boolean stop;
        /**
         * The thread that owns the task: start clears it and download sets it. A worker that finds
         * another value stops touching the file.
         */
        volatile Thread worker;
    }

    public DownloadEngine(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        load(mContext);
    }

    public static String getVersion() {
        return VERSION;
    }

    public long enqueue(Request request) {
        Task task = new Task();
        synchronized (sTasks) {
            // Ids come from a stored counter starting at 1, so they stay unique across runs and
            // are not reused, even after remove.
            long id = sPrefs.getLong(KEY_NEXT_ID, 1);
            sPrefs.edit().putLong(KEY_NEXT_ID, id + 1).apply();
            task.info.id = id;
            task.info.title = request.mTitle;
            task.info.localPath = request.mDestination;
            task.url = request.mUri.toString();
            sTasks.put(id, task);
            // Stored as pending before submission, so a query right after enqueue already sees
            // status 2.
            setState(task, STATUS_PENDING, REASON_PENDING);
        }
        start(task);
        return task.info.id;
    }

    public void pause(long... ids) {
        for (long id : ids) {
            synchronized (sTasks) {
                Task task = sTasks.get(id);
                // Only pending or running downloads can be paused. The stop flag makes the worker
                // quit, and finish then leaves this paused state alone.
                if (task != null && (task.info.status == STATUS_PENDING || task.info.status == STATUS_RUNNING)) {
                    task.stop = true;
                    setState(task, STATUS_PAUSED, REASON_PAUSED_BY_USER);
                }
            }
        }
    }

    /**
     * Continues a paused or failed download from the bytes already in its file.
     */
    public void resume(long... ids) {
        for (long id : ids) {
            Task task;
            synchronized (sTasks) {
                task = sTasks.get(id);
                // Only paused or failed rows resume; download turns the bytes already on disk into
                // the Range start.
                if (task == null || (task.info.status != STATUS_PAUSED && task.info.status != STATUS_FAILED)) {
                    continue;
                }
                setState(task, STATUS_PENDING, REASON_PENDING);
            }
            start(task);
        }
    }

    /**
     * Starts a download again from its first byte.
     */
    public void restart(long... ids) {
        for (long id : ids) {
            Task task;
            synchronized (sTasks) {
                task = sTasks.get(id);
                // Every status except pending and running restarts, deleted and successful
                // included. The file goes first, so download finds no bytes and requests from
                // zero.
                if (task == null || task.info.status == STATUS_PENDING || task.info.status == STATUS_RUNNING) {
                    continue;
                }
                deleteFile(task);
                task.info.currentBytes = task.info.downloadedBytes = 0;
                setState(task, STATUS_PENDING, REASON_PENDING);
            }
            start(task);
        }
    }

    /**
     * Stops the downloads, deletes their files and forgets them.
     */
    public void remove(long... ids) {
        for (long id : ids) {
            synchronized (sTasks) {
                // The row leaves both the map and the preferences. Marking it deleted makes finish
                // ignore a worker that still holds the task.
                Task task = sTasks.remove(id);
                if (task != null) {
                    task.stop = true;
                    task.info.status = STATUS_DELETED;
                    task.info.reason = REASON_DELETED;
                    deleteFile(task);
                    sPrefs.edit().remove(String.valueOf(id)).apply();
                }
            }
        }
    }

    /**
     * Stops the downloads and deletes their files; their rows stay, as deleted.
     */
    public void cancel(long... ids) {
        for (long id : ids) {
            synchronized (sTasks) {
                Task task = sTasks.get(id);
                if (task != null) {
                    task.stop = true;
                    deleteFile(task);
                    // The row stays as deleted, and restart can run it again later.
                    setState(task, STATUS_DELETED, REASON_DELETED);
                }
            }
        }
    }

    /**
     * The rows of the known ids among those given, in their order; a copy of each.
     */
    public TaskInfo[] query(long... ids) {
        List<TaskInfo> rows = new ArrayList<TaskInfo>();
        if (ids != null) {
            synchronized (sTasks) {
                for (long id : ids) {
                    Task task = sTasks.get(id);
                    if (task != null) {
                        // Copies, so callers never see fields change under them. Unknown ids are
                        // skipped, so the array can be shorter than ids, and a null ids gives an
                        // empty array.
                        rows.add(copy(task.info));
                    }
                }
            }
        }
        return rows.toArray(new TaskInfo[rows.size()]);
    }

    private void start(final Task task) {
        // Clearing worker before submitting means an older worker still running loses ownership at
        // its next check.
        task.stop = false;
        task.worker = null;
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(Task task) {
        synchronized (sTasks) {
            // A task paused or cancelled while queued is skipped here. A second submission is also
            // dropped once the first worker has moved the task to running.
            if (task.stop || task.info.status != STATUS_PENDING) {
                return;
            }
            task.worker = Thread.currentThread();
            setState(task, STATUS_RUNNING, REASON_RUNNING);
        }
        HttpURLConnection connection = null;
        try {
            File file = new File(task.info.localPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // The file's length decides the Range header: with 4096 bytes on disk, the request
            // asks for "bytes=4096-".
            long existing = file.exists() ? file.length() : 0;
            // Uses the same server-base rewrite as RequestManager; the connection makes a GET.
            connection = (HttpURLConnection) new URL(RequestManager.resolveUrl(mContext, task.url)).openConnection();
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            // Only 206 appends. A 200 means the server ignored the Range and sent the whole body,
            // so the file is rewritten from zero. Any other code, such as 404 or 416, marks the
            // download failed.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                finish(task, STATUS_FAILED, REASON_FAILED);
                return;
            }
            // -1 when the length is unknown. For a 206 it is the remaining part, so the total is
            // existing + length, for example 4096 + 10000 = 14096.
            long length = connection.getContentLength();
            long done = append ? existing : 0;
            InputStream in = connection.getInputStream();
            FileOutputStream out;
            synchronized (sTasks) {
                // Ownership is checked again before the file is opened, so a worker displaced
                // while connecting never truncates the file its successor uses.
                if (task.worker != Thread.currentThread()) {
                    return;
                }
                task.info.totalBytes = length < 0 ? -1 : done + length;
                task.info.currentBytes = task.info.downloadedBytes = done;
                out = new FileOutputStream(file, append);
            }
            try {
                byte[] buffer = new byte[BUFFER];
                int n;
                // The stop flag is checked before each read, so a pause takes effect after at most
                // one more buffer.
                while (!task.stop && (n = in.read(buffer)) != -1) {
                    synchronized (sTasks) {
                        if (task.worker != Thread.currentThread()) {
                            break;
                        }
                        // Writing and counting under the lock, after the ownership check, keeps a
                        // displaced worker from writing even one more buffer.
                        out.write(buffer, 0, n);
                        done += n;
                        task.info.currentBytes = task.info.downloadedBytes = done;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Success needs the loop to have reached end of stream while this thread still owns
            // the task; after a pause, the paused state stands.
            if (!task.stop && task.worker == Thread.currentThread()) {
                synchronized (sTasks) {
                    // With no announced length, the total becomes the number of bytes received.
                    if (task.info.totalBytes < 0) {
                        task.info.totalBytes = done;
                    }
                }
                finish(task, STATUS_SUCCESSFUL, REASON_SUCCESSFUL);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O error, in connecting, reading or writing the file, leaves the download
            // paused with reason 303, so resume can continue it.
            finish(task, STATUS_PAUSED, REASON_PAUSED_NETWORK);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void finish(Task task, int status, int reason) {
        synchronized (sTasks) {
            // Applied only when the task is not stopped, this thread owns it and it is still
            // running. A pause, cancel or newer worker therefore keeps its own state.
            if (!task.stop && task.worker == Thread.currentThread() && task.info.status == STATUS_RUNNING) {
                setState(task, status, reason);
            }
        }
    }

    private static void deleteFile(Task task) {
        if (task.info.localPath != null) {
            // The result of delete is ignored, so a file that was never created is not an error.
            new File(task.info.localPath).delete();
        }
    }

    private static void setState(Task task, int status, int reason) {
        task.info.status = status;
        task.info.reason = reason;
        JSONObject row = new JSONObject();
        try {
            // downloadedBytes is not stored; load sets it from currentBytes.
            row.put("status", status).put("reason", reason).put("url", task.url)
                    .put("localPath", task.info.localPath).put("title", task.info.title)
                    .put("currentBytes", task.info.currentBytes).put("totalBytes", task.info.totalBytes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keyed by the decimal id, which load parses back; apply writes to disk asynchronously.
        sPrefs.edit().putString(String.valueOf(task.info.id), row.toString()).apply();
    }

    /**
     * Reads the rows kept by an earlier run once for the application; downloads that were under way
     * then are paused.
     */
    static void load(Context context) {
        synchronized (sTasks) {
            // Compared by identity: the same application context skips the reload. A different one
            // clears the map, so tasks held for the old context are dropped.
            if (sContext == context) {
                return;
            }
            sContext = context;
            sTasks.clear();
            sPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> e : sPrefs.getAll().entrySet()) {
                // The counter is skipped. A row is also skipped if its value is not a string, is
                // not valid JSON, or sits under a key that is not a number.
                if (KEY_NEXT_ID.equals(e.getKey())) {
                    continue;
                }
                try {
                    JSONObject row = new JSONObject((String) e.getValue());
                    Task task = new Task();
                    task.info.id = Long.parseLong(e.getKey());
                    task.url = row.optString("url");
                    // A missing path or title stays null, while a missing url becomes "".
                    task.info.localPath = row.optString("localPath", null);
                    task.info.title = row.optString("title", null);
                    task.info.currentBytes = task.info.downloadedBytes = row.optLong("currentBytes");
                    task.info.totalBytes = row.optLong("totalBytes");
                    task.info.status = row.optInt("status");
                    task.info.reason = row.optInt("reason");
                    // A row left pending or running has no worker after a restart, so it is shown
                    // as paused for a network error and can be resumed. The change is stored only
                    // at its next state change.
                    if (task.info.status == STATUS_PENDING || task.info.status == STATUS_RUNNING) {
                        task.info.status = STATUS_PAUSED;
                        task.info.reason = REASON_PAUSED_NETWORK;
                    }
                    sTasks.put(task.info.id, task);
                } catch (JSONException | NumberFormatException | ClassCastException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies every field, so the caller gets a snapshot that later progress cannot change.
     */
    private static TaskInfo copy(TaskInfo info) {
        TaskInfo row = new TaskInfo();
        row.id = info.id;
        row.status = info.status;
        row.reason = info.reason;
        row.localPath = info.localPath;
        row.title = info.title;
        row.currentBytes = info.currentBytes;
        row.downloadedBytes = info.downloadedBytes;
        row.totalBytes = info.totalBytes;
        return row;
    }
}
