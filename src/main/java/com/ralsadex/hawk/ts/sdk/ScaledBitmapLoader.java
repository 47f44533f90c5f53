/*
 * Contract for loading a keyed resource as a Bitmap or Drawable, sized from a width and a
 * fraction.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ScaledBitmapLoader {
    Bitmap getScaledBitmap(Resources res, String key, int width, float fraction);

    Drawable getScaledDrawable(Resources res, String key, int width, float fraction);
}
