/*
 * A ThreadPool job that produces a banner bitmap for one URL. It first tries the banner disk cache
 * from TWCacheHelper under a hashed key and decodes the stored bytes. On a miss or a failed decode
 * it downloads through NetBitmapCacheLoader, shrinks the image to the screen width and writes it
 * back to the cache at quality 100. With no cache available it only downloads and resizes.
 * jobContext.b() is checked at the start and again after downloading, and a true result makes the
 * job return null.
 */
package com.ralsadex.tw.tw.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.tw.NetBitmapCacheLoader;
import com.ralsadex.tw.tw.TWCacheHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * banner图加载
 */
public class BannerBitmapLoader implements ThreadPool.b<Bitmap>{
    private static final String TAG = "BannerBitmapLoader";

    public static final int TYPE_DEFAULT=0;
    public static final int TYPE_SMALL=1;


    private String url;
    /**
     * Left at 0, which is TYPE_DEFAULT, by the one-argument constructor; only TYPE_SMALL changes
     * the height limit.
     */
    private int type;

    @Override
    public Bitmap a(ThreadPool.c jobContext) {
        return loadBitmap(jobContext);
    }

    public BannerBitmapLoader(String url){
        this.url=url;
    }

    public BannerBitmapLoader(String url,int type){
        this.url=url;
        this.type=type;
    }


    public Bitmap loadBitmap(ThreadPool.c jobContext) {
        if (TextUtils.isEmpty(url) || jobContext.b())
            return null;

        Bitmap bitmap;
        Context context = TWEnvHelp.getApplicationContext();

        com.android.gallery3d.util.a cache = TWCacheHelper.getInstance(context).getBannerCache();
        if (cache == null) {
            bitmap= loadResizedBitmap(jobContext);
            return bitmap;
        }

        String key = TWCacheHelper.hashKey(url);
        com.android.gallery3d.util.a.c entry = null;
        try {
            entry = cache.a(key);
        } catch (IOException e) {
            // ignore.
        }

        if (entry != null) {
            InputStream inputStream = null;
            try {
                inputStream = entry.a(0);
                bitmap = BitmapFactory.decodeStream(inputStream, null, BitmapUtils.createOptions());
                // A cache entry that decodes to null is not returned. Control falls through to the
                // download path, whose result is then written under the same key.
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                Log.w(TAG, e);
            } finally {
                Utils.closeSilently(inputStream);
            }
        }

        Bitmap bitmapTmp= loadResizedBitmap(jobContext);
        if ( jobContext.b()) {
            return null;
        }

        if(bitmapTmp!=null){
            bitmap=bitmapTmp;
            com.android.gallery3d.util.a.a_2 editor = null;
            try {
                editor = cache.b(key);
                // When cache.b gives no editor, the downloaded bitmap is still returned, just not
                // stored.
                if (editor == null) {
                    return bitmap;
                }
                OutputStream outputStream = null;
                try {
                    outputStream = editor.c(0);
                    outputStream.write(BitmapUtils.compressToBytes(bitmap, 100));
                    editor.a();

                } catch (IOException e) {
                    // On a write failure editor.b() is called instead of editor.a(), and the
                    // bitmap is still returned to the caller.
                    editor.b();
                    Log.w(TAG, e);
                } finally {
                    cache.e();
                    Utils.closeSilently(outputStream);
                }
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        }else{
            bitmap=null;
        }



        return bitmap;
    }

    private Bitmap loadResizedBitmap(ThreadPool.c jobContext) {
        if (jobContext.b()) {
            return null;
        }
        Bitmap bitmap = fetchBitmap(jobContext, url);
        if (bitmap != null) {
            int maxPixels=0;
            int maxHeight=0;
            if(type==TYPE_SMALL){
                maxPixels=TWEnvHelp.getScreenInfo().getScreenWidth();
                // Small banners get about 5/12 of the screen width as their height limit: on a
                // 1080-pixel-wide screen that is about 450 pixels, and the int cast drops any
                // fraction.
                maxHeight=(int)(0.41666666F*maxPixels);
            }else{
                maxPixels=TWEnvHelp.getScreenInfo().getScreenWidth();
                // Default banners get about 25/36 of the width, roughly 750 pixels on a
                // 1080-pixel-wide screen.
                maxHeight=(int)(0.6944444F*maxPixels);
            }

            // The downloaded bitmap is kept as it is only when both sides fit. A 1200x300 image on
            // a 1080-wide screen still goes to resizeAndCropCenter because its width exceeds the
            // limit.
            if(bitmap.getWidth() <= maxPixels && bitmap.getHeight() <= maxHeight){
                return bitmap;
            }else{
                return BitmapUtils.resizeAndCropCenter(bitmap, maxPixels, maxHeight);
            }

        } else {
            return null;
        }
    }
    private Bitmap fetchBitmap(ThreadPool.c jobContext, String uri) {
        try {
            // jobContext.a(2) is set for the whole download and reset to a(0) in the outer
            // finally, even when loading throws.
            jobContext.a(2);
            NetBitmapCacheLoader loader = new NetBitmapCacheLoader(uri, new ApiClient());
            try {
                return loader.loadBitmap(TWEnvHelp.getApplicationContext(), jobContext);
            } finally {
                // release() runs whether loadBitmap returns or throws.
                loader.release();
            }
        } finally {
            jobContext.a(0);
        }
    }
}
