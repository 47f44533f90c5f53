/*
 * Loads a bitmap for a thread-pool job, trying a disk cache first and falling back to the
 * subclass's fetchBitmap. run hands off to getBitmap, which hashes the key with
 * TWCacheHelper.hashKey and decodes a cached entry if one is found and decodes to a bitmap.
 * Otherwise it fetches the bitmap, writes it as compressed bytes under the same hashed key and
 * returns it. Subclasses supply only fetchBitmap, and they choose the cache through the cacheType
 * constructor argument.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.tw.TWCacheHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract class CacheBitmapRequest implements ThreadPool.Job {
    private static final String TAG = "NWCacheRequest";
    private Context mContext;
    private String mKey;
    private int mImageType;
    private int mCacheType;
    /**
     * These constants select a cache in getCache, not an image size: 0 gives the wallpaper cache,
     * 1 the classify cache and 2 the special cache.
     */
    protected static final int TYPE_SMALL = 0;
    protected static final int TYPE_MEDIUM = 1;
    protected static final int TYPE_LARGE = 2;

    public CacheBitmapRequest(Context context, String key, int imageType, int cacheType) {
        mContext = context;
        mKey = key;
        mImageType = imageType;
        mCacheType = cacheType;
    }

    @Override
    public Object run(ThreadPool.JobContext jc) {
        return getBitmap(jc);
    }

    public com.android.gallery3d.util.a getCache(int cacheType) {
        com.android.gallery3d.util.a cache;
        if (cacheType == TYPE_SMALL) {
            cache = TWCacheHelper.getInstance(mContext).getWallpaperCache();
        } else if (cacheType == TYPE_MEDIUM) {
            cache = TWCacheHelper.getInstance(mContext).getClassifyCache();
        } else if (cacheType == TYPE_LARGE) {
            cache = TWCacheHelper.getInstance(mContext).getSpecialCache();
        } else {
            // Any other cacheType throws here, and the outer catch in getBitmap turns that into a
            // null result.
            throw new RuntimeException();
        }
        return cache;
    }

    public abstract Bitmap fetchBitmap(ThreadPool.JobContext jc, String uri, int imageType);

    public Bitmap getBitmap(ThreadPool.JobContext jc) {
        try {
            // A null or empty key returns null before any cache or network access, so a request
            // built without a URL never fetches.
            if (TextUtils.isEmpty(mKey)) {
                Log.d(TAG, "uri is null");
                return null;
            }
            com.android.gallery3d.util.a cache = getCache(mCacheType);
            // With no cache available the bitmap is fetched directly and never stored.
            if (cache == null) return fetchBitmap(jc, mKey, mImageType);
            com.android.gallery3d.util.a.c snapshot = null;
            String cacheKey = TWCacheHelper.hashKey(mKey);
            // An IOException here leaves snapshot null, so the request goes on as if nothing were
            // cached.
            try {
                snapshot = cache.a(cacheKey);
            } catch (IOException ignored) {
            }
            if (snapshot != null) {
                InputStream inputStream = null;
                try {
                    inputStream = snapshot.a(0);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, BitmapUtils.createOptions());
                    Log.d(TAG, "bitmap = " + bitmap);
                    // A cached entry that decodes to null is not fatal: execution continues to
                    // fetchBitmap, and the fresh bitmap is then written under the same key.
                    if (bitmap != null) return bitmap;
                } catch (Exception e) {
                    Log.w(TAG, e);
                } finally {
                    Utils.closeSilently(inputStream);
                }
            }

            Bitmap bitmap = fetchBitmap(jc, mKey, mImageType);
            // Put into cache only when no error occurs
            if (!jc.isCancelled() && bitmap != null) {
                try {
                    com.android.gallery3d.util.a.a_2 editor = cache.b(cacheKey);
                    // A null editor means the fetched bitmap is returned without being stored.
                    if (editor == null) return bitmap;

                    OutputStream os = null;
                    try {
                        os = editor.c(0);
                        byte[] array = BitmapUtils.compressToBytes(bitmap, 100);
                        os.write(array);
                        editor.a();
                    } catch (IOException e) {
                        // On a write failure editor.b() runs instead of editor.a(), and the
                        // fetched bitmap is still returned.
                        editor.b();
                        Log.w(TAG, e);
                    } finally {
                        cache.e();
                        Utils.closeSilently(os);
                    }
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
                return bitmap;
            }
            return null;
        } catch (Throwable th) {
            Log.w(TAG, th);
            return null;
        }
    }
}
