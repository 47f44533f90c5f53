/*
 * Loads a theme thumbnail bitmap through a disk cache that is shared via TWCacheHelper. A cache
 * key is built from the uri, the theme id and the item type. If the cache holds that key, the
 * stored bytes are decoded and returned. Otherwise the subclass's decodeBitmap produces the
 * bitmap, and its compressed bytes are written back under the same key. The interface method a
 * only delegates to loadBitmap, so the class can be submitted to the thread pool as a job.
 */
package com.ralsadex.tw.tw.theme.local;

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

abstract class CacheRequest implements ThreadPool.b {

    private static final String TAG = "LTCacheRequest";
    private Context context;
    private String uri;
    private String themeId;
    private int type;

    public CacheRequest( Context context , String uri , String id , int type ) {
        this.context = context;
        this.uri = uri;
        this.themeId = id;
        this.type = type;
    }

    /**
     * An empty or null uri returns null, and so does any Throwable raised inside, after it is
     * logged. When no theme cache exists, the bitmap is decoded directly and nothing is stored.
     */
    public Bitmap loadBitmap(ThreadPool.c jc) {
        try {
            if( TextUtils.isEmpty( uri ) ) {
                Log.d( TAG , "uri is null" );
                return null;
            }
            Bitmap  bitmap = null;
            com.android.gallery3d.util.a diskCache =
                    TWCacheHelper.getInstance(this.context).getThemeCache();
            if ( diskCache == null ) {
                return decodeBitmap( jc , uri , themeId , type );
            }

            // The key includes the theme id and the mapped type, so one uri used by two themes or
            // two types gets separate cache entries.
            String key = TWCacheHelper.hashKeys( uri , themeId , Integer.toString( LocalThemeItem.getType( type ) ) );
            com.android.gallery3d.util.a.c snapshot = null;
            try {
                // A lookup IOException is ignored, which leaves snapshot null and falls through to
                // a fresh decode.
                snapshot = diskCache.a(key);
            } catch (IOException e) {}

            // When jc.b() returns true after the lookup, null is returned without decoding
            // anything.
            if (jc.b()) return null;
            if (snapshot != null) {
                InputStream inputStream = null;
                try {
                    inputStream = snapshot.a(0);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, BitmapUtils.createOptions());
                    // If the cached bytes decode to null, the code falls through to a fresh
                    // decode, and that result is written over the entry.
                    if (bitmap != null) return bitmap;
                } catch (Exception ex) {
                    Log.w(TAG, ex);
                } finally {
                    Utils.closeSilently(inputStream);
                }
            }

            // Not cached: decode and store the result
            bitmap =  decodeBitmap(jc, uri, themeId, type);
            if (jc.b()) return null;
            if (bitmap == null) return null;
            try {
                com.android.gallery3d.util.a.a_2 editor = diskCache.b(key);
                // With no editor for the key, the freshly decoded bitmap is returned without being
                // cached.
                if (editor == null) return bitmap;
                OutputStream outputStream = null;
                try {
                    outputStream = editor.c(0);
                    outputStream.write(BitmapUtils.compressToBytes( bitmap ));
                    // editor.a() is reached only after the whole byte array is written; a write
                    // IOException calls editor.b() instead.
                    editor.a();
                } catch (IOException e) {
                    editor.b();
                    Log.w(TAG, e);
                } finally {
                    // diskCache.e() runs after every write attempt, whether or not it succeeded,
                    // and before the stream is closed.
                    diskCache.e();
                    Utils.closeSilently(outputStream);
                }
            } catch (IOException e) {
                Log.w(TAG, e);
            }
            return bitmap;
        } catch( Throwable ex ) {
            Log.w( TAG , ex );
            return null;
        }
    }

    /**
     * Receives uri and themeId in that order. A null return is passed on and is never cached.
     */
    public abstract Bitmap decodeBitmap(ThreadPool.c jc , String pkgName , String path , int type );

    @Override
    public Object a(ThreadPool.c jc) {
        return loadBitmap(jc);
    }
}
