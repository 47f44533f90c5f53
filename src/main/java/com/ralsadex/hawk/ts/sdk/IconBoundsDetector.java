/*
 * Checks whether an icon bitmap holds a square shape inset evenly from its canvas, and measures
 * that inset. The middle column is scanned from the top and bottom, and the middle row from the
 * left and right, each within the outer 20%, for the first fully opaque pixel. Every hit must sit
 * in a long non-transparent line with no opaque pixel just outside it. Those side checks also fill
 * the four static range arrays, which detectIconEdges reads afterwards when maxEdgeEnable is set,
 * so every call overwrites state shared by all callers. On any failed check the passed result is
 * returned as it came in.
 */
package com.ralsadex.hawk.ts.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 图标边缘检测工具类
 * <p>
 * 用于扫描应用图标原图边缘，找到内容与透明区域的边界，提取有效图标边缘距离。
 * 沿图片中心列和中心行从四边向内扫描，找到内容部分的边缘。
 */
public class IconBoundsDetector {
    /**
     * With a 100-pixel side the scans cover 20 pixels from each edge, so a shape inset further
     * than that is never found and detection fails.
     */
    static final float SEARCH_RATIO = 0.2f;          // 扫描图标原图四边的比例

    // 检测结果
    public static class DetectResult {

        /**
         * Set only on success; detectIconEdges never resets it, so on a failed check the caller's
         * object keeps whatever it held before.
         */
        public boolean valid = false;             // 边缘检测有效

        public int minEdge = 0;                   // maxEdgeEnable=false时为四边距离的最大值，否则为修正后距离的最小值
        public int maxEdge = 0;                   // 修正后距离的最大值（仅在maxEdgeEnable=true时有效）
    }

    static final float ZERO_RATIO = 0.0f;             // 零
    static final float HALF_RATIO = 0.5f;             // 二分之一
    static final int DEFAULT_STEP = 1;                // 扫描时的像素步长
    static final int DEFAULT_SPAN = 1;                // 扫描时的像素跨度
    static final float SIZE_TOLERANCE_RATIO = 0.04f;  // 判定为正方形的容错比例
    static final float POSITION_TOLERANCE_RATIO = 0.04f; // 判定为图标边缘的位置容错比例

    // 记录左边缘中间经过的可见线范围
    static final int[] LEFT_EDGE_RANGE = new int[2];
    // 记录上边缘中间经过的可见线范围
    static final int[] TOP_EDGE_RANGE = new int[2];
    // 记录下边缘中间经过的可见线范围
    static final int[] BOTTOM_EDGE_RANGE = new int[2];
    // 记录右边缘中间经过的可见线范围
    static final int[] RIGHT_EDGE_RANGE = new int[2];

    /**
     * 检测图标原图边缘，找到图标内容与透明区域的边界
     */
    public static final DetectResult detectIconEdges(DetectResult result, Bitmap bitmap, boolean maxEdgeEnable) {
        // -1 marks a side with no opaque pixel inside its search range; the edge-line checks
        // reject a negative coordinate, which ends detection.
        int top = -1;
        int bottom = -1;
        int left = -1;
        int right = -1;

        // 获取图片中心点和扫描范围
        final int centerX = bitmap.getWidth() / 2;
        final int centerY = bitmap.getHeight() / 2;
        // Truncated to whole pixels: a 100-pixel height gives 20, while any height under 5 pixels
        // gives 0, so no scan runs and detection fails.
        final int searchRangeY = (int) (bitmap.getHeight() * SEARCH_RATIO);
        final int searchRangeX = (int) (bitmap.getWidth() * SEARCH_RATIO);

        // 在中心列从顶部向下扫描找到第一个完全不透明像素
        for (int y = 0; y < searchRangeY; y += DEFAULT_STEP) {
            int pixel = bitmap.getPixel(centerX, y);
            if (isFullyOpaque(pixel)) {
                top = y;
                break;
            }
        }

        // Besides validating the top line, this call records the line's left and right ends in
        // TOP_EDGE_RANGE, which the span step below reads.
        if (!isHorizontalEdgeLine(bitmap, top, true)) {
            return result;
        }

        // 在中心列从底部向上扫描找到第一个完全不透明像素
        for (int y = bitmap.getHeight() - 1; y >= bitmap.getHeight() - searchRangeY; y -= DEFAULT_STEP) {
            // With height 100 this walks y from 99 down to 80.
            int pixel = bitmap.getPixel(centerX, y);
            if (isFullyOpaque(pixel)) {
                bottom = y;
                break;
            }
        }

        if (!isHorizontalEdgeLine(bitmap, bottom, false)) {
            return result;
        }

        // 计算下边缘到下方的距离
        int bottomFromEdge = bitmap.getHeight() - bottom;

        // 在中心行从左侧向右扫描找到第一个完全不透明像素
        for (int x = 0; x <= searchRangeX; x += DEFAULT_STEP) {
            // The horizontal scans read the middle row; this one includes x equal to searchRangeX,
            // e.g. 0 to 20 for width 100.
            int pixel = bitmap.getPixel(x, centerY);
            if (isFullyOpaque(pixel)) {
                left = x;
                break;
            }
        }

        if (!isVerticalEdgeLine(bitmap, left, true)) {
            return result;
        }

        // 在中心行从右侧向左扫描找到第一个完全不透明像素
        for (int x = bitmap.getWidth() - 1; x >= bitmap.getWidth() - searchRangeX; x -= DEFAULT_STEP) {
            int pixel = bitmap.getPixel(x, centerY);
            if (isFullyOpaque(pixel)) {
                right = x;
                break;
            }
        }

        if (!isVerticalEdgeLine(bitmap, right, false)) {
            return result;
        }

        // 计算右边缘到右方的距离
        int rightFromEdge = bitmap.getWidth() - right;

        // 判断是否为正方形（允许误差）
        int tolerance = (int) (bitmap.getWidth() * SIZE_TOLERANCE_RATIO);

        // Each side is compared with its opposite: top with the rows below the bottom edge, and
        // left with the columns right of the right edge. The far-side distances count the edge
        // pixel itself, so 10 clear rows at each end give top 10 and bottomFromEdge 11. With width
        // 100 the tolerance is 4, so that pair passes.
        if (Math.abs(top - bottomFromEdge) <= tolerance && Math.abs(left - rightFromEdge) <= tolerance) {
            // 提取上下左右的原始绝对距离
            int topDistance = top;
            int bottomDistance = bottomFromEdge;
            int leftDistance = left;
            int rightDistance = rightFromEdge;

            // 检查四个边界的位置是否接近（允许一定误差）
            int positionTolerance = (int) (bitmap.getWidth() * POSITION_TOLERANCE_RATIO);
            // Opposite sides were matched above; this cross-checks each vertical inset against
            // each horizontal one. A shape inset 10 at top and bottom but 20 at the sides (width
            // 100, tolerance 4) is rejected here.
            if (Math.abs(topDistance - leftDistance) > positionTolerance ||
                    Math.abs(bottomDistance - leftDistance) > positionTolerance ||
                    Math.abs(topDistance - rightDistance) > positionTolerance ||
                    Math.abs(bottomDistance - rightDistance) > positionTolerance) {
                return result; // 位置偏差过大，不是图标边缘
            }

            result.valid = true;
            // 提取图标边缘最小值
            if (!maxEdgeEnable) {
                // Without the corner correction, minEdge reports the largest of the four raw
                // insets and maxEdge stays untouched.
                result.minEdge = Math.max(Math.max(topDistance, bottomDistance), Math.max(leftDistance, rightDistance));
                return result;
            }

            // 相邻边缘可见线端点到各边的距离
            int topSpan = Math.max(LEFT_EDGE_RANGE[0], RIGHT_EDGE_RANGE[0]) - topDistance;
            // Each span is how far the straight run of the two neighbouring sides starts beyond
            // this edge, which grows with corner rounding. For the top: the left and right side
            // runs start at y 30 and 28 and topDistance is 10, so topSpan is 30 - 10 = 20. The
            // bottom and right spans measure from the far side of the bitmap in the same way.
            int bottomSpan = Math.max(bitmap.getHeight() - LEFT_EDGE_RANGE[1], bitmap.getHeight() - RIGHT_EDGE_RANGE[1]) - bottomDistance;
            int leftSpan = Math.max(TOP_EDGE_RANGE[0], BOTTOM_EDGE_RANGE[0]) - leftDistance;
            int rightSpan = Math.max(bitmap.getWidth() - TOP_EDGE_RANGE[1], bitmap.getWidth() - BOTTOM_EDGE_RANGE[1]) - rightDistance;

            // Each inset is pushed inward by the diagonal correction: topSpan 20 adds 5, moving
            // topDistance from 10 to 15.
            topDistance += diagonalInset(topSpan);
            bottomDistance += diagonalInset(bottomSpan);
            leftDistance += diagonalInset(leftSpan);
            rightDistance += diagonalInset(rightSpan);

            result.minEdge = Math.min(Math.min(topDistance, bottomDistance), Math.min(leftDistance, rightDistance));
            // 提取图标边缘最大值
            result.maxEdge = Math.max(Math.max(topDistance, bottomDistance), Math.max(leftDistance, rightDistance));
            return result;
        }

        return result;
    }

    /**
     * 计算沿正方形对角线缩进到最近边所需的像素数
     */
    private static int diagonalInset(int distance) {
        if (distance <= 0) {
            return 0;
        }
        // The integer halving happens before the square root, so 20 gives 20 - sqrt(200) = 5.86,
        // truncated to 5, about 0.29 of the span; 1 gives 1 - sqrt(0) = 1.
        return (int) (distance - Math.sqrt(distance * distance / 2));
    }

    /**
     * 判断垂直边缘线是否有效
     */
    private static boolean isVerticalEdgeLine(Bitmap bitmap, int edgeX, boolean leftEdgeParams) {
        // A negative coordinate means the scan found no opaque pixel.
        if (edgeX < 0) {
            return false;
        }

        // 从中线沿该列分别向上、向下逐像素遍历，直到遇到全透明像素，记录非透明线段的范围
        final int[] rangeParams = leftEdgeParams ? LEFT_EDGE_RANGE : RIGHT_EDGE_RANGE;
        int half = bitmap.getHeight() / 2;

        // Walks up from the middle row to row 0, and then down to the last row, keeping in
        // rangeParams the first and last y of the unbroken run. Only a pixel equal to
        // Color.TRANSPARENT stops it.
        for (int y = half; y >= ZERO_RATIO * bitmap.getHeight(); y -= DEFAULT_STEP) {
            int pixel = bitmap.getPixel(edgeX, y);
            if (!isNonTransparent(pixel)) {
                break;
            }
            rangeParams[0] = y;
        }

        for (int y = half; y < bitmap.getHeight(); y++) {
            int pixel = bitmap.getPixel(edgeX, y);
            if (!isNonTransparent(pixel)) {
                break;
            }
            rangeParams[1] = y;
        }

        // 线段长度至少为高度的一半
        boolean result = rangeParams[1] - rangeParams[0] >= HALF_RATIO * bitmap.getHeight();

        // The run's span must reach half the height: for height 100, a run from y 20 to 70 passes,
        // but 20 to 69 gives 49 and fails.
        if (result) {
            // 边缘外侧相邻的一列不能含有完全不透明的像素
            int padding = leftEdgeParams ? edgeX - 1 : edgeX + 1;
            // The column just outside the edge, toward the canvas border, must hold no fully
            // opaque pixel. For an edge at column 0 that neighbour lies outside the bitmap and
            // counts as blank.
            result = isColumnBlank(bitmap, padding);
        }

        return result;
    }

    /**
     * Row counterpart of isVerticalEdgeLine: it records the leftmost and rightmost x of the run
     * through the middle column in TOP_EDGE_RANGE or BOTTOM_EDGE_RANGE, needs a span of at least
     * half the width, and needs a blank row outside.
     */
    private static boolean isHorizontalEdgeLine(Bitmap bitmap, int edgeY, boolean topEdgeParams) {
        if (edgeY < 0) {
            return false;
        }

        // 从中线沿该行分别向左、向右逐像素遍历，直到遇到全透明像素，记录非透明线段的范围
        int half = bitmap.getWidth() / 2;
        final int[] rangeParams = topEdgeParams ? TOP_EDGE_RANGE : BOTTOM_EDGE_RANGE;
        for (int x = half; x >= 0; x -= DEFAULT_STEP) {
            int pixel = bitmap.getPixel(x, edgeY);
            if (!isNonTransparent(pixel)) {
                break;
            }
            rangeParams[0] = x;
        }

        for (int x = half; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, edgeY);
            if (!isNonTransparent(pixel)) {
                break;
            }
            rangeParams[1] = x;
        }

        boolean result = rangeParams[1] - rangeParams[0] >= HALF_RATIO * bitmap.getWidth();
        if (result) {
            // 边缘外侧相邻的一行不能含有完全不透明的像素
            int padding = topEdgeParams ? edgeY - 1 : edgeY + 1;
            result = isRowBlank(bitmap, padding);
        }

        return result;
    }

    private static final boolean isNonTransparent(int pixel) {
        // Only the value 0 counts as transparent, so a pixel with zero alpha but non-zero colour
        // bits still continues a run.
        return pixel != Color.TRANSPARENT;
    }

    private static final boolean isFullyOpaque(int pixel) {
        // The unsigned shift isolates the alpha byte, so partly transparent antialiased pixels
        // don't count as opaque.
        return (pixel >>> 24) == 0xFF;
    }

    private static final boolean isRowBlank(Bitmap bitmap, int y) {
        // Rows outside the bitmap count as blank, so an edge on the first or last row still
        // passes.
        if (y < 0 || y >= bitmap.getHeight()) {
            return true;
        }
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (isFullyOpaque(bitmap.getPixel(x, y))) {
                return false;
            }
        }
        return true;
    }

    private static final boolean isColumnBlank(Bitmap bitmap, int x) {
        if (x < 0 || x >= bitmap.getWidth()) {
            return true;
        }
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if (isFullyOpaque(bitmap.getPixel(x, y))) {
                return false;
            }
        }
        return true;
    }
}
