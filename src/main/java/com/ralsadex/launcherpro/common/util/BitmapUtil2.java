/*
 * Renders drawables and bitmaps into square ARGB bitmaps at the system app icon size. The Bitmap
 * overload wraps its input in a BitmapDrawable and reuses the Drawable path.
 */
package com.ralsadex.launcherpro.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws icons at the launcher's icon size.
 */
public class BitmapUtil2 {
    private static int iconSize(Context context) {
        // The size is the platform's app_icon_size dimension in pixels, so it follows the screen
        // density.
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = iconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A null icon still gives a bitmap of full size, just fully transparent.
        if (icon != null) {
            Canvas canvas = new Canvas(bitmap);
            // Stretches the drawable to the square, so icons that are not square get distorted,
            // and the caller's drawable keeps these new bounds.
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
        }
        return bitmap;
    }

    public static Bitmap createIconBitmap(Bitmap icon, Context context) {
        return createIconBitmap(new BitmapDrawable(context.getResources(), icon), context);
    }
}
