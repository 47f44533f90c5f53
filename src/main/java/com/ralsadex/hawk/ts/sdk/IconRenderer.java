package com.ralsadex.hawk.ts.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图标渲染器接口
 */
interface IconRenderer {
    /**
     * 包装原始Drawable
     *
     * @param drawable 原始Drawable
     * @return 包装后的Drawable
     */
    Drawable wrapDrawable(Drawable drawable);

    /**
     * 创建Bitmap对应的Drawable
     *
     * @param icon 原始图标
     * @return 主题化Drawable
     */
    Drawable createDrawable(Bitmap icon);

    /**
     * 将Drawable转换为主题化Bitmap
     *
     * @param drawable 原始Drawable
     * @return 主题化Bitmap
     */
    Bitmap drawableToBitmap(Drawable drawable);

    /**
     * 对原始Bitmap应用主题效果
     *
     * @param icon 原始图标Bitmap
     * @return 主题化Bitmap
     */
    Bitmap normalizeBitmap(Bitmap icon);

    /**
     * 创建主题化Drawable
     *
     * @param drawable     原始Drawable
     * @param packageName  应用包名
     * @param defaultName  默认图标名称
     * @return 主题Drawable
     */
    Drawable createThemedDrawable(Drawable drawable, String packageName, String defaultName);

    /**
     * 创建主题化Drawable
     *
     * @param icon        原始Bitmap
     * @param packageName 应用包名
     * @param defaultName 默认图标名称
     * @return 主题Drawable
     */
    Drawable createThemedDrawable(Bitmap icon, String packageName, String defaultName);

    /**
     * 获取主题化Bitmap
     *
     * @param drawable    原始Drawable
     * @param packageName 应用包名
     * @param defaultName 默认图标名称
     * @return 主题化Bitmap
     */
    Bitmap getThemedBitmap(Drawable drawable, String packageName, String defaultName);

    /**
     * 获取主题化Bitmap
     *
     * @param icon        原始Bitmap
     * @param packageName 应用包名
     * @param defaultName 默认图标名称
     * @return 主题化Bitmap
     */
    Bitmap getThemedBitmap(Bitmap icon, String packageName, String defaultName);

    /**
     * 获取图标显示尺寸
     *
     * @return {宽度, 高度}
     */
    int[] getIconSize();
}
