/*
 * Deletes local theme and wallpaper rows whose absolute file path no longer exists, on a
 * background thread. startCheck and stopCheck are counted in pairs: the first start creates one
 * HandlerThread, every start queues one sweep of both tables on it, and the stop that brings the
 * count back to zero quits the thread. A stop beyond the number of starts is ignored.
 */
package com.ralsadex.tw.tw;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ralsadex.hawk.contract.LocalThemeContract;
import com.ralsadex.hawk.contract.WallpaperContract;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.io.File;

/**
 * While a store screen is shown, drops the local theme and wallpaper rows whose downloaded file
 * is gone from storage. Rows of the launcher's own theme and wallpapers ("app_internal",
 * "assets/...") name no file and are kept.
 */
public class LocalFileCheckHelp {

    /**
     * Number of startCheck calls not yet matched by stopCheck; the thread and handler exist only
     * while this is above zero.
     */
    private int mStarted;
    private HandlerThread mThread;
    private Handler mHandler;

    public synchronized void startCheck() {
        // Post-increment, so only the 0 to 1 step creates the thread; for example, two screens
        // starting give a count of 2 and one thread, with each start queueing its own sweep.
        if (mStarted++ == 0) {
            mThread = new HandlerThread("local file check");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                check(LocalThemeContract.getContentUri(TWEnvHelp.getApplicationContext()), "theme_id");
                check(WallpaperContract.getContentUri(TWEnvHelp.getApplicationContext()),
                        WallpaperContract.WallpaperContentColumns.WALLPAPER_ID);
            }
        });
    }

    public synchronized void stopCheck() {
        if (mStarted > 0 && --mStarted == 0) {
            // Looper quit discards sweeps still queued; a sweep already running finishes.
            mThread.quit();
            mThread = null;
            mHandler = null;
        }
    }

    private static void check(Uri uri, String idColumn) {
        Cursor cursor;
        try {
            // Only the id and path columns are read. A RuntimeException from the provider abandons
            // this table's sweep, and the run method still goes on to the other table.
            cursor = TWEnvHelp.getContentResolver().query(uri, new String[] {idColumn, "filePath"}, null, null, null);
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                // Only non-empty paths that start with the separator are treated as files, so
                // "app_internal" or "assets/..." values are skipped. The delete matches on the id
                // column, so every row with that id goes.
                if (!TextUtils.isEmpty(path) && path.startsWith(File.separator) && !new File(path).exists()) {
                    TWEnvHelp.getContentResolver().delete(uri, idColumn + "=?", new String[] {id});
                }
            }
        } finally {
            cursor.close();
        }
    }
}
