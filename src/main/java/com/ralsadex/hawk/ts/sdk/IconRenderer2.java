/*
 * Turns app icons into themed launcher icons. The constructor loads the theme's background,
 * foreground and template layers, then the content geometry. That geometry is measured from the
 * template's opaque area when automatic edge detection is on and a template exists; otherwise it
 * is read from dimension resources. The public methods first look for a per-app icon in the theme.
 * Without one, a Bitmap is center-cropped or a Drawable is drawn at the content size, and the
 * result is handed with this renderer to BitmapUtils2.composeIcon. resolvedKeys records which
 * package and name first claimed each theme icon, so other requesters of the same icon get the
 * fallback instead.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;

import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.ProjectConfig;

import java.util.HashMap;

/**
 * 图标渲染器2版本
 * 负责主题图标的创建、合成和渲染功能
 * 处理包括背景、前景、蒙版合成以及主题化处理
 */
final class IconRenderer2 implements IconRenderer {
    // Context管理
    private Context hostContext;                          // 主机应用上下文
    private Context themeContext;                         // 主题上下文
    private ThemeResourceImpl resource;                   // 主题资源管理器
    /**
     * Maps a theme icon name to the packageName + name string of its first requester; access is
     * guarded by locking on the map itself.
     */
    private HashMap<String, String> resolvedKeys;         // 已解析的图标键映射

    // 图标尺寸参数
    private int showContentWidth;                         // 显示内容区域宽度
    /**
     * In automatic mode the show size is the template's full size and the content fields are its
     * expanded opaque bounds. Otherwise all six come from dimension resources and are 0 when a
     * name is missing.
     */
    private int showContentHeight;                        // 显示内容区域高度
    private int contentOffsetX;                           // 内容区域X偏移
    private int contentOffsetY;                           // 内容区域Y偏移
    private int contentWidth;                             // 内容实际宽度
    private int contentHeight;                            // 内容实际高度

    // 图标渲染位图
    private Bitmap backgroundBitmap;                      // 背景图标位图
    /**
     * Each layer is null when the theme has no resource of that name.
     */
    private Bitmap foregroundBitmap;                      // 前景图标位图
    private Bitmap templateBitmap;                        // 蒙版模板位图

    /**
     * 构造函数
     *
     * @param resource    主题资源管理器实现
     * @param hostContext 主机应用上下文
     * @param theme       主题上下文
     */
    IconRenderer2(ThemeResourceImpl resource, Context hostContext, Context theme) {
        this.resource = resource;
        this.hostContext = hostContext;
        this.themeContext = theme;
        this.resolvedKeys = new HashMap<String, String>();
        // Geometry and layers are read only here, so a renderer keeps the values of the theme it
        // was built with.
        loadIconResources(resource);
    }
    /**
     * 获取显示内容的实际宽度
     *
     * @return 显示内容宽度
     */

    int getShowContentWidth() {
        return showContentWidth;
    }
    /**
     * 获取显示内容的实际高度
     *
     * @return 显示内容高度
     */

    int getShowContentHeight() {
        return showContentHeight;
    }
    /**
     * 获取内容区域宽度
     *
     * @return 内容区域宽度
     */

    int getContentWidth() {
        return contentWidth;
    }

    // ============================================================================
    // 资源加载方法
    // ============================================================================

    /**
     * 加载图标主题的各个资源部件
     *
     * @param resource 主题资源管理器
     */
    private void loadIconResources(ThemeResourceImpl resource) {
        // Layers load first because the branch below needs to know whether a template exists.
        loadBitmaps(resource);
        // Without a template, automatic mode falls back to the dimension resources.
        if (ProjectConfig.autoGetIconEdge() && templateBitmap != null) {
            // 根据配置决定是否自动计算边界
            loadTemplateBounds();
        } else {
            loadDimensions(resource);
        }
    }

    /**
     * 从主题资源中加载背景、前景和蒙版位图
     *
     * @param resource 主题资源管理器
     */
    private void loadBitmaps(ThemeResourceImpl resource) {
        backgroundBitmap = resource.getBitmap("tp_icon_bg");
        foregroundBitmap = resource.getBitmap("tp_icon_fg");
        templateBitmap = resource.getBitmap("tp_icon_template");
    }

    /**
     * 从模板位图计算内容边界
     */
    private void loadTemplateBounds() {
        Rect bounds = findContentRect(templateBitmap);
        // The show size is the whole template canvas, while the content rect covers only its
        // opaque part plus a one-pixel margin.
        showContentWidth = templateBitmap.getWidth();
        showContentHeight = templateBitmap.getHeight();
        contentWidth = bounds.width();
        contentHeight = bounds.height();
        contentOffsetX = bounds.left;
        contentOffsetY = bounds.top;
    }

    /**
     * 从资源文件中加载图标尺寸配置
     *
     * @param resource 主题资源管理器
     */
    private void loadDimensions(ThemeResourceImpl resource) {
        showContentWidth = resource.getDimensionPixelSize("tp_icon_show_content_width");
        showContentHeight = resource.getDimensionPixelSize("tp_icon_show_content_height");
        contentWidth = resource.getDimensionPixelSize("tp_icon_content_width");
        contentHeight = resource.getDimensionPixelSize("tp_icon_content_height");
        contentOffsetX = resource.getDimensionPixelSize("tp_icon_content_offset_x");
        contentOffsetY = resource.getDimensionPixelSize("tp_icon_content_offset_y");
    }

    /**
     * 从位图中找出包含非透明像素的边界矩形
     *
     * @param bitmap 要分析的位图
     * @return 包含所有非透明像素的矩形区域
     */
    private static Rect findContentRect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // All pixels are copied once into a row-major array indexed y * width + x; both scans
        // below read only this array.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 找到内容的最小包围矩形
        int contentTop = -1;
        int contentBottom = -1;
        int contentLeft = -1;
        int contentRight = -1;

        // 垂直方向扫描：从顶部和底部查找内容边界
        for (int y = 0; y < height; y++) {
            // One pass finds both rows. The top test reads pixels forward from the first row, the
            // bottom test reads the mirrored pixel from the last row backwards, and any pixel with
            // alpha above 0 counts. The break only leaves the current row; later rows still enter
            // the inner loop but exit at once.
            for (int x = 0; x < width; x++) {
                // 扫描上边界：查找第一个非透明像素行
                if (contentTop == -1 && Color.alpha(pixels[y * width + x]) != 0) {
                    contentTop = y;
                }
                // 扫描下边界：从底部向上查找第一个非透明像素行
                if (contentBottom == -1 && Color.alpha(pixels[(height - 1 - y) * width + width - 1 - x]) != 0) {
                    contentBottom = height - 1 - y;
                }
                // 两个边界都已找到，退出内层循环
                if (contentTop != -1 && contentBottom != -1) {
                    break;
                }
            }
        }
        // 限制和调整上下边界 - 坐标修正：向外扩展一个单位以避免边界裁剪
        contentTop = Utils.clamp(contentTop - 1, 0, height);           // 顶部向上扩展：contentTop - 1
        // Each found bound moves out by one pixel: content in rows 10 to 89 of a 100-pixel
        // template gives top 9 and bottom 90.
        contentBottom = Utils.clamp(contentBottom + 1, 0, height);    // 底部向下扩展：contentBottom + 1

        // 水平方向扫描：在已确定的垂直范围内，从左侧和右侧查找内容边界
        for (int x = 0; x < width; x++) {
            // The left and right scan only covers rows between the expanded top and bottom. The y
            // < height test keeps the index inside the array when the expanded bottom reaches
            // height.
            for (int y = contentTop; y <= contentBottom && y < height; y++) {
                // 扫描左边界：查找第一个非透明像素列
                if (contentLeft == -1 && Color.alpha(pixels[y * width + x]) != 0) {
                    contentLeft = x;
                }
                // 扫描右边界：从右侧向左查找第一个非透明像素列
                if (contentRight == -1 && Color.alpha(pixels[y * width + width - 1 - x]) != 0) {
                    contentRight = width - 1 - x;
                }
                // 两个边界都已找到，退出内层循环
                if (contentLeft != -1 && contentRight != -1) {
                    break;
                }
            }
        }
        // 限制和调整左右边界 - 坐标修正：向外扩展一个单位以避免边界裁剪
        contentLeft = Utils.clamp(contentLeft - 1, 0, width);         // 左侧向左扩展：contentLeft - 1
        contentRight = Utils.clamp(contentRight + 1, 0, width);       // 右侧向右扩展：contentRight + 1

        // Rect treats right and bottom as exclusive in width() and height(), so left 9 and right
        // 90 give a content width of 81.
        return new Rect(contentLeft, contentTop, contentRight, contentBottom);
    }

    // ============================================================================
    // 访问器方法
    // ============================================================================

    /**
     * 获取背景位图
     *
     * @return 图标背景位图
     */
    Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /**
     * 获取前景位图
     *
     * @return 图标前景位图
     */
    Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }

    /**
     * 获取模板位图
     *
     * @return 图标蒙版模板位图
     */
    Bitmap getTemplateBitmap() {
        return templateBitmap;
    }

    /**
     * 获取图标显示尺寸数组
     *
     * @return 包含[宽度, 高度]的数组
     */
    @Override
    public int[] getIconSize() {
        // A new array is built on each call, so callers may modify it.
        int[] size = {getShowContentWidth(), getShowContentHeight()};
        return size;
    }

    /**
     * 获取内容区域高度
     *
     * @return 内容区域高度
     */
    int getContentHeight() {
        return contentHeight;
    }

    /**
     * 获取内容区域在X轴上的偏移量
     *
     * @return X轴偏移像素数
     */
    int getContentOffsetX() {
        return contentOffsetX;
    }

    /**
     * 获取内容区域在Y轴上的偏移量
     *
     * @return Y轴偏移像素数
     */
    int getContentOffsetY() {
        return contentOffsetY;
    }

    // ============================================================================
    // 图标加载和渲染方法
    // ============================================================================

    /**
     * 从主题资源中加载指定名称的Drawable对象
     * 会检查系统图标配置和映射冲突来决定是否使用主题图标
     *
     * @param packageName 包名或组件名
     * @param name        图标资源名称
     * @return 主题Drawable对象，失败则返回null
     */
    private Drawable loadThemedDrawable(String packageName, String name) {
        // 从主题上下文获取配置的图标资源名称
        String iconName = ThemeResourceUtils.getStringValue(themeContext, packageName, name);
        // Order matters: the conflict test records the first claimant of an icon name. Because &&
        // stops early, a request is recorded only when its mapped name is non-empty and not marked
        // for the system icon.
        if (!TextUtils.isEmpty(iconName)
                && !SystemIconHelper.shouldUseSystemIcon(themeContext, iconName, packageName)
                && !hasConflictingPackage(iconName, packageName, name)) {
            // getDrawable also returns null when the theme has no resource of that name, which
            // sends callers to their fallback too.
            return resource.getDrawable(iconName);
        }
        return null;
    }

    /**
     * 从主题资源中加载指定名称的Bitmap对象
     * 会检查系统图标配置和映射冲突来决定是否使用主题图标
     *
     * @param packageName 包名或组件名
     * @param name        图标资源名称
     * @return 主题Bitmap对象，失败则返回null
     */
    private Bitmap loadThemedBitmap(String packageName, String name) {
        // 从主题上下文获取配置的图标资源名称
        String iconName = ThemeResourceUtils.getStringValue(themeContext, packageName, name);
        // Same checks in the same order as loadThemedDrawable, but the theme image is returned as
        // a Bitmap.
        if (!TextUtils.isEmpty(iconName)
                && !SystemIconHelper.shouldUseSystemIcon(themeContext, iconName, packageName)
                && !hasConflictingPackage(iconName, packageName, name)) {
            return resource.getBitmap(iconName);
        }
        return null;
    }

    /**
     * 检查包名冲突情况
     * 防止同一个主题资源被多个包名重复使用
     *
     * @param iconName    主题中的图标名称
     * @param packageName 请求的包名
     * @param name        请求的资源名称
     * @return true表示发生冲突，false表示无冲突
     */
    private boolean hasConflictingPackage(String iconName, String packageName, String name) {
        // Locks the map so that two threads asking for the same icon name can't both be recorded
        // as its first claimant.
        synchronized (resolvedKeys) {
            String previousKey = resolvedKeys.get(iconName);
            if (previousKey == null) {
                // 首次使用，记录映射关系
                resolvedKeys.put(iconName, packageName + name);
                return false;
            }
            // 检查是否与之前的映射一致
            String currentKey = packageName + name;
            // A repeat request with the same package and name keeps getting the theme icon. If A
            // claimed icon X first, a later request from B for X is reported as a conflict.
            if (!StringUtils.equals(previousKey, currentKey)) {
                return true; // 发生了冲突
            }
            return false;
        }
    }

    // ============================================================================
    // 图标创建和转换方法
    // ============================================================================

    /**
     * 包装原始Drawable为主题Drawable
     * 将原始Drawable转换为Bitmap再重新创建为Drawable
     *
     * @param drawable 原始Drawable对象
     * @return 转换后的主题Drawable
     */
    @Override
    public Drawable wrapDrawable(Drawable drawable) {
        // Skips the theme lookup entirely: the drawable is always rendered into the composed icon
        // and wrapped with the host's resources.
        Bitmap bitmap = drawableToBitmap(drawable);
        return new BitmapDrawable(hostContext.getResources(), bitmap);
    }

    /**
     * 从Bitmap创建主题Drawable
     * 应用主题处理（裁剪、蒙版合成等）
     *
     * @param bitmap 原始Bitmap对象
     * @return 主题化的Drawable对象
     */
    @Override
    public Drawable createDrawable(Bitmap bitmap) {
        // The result is wrapped with the host app's Resources, not the theme's.
        Bitmap normalized = normalizeBitmap(bitmap);
        return new BitmapDrawable(hostContext.getResources(), normalized);
    }

    /**
     * 将Drawable转换为Bitmap
     * 调用内部渲染逻辑生成最终图标
     *
     * @param drawable 原始Drawable对象
     * @return 渲染后的Bitmap对象
     */
    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        return renderDrawable(drawable);
    }

    /**
     * 标准化Bitmap为主题图标
     * 应用主题处理（裁剪居中、蒙版合成等）
     *
     * @param bitmap 原始Bitmap对象
     * @return 主题化的Bitmap对象
     */
    @Override
    public Bitmap normalizeBitmap(Bitmap bitmap) {
        return applyIconMask(bitmap);
    }

    /**
     * 创建主题化的Drawable对象
     * 首先尝试从主题资源加载，若失败则使用原始Drawable
     *
     * @param originalDrawable 原始Drawable对象
     * @param packageName      包名或组件名
     * @param name             图标资源名称
     * @return 主题化的Drawable对象
     */
    @Override
    public Drawable createThemedDrawable(Drawable originalDrawable, String packageName, String name) {
        // A theme drawable is returned as is, without the background, template and foreground
        // composition that the fallback path applies.
        Drawable themedDrawable = loadThemedDrawable(packageName, name);
        if (themedDrawable == null) {
            // 主题资源不存在，使用原始Drawable并包装
            Bitmap bitmap = drawableToBitmap(originalDrawable);
            themedDrawable = new BitmapDrawable(hostContext.getResources(), bitmap);
        }
        return themedDrawable;
    }

    /**
     * 创建主题化的Drawable对象
     * 首先尝试从主题资源加载，若失败则使用默认系统效果
     *
     * @param originalBitmap 原始Bitmap对象
     * @param packageName    包名或组件名
     * @param name           图标资源名称
     * @return 主题化的Drawable对象
     */
    @Override
    public Drawable createThemedDrawable(Bitmap originalBitmap, String packageName, String name) {
        // Same lookup as the Drawable overload; the fallback crops and composes the given bitmap
        // instead of drawing a drawable.
        Drawable themedDrawable = loadThemedDrawable(packageName, name);
        if (themedDrawable == null) {
            // 主题资源不存在，应用默认的主题处理
            Bitmap normalized = normalizeBitmap(originalBitmap);
            themedDrawable = new BitmapDrawable(hostContext.getResources(), normalized);
        }
        return themedDrawable;
    }

    /**
     * 获取主题化的Bitmap对象
     * 首先尝试从主题资源加载，若失败则使用默认系统效果
     *
     * @param originalDrawable 原始Drawable对象
     * @param packageName      包名或组件名
     * @param name             图标资源名称
     * @return 主题化的Bitmap对象
     */
    @Override
    public Bitmap getThemedBitmap(Drawable originalDrawable, String packageName, String name) {
        // A theme bitmap found here comes straight from the theme resources and is not composed
        // with the icon layers.
        Bitmap themedBitmap = loadThemedBitmap(packageName, name);
        if (themedBitmap == null) {
            // 主题资源不存在，从原始Drawable渲染生成
            themedBitmap = drawableToBitmap(originalDrawable);
        }
        return themedBitmap;
    }

    /**
     * 获取主题化的Bitmap对象
     * 首先尝试从主题资源加载，若失败则使用默认系统效果
     *
     * @param originalBitmap 原始Bitmap对象
     * @param packageName    包名或组件名
     * @param name           图标资源名称
     * @return 主题化的Bitmap对象
     */
    @Override
    public Bitmap getThemedBitmap(Bitmap originalBitmap, String packageName, String name) {
        Bitmap themedBitmap = loadThemedBitmap(packageName, name);
        if (themedBitmap == null) {
            // 主题资源不存在，应用默认的主题处理
            themedBitmap = normalizeBitmap(originalBitmap);
        }
        return themedBitmap;
    }

    // ============================================================================
    // 图标合成和渲染方法
    // ============================================================================

    /**
     * 应用图标蒙版效果
     * 将位图进行居中裁剪并与图标层合成
     *
     * @param bitmap 原始Bitmap对象
     * @return 应用蒙版后的Bitmap对象
     */
    private Bitmap applyIconMask(Bitmap bitmap) {
        // 以目标尺寸进行居中裁剪
        Bitmap cropped = BitmapUtils2.centerCropBitmap(bitmap, getContentWidth(), getContentHeight());
        // 合成最终的图标Bitmap（背景+蒙版+前景）
        Bitmap composed = BitmapUtils2.composeIcon(this, cropped);
        // 释放临时Bitmap（如果不同于合成结果）
        if (cropped != composed) {
            // Recycles the intermediate crop only when composeIcon returned a different bitmap;
            // recycling when both are the same object would destroy the result.
            BitmapUtils2.recycleBitmap(cropped);
        }
        return composed;
    }

    /**
     * 渲染Drawable对象
     * 处理不同类型Drawable的尺寸设置并合成最终图标
     *
     * @param drawable 原始Drawable对象
     * @return 渲染后的Bitmap对象
     */
    private Bitmap renderDrawable(Drawable drawable) {
        // Drawables are drawn at the inner content size, not the full show size.
        int targetWidth = getContentWidth();
        int targetHeight = getContentHeight();

        // 根据Drawable类型进行特殊处理
        if (drawable instanceof PaintDrawable) {
            // PaintDrawable需要设置固有的宽高
            PaintDrawable paintDrawable = (PaintDrawable) drawable;
            // A PaintDrawable only paints a shape, so it is given the content size as its
            // intrinsic size before drawing.
            paintDrawable.setIntrinsicWidth(targetWidth);
            paintDrawable.setIntrinsicHeight(targetHeight);
        } else if (drawable instanceof BitmapDrawable) {
            // BitmapDrawable需要设置目标密度
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Density 0 is Bitmap.DENSITY_NONE; such a bitmap gets the host display density as its
            // target. This changes the caller's drawable.
            if (bitmapDrawable.getBitmap().getDensity() == 0) {
                bitmapDrawable.setTargetDensity(hostContext.getResources().getDisplayMetrics());
            }
        }

        // 将Drawable缩放绘制到目标分辨率的Bitmap
        Bitmap drawn = BitmapUtils2.drawScaled(drawable, targetWidth, targetHeight);
        // 合成最终的图标Bitmap（背景+蒙版+前景）
        Bitmap composed = BitmapUtils2.composeIcon(this, drawn);
        // 释放临时Bitmap（如果不同于合成结果）
        if (drawn != composed) {
            // As in applyIconMask, the intermediate bitmap is recycled only when it is not the
            // returned one.
            BitmapUtils2.recycleBitmap(drawn);
        }
        return composed;
    }

}
