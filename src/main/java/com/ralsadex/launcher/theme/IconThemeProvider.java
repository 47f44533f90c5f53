package com.ralsadex.launcher.theme;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.io.InputStream;

/**
 * Fields declared here are implicitly public static final constants.
 */
public interface IconThemeProvider {
    /**
     * Values passed to setIconStyle and returned by getIconStyle; only 0 and 1 are defined.
     */
    int STYLE_ALTERNATE = 1;
    int STYLE_DEFAULT = 0;

    Drawable getBackgroundDrawable();

    Drawable getBadgeDrawable();

    int getColumnCount();

    String getComponentLabel(ComponentName componentName);

    String getComponentLabel(String packageName, String className);

    Drawable getDefaultBackground();

    Drawable getDefaultFrame();

    Drawable getDefaultIcon();

    Drawable getDefaultMask();

    Drawable getErrorDrawable();

    Drawable getFrameDrawable();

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
     * Returns an array, unlike the single-value getIconWidth and getIconHeight.
     */
    int[] getIconSizes();

    int getIconStyle();

    int getIconTint();

    int getIconWidth();

    Drawable getLoadingDrawable();

    Drawable getMaskDrawable();

    Drawable getPlaceholderDrawable();

    Bitmap getPreviewBitmap();

    Bitmap getPreviewIconBitmap();

    InputStream getPreviewStream();

    int getRowCount();

    Drawable getShadowDrawable();

    int getStyleFor(int index);

    String getThemePackageName();

    /**
     * The overloads differ only in how the target app is identified: not at all, by a
     * ComponentName, or by a package and class name pair, each optionally with a UserHandle.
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

    int getThemeVersionCode();

    Drawable getWallpaperDrawable();

    Bitmap getWallpaperBitmap();

    InputStream getWallpaperStream();

    int hasWallpaper();

    boolean isDynamicIcons();

    boolean isIconFrameSupported();

    boolean isIconMaskSupported();

    boolean isLegacyMode();

    boolean isThemeApplied();

    boolean isThemeLoaded();

    boolean isWallpaperScrollable();

    void reload();

    void setIconStyle(int style);

    void setThemeListener(ThemeChangeListener themeChangeListener);

    /**
     * The toBitmap overloads mirror getThemedDrawable but return a Bitmap, and they also accept a
     * Drawable or a Bitmap as input.
     */
    Bitmap toBitmap(Bitmap bitmap);

    Bitmap toBitmap(Bitmap bitmap, ComponentName componentName);

    Bitmap toBitmap(Bitmap bitmap, ComponentName componentName, UserHandle userHandle);

    Bitmap toBitmap(Bitmap bitmap, UserHandle userHandle);

    Bitmap toBitmap(Bitmap bitmap, String packageName, String className);

    Bitmap toBitmap(Bitmap bitmap, String packageName, String className, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable);

    Bitmap toBitmap(Drawable drawable, ComponentName componentName);

    Bitmap toBitmap(Drawable drawable, ComponentName componentName, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable, UserHandle userHandle);

    Bitmap toBitmap(Drawable drawable, String packageName, String className);

    Bitmap toBitmap(Drawable drawable, String packageName, String className, UserHandle userHandle);

}
