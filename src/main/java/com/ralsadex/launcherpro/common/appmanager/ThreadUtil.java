package com.ralsadex.launcherpro.common.appmanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Posts work to the main thread or to the launcher's one worker thread. The worker runs its tasks
 * one after another in the order they were posted.
 */
public class ThreadUtil {
    private static final String TAG = "ThreadUtil";
    private static Handler sMainHandler;
    private static Handler sWorkerHandler;

    private static synchronized Handler main() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static synchronized Handler worker() {
        if (sWorkerHandler == null) {
            HandlerThread thread = new HandlerThread("launcher-worker");
            thread.start();
            sWorkerHandler = new Handler(thread.getLooper());
        }
        return sWorkerHandler;
    }

    /** The worker thread's looper. */
    public static Looper getLooper() {
        return worker().getLooper();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- main thread

    public static void post(Runnable r) {
        main().post(r);
    }

    public static void post(Runnable r, long delay) {
        main().postDelayed(r, delay);
    }

    public static void postDelayed(Runnable r, long delay) {
        main().postDelayed(r, delay);
    }

    public static void postMain(Runnable r) {
        main().post(r);
    }

    public static void postMainDelayed(Runnable r, long delay) {
        main().postDelayed(r, delay);
    }

    public static void postToMain(Runnable r) {
        main().post(r);
    }

    public static void runOnMainThreadDelayed(Runnable r, long delay) {
        main().postDelayed(r, delay);
    }

    /** Runs at once when called on the main thread, else posts. */
    public static void runOnMainThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            main().post(r);
        }
    }

    public static void runOnUiThread(Runnable r) {
        runOnMainThread(r);
    }

    public static void removeFromUiThread(Runnable r) {
        main().removeCallbacks(r);
    }

    // ---- worker thread

    public static void execute(Runnable r) {
        worker().post(r);
    }

    public static void cancel(Runnable r) {
        worker().removeCallbacks(r);
    }

    // ---- the engine's render thread: its callers hand it view and window work, and in this build
    // the engine's views are Android views, so that thread is the main thread

    public static void postBackground(Runnable r) {
        main().post(r);
    }

    public static void postBackgroundDelayed(Runnable r, long delay) {
        main().postDelayed(r, delay);
    }

    public static void postToBackground(Runnable r) {
        worker().post(r);
    }

    public static void runInBackground(Runnable r) {
        worker().post(r);
    }

    public static void runAsync(Runnable r) {
        worker().post(r);
    }

    // ---- thread checks: a call from the wrong thread is logged with its stack

    public static void assertMainThread() {
        checkMainThread();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            Log.w(TAG, "expected the main thread", new Throwable());
        }
    }

    public static void checkThread() {
        checkMainThread();
    }

    public static void checkWorkerThread() {
        if (isMainThread()) {
            Log.w(TAG, "expected a worker thread", new Throwable());
        }
    }
}
