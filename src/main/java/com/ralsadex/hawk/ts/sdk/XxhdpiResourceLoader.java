/*
 * Loads theme images from the xxhdpi PNG files by name instead of by id. Each method opens
 * res/drawable-xxhdpi-v4/<name>.png as a raw resource file, decodes it, passes it with
 * densityScale to BitmapUtils.resizeBitmapByScale and logs the elapsed time. resId is never used,
 * and when decoding yields no bitmap the result is null.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;

import java.io.InputStream;

public class XxhdpiResourceLoader implements ScaledBitmapLoader {
    private static final String LOG_TAG = "IGrabIcon";
    @Override
    public Bitmap getScaledBitmap(Resources res, String name, int resId, float densityScale) {
        long begin = System.currentTimeMillis();

        // Only a PNG at exactly this path is read, whatever density folder the resource id itself
        // resolves to.
        InputStream inputStream = Utils.getNonAssetResStream(res, "res/drawable-xxhdpi-v4/" + name + ".png");

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            // The stream is closed in finally, even when decoding throws.
            Utils.closeSilently(inputStream);
        }

        if (bitmap != null) {
            bitmap = BitmapUtils.resizeBitmapByScale(bitmap, densityScale);
        }

        long end = System.currentTimeMillis();

        Log.d(LOG_TAG, "origin bitmap use time = " + (end - begin));

        return bitmap;
    }

    @Override
    public Drawable getScaledDrawable(Resources res, String name, int resId, float densityScale) {
        long begin = System.currentTimeMillis();

        InputStream inputStream = Utils.getNonAssetResStream(res, "res/drawable-xxhdpi-v4/" + name + ".png");

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            Utils.closeSilently(inputStream);
        }

        Drawable drawable = null;

        if (bitmap != null) {
            bitmap = BitmapUtils.resizeBitmapByScale(bitmap, densityScale);

            // Unlike getScaledBitmap, this method logs the time only when a bitmap was decoded.
            long end = System.currentTimeMillis();

            Log.d(LOG_TAG, "origin drawable use time = " + (end - begin));

            drawable = new BitmapDrawable(res, bitmap);
        }

        return drawable;
    }
}
