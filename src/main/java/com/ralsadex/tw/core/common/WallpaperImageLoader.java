package com.ralsadex.tw.core.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.hawk.common.BitmapUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.TWEnvHelp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WallpaperImageLoader {

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it; the stream is
     * closed either way.
     */
    public static Bitmap decodeFile(String filePath) {
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            b = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            Utils.closeSilently(fis);
        }
        return b;
    }

    public static boolean saveAsJpeg(Bitmap bitmap, File file) {
        boolean res = false;
        if (bitmap == null || file == null) {
            return res;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        OutputStream os;
        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return res;
        }

        // Quality comes from BuildConfig.IMAGE_QUALITY, and res is set by the flush and close that
        // follow.
        bitmap.compress(format, BuildConfig.IMAGE_QUALITY, os);
        try {
            os.flush();
            os.close();
            res = true;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                os.close();
            } catch (IOException ignored) {
            }
        }
        return res;
    }

    private static boolean isSystemDefaultWallpaper(Uri uri) {
        return uri.toString().equals("file:///system_default_wallpaper");
    }

    private static boolean isAssetUri(Uri uri) {
        return uri.toString().startsWith("file:///assets/");
    }

    private static InputStream openAssetStream(String assetUri, Context context) {
        InputStream is = null;
        AssetManager assetManager = context.getAssets();

        try {
            // strip the "file:///assets/" prefix
            is = assetManager.open(assetUri.substring(15, assetUri.length()));
        } catch (IOException e) {
            Log.w("yokong", "error", e);
        }
        return is;
    }

    public static Bitmap loadScaledBitmap(Uri imageUri, int rotation) {

        int[] bitmapSize;

        // The size comes from its own stream; decoding below opens a fresh one from the same
        // source.
        if (isSystemDefaultWallpaper(imageUri)) {
            InputStream inputStream = Utils.getSystemDefaultWallpaper(TWEnvHelp.getApplicationContext());
            bitmapSize = BitmapUtils.getBitmapSize(inputStream);
        } else if (isAssetUri(imageUri)) {
            InputStream inputStream = openAssetStream(imageUri.toString(), TWEnvHelp.getApplicationContext());
            bitmapSize = BitmapUtils.getBitmapSize(inputStream);
        } else {
            bitmapSize = BitmapUtils.getBitmapSizeFormUri(TWEnvHelp.getApplicationContext(), imageUri);
        }

        if (bitmapSize == null) {
            return null;
        }

        // For 90 or 270 degrees width and height swap, so a 1080x1920 source is treated as
        // 1920x1080; other rotations use bitmapSize as it is.
        int[] orientedSize = new int[bitmapSize.length];

        if (rotation == 90 || rotation == 270) {
            orientedSize[0] = bitmapSize[1];
            orientedSize[1] = bitmapSize[0];
        } else {
            orientedSize = bitmapSize;
        }

        Bitmap bitmap = null;
        InputStream is = null;

        try {
            if (isSystemDefaultWallpaper(imageUri)) {
                is = Utils.getSystemDefaultWallpaper(TWEnvHelp.getApplicationContext());
            } else if (isAssetUri(imageUri)) {
                is = openAssetStream(imageUri.toString(), TWEnvHelp.getApplicationContext());
            } else {
                is = TWEnvHelp.getContentResolver().openInputStream(imageUri);
            }

            if (is == null) {
                return null;
            }

            int mMaxWidth = TWEnvHelp.getScreenInfo().getScreenWidth();
            int mMaxHeight = TWEnvHelp.getScreenInfo().getScreenHeight();

            // Decoding is sized against the screen bounds and the oriented dimensions.
            bitmap = BitmapUtils.decodeBitmapToRequestSize(is, orientedSize, mMaxWidth, mMaxHeight);

            if (bitmap == null) {
                return null;
            }

            if (rotation != 0) {
                // rotateBitmap recycles its input and returns null on failure, which is why a
                // second null check follows.
                bitmap = rotateBitmap(bitmap, rotation);
            }

            if (bitmap == null) {
                return null;
            }

            if (bitmap.getWidth() > mMaxWidth || bitmap.getHeight() > mMaxHeight) {

                // Scales by the larger ratio so the image still covers the screen. A 2160x3000
                // bitmap on a 1080x1920 screen uses max(0.5, 0.64) = 0.64, giving about 1382x1920.
                // When only one side is too large, the ratio can exceed 1.
                float relativeScale = Math.max((float) mMaxWidth / bitmap.getWidth(), (float) mMaxHeight
                        / bitmap.getHeight());

                Bitmap resized = BitmapUtils.resizeBitmapByScale(bitmap, relativeScale);

                // The old bitmap is recycled only when a separate resized copy exists.
                if (resized != null && resized != bitmap) {
                    bitmap.recycle();
                    bitmap = resized;
                }
            }

            return bitmap;
        } catch (Throwable e) {
            // Any Throwable, including an OutOfMemoryError during decoding, is logged and turns
            // into null; the finally block still closes the stream.
            Log.w("error", "error", e);
        } finally {
            Utils.closeSilently(is);
        }

        return null;
    }

    /**
     * Uses only the content-resolver size probe and returns 0 when it fails. For a 2160x3840 image
     * at rotation 0 on a 1080x1920 screen, the ratio is max(0.5, 0.5) = 0.5.
     */
    public static float calcScaleRatio(Uri imageUri, int rotation) {

        int[] bitmapSize = BitmapUtils.getBitmapSizeFormUri(TWEnvHelp.getApplicationContext(), imageUri);

        if (null == bitmapSize) {
            return 0;
        } else {
            int mMaxWidth = TWEnvHelp.getScreenInfo().getScreenWidth();
            int mMaxHeight = TWEnvHelp.getScreenInfo().getScreenHeight();

            if (rotation != 90 && rotation != 270) {
                return Math.max((float) mMaxWidth / bitmapSize[0], (float) mMaxHeight / bitmapSize[1]);
            } else {
                return Math.max((float) mMaxWidth / bitmapSize[1], (float) mMaxHeight / bitmapSize[0]);
            }
        }
    }

    /**
     * The input is recycled in the finally block whether or not rotation succeeded, so callers
     * must switch to the returned bitmap; loadScaledBitmap calls this only with a non-zero
     * rotation.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (Throwable e) {
            Log.w("error", "error", e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }

}
