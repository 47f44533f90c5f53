/*
 * Lazily created singleton that owns one ThreadPool; getInstance is synchronized, so concurrent
 * first calls create only one instance.
 */
package com.ralsadex.tw.tw;

import com.android.gallery3d.util.ThreadPool;

/**
 * The one thread pool that the store's loaders share.
 */
public class ThreadPoolHelp {
    private static ThreadPoolHelp sInstance;
    private final ThreadPool mThreadPool = new ThreadPool();

    public static synchronized ThreadPoolHelp getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadPoolHelp();
        }
        return sInstance;
    }

    public ThreadPool getThreadPool() {
        return mThreadPool;
    }
}
