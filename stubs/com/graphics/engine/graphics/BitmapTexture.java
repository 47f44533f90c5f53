// Stand-in for the GL view engine (com.graphics.engine): a texture never cleared (no GL); the
// native-memory helpers keep bitmaps where they are (NdkUtil.isSaveIconToNdk() is false).
package com.graphics.engine.graphics;

import android.graphics.Bitmap;

public class BitmapTexture {

    public boolean isCleared() {
        return false;
    }

    public static boolean saveBitmapToNativeMemory(Bitmap bitmap, boolean recycle) {
        return false;
    }

    public static Bitmap restoreBitmapFromNativeMemory(Bitmap bitmap) {
        return bitmap;
    }

    public static void releaseBitmapNativeMemory(Bitmap bitmap) {
    }
}
