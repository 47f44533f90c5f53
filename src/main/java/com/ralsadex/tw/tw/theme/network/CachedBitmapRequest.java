/*
 * Loads a theme bitmap for a URI. It checks the theme disk cache from TWCacheHelper first, falls
 * back to the subclass's fetchBitmap, and writes fetched bitmaps back to the cache. Subclasses
 * supply only fetchBitmap; a delegates to loadBitmap with the same jc. The cache key is
 * TWCacheHelper.hashKey of the URI alone, so the version does not affect which entry is read.
 */
package com.ralsadex.tw.tw.theme.network;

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

abstract class CachedBitmapRequest implements ThreadPool.b<Bitmap> {

    private static final String TAG_LOG = "NTCacheRequest";
    private String mUri;
    private Context mContext;
    /**
     * Passed unchanged to fetchBitmap; how it is interpreted is up to the subclass.
     */
    private int mVersion;

    public CachedBitmapRequest(Context context, String uri, int version) {
        mContext = context;
        mUri = uri;
        mVersion = version;
    }

    public abstract Bitmap fetchBitmap(ThreadPool.c jc, String uri, int version);

    public Bitmap loadBitmap(ThreadPool.c jc) {
        InputStream is = null;
        OutputStream os = null;
        Bitmap bitmap = null;
        try {
            // An empty or null URI yields null without touching the cache or the network.
            if (TextUtils.isEmpty(mUri)) {
                Log.d(TAG_LOG, "uri is null");
                return null;
            }
            com.android.gallery3d.util.a cache = TWCacheHelper.getInstance(mContext).getThemeCache();
            if (cache == null) {
                // With no cache, the result comes straight from fetchBitmap and nothing is stored.
                return fetchBitmap(jc, mUri, mVersion);
            }
            String key = TWCacheHelper.hashKey(mUri);
            com.android.gallery3d.util.a.c snapshot = null;
            try {
                // A read failure is treated the same as a miss.
                snapshot = cache.a(key);
            } catch (IOException e) {
                /* ignore */
            }
            if (snapshot != null) {
                try {
                    is = snapshot.a(0);
                    Bitmap cached = BitmapFactory.decodeStream(is, null, BitmapUtils.createOptions());
                    Log.d(TAG_LOG, "bitmap = " + cached);
                    // A cached entry that fails to decode falls through to a fresh fetch instead
                    // of returning null.
                    if (cached != null) {
                        return cached;
                    }
                } catch (Exception e) {
                    Log.w(TAG_LOG, e);
                } finally {
                    Utils.closeSilently(is);
                }
            }
            Bitmap fetched = fetchBitmap(jc, mUri, mVersion);
            // A fetched bitmap is stored and returned only when jc.b() is false and the fetch
            // produced a bitmap. Otherwise bitmap stays null and null is returned, even if fetched
            // was non-null.
            if (!jc.b() && fetched != null) {
                try {
                    com.android.gallery3d.util.a.a_2 editor = cache.b(key);
                    if (editor == null) {
                        // With no editor for the key, the bitmap is returned without being cached.
                        return fetched;
                    }
                    try {
                        os = editor.c(0);
                        // Stored as quality-100 compressed bytes, which decodeStream reads back on
                        // a later call.
                        os.write(BitmapUtils.compressToBytes(fetched, 100));
                        editor.a();
                    } catch (IOException e) {
                        // On a write failure, editor.b is called in place of editor.a, and the
                        // fetched bitmap is still returned.
                        editor.b();
                        Log.w(TAG_LOG, e);
                    } finally {
                        cache.e();
                        Utils.closeSilently(os);
                    }
                } catch (IOException e) {
                    Log.w(TAG_LOG, e);
                }
                bitmap = fetched;
            }
            return bitmap;
        } catch (Throwable t) {
            Log.w(TAG_LOG, t);
        }
        return null;
    }

    @Override
    public Bitmap a(ThreadPool.c jc) {
        return loadBitmap(jc);
    }

}
