/*
 * Static helpers that decode images from assets, files, zip entries and streams, scale or crop
 * bitmaps, and compress them to JPEG bytes. Decoding usually takes two passes: a bounds-only pass
 * (getBitmapSize and its asset, zip and Uri wrappers) reads width and height, then
 * computeSampleSizeLarger turns the target-to-source ratio into an inSampleSize for the real
 * decode. The asset, file and zip loaders catch their errors, log them and return null. Helpers
 * that open a stream or ZipFile close it in finally, except getInputStreamFromZip, which leaves
 * the zip open until the returned stream is closed.
 */
package com.ralsadex.hawk.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BitmapUtils implements NoNeedProguard {
  private static final int DEFAULT_JPEG_QUALITY = 95;

  public static byte[] compressToBytes(Bitmap bitmap) {
    return compressToBytes(bitmap, DEFAULT_JPEG_QUALITY);
  }

  public static byte[] compressToBytes(Bitmap bitmap, int quality) {
    // The 64 KiB size is only the starting capacity; the stream grows as the JPEG data needs.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(65536);
    bitmap.compress(CompressFormat.JPEG, quality, baos);
    return baos.toByteArray();
  }

  /**
   * 按比例伸缩图片，并裁切中心区域。
   */
  public static Bitmap resizeAndCropCenter(Bitmap bitmap, int w, int h) {
    int bw = bitmap.getWidth();
    int bh = bitmap.getHeight();
    // Taking the larger ratio makes the scaled image cover w by h in both directions, so only the
    // overflow is cropped. Example: 400x200 to 100x100 gives scale max(0.25, 0.5) = 0.5, a 200x200
    // source region starting at x = 100, y = 0, scaled down to 100x100.
    float scale = Math.max((float) w / bw, (float) h / bh);

    Matrix m = new Matrix();
    m.postScale(scale, scale);

    int tw = (int) (w / scale);
    int th = (int) (h / scale);
    Bitmap result = Bitmap.createBitmap(bitmap, (bw - tw) / 2, (bh - th) / 2, tw, th, m, true);

    // createBitmap can hand back the same object, so the input is recycled only when a new bitmap
    // was made; callers must not use the input afterwards.
    if (result != bitmap) {
      bitmap.recycle();
    }

    return result;
  }

  /**
   * 从Asset中加载图片。
   *
   * @param src 路径
   * @param w 加载后的期望宽度
   * @param h 加载后的期望高度
   */
  public static Bitmap decodeAssets(Context context, String src, int w, int h) {
    // The size pass reads its own stream, so the asset is opened a second time for the real
    // decode. If the size pass fails, imageSize is null, the decode throws, and the catch returns
    // null.
    int[] imageSize = getBitmapSizeFromAssets(context, src);
    AssetManager m = context.getAssets();
    Bitmap peer = null;
    InputStream is = null;
    try {
      is = m.open(src);
      peer = decodeBitmapToRequestSize(is, imageSize, w, h);
    } catch (Exception e) {
      Log.w("BitmapUtils", e);
    } finally {
      Utils.closeSilently(is);
    }

    return peer;
  }

  /**
   * 从sdcard等外部存储中解析图片。
   *
   * @param fileName 图片路径
   * @param w 加载后的期望宽度
   * @param h 加载后的期望高度
   */
  public static Bitmap decodeFile(String fileName, int w, int h) {
    Bitmap bitmap = null;

    try {
      Options options = createOptions();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(fileName, options);
      // Same ratio rule as decodeBitmapToRequestSize, applied to the bounds from the first
      // decodeFile call before the second, full decode.
      float scale = Math.max((float) w / options.outWidth, (float) h / options.outHeight);
      options.inSampleSize = computeSampleSizeLarger(scale);
      options.inJustDecodeBounds = false;
      bitmap = BitmapFactory.decodeFile(fileName, options);
    } catch (Throwable e) {
      Log.w("BitmapUtils", e);
    }

    return bitmap;
  }

  /**
   * 加载指定Zip包中的位图。
   *
   * @param zipFile Zip文件路径
   * @param entryName Zip包中的文件条目名称
   * @param w 加载后的期望宽度
   * @param h 加载后的期望高度
   */
  public static Bitmap decodeZip(String zipFile, String entryName, int w, int h) {
    Bitmap bitmap = null;
    // Opens the zip once for the size and again below for the decode, since the bounds pass
    // consumes its stream.
    int[] imageSize = getBitmapSizeFromZip(zipFile, entryName);
    InputStream is = null;
    ZipFile file = null;
    try {
      file = new ZipFile(zipFile);

      ZipEntry entry = file.getEntry(entryName);
      if (entry != null) {
        is = file.getInputStream(entry);
        bitmap = decodeBitmapToRequestSize(is, imageSize, w, h);
      }
    } catch (Throwable e) {
      Log.w("BitmapUtils", "error", e);
    } finally {
      Utils.closeSilently(is);
      Utils.closeZipFile(file);
    }
    return bitmap;
  }

  /**
   * 从输入流中加载图片。
   *
   * @param stream Decode源输入流
   * @param imageSize 图片原始大小
   * @param w 加载后的期望宽度
   * @param h 加载后的期望高度
   */
  public static Bitmap decodeBitmapToRequestSize(InputStream stream, int[] imageSize, int w, int h) {
    Options options = createOptions();
    // Example: a 2000x1000 image and a 500x500 target give scale max(0.25, 0.5) = 0.5 and sample
    // size 2. The decoded 1000x500 bitmap is still at least the target size in both directions.
    float scale = Math.max((float) w / imageSize[0], (float) h / imageSize[1]);
    options.inSampleSize = computeSampleSizeLarger(scale);
    return BitmapFactory.decodeStream(stream, null, options);
  }

  /**
   * 从输入流中加载图片。
   *
   * @param stream Decode源输入流
   * @param scale 缩放系数
   */
  public static Bitmap decodeBitmapToRequestScale(InputStream stream, float scale) {
    Options options = createOptions();
    options.inSampleSize = computeSampleSizeLarger(scale);
    return BitmapFactory.decodeStream(stream, null, options);
  }

  public static int[] getBitmapSize(InputStream stream) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(stream, null, options);
    return new int[] { options.outWidth, options.outHeight };
  }

  public static int[] getBitmapSizeFormUri(Context context, Uri uri) {
    InputStream stream = null;
    int[] bitmapSize = null;
    try {
      // Only FileNotFoundException is caught, and it leaves the result null; other failures reach
      // the caller.
      stream = context.getContentResolver().openInputStream(uri);
      if (stream != null) {
        bitmapSize = getBitmapSize(stream);
      }
    } catch (FileNotFoundException e) {

    } finally {
      Utils.closeSilently(stream);
    }
    return bitmapSize;
  }

  public static int[] getBitmapSizeFromAssets(Context context, String src) {
    AssetManager am = context.getAssets();
    InputStream is = null;
    int[] imageSize = null;
    try {
      is = am.open(src);
      imageSize = getBitmapSize(is);
    } catch (Throwable e) {
    } finally {
      Utils.closeSilently(is);
    }

    return imageSize;
  }

  public static int[] getBitmapSizeFromZip(String zipFile, String entryName) {
    InputStream is = null;
    ZipFile file = null;
    int[] imageSize = null;
    try {
      file = new ZipFile(zipFile);

      ZipEntry entry = file.getEntry(entryName);
      if (entry != null) {
        is = file.getInputStream(entry);
        if (is != null) {
          imageSize = getBitmapSize(is);
        }
      }
    } catch (Throwable e) {
      Log.w("BitmapUtils", "error", e);
    } finally {
      Utils.closeSilently(is);
      Utils.closeZipFile(file);
    }
    return imageSize;
  }

  /**
   * 加载指定Zip包中的位图。
   *
   * @param zipFile Zip包绝对路径
   * @param entryName Zip包中的文件条目名称
   * @return {@link Bitmap}
   */
  public static Bitmap getBitmapFromZip(String zipFile, String entryName) {
    Bitmap bitmap = null;

    ZipFile file = null;
    InputStream is = null;
    try {
      file = new ZipFile(zipFile);

      ZipEntry entry = file.getEntry(entryName);
      if (entry != null) {
        is = file.getInputStream(entry);
        if (is != null) {
          bitmap = BitmapFactory.decodeStream(is);
        }
      }
    } catch (Exception e) {
      Log.w("BitmapUtils", "error", e);
    } finally {
      Utils.closeSilently(is);
      Utils.closeZipFile(file);
    }
    return bitmap;
  }

  /**
   * 获取Zip包中的文件输入流。
   *
   * @param zipFile Zip包绝对路径
   * @param entryName Zip包中的文件条目名称
   * @return {@link InputStream}
   */
  public static InputStream getInputStreamFromZip(String zipFile, String entryName) {
    InputStream is = null;

    ZipFile file = null;

    try {
      file = new ZipFile(zipFile);

      ZipEntry entry = file.getEntry(entryName);
      if (entry != null) {
        final ZipFile zip = file;
        // Closing the returned stream also closes the zip file.
        is = new FilterInputStream(file.getInputStream(entry)) {
          @Override
          public void close() throws IOException {
            try {
              super.close();
            } finally {
              Utils.closeZipFile(zip);
            }
          }
        };
      } else {
        // A missing entry closes the zip here and returns null, because no stream exists to close
        // it later.
        Utils.closeZipFile(file);
      }
    } catch (Exception e) {
      Log.w("BitmapUtils", "error", e);
      // The zip file stays open on success until the returned stream is closed
      Utils.closeSilently(is);
      Utils.closeZipFile(file);
    }
    return is;
  }

  public static Options createOptions() {
    Options options = new Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    return options;
  }

  public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale) {
    // Sizes are rounded. When both match the source, the input bitmap itself is returned, not a
    // copy.
    int width = Math.round(bitmap.getWidth() * scale);
    int height = Math.round(bitmap.getHeight() * scale);
    if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
      return bitmap;
    }
    Bitmap target = null;
    try {
      target = Bitmap.createBitmap(width, height, configOrDefault(bitmap));
    } catch (OutOfMemoryError oe) {
      Log.w("BitmapUtils", "error", oe);

      return null;
    }

    Canvas canvas = new Canvas(target);
    // Scaling the canvas lets the source be drawn at 0,0 and fill the target; the filter flag
    // smooths the resampled pixels.
    canvas.scale(scale, scale);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    return target;
  }

  private static Bitmap.Config configOrDefault(Bitmap bitmap) {
    Bitmap.Config config = bitmap.getConfig();
    // getConfig can be null, so ARGB_8888 is used, matching createOptions.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }
    return config;
  }

  // Find the max x that 1 / x >= scale
  public static int computeSampleSizeLarger(float scale) {
    // Examples: scale 0.3 gives floor(3.33) = 3, which rounds down to 2. Scale 0.05 gives 20,
    // which becomes 20 / 8 * 8 = 16. Any scale above 0.5 gives 1, so a bitmap is never upsampled
    // by this value.
    int initialSize = (int) Math.floor(1.0 / scale);
    if (initialSize > 1) {
      return initialSize <= 8 ? floorPowerOfTwo(initialSize)
        : initialSize / 8 * 8;
    }
    return 1;
  }

  private static int floorPowerOfTwo(int value) {
    // computeSampleSizeLarger only passes values from 2 to 8, so this guard matters only for other
    // callers.
    if (value <= 0) throw new IllegalArgumentException();
    return Integer.highestOneBit(value);
  }
}
