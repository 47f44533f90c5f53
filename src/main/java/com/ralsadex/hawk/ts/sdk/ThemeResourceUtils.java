/*
 * Static helpers the theme code uses to load resources from an external APK or theme file, and to
 * read values from the app's own resources. An AssetManager is built by reflection over a file
 * path and then wrapped with the calling context's display metrics and configuration. After that,
 * the name-based lookups turn a resource name and package into an id. Smaller helpers render
 * drawables to bitmaps, create marker files on disk and check whether one fixed package is
 * installed.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ralsadex.hawk.common.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

final class ThemeResourceUtils {
    private static final String COLOR_CATCHER_PACKAGE = "com.tct.colorcatcher";

    /**
     * Reflection is used because addAssetPath is not public API. Any reflective failure is printed
     * and yields null, so callers must check for null before building Resources from the result.
     */
    static AssetManager createAssetManager(String path) {
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, path);
        } catch (Exception e) {
            e.printStackTrace();
            assetManager = null;
        }
        return assetManager;
    }

    /**
     * Shares the context's display metrics and configuration, so density- and locale-qualified
     * resources in the external assets resolve the same way as the app's own.
     */
    static Resources createResources(AssetManager assets, Context context) {
        Resources resources = context.getResources();
        Resources res = new Resources(assets, resources.getDisplayMetrics(), resources.getConfiguration());
        return res;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the package. The
     * sibling lookups below follow the same rule for their own resource types.
     */
    static int getDrawableId(Resources resources, String drawableName, String packageName) {
        return resources.getIdentifier(drawableName, "drawable", packageName);
    }

    static int getStringId(Resources resources, String drawableName, String packageName) {
        return resources.getIdentifier(drawableName, "string", packageName);
    }

    static int getDimenId(Resources resources, String dimenName, String packageName) {
        return resources.getIdentifier(dimenName, "dimen", packageName);
    }

    static int getColorId(Resources resources, String colorName, String packageName) {
        return resources.getIdentifier(colorName, "color", packageName);
    }

    static int getIntegerId(Resources resources, String intName, String packageName) {
        return resources.getIdentifier(intName, "integer", packageName);
    }

    static int getBoolId(Resources resources, String BoolName, String packageName) {
        return resources.getIdentifier(BoolName, "bool", packageName);
    }

    static int getColorValue(Resources resources, int id) {
        return Utils.getColor(resources, id);
    }

    /**
     * Reads an integer from the app's own package. A missing name yields 0, which callers cannot
     * tell apart from a resource whose value really is 0.
     */
    static int getIntegerValue(Context context, String key) {
        int id = getIntegerId(context.getResources(), key, context.getPackageName());
        int value = 0;
        if (id > 0) {
            value = context.getResources().getInteger(id);
        }
        return value;
    }

    /**
     * The resource name is the key and the clock name joined by an underscore, so key "label" with
     * clock "analog" looks up string "label_analog". Null means no such string exists.
     */
    static String getStringValue(Context context, String key, String clockName) {
        Resources globalResource = context.getResources();
        int id = getStringId(globalResource, key + "_" + clockName, context.getPackageName());
        return id == 0 ? null : globalResource.getString(id);
    }

    /**
     * A BitmapDrawable's own bitmap is returned without drawing. Any other drawable is rendered at
     * its intrinsic size, which must be positive because Bitmap.createBitmap rejects zero or
     * negative dimensions.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap;
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        // The caller's bounds are saved because drawing at intrinsic size changes them. They are
        // restored after the draw so the drawable's on-screen layout is unaffected.
        Rect oldBounds = new Rect(drawable.getBounds());
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Creates missing parent directories and then the file. The result of createNewFile is
     * ignored, so an already existing file also counts as success; only an IOException returns
     * false.
     */
    static boolean ensureFile(File file) {
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            return true;
        } catch (IOException e) {
            Log.w("error", "error", e);
            return false;
        }
    }

    /**
     * Returns true when the package manager has info for the fixed package name.
     * NameNotFoundException is the only signal that it is not installed.
     */
    static boolean isColorCatcherInstalled(Context context) {
        boolean hasInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(COLOR_CATCHER_PACKAGE, 1);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }
}
