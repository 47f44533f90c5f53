/*
 * Loads theme images at the resources' own density: the bitmap is decoded directly from the
 * resource id and the drawable comes from Utils.getDrawable, so the name and densityScale
 * arguments go unused.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.ralsadex.hawk.common.Utils;

public class DefaultResourceLoader implements ScaledBitmapLoader {
    @Override
    public Bitmap getScaledBitmap(Resources res, String name, int resId, float densityScale) {
        return BitmapFactory.decodeResource(res, resId);
    }

    @Override
    public Drawable getScaledDrawable(Resources res, String name, int resId, float densityScale) {
        return Utils.getDrawable(res, resId);
    }
}
