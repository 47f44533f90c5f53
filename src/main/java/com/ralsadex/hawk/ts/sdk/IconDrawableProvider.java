/*
 * Implements IconRenderer by sending icons through ColorCatcherHelper. The wrap, create, convert
 * and normalize methods store the bitmap under a key made from the current time and use whatever
 * the provider returns, which falls back to the input when nothing comes back. The themed methods
 * look up the provider's icon by name and fall back to the given drawable or bitmap. actPkg is
 * never read. The icon size is a fixed 192x192.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class IconDrawableProvider implements IconRenderer {

    private Context context;
    private ColorCatcherHelper helper;

    IconDrawableProvider(Context context, ColorCatcherHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public int[] getIconSize() {
        // A fixed 192-pixel square, regardless of screen density.
        return new int[] {
                192,
                192
        };
    }

    @Override
    public Drawable wrapDrawable(Drawable original) {
        // The key is the current time in milliseconds as a decimal string, so two calls within the
        // same millisecond produce the same key.
        String randomKey = "" + System.currentTimeMillis();
        Bitmap bmp = ThemeResourceUtils.drawableToBitmap(original);
        Bitmap iconToUse = helper.storeAndLoadIcon(randomKey, bmp);
        return new BitmapDrawable(context.getResources(), iconToUse);
    }

    @Override
    public Drawable createDrawable(Bitmap template) {
        String randomKey = "" + System.currentTimeMillis();
        Bitmap iconToUse = helper.storeAndLoadIcon(randomKey, template);
        return new BitmapDrawable(context.getResources(), iconToUse);
    }

    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        String randomKey = "" + System.currentTimeMillis();
        Bitmap bmp = ThemeResourceUtils.drawableToBitmap(drawable);
        return helper.storeAndLoadIcon(randomKey, bmp);
    }

    @Override
    public Bitmap normalizeBitmap(Bitmap bitmap) {
        String randomKey = "" + System.currentTimeMillis();
        return helper.storeAndLoadIcon(randomKey, bitmap);
    }

    @Override
    public Drawable createThemedDrawable(Drawable bg, String actPkg, String name) {
        // When the provider has no icon for this name, the caller's drawable is returned
        // unchanged.
        Bitmap themedIcon = helper.getIconByClassName(name);
        if (themedIcon != null) {
            bg = new BitmapDrawable(context.getResources(), themedIcon);
        }
        return bg;
    }

    @Override
    public Drawable createThemedDrawable(Bitmap bitmap, String actPkg, String name) {
        // This always returns a new BitmapDrawable, built from either the themed icon or the given
        // bitmap.
        BitmapDrawable bg;
        Bitmap themedIcon = helper.getIconByClassName(name);
        if (themedIcon == null) {
            bg = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            bg = new BitmapDrawable(context.getResources(), themedIcon);
        }
        return bg;
    }

    @Override
    public Bitmap getThemedBitmap(Drawable drawable, String actPkg, String name) {
        // When there is no themed icon, the drawable is converted directly, without the provider
        // round trip that drawableToBitmap above performs.
        Bitmap bmp = helper.getIconByClassName(name);
        if (bmp == null) {
            bmp = ThemeResourceUtils.drawableToBitmap(drawable);
        }
        return bmp;
    }

    @Override
    public Bitmap getThemedBitmap(Bitmap bitmap, String actPkg, String name) {
        Bitmap themedIcon = helper.getIconByClassName(name);
        return themedIcon != null ? themedIcon : bitmap;
    }
}
