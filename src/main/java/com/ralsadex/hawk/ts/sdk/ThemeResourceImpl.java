/*
 * Looks up named resources in a theme package, using either the host app's own Resources or
 * Resources built over an asset manager for a given path. Each getter turns the name into an id
 * through ThemeResourceUtils and returns 0, null or false when the id is 0. Images also pass
 * through imageLoader, which becomes XxhdpiResourceLoader on screens of 160 dpi or less. The
 * wallpaper comes from the system default or from the theme's assets, and the caller must close
 * the returned stream.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ralsadex.hawk.common.ScreenInfo;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * 主题资源实现类
 */
final class ThemeResourceImpl implements ThemeResource {
    private AssetManager assets;
    private Resources resources;
    private String themePackage;
    private Context context;
    /**
     * Screen dpi divided by 320: 480 dpi gives 1.5, and 160 dpi gives 0.5.
     */
    private float densityScale;
    /**
     * True only when built from the context's own resources.
     */
    private boolean isSystemDefault;
    private ScaledBitmapLoader imageLoader =new DefaultResourceLoader();

    /**
     * 构造函数 - 使用默认资源
     *
     * @param context 上下文
     * @param packageName 主题包名
     */
    protected ThemeResourceImpl(Context context, String packageName) {
        Resources defaultResources = context.getResources();
        this.assets = defaultResources.getAssets();
        // context must be set before initResources, which reads the screen density through it.
        this.context = context;
        this.isSystemDefault = true;
        initResources(defaultResources, packageName);
    }

    /**
     * 构造函数 - 使用自定义资源路径
     *
     * @param context 上下文
     * @param path 资源路径
     * @param packageName 主题包名
     */
    protected ThemeResourceImpl(Context context, String path, String packageName) {
        // isSystemDefault stays false for a theme loaded from a path.
        this.assets = ThemeResourceUtils.createAssetManager(path);
        Resources customResources = ThemeResourceUtils.createResources(assets, context);
        this.context = context;
        initResources(customResources, packageName);
    }

    /**
     * 初始化资源
     *
     * @param res 资源对象
     * @param packageName 包名
     */
    private void initResources(Resources res, String packageName) {
        this.resources = res;
        this.themePackage = packageName;
        this.densityScale = computeDensityScale(new ScreenInfo(context).getDensityDpi());
        // 0.5 or less means 160 dpi or lower; 240 dpi gives 0.75 and keeps DefaultResourceLoader.
        if (densityScale <= 0.5){
            // 低密度屏幕直接读取xxhdpi图片并按比例缩放
            imageLoader = new XxhdpiResourceLoader();
        }
    }

    /**
     * 获取壁纸输入流
     *
     * @return 壁纸输入流，失败返回null
     */
    @Override
    public InputStream getWallpaperStream() {
        InputStream inputStream = null;
        // The system wallpaper is used only for the default theme, when the config enables it and
        // a default wallpaper id exists; every other case reads the theme asset.
        if (isSystemDefault && ProjectConfig.handlerSystemTheme() && Utils.getSystemDefaultWallpaperId(context) > 0){
            // 如果是系统主题,并且是系统默认壁纸，直接使用系统壁纸
            inputStream = Utils.getSystemDefaultWallpaper(context);
             Log.d("ThemeStoreThemeResource","1 inputStream = " + inputStream);
        }else {
            try {
                // A missing asset throws IOException, which is logged, and null is returned.
                inputStream = assets.open("wallpaper/tp_wallpaper.jpg");

                Log.d("ThemeStoreThemeResource","2 inputStream = " + inputStream);
            } catch (IOException e) {
                Log.w("error", "error", e);
            }
        }

        return inputStream;
    }

    /**
     * 计算密度缩放比例
     *
     * @param densityDpi 系统DPI
     * @return 密度缩放比例
     */
    private float computeDensityScale(int densityDpi) {
        // A zero dpi falls back to 1.0; a scale of 0 would otherwise pass the 0.5 test and switch
        // to the xxhdpi loader.
        if (densityDpi != 0) {
            return (float) densityDpi / 320;
        }
        return 1.0f;
    }

    /**
     * 获取Drawable资源
     *
     * @param name 资源名称
     * @return Drawable对象
     */
    @Override
    public Drawable getDrawable(String name) {
        int resourceId = ThemeResourceUtils.getDrawableId(resources, name, themePackage);
        if (resourceId != 0) {
            // The name is passed along because XxhdpiResourceLoader locates the image by file name
            // rather than by id.
            return imageLoader.getScaledDrawable(resources,name,resourceId, densityScale);
        }
        return null;
    }

    /**
     * 获取Bitmap资源
     *
     * @param name 资源名称
     * @return Bitmap对象
     */
    @Override
    public Bitmap getBitmap(String name) {
        int resourceId = ThemeResourceUtils.getDrawableId(resources, name, themePackage);
        if (resourceId != 0) {
            return imageLoader.getScaledBitmap(resources, name, resourceId, densityScale);
        }
        return null;
    }

    /**
     * 获取颜色值
     *
     * @param name 资源名称
     * @return 颜色整数值，0表示未找到
     */
    @Override
    public int getColor(String name) {
        int resourceId = ThemeResourceUtils.getColorId(resources, name, themePackage);
        if (resourceId != 0) {
            // 0 is also returned for a resource whose colour value is 0, so callers can't tell
            // that apart from a missing name.
            return ThemeResourceUtils.getColorValue(resources, resourceId);
        }
        return 0;
    }

    /**
     * 获取字符串资源
     *
     * @param name 资源名称
     * @return 字符串，null表示未找到
     */
    @Override
    public String getString(String name) {
        int resourceId = ThemeResourceUtils.getStringId(resources, name, themePackage);
        // Returns null, not an empty string, for a missing name.
        return resourceId != 0 ? resources.getString(resourceId) : null;
    }

    /**
     * 获取尺寸（像素）
     *
     * @param name 资源名称
     * @return 整数尺寸，0表示未找到
     */
    @Override
    public int getDimensionPixelSize(String name) {
        int resourceId = ThemeResourceUtils.getDimenId(resources, name, themePackage);
        // getDimensionPixelSize rounds: 10.7 px yields 11, and a non-zero size below one pixel
        // yields 1.
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 获取布尔值
     *
     * @param name 资源名称
     * @return 布尔值，false表示未找到
     */
    @Override
    public boolean getBoolean(String name) {
        int resourceId = ThemeResourceUtils.getBoolId(resources, name, themePackage);
        // && skips getBoolean when the id is 0, so a missing name reads as false.
        return resourceId != 0 && resources.getBoolean(resourceId);
    }

    /**
     * 获取整数值
     *
     * @param name 资源名称
     * @return 整数值，0表示未找到
     */
    @Override
    public int getInteger(String name) {
        int resourceId = ThemeResourceUtils.getIntegerId(resources, name, themePackage);
        return resourceId != 0 ? resources.getInteger(resourceId) : 0;
    }

    /**
     * 检查是否为系统主题
     *
     * @return true表示系统主题
     */
    @Override
    public boolean isSystemTheme() {
        return isSystemDefault;
    }

    /**
     * 检查是否为旧版主题
     *
     * @return 始终返回false
     */
    @Override
    public boolean isLegacyTheme() {

            return false;

    }


}
