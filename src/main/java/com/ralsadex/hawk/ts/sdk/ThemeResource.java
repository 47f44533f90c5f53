package com.ralsadex.hawk.ts.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 主题资源接口
 */
interface ThemeResource {
    /**
     * 获取Drawable资源
     *
     * @param name 资源名称
     * @return Drawable对象
     */
    Drawable getDrawable(String name);

    /**
     * 获取Bitmap资源
     *
     * @param name 资源名称
     * @return Bitmap对象
     */
    Bitmap getBitmap(String name);

    /**
     * 获取颜色资源
     *
     * @param name 资源名称
     * @return 颜色值
     */
    int getColor(String name);

    /**
     * 获取字符串资源
     *
     * @param name 资源名称
     * @return 字符串
     */
    String getString(String name);

    /**
     * 获取尺寸资源（像素）
     *
     * @param name 资源名称
     * @return 像素值
     */
    int getDimensionPixelSize(String name);

    /**
     * 获取布尔资源
     *
     * @param name 资源名称
     * @return 布尔值
     */
    boolean getBoolean(String name);

    /**
     * 获取整数资源
     *
     * @param name 资源名称
     * @return 整数值
     */
    int getInteger(String name);

    /**
     * 获取壁纸输入流
     *
     * @return 壁纸流
     */
    InputStream getWallpaperStream();

    /**
     * 检查是否为系统主题
     *
     * @return true表示系统主题
     */
    boolean isSystemTheme();

    /**
     * 检查是否为旧版主题
     *
     * @return true表示旧版主题
     */
    boolean isLegacyTheme();
}
