/*
 * Tracks one bitmap load through five states. startLoad submits a job through the subclass, with
 * this object as listener, and the job's end arrives in a(). That method keeps the bitmap and
 * calls onLoadComplete. cancelLoad returns a pending load to INIT, and recycle frees the bitmap.
 */
package com.ralsadex.tw.tw;

import android.graphics.Bitmap;

import com.android.gallery3d.util.b;
import com.android.gallery3d.util.c;

/**
 * Loads one bitmap through the job that a subclass submits; the result is handed to
 * onLoadComplete on the worker thread and kept until recycle().
 */
public abstract class LoadTask implements c<Bitmap> {
    private static final int STATE_INIT = 0;
    private static final int STATE_REQUESTED = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_RECYCLED = 4;

    private int mState = STATE_INIT;
    private b<Bitmap> mTask;
    private Bitmap mBitmap;

    @Override
    public void a(b<Bitmap> future) {
        synchronized (this) {
            mTask = null;
            // The job reference is dropped before the state checks, so a later startLoad can
            // submit again.
            mBitmap = future.get();
            // A result that arrives after recycle() is freed at once rather than kept.
            if (mState == STATE_RECYCLED) {
                if (mBitmap != null) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
                return;
            }
            // If startLoad ran again after cancelLoad, the state is back to REQUESTED and a new
            // job replaces the cancelled one.
            if (future.isCancelled() && mBitmap == null) {
                if (mState == STATE_REQUESTED) {
                    mTask = submitBitmapTask(this);
                }
                return;
            }
            mState = mBitmap == null ? STATE_ERROR : STATE_LOADED;
        }
        // Called outside the lock, so the subclass callback does not hold this object's monitor.
        onLoadComplete(mBitmap);
    }

    public synchronized void startLoad() {
        if (mState == STATE_INIT) {
            mState = STATE_REQUESTED;
            // A cancelled job that has not yet reported keeps mTask set, so its arrival in a()
            // resubmits instead.
            if (mTask == null) {
                mTask = submitBitmapTask(this);
            }
        }
    }

    public synchronized void cancelLoad() {
        if (mState == STATE_REQUESTED) {
            mState = STATE_INIT;
            if (mTask != null) {
                mTask.cancel();
            }
        }
    }

    public synchronized void recycle() {
        // RECYCLED is final: startLoad and cancelLoad change nothing afterwards.
        mState = STATE_RECYCLED;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mTask != null) {
            mTask.cancel();
        }
    }

    public synchronized boolean isRequestInProgress() {
        return mState == STATE_REQUESTED;
    }

    public synchronized boolean isRecycled() {
        return mState == STATE_RECYCLED;
    }

    public synchronized Bitmap getBitmap() {
        return mBitmap;
    }

    protected abstract b<Bitmap> submitBitmapTask(c<Bitmap> listener);

    protected abstract void onLoadComplete(Bitmap bitmap);
}
