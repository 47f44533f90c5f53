/*
 * Shows a theme picture that is loaded in the background, with a default drawable until the bitmap
 * arrives. The owner sets the uri, the local flag, the file path and the type, then calls load().
 * load() submits a job to the shared thread pool, picking the job by the local flag, and keeps the
 * returned future in mTask. The result is posted to the main thread and shown only if that future
 * is still the current task. recycle() cancels any pending task and frees the shown bitmap, so a
 * later load() starts over.
 */
package com.ralsadex.tw.tw.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.gallery3d.util.Future;
import com.android.gallery3d.util.FutureListener;
import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.tw.ThreadPoolHelp;
import com.ralsadex.tw.tw.theme.local.LocalThemeItem;
import com.ralsadex.tw.tw.theme.network.NetworkThemeItem;

/**
 * One preview picture of a theme: read from the installed theme file when local, else fetched
 * from the store. load() shows it, recycle() frees it again.
 */
public class PreImageView extends ImageView {

    public interface OnCustomerClickListener {
        void onClick();
    }

    /**
     * Bound to the main looper so that results delivered on a pool thread are applied to the view
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUri;
    private String mFilePath;
    private boolean mLocal;
    private int mType;
    /**
     * Non-null only while a load is pending; it is also the identity the main-thread callback
     * checks to reject stale results.
     */
    private Future<Bitmap> mTask;
    /**
     * The bitmap this view shows and owns; recycle() frees it.
     */
    private Bitmap mBitmap;
    private OnCustomerClickListener mClickListener;

    public PreImageView(Context context) {
        this(context, null);
    }

    public PreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
        // Clicks go to the custom listener only, and are dropped while none is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public void setLocal(boolean local) {
        mLocal = local;
    }

    public boolean isLocal() {
        return mLocal;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setOnCustomerClickListener(OnCustomerClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Does nothing while a load runs or the picture is shown.
     */
    public void load() {
        // Returns early so that repeated load() calls from list binding neither queue duplicate
        // jobs nor replace a bitmap already shown.
        if (mTask != null || mBitmap != null) {
            return;
        }
        // The uri, path and type are read now, so the setters must be called before load(); the
        // file path is used only by the local job.
        ThreadPool.Job<Bitmap> job = mLocal
                ? new LocalThemeItem.ThumbnailLoader(mFilePath, mUri, mType)
                : new NetworkThemeItem.NetworkThemeThumbRequest(getContext().getApplicationContext(), mUri, mType);
        mTask = ThreadPoolHelp.getInstance().getThreadPool().submit(job, new FutureListener<Bitmap>() {
            @Override
            public void onFutureDone(final Future<Bitmap> future) {
                // Runs on the pool thread; a null result leaves the default drawable in place.
                final Bitmap bitmap = future.get();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycle() or a newer load() has replaced mTask, so this bitmap is not
                        // wanted and is freed here. For example, load, recycle and load again: the
                        // first result arrives while mTask holds the second future, so it is
                        // recycled.
                        if (mTask != future) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            return;
                        }
                        // Cleared even when the bitmap is null, so a later load() can try again.
                        mTask = null;
                        if (bitmap != null) {
                            mBitmap = bitmap;
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void recycle() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mBitmap != null) {
            // The default drawable replaces the bitmap before it is recycled, so the view never
            // draws a recycled bitmap.
            setImageResource(AppResources.DrawableRes.tw_thumbnail_default_background);
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
