/*
 * Lazily builds one process-wide holder of five objects of type a, for the theme, banner,
 * wallpaper, classify and special areas. Each object is made by a.a with its own subdirectory of
 * the app cache area, CACHE_VERSION, 1 and a size number. Each getter rebuilds its object when
 * that subdirectory has gone missing, and returns null if building fails. Static helpers derive
 * MD5 keys and the paths of theme and wallpaper entry files.
 */
package com.ralsadex.tw.tw;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.hawk.common.DigestUtils;

import java.io.File;
import java.io.IOException;

public class TWCacheHelper {

    private static final String TAG = "TWCacheHelp";

    private final static int CACHE_VERSION = 1;
    /**
     * volatile so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile TWCacheHelper instance;

    private Context context;
    private com.android.gallery3d.util.a themeCache;
    private com.android.gallery3d.util.a bannerCache;
    private com.android.gallery3d.util.a wallpaperCache;
    private com.android.gallery3d.util.a classifyCache;
    private com.android.gallery3d.util.a specialCache;

    /**
     * If any a.a call throws, the objects built so far are closed and all five fields set to null.
     * A getter then returns null unless its directory is missing, which triggers a new attempt.
     */
    private TWCacheHelper(Context context) {
        try {
            this.context = context;
            themeCache = com.android.gallery3d.util.a.a(themeDir(context), CACHE_VERSION, 1, 30 * 1024 * 1024);//30M
            bannerCache = com.android.gallery3d.util.a.a(bannerDir(context), CACHE_VERSION, 1, 5 * 1024 * 1024);//5M
            wallpaperCache = com.android.gallery3d.util.a.a(wallpaperDir(context), CACHE_VERSION, 1, 60 * 1024 * 1024);//60M
            classifyCache = com.android.gallery3d.util.a.a(classifyDir(context), CACHE_VERSION, 1, 2 * 1024 * 1024);//2M
            specialCache = com.android.gallery3d.util.a.a(specialDir(context), CACHE_VERSION, 1, 30 * 1024 * 1024);//30M
        } catch (IOException ioe) {
            Log.w(TAG, "TWCacheHelp Exception", ioe);
            closeQuietly(themeCache);
            closeQuietly(bannerCache);
            closeQuietly(wallpaperCache);
            closeQuietly(classifyCache);
            closeQuietly(specialCache);
            themeCache = null;
            bannerCache = null;
            wallpaperCache = null;
            classifyCache = null;
            specialCache = null;
        }
    }

    /**
     * Exceptions from close are logged rather than thrown, so closing the remaining objects
     * continues.
     */
    private static void closeQuietly(com.android.gallery3d.util.a cache) {
        if (cache != null) {
            try {
                cache.close();
            } catch (Exception e) {
                Log.w(TAG, "TWCacheHelp Exception", e);
            }
        }
    }

    /**
     * Rebuilds only when the directory is gone, and themeDir recreates it before a.a runs. While
     * the directory exists, the current field is returned as is, even when null.
     */
    public com.android.gallery3d.util.a getThemeCache() {
        if (!getCacheFile(context, "theme/bitmap").exists()) {
            try {
                if (themeCache != null) themeCache.close();
                themeCache = com.android.gallery3d.util.a.a(themeDir(context), CACHE_VERSION, 1, 30 * 1024 * 1024);
            } catch (IOException ioe) {
                Log.w(TAG, "TWCacheHelp Exception", ioe);
                themeCache = null;
            }
        }
        return themeCache;
    }

    /**
     * Same rebuild rule as getThemeCache, for the wallpaper directory and its larger size number.
     */
    public com.android.gallery3d.util.a getWallpaperCache() {
        if (!getCacheFile(context, "wallpaper/bitmap").exists()) {
            try {
                if (wallpaperCache != null) wallpaperCache.close();
                wallpaperCache = com.android.gallery3d.util.a.a(wallpaperDir(context), CACHE_VERSION, 1, 60 * 1024 * 1024);
            } catch (IOException ioe) {
                Log.w(TAG, "TWCacheHelp Exception", ioe);
                wallpaperCache = null;
            }
        }
        return wallpaperCache;
    }

    /**
     * As with theme, wallpaper and banner, an IOException here leaves the field null.
     */
    public com.android.gallery3d.util.a getClassifyCache(){
        if (!getCacheFile(context, "wallpaper_classify/bitmap").exists()) {
            try {
                if (classifyCache != null) classifyCache.close();
                classifyCache = com.android.gallery3d.util.a.a(classifyDir(context), CACHE_VERSION, 1, 2 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
                classifyCache = null;
            }
        }
        return classifyCache;
    }

    /**
     * Same rebuild rule for the special directory; an IOException leaves the field null.
     */
    public com.android.gallery3d.util.a getSpecialCache(){
        if (!getCacheFile(context, "wallpaper_special/bitmap").exists()) {
            try {
                if (specialCache != null) specialCache.close();
                specialCache = com.android.gallery3d.util.a.a(specialDir(context), CACHE_VERSION, 1, 30 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
                specialCache = null;
            }
        }
        return specialCache;
    }

    /**
     * Same rebuild rule for the banner directory.
     */
    public com.android.gallery3d.util.a getBannerCache() {
        if (!getCacheFile(context, "banner/bitmap").exists()) {
            try {
                if (bannerCache != null) bannerCache.close();
                bannerCache = com.android.gallery3d.util.a.a(bannerDir(context), CACHE_VERSION, 1, 5 * 1024 * 1024);
            } catch (IOException ioe) {
                Log.w(TAG, "TWCacheHelp Exception", ioe);
                bannerCache = null;
            }
        }
        return bannerCache;
    }

    /**
     * Keys are joined with no separator before hashing, so ("ab", "c") and ("a", "bc") give the
     * same hash.
     */
    public static String hashKeys(String... keys) {
        return md5Key(concatStrings(keys));
    }

    private static String concatStrings(String... keys) {
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key);
        }
        return builder.toString();
    }

    public static String hashKey(String key) {
        return md5Key(key);
    }

    public static String md5Key(String s) {
        return DigestUtils.md5Hex(s);
    }

    /**
     * The mkdirs result is ignored; it is false when the directory already exists, as with the
     * other dir helpers.
     */
    private static File themeDir(Context context) {
        File cacheDir = getCacheFile(context, "theme/bitmap");
        cacheDir.mkdirs();
        return cacheDir;
    }

    private static File wallpaperDir(Context context) {
        File cacheDir = getCacheFile(context, "wallpaper/bitmap");
        cacheDir.mkdirs();
        return cacheDir;
    }

    private static File classifyDir(Context context) {
        File cacheDir = getCacheFile(context, "wallpaper_classify/bitmap");
        cacheDir.mkdirs();
        return cacheDir;
    }

    private static File specialDir(Context context) {
        File cacheDir = getCacheFile(context, "wallpaper_special/bitmap");
        cacheDir.mkdirs();
        return cacheDir;
    }

    private static File bannerDir(Context context) {
        File cacheDir = getCacheFile(context, "banner/bitmap");
        cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * Builds the path dir/key.0 inside the theme directory and creates the directory as a side
     * effect; the file itself need not exist. getWallpaperFile does the same for the wallpaper
     * directory.
     */
    public static File getThemeFile(Context context, String key) {
        return new File(themeDir(context).getPath() + File.separator + key + ".0");
    }

    public static File getWallpaperFile(Context context, String key) {
        return new File(wallpaperDir(context).getPath() + File.separator + key + ".0");
    }

    /**
     * Uses the external app cache when external storage is mounted or not removable and
     * getExternalCacheDir is non-null, and otherwise the internal cache directory. Example: with
     * storage mounted and external cache dir E, "theme/bitmap" becomes E/theme/bitmap.
     */
    public static File getCacheFile(Context context, String dirPath) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (null != externalCacheDir) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + dirPath);
    }

    /**
     * Only the first caller's context is kept; later calls get the same instance whatever context
     * they pass.
     */
    public static TWCacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TWCacheHelper.class) {
                if (instance == null) {
                    instance = new TWCacheHelper(context);
                }
            }
        }
        return instance;
    }

}
