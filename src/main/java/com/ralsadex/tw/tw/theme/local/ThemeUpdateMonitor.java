/*
 * Tracks which locally installed themes have a newer version on the server, keyed by TWPath under
 * /LT/item. Callers pair retain and release: the first retain starts a background HandlerThread,
 * registers a ContentObserver on the local theme content URI and queues an initial query. The
 * release that brings the count to zero tears all of that down. Queries run on the worker thread,
 * call ThemeApi, and post the resulting map to the main looper, where it replaces mThemePaths and
 * notifies listeners. hasUpdate and getUpdatedThemeId read that map, which is written only on the
 * main thread.
 */
package com.ralsadex.tw.tw.theme.local;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.ThemeApi.ThemeApi;
import com.ralsadex.tw.tw.api.ThemeApi.ThemeUpdateEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeUpdateMonitor {

    private static final int MSG_QUERY_UPDATES = 1;
    private static final int MSG_APPLY_UPDATES = 2;
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandler;
    private Handler mMainHandler;
    /**
     * Number of retain calls not yet matched by release; the worker runs while this is above zero.
     */
    private int mRefCount;
    private ContentObserver mObserver;
    /**
     * Latest server results, mapping a local item path to the theme id the server returned for
     * that package. It is replaced wholesale on each applied query, never merged.
     */
    private HashMap<TWPath, String> mThemePaths;
    /**
     * True between startWorker and stopWorker; it prevents a second start and lets the main
     * handler drop results that arrive after shutdown.
     */
    private boolean mActive;
    /**
     * Created in startWorker and cleared and dropped in stopWorker, so listeners have to be added
     * again after the worker restarts.
     */
    private ArrayList<ThemeUpdateListener> mListeners;

    public interface ThemeUpdateListener {

        void onChange();

    }

    public void retain() {
        mRefCount++;
        // Only a retain made while inactive starts the worker; further retains just raise the
        // count.
        if (!mActive) {
            startWorker();
        }
    }

    public void addListener(ThemeUpdateListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ThemeUpdateListener listener) {
        mListeners.remove(listener);
    }

    private void startWorker() {
        mWorkerThread = new HandlerThread("theme update worker", Process.THREAD_PRIORITY_BACKGROUND);
        mWorkerThread.start();
        mWorkerHandler = new Handler(mWorkerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_QUERY_UPDATES:
                    queryThemeUpdates();
                    break;
                }
            }

        };
        mMainHandler = new Handler(TWEnvHelp.getApplicationContext().getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_APPLY_UPDATES:
                    // mActive is checked because stopWorker only clears messages already queued; a
                    // result the worker posts after that still reaches this handler and is dropped
                    // here.
                    if (mActive) applyUpdates((HashMap<TWPath, String>) msg.obj);
                    break;
                }
            }

        };
        mObserver = new ContentObserver(mMainHandler) {

            @Override
            public void onChange(boolean selfChange) {
                // Removing any pending query before re-posting with a 1000 ms delay collapses a
                // burst of content changes into one query, run a second after the last change.
                mWorkerHandler.removeMessages(MSG_QUERY_UPDATES);
                mWorkerHandler.sendEmptyMessageDelayed(MSG_QUERY_UPDATES, 1000);
            }

        };
        // notifyForDescendants is true, so a change to any row under the local theme URI triggers
        // a requery.
        TWEnvHelp.getContentResolver().registerContentObserver(LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), true, mObserver);
        mThemePaths = new HashMap<TWPath, String>(3);
        mActive = true;
        mListeners = new ArrayList<ThemeUpdateListener>(2);
        // Initial query, so the map is filled without waiting for a content change.
        mWorkerHandler.sendEmptyMessage(MSG_QUERY_UPDATES);
    }

    public void release() {
        mRefCount--;
        // Only the release that brings the count to exactly zero stops the worker.
        if (mRefCount == 0 && mActive) {
            stopWorker();
        }
    }

    private void stopWorker() {
        // Pending queries and undelivered results are discarded before the thread quits.
        // mThemePaths is left as is and keeps answering hasUpdate until the next start replaces
        // it.
        mWorkerHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mWorkerThread.quit();
        mWorkerHandler = null;
        mWorkerThread = null;
        TWEnvHelp.getContentResolver().unregisterContentObserver(mObserver);
        mObserver = null;
        mActive = false;
        mListeners.clear();
        mListeners = null;
    }

    private void queryThemeUpdates() {
        // Selects every row whose theme_id is not "0"; this runs on the worker thread.
        Cursor cursor = TWEnvHelp.getContentResolver().query(LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), null, "theme_id!=?",
                new String[] { "0" }, null);
        HashMap<TWPath, String> list = new HashMap<TWPath, String>(3);
        try {
            if (cursor != null && cursor.getCount() != 0) {
                // Both arrays are sized to the row count, and ids[i] and pkgs[i] describe the same
                // row.
                String[] ids = new String[cursor.getCount()];
                String[] pkgs = new String[cursor.getCount()];
                for (int i = 0; cursor.moveToNext(); i++) {
                    String id = cursor.getString(cursor.getColumnIndex("theme_id"));
                    // Builds the "package*version" key sent to the server; for example, package
                    // pkg.a at version 3 becomes "pkg.a*3".
                    pkgs[i] = cursor.getString(cursor.getColumnIndex("package_name")) + "*" + cursor.getInt(cursor.getColumnIndex("version"));
                    ids[i] = id;
                }
                ThemeUpdateEntity themeUpdateEntity = ThemeApi.getThemeUpdateEntity(TWEnvHelp.getApplicationContext(), pkgs);
                if (themeUpdateEntity != null && themeUpdateEntity.data != null && themeUpdateEntity.data.result != null && themeUpdateEntity.data.result.size() > 0) {
                    List<ThemeUpdateEntity.ThemePackageInfo.ThemePackage> result = themeUpdateEntity.data.result;
                    for (ThemeUpdateEntity.ThemePackageInfo.ThemePackage pkg : result) {
                        // Server results carry only the package name, so the row is found by
                        // prefix match and its id becomes the child path under /LT/item. Results
                        // with no matching row are skipped.
                        int index = indexOfPackage(pkgs, pkg.packageName);
                        if (index >= 0) list.put(TWPath.fromString("/LT/item").getChild(ids[index]), pkg.themId);
                    }
                }
            }
        } finally {
            Utils.closeSilently(cursor);
            // Posted from finally, so every query delivers a map. The map is empty when the cursor
            // had no rows, the server returned nothing, or the query threw, and applying an empty
            // map clears all earlier updates.
            mMainHandler.obtainMessage(MSG_APPLY_UPDATES, list).sendToTarget();
        }
    }

    /**
     * Prefix match against the "package*version" entries. It returns the first entry that starts
     * with packageName followed by "*", or -1 if none does.
     */
    private int indexOfPackage(String[] pkgs, String packageName) {
        for (int i = 0, N = pkgs.length; i < N; i++) {
            // The appended "*" keeps "pkg.a" from matching the entry "pkg.ab*2" while still
            // matching "pkg.a*3".
            if (pkgs[i].startsWith(packageName + "*")) return i;
        }
        return -1;
    }

    private void applyUpdates(HashMap<TWPath, String> list) {
        // Clear and putAll both run on the main thread, so main-thread readers never see a mix of
        // old and new results.
        mThemePaths.clear();
        mThemePaths.putAll(list);
        notifyListeners();
    }

    private void notifyListeners() {
        // Listeners are called synchronously after the map is replaced, so they can call hasUpdate
        // immediately.
        for (ThemeUpdateListener listener : mListeners) {
            listener.onChange();
        }
    }

    public boolean hasUpdate(TWPath path) {
        return mThemePaths.containsKey(path);
    }

    public String getUpdatedThemeId(TWPath path) {
        return mThemePaths.get(path);
    }

}
