/*
 * Loads a bitmap from a disk cache. The uri is hashed by TWCacheHelper into a key, and the key is
 * passed to the cache's a method. If that returns a non-null object, the InputStream it yields for
 * index 0 is decoded with BitmapUtils options. An IOException from the lookup, or any Exception
 * while opening or decoding the stream, yields null.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.tw.TWCacheHelper;

import java.io.IOException;
import java.io.InputStream;

public class DiskCacheUtil {
    private static final String TAG = "DiskLruCacheUtil";

    public static Bitmap loadBitmap(com.android.gallery3d.util.a cache, String uri) {
        Bitmap bitmap = null;
        String key = TWCacheHelper.hashKey(uri);

        com.android.gallery3d.util.a.c snapshot = null;

        try {
            snapshot = cache.a(key);
        } catch (IOException ignored) {
        }

        if(snapshot == null){
            return bitmap;
        }

        InputStream is = null;

        try {
            is = snapshot.a(0);
            bitmap = BitmapFactory.decodeStream(is, null, BitmapUtils.createOptions());
        } catch (Exception er) {
            // Decode failures are only logged, and bitmap stays null.
            Log.w(TAG, er);
        } finally {
            Utils.closeSilently(is);
        }
        return bitmap;
    }

}
