/*
 * Static helpers for Android UI and resources: system bar sizes, full-screen layout flags,
 * version-dependent resource loading, file copying, quiet closing and small value utilities.
 * getNavigationBarHeight combines isSpecialNavBarDevice and isNavigationBarEnabled, and ScreenInfo
 * adds the result to the screen height. The stream-returning helpers hand back open streams that
 * the caller must close.
 */
package com.ralsadex.hawk.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipFile;

public class Utils implements NoNeedProguard {
    private static final String TAG = "Utils";

    /**
     * Looks up the framework's status_bar_height dimension by name; returns 0 when that resource
     * id is not found.
     */
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = 0;
        if (resourceId > 0) {
            statusHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * Returns 0 in three cases: the device matches isSpecialNavBarDevice, no bar is enabled, or
     * the dimension lookup throws. Otherwise it returns the framework's navigation_bar_height in
     * pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        if (!isSpecialNavBarDevice() && isNavigationBarEnabled(context)) {
            try {
                Resources res = context.getResources();
                navigationBarHeight = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return navigationBarHeight;
    }

    private static boolean isSpecialNavBarDevice() {
        return hwIsMx()
                || HwUtils.isVivoXplay5A()
                || HwUtils.isTCL580()
                || HwUtils.isA3A();
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, which is false if that
     * resource is absent.
     */
    private static boolean isNavigationBarEnabled(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean result = false;
        if (resourceId > 0) {
            result = res.getBoolean(resourceId);
        }
        try {
            // qemu.hw.mainkeys overrides the framework config when set
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the class object passed as receiver is ignored; any reflection
            // failure is logged and the framework config result stands.
            Object ro = getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            String value = (String) ro;

            // Values other than "1" or "0", including an unset property, keep the framework config
            // value.
            if ("1".equals(value)) {
                result = false;
            } else if ("0".equals(value)) {
                result = true;
            }
        } catch (Exception e) {
            Log.w("Utils", e);
        }
        return result;
    }

    public static boolean hwIsMx() {
        return HwUtils.hasSmartBar();
    }

    /**
     * On API 16 and later it replaces the view's whole system UI visibility with flags that lay
     * content out behind the status and navigation bars. When hwIsMx is true it also hides the
     * navigation bar. Earlier versions instead add window flags that let the window extend past
     * the screen limits.
     */
    public static void fullLayout(Activity activity, View view) {
        if (ApiHelper.AT_LEAST_16) {
            int visibility =hwIsMx()?
                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    :(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            view.setSystemUiVisibility(visibility);
        } else {
            Window win = activity.getWindow();
            int flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            win.addFlags(flags);
        }
    }

    /**
     * Opens a resource file outside the assets folder by path; returns null if it cannot be
     * opened, and the caller closes the stream.
     */
    public static InputStream getNonAssetResStream(Resources res, String resPath) {
        AssetManager manager = res.getAssets();
        InputStream stream = null;
        try {
            AssetFileDescriptor af = manager.openNonAssetFd(resPath);
            stream = af.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Passes a null theme on versions whose call accepts one, else uses the single-argument call.
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Resources res, int resId) {
        if (ApiHelper.AT_LEAST_21) {
            return res.getDrawable(resId, null);
        }
        return res.getDrawable(resId);
    }


    @SuppressWarnings("deprecation")
    public static final ColorStateList getColorStateList(Resources res, int id) {
        ColorStateList sl =(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)? res.getColorStateList(id, null) :  res.getColorStateList(id);
        return sl;
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Resources resources, int id) {
        if (ApiHelper.AT_LEAST_23) {
            return resources.getColor(id, null);
        } else {
            return resources.getColor(id);
        }
    }

    /**
     * DrawableCompat.wrap lets the tint list apply on versions without native drawable tinting.
     */
    public static void setTintIcon(ImageView iv, Resources resources, int iconRes, int tintRes) {
        Drawable tintIcon = getDrawable(resources, iconRes);
        tintIcon = DrawableCompat.wrap(tintIcon);
        DrawableCompat.setTintList(tintIcon, Utils.getColorStateList(resources, tintRes));
        iv.setImageDrawable(tintIcon);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: density 2.75 and 10dp give 27.5 +
     * 0.5 = 28.
     */
    public static int dp2Px(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    /**
     * Null is ignored and close failures are only logged, so callers can use it in finally blocks.
     */
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException t) {
            Log.w(TAG, "close fail ", t);
        }
    }

    public static void closeSilently(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.w(TAG, "close fail ", e);
            }
        }
    }

    public static void closeZipFile(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException t) {
                Log.w(TAG, "close fail ", t);
            }
        }
    }


    /**
     * Returns false if the source file cannot be opened; the stream opened here is always closed.
     */
    public static boolean copyToFile(String srcPath, File dstFile) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(srcPath);
            return copyToFile(inputStream, dstFile);
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            closeSilently(inputStream);
        }
    }

    /**
     * Deletes any existing target and copies in 4096-byte chunks until read returns -1. It then
     * flushes and syncs the descriptor so the bytes reach storage before true is returned. Any
     * IOException, including a failed sync, yields false. The input stream stays open for the
     * caller.
     */
    public static boolean copyToFile(InputStream input, File outFile) {
        try {
            outFile.getParentFile().mkdirs();
            if (outFile.exists()) {
                outFile.delete();
            }
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = input.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                    Log.w(TAG, "error", e);
                    // Closes the output before rethrowing so a failed sync still releases it; the
                    // outer catch turns the error into false.
                    out.close();
                    throw e;
                }
                out.close();
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "error", e);
            return false;
        }
    }

    /**
     * Max is tested first: clamp(12, 0, 10) gives 10, clamp(-3, 0, 10) gives 0, clamp(5, 0, 10)
     * gives 5.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static long clamp(long x, long min, long max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    /**
     * The caller must hold object's monitor, as Object.wait requires; an interrupt is logged and
     * the method returns without re-setting the thread's interrupt status.
     */
    public static void waitWithoutInterrupt(Object object) {
        try {
            object.wait();
        } catch (InterruptedException e) {
            Log.w(TAG, "unexpected interrupt: " + object);
        }
    }

    /**
     * Formats only when arguments are given, so a message containing % is used as is when there
     * are no arguments; always throws AssertionError.
     */
    public static void fail(String message, Object... args) {
        if (args.length != 0) {
            message = String.format(message, args);
        }
        throw new AssertionError(message);
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Joins with ';' and no trailing separator: ["a","b","c"] gives "a;b;c", an empty list gives
     * an empty string, and null gives null.
     */
    public static String merge(List<String> list) {
        if (list == null) return null;

        StringBuilder result = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            result.append(list.get(i));
            if (i != size - 1) {
                result.append(";");
            }
        }
        return result.toString();
    }

    /**
     * Scales each edge's offset from the source center and moves it to the destination center:
     * left 10, source center 20, scale 2 and destination center 100 give (10 - 20) * 2 + 100 = 80.
     */
    public static void mapRect(RectF dst, RectF src, float srcCenterX, float srcCenterY, float dstCenterX, float dstCenterY, float scaleX, float scaleY) {
        dst.set(
                (src.left - srcCenterX) * scaleX + dstCenterX,
                (src.top - srcCenterY) * scaleY + dstCenterY,
                (src.right - srcCenterX) * scaleX + dstCenterX,
                (src.bottom - srcCenterY) * scaleY + dstCenterY);
    }

    /**
     * Creates a Context for another installed package with its code included so its classes can be
     * loaded; returns null when the package is not found.
     */
    public static Context loadContext(Context context, String packageName) {
        Context loadContext = null;
        try {
            loadContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "error", e);
        }
        return loadContext;
    }

    /**
     * "42" gives 42, while null or unparsable text such as "4x" gives defaultValue.
     */
    public static int parseIntSafely(String arg, int defaultValue) {
        if (arg != null) {
            try {
                defaultValue = Integer.parseInt(arg);
            } catch (NumberFormatException ex) {
            }
        }
        return defaultValue;
    }

    /**
     * getIdentifier returns 0 when the framework has no default_wallpaper drawable.
     */
    public static int getSystemDefaultWallpaperId(Context context) {
        Resources resources = context.getResources();
        return resources.getIdentifier("default_wallpaper", "drawable", "android");
    }

    /**
     * Returns null when that id is 0; otherwise a raw stream the caller must close.
     */
    public static InputStream getSystemDefaultWallpaper(Context context){
        int defaultWallpaper = getSystemDefaultWallpaperId(context);
        if (defaultWallpaper > 0) {
            Resources resources = context.getResources();
            return resources.openRawResource(defaultWallpaper);
        }
        return null;
    }

    /**
     * Compares the path with the literal marker "system_default_wallpaper"; a null path gives
     * false.
     */
    public static boolean isSystemDefaultWallpaper(String path){
        return StringUtils.equals(path, "system_default_wallpaper");
    }
}
