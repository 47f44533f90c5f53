/*
 * A ThemeResource backed by ColorCatcherHelper. The wallpaper stream and icon bitmaps come from
 * the provider. The color, string, dimension, boolean and integer lookups return fixed defaults of
 * 0, null or false without querying anything. isLegacyTheme reports the enabled flag, and
 * isSystemTheme returns false.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.io.InputStream;

public class WallpaperIconSource implements ThemeResource {

    private Context context;

    private ColorCatcherHelper iconCache;

    /**
     * This flag is read only by isLegacyTheme.
     */
    private boolean enabled = false;
    private boolean useSystemWallpaper = false;

    /**
     * This constructor leaves useSystemWallpaper false, so getWallpaperStream always reads from
     * the provider.
     */
    protected WallpaperIconSource(Context context,
                                  ColorCatcherHelper iconCache,
                                  boolean enabled) {
        this.context = context;
        this.iconCache = iconCache;
        this.enabled = enabled;
    }

    protected WallpaperIconSource(Context context,
                                  ColorCatcherHelper iconCache,
                                  boolean enabled,
                                  boolean useSystemWallpaper) {
        this.context = context;
        this.iconCache = iconCache;
        this.enabled = enabled;
        this.useSystemWallpaper = useSystemWallpaper;
    }

    @Override
    public InputStream getWallpaperStream() {
        // The system default wallpaper is used only when the flag, ProjectConfig and a positive
        // wallpaper id all allow it. Otherwise the provider stream is returned, which may be null.
        if (useSystemWallpaper && ProjectConfig.handlerSystemTheme()) {
            if (Utils.getSystemDefaultWallpaperId(context) > 0) {
                return Utils.getSystemDefaultWallpaper(context);
            }
        }
        return iconCache.openProviderStream();
    }

    @Override
    public Drawable getDrawable(String key) {
        Bitmap bmp = iconCache.getIconByClassName(key);
        // When the lookup finds nothing, this still returns a BitmapDrawable wrapping a null
        // bitmap rather than returning null.
        return new BitmapDrawable(context.getResources(), bmp);
    }

    @Override
    public Bitmap getBitmap(String key) {
        return iconCache.getIconByClassName(key);
    }

    @Override
    public int getColor(String key) {
        return 0;
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public int getDimensionPixelSize(String key) {
        return 0;
    }

    @Override
    public boolean getBoolean(String key) {
        return false;
    }

    @Override
    public int getInteger(String key) {
        return 0;
    }

    @Override
    public boolean isSystemTheme() {
        return false;
    }

    @Override
    public boolean isLegacyTheme() {
        return enabled;
    }

}
