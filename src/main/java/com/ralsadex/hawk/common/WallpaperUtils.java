/*
 * Sets the device wallpaper from the system default, an app asset or an entry in a zip file. Each
 * of these paths first reads the image's width and height through BitmapUtils, then passes a fresh
 * stream and that size to setWallpaper. setWallpaper either hands the raw stream to
 * WallpaperManager or decodes a downsampled Bitmap, depending on how the image compares with the
 * screen size from ScreenInfo. Both low-level setters open the system write-settings screen when
 * WallpaperManager throws a SecurityException.
 */
package com.ralsadex.hawk.common;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class WallpaperUtils implements NoNeedProguard {
    private static final String TAG = "WallpaperUtils";

    /**
     * Returns the array as BitmapUtils builds it; setWallpaper reads index 0 as the width and
     * index 1 as the height.
     */
    public static int[] getWallpaperSize(InputStream in) {
        return BitmapUtils.getBitmapSize(in);
    }

    public static int[] getWallpaperSizeFromAssets(Context context, String name) {
        return BitmapUtils.getBitmapSizeFromAssets(context, name);
    }

    public static int[] getWallpaperSizeFromZip(String zipPath, String name) {
        return BitmapUtils.getBitmapSizeFromZip(zipPath, name);
    }

    public static boolean setSystemDefaultWallpaper(Context context) {
        boolean result = false;

        InputStream in = Utils.getSystemDefaultWallpaper(context);
        if (in != null) {
            // Two streams are opened because measuring the size reads from in2, which leaves in at
            // its start for setWallpaper.
            InputStream in2 = Utils.getSystemDefaultWallpaper(context);

            try {
                result = setWallpaper(context, in, getWallpaperSize(in2));
            } catch (Throwable e) {
                Log.w(TAG, "error", e);
            } finally {
                Utils.closeSilently(in);
                Utils.closeSilently(in2);
            }
        }
        return result;
    }

    public static boolean setWallpaperFromAssets(Context context, String name) {
        // The size is read from a separate open of the asset, so the measurement and the wallpaper
        // use different streams.
        int[] imageSize = getWallpaperSizeFromAssets(context, name);
        AssetManager am = context.getAssets();

        InputStream in = null;
        try {
            in = am.open(name);
            return setWallpaper(context, in, imageSize);

        } catch (Exception e) {
            // Any failure, including a missing asset, returns false without logging.
            return false;
        } finally {
            Utils.closeSilently(in);
        }
    }

    public static boolean setWallpaperFromZip(Context context, String zipPath, String name) {
        boolean result = false;

        int[] imageSize = getWallpaperSizeFromZip(zipPath, name);
        ZipFile file = null;
        InputStream in = null;

        try {
            file = new ZipFile(zipPath);
            ZipEntry entry = file.getEntry(name);

            // A missing entry leaves result false rather than throwing.
            if (entry != null) {
                in = file.getInputStream(entry);
                if (in != null) {
                    result = setWallpaper(context, in, imageSize);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);

        } finally {
            Utils.closeSilently(in);
            Utils.closeZipFile(file);
        }

        return result;
    }

    public static boolean setWallpaper(Context context, InputStream src, int[] imageSize) {
        // Defaults to setting only the system wallpaper, not the lock screen.
        return setWallpaper(context, src, imageSize, false);
    }

    public static boolean setWallpaper(Context context, InputStream src, int[] imageSize, boolean both) {
        try {
            boolean result = false;
            WallpaperManager wpm = WallpaperManager.getInstance(context);

            // A null size, or a zero width or height, means the size is unknown, so the stream
            // goes to WallpaperManager undecoded.
            if (imageSize == null) {
                result = setStreamWallpaper(context, src, wpm, both);

            } else if (imageSize[0] == 0 || imageSize[1] == 0) {
                result = setStreamWallpaper(context, src, wpm, both);

            } else {
                ScreenInfo screenInfo = new ScreenInfo(context);
                int screenWidth = screenInfo.getScreenWidth();
                int screenHeight = screenInfo.getScreenHeight();

                float scaleWidth = (float)screenWidth / imageSize[0];
                float scaleHeight = (float)screenHeight/ imageSize[1];
                // The larger of the two ratios is the scale at which the image just covers the
                // screen; for example, a 1080x1920 screen and a 2160x3840 image give 0.5 and 0.5,
                // so the scale is 0.5.
                float scale = Math.max(scaleWidth, scaleHeight);

                // At 1.0 or more, at least one side of the image is no larger than the screen, so
                // nothing is decoded and the stream is set as it is.
                if (scale >= 1.0f) {
                    result = setStreamWallpaper(context, src, wpm, both);

                } else {
                    Bitmap bmp = null;
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    // An inSampleSize above 1 makes BitmapFactory decode a subsampled bitmap
                    // instead of the full-size image.
                    op.inSampleSize = BitmapUtils.computeSampleSizeLarger(scale);
                    // Marked so that the fallback below can hand the stream on from its start.
                    src = src.markSupported() ? src : new BufferedInputStream(src);
                    // A mark limit of Integer.MAX_VALUE lets reset() succeed however far decoding
                    // has read, though the buffer may then hold the whole image.
                    src.mark(Integer.MAX_VALUE);

                    try {
                        bmp = BitmapFactory.decodeStream(src, null, op);
                    } catch (OutOfMemoryError e) {
                        // bmp stays null and the stream is used directly below
                    }

                    // A failed decode, including an OutOfMemoryError, falls back to the stream,
                    // reset to its mark.
                    if (bmp == null) {
                        // If the mark has been lost, reset throws an IOException, and the outer
                        // catch turns it into false.
                        src.reset();
                        result = setStreamWallpaper(context, src, wpm, both);

                    } else if (bmp.getWidth() <= screenWidth && bmp.getHeight() <= screenHeight) {
                        // A decoded bitmap that fits within the screen on both sides is set
                        // directly and then recycled.
                        result = setBitmapWallpaper(context, wpm, bmp, both);
                        bmp.recycle();

                    } else {
                        // The bitmap is still larger than the screen after subsampling, so it is
                        // rescaled to just cover the screen; for example, a 1620x2880 bitmap on a
                        // 1080x1920 screen gives max(0.667, 0.667) and ends near 1080x1920.
                        scaleWidth = (float)screenWidth / bmp.getWidth();
                        scaleHeight = (float)screenHeight / bmp.getHeight();
                        scale = Math.max(scaleWidth, scaleHeight);

                        Bitmap bitmap = BitmapUtils.resizeBitmapByScale(bmp, scale);
                        // When resizeBitmapByScale returns null or the same bitmap, the original
                        // is used; otherwise both bitmaps are recycled after setting.
                        if (bitmap == null || bmp == bitmap) {
                            result = setBitmapWallpaper(context, wpm, bmp, both);
                            bmp.recycle();

                        } else {
                            result = setBitmapWallpaper(context, wpm, bitmap, both);
                            bitmap.recycle();
                            bmp.recycle();
                        }
                    }
                }
            }
            return result;

        } catch (IOException e) {
            Log.w(TAG, "error", e);
            return false;
        }
    }

    /**
     * Returns false only on a SecurityException; an IOException from WallpaperManager propagates
     * to setWallpaper.
     */
    private static boolean setBitmapWallpaper(Context context, WallpaperManager wpm, Bitmap bmp, boolean both) throws IOException {
        boolean result = true;
        try {
            // When ApiHelper.AT_LEAST_24 holds, the flags choose the home screen alone or home
            // plus lock screen; otherwise the single-argument call is used.
            if (ApiHelper.AT_LEAST_24 && both) {
                wpm.setBitmap(bmp, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);

            } else if (ApiHelper.AT_LEAST_24) {
                wpm.setBitmap(bmp, null, true, WallpaperManager.FLAG_SYSTEM);

            } else {
                wpm.setBitmap(bmp);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "error", e);
            result = false;
        }

        if (!result) {
            requestWriteSettingsPermission(context);
        }
        return result;
    }

    /**
     * Uses the same flag choice and failure handling as setBitmapWallpaper, but passes the stream
     * so that WallpaperManager reads the encoded image itself.
     */
    private static boolean setStreamWallpaper(Context context, InputStream in, WallpaperManager wpm, boolean both) throws IOException {
        boolean result = true;
        try {
            if (ApiHelper.AT_LEAST_24 && both) {
                wpm.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);

            } else if (ApiHelper.AT_LEAST_24) {
                wpm.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM);

            } else {
                wpm.setStream(in);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "error", e);
            result = false;
        }

        if (!result) {
            requestWriteSettingsPermission(context);
        }
        return result;
    }

    /**
     * Opens the system screen where the user can grant this package write-settings access, only
     * when ApiHelper.AT_LEAST_23 holds and access is not already granted; FLAG_ACTIVITY_NEW_TASK
     * is needed because the context may not be an Activity.
     */
    private static void requestWriteSettingsPermission(Context context) {
        if (ApiHelper.AT_LEAST_23 && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
