package ru.mail.android.mytarget.nativeads.banners;

import android.graphics.Bitmap;

/**
 * Stand-in for myTarget's image of a banner: its address and, once loaded, its bitmap.
 */
public interface ImageData {

    String getUrl();

    Bitmap getBitmap();
}
