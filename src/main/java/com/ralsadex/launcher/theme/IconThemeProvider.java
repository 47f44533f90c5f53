/*
 * A contract for an icon theme. It supplies drawables, bitmaps, integer icon metrics, wallpaper
 * and preview data, and it themes app icons. No implementation appears here, so every method only
 * fixes a signature. Icons can be themed per app and per user through overload families. A
 * ThemeChangeListener can be registered to follow the theme's lifecycle.
 */
package com.ralsadex.launcher.theme;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.io.InputStream;

public interface IconThemeProvider {
    /**
     * Values passed to setIconStyle; only 0 and 1 are defined.
     */
    int STYLE_ALTERNATE = 1;
    int STYLE_DEFAULT = 0;

    Drawable getBackgroundDrawable();

    Drawable getBadgeDrawable();

    /**
     * getColumnCount and getRowCount return plain ints whose units and ranges are not constrained
     * here.
     */
    int getColumnCount();

    /**
     * The app can be given either as a ComponentName or as separate package and class names.
     */
    String resolveIconName(ComponentName componentName);

    String resolveIconName(String packageName, String className);

    Drawable getDefaultBackground();

    Drawable getDefaultFrame();

    Drawable getDefaultIcon();

    Drawable getDefaultMask();

    Drawable getErrorDrawable();

    Drawable getFrameDrawable();

    /**
     * Each of these metric getters returns a single int, and the interface imposes no range on any
     * of them.
     */
    int getIconAlpha();

    int getIconBorder();

    int getIconCount();

    int getIconGravity();

    int getIconHeight();

    int getIconPadding();

    int getIconRadius();

    int getIconRotation();

    int getIconScale();

    int getIconShadow();

    /**
     * getIconSizes returns an array, while getIconSize returns a single value.
     */
    int[] getIconSizes();

    int getIconSize();

    int getIconTint();

    int getIconWidth();

    Drawable getLoadingDrawable();

    Drawable getMaskDrawable();

    Drawable getPlaceholderDrawable();

    /**
     * Preview data is exposed in three forms: two bitmaps and a raw stream that the caller opens.
     */
    Bitmap getPreviewBitmap();

    Bitmap getPreviewIconBitmap();

    InputStream openPreviewStream();

    int getRowCount();

    Drawable getShadowDrawable();

    int getStyleFor(int index);

    String getThemeName();

    /**
     * Every themed-drawable overload takes a Bitmap or a Drawable plus optional app identity. The
     * app is given as a ComponentName or as package and class strings, each with or without a
     * UserHandle.
     */
    Drawable getThemedDrawable(Bitmap bitmap);

    Drawable getThemedDrawable(Bitmap bitmap, ComponentName componentName);

    Drawable getThemedDrawable(Bitmap bitmap, ComponentName componentName, UserHandle userHandle);

    Drawable getThemedDrawable(Bitmap bitmap, UserHandle userHandle);

    Drawable getThemedDrawable(Bitmap bitmap, String packageName, String className);

    Drawable getThemedDrawable(Bitmap bitmap, String packageName, String className, UserHandle userHandle);

    Drawable getThemedDrawable(Drawable drawable);

    Drawable getThemedDrawable(Drawable drawable, ComponentName componentName);

    Drawable getThemedDrawable(Drawable drawable, ComponentName componentName, UserHandle userHandle);

    Drawable getThemedDrawable(Drawable drawable, UserHandle userHandle);

    Drawable getThemedDrawable(Drawable drawable, String packageName, String className);

    Drawable getThemedDrawable(Drawable drawable, String packageName, String className, UserHandle userHandle);

    int getVersionCode();

    /**
     * Wallpaper is likewise offered as a drawable, a bitmap or a stream, and hasWallpaper is
     * available to check first.
     */
    Drawable getWallpaperDrawable();

    Bitmap getWallpaperBitmap();

    InputStream openWallpaperStream();

    boolean hasWallpaper();

    boolean isDynamicIcons();

    boolean isPreviewAvailable();

    boolean isThemeEnabled();

    boolean isLegacyMode();

    boolean isLoaded();

    void resetToEmptyTheme();

    boolean setWallpaperFromAssets();

    int getAppCount();

    /**
     * Accepts the style constants declared above.
     */
    void setIconStyle(int style);

    /**
     * Registers the listener for apply, reset and release callbacks.
     */
    void setThemeListener(ThemeChangeListener themeChangeListener);

    /**
     * The getThemedBitmap and toBitmap overloads mirror getThemedDrawable but return a Bitmap, for
     * a Bitmap and a Drawable as input.
     */
    Bitmap getThemedBitmap(Bitmap bitmap);

    Bitmap getThemedBitmap(Bitmap bitmap, ComponentName componentName);

    Bitmap getThemedBitmap(Bitmap bitmap, ComponentName componentName, UserHandle userHandle);

    Bitmap getThemedBitmap(Bitmap bitmap, UserHandle userHandle);

    Bitmap getThemedBitmap(Bitmap bitmap, String packageName, String className);

    Bitmap getThemedBitmap(Bitmap bitmap, String packageName, String className, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable);

    Bitmap toBitmap(Drawable drawable, ComponentName componentName);

    Bitmap toBitmap(Drawable drawable, ComponentName componentName, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable, String packageName, String className);

    Bitmap toBitmap(Drawable drawable, String packageName, String className, UserHandle userHandle);

}
