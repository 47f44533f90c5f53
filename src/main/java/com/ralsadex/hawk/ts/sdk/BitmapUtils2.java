/*
 * Renders icons into new ARGB_8888 bitmaps in three ways: it fits a drawable centred inside a
 * fixed box, builds a layered icon from the bitmaps and geometry an IconRenderer2 supplies, and
 * center-crops a bitmap to a target size. The fitting and layering paths allocate through
 * createBitmap. centerCropBitmap recycles its input whenever it produces a different bitmap, so
 * callers must not touch the source afterwards.
 */
package com.ralsadex.hawk.ts.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

final class BitmapUtils2 {

    static Bitmap drawScaled(Drawable original, int width, int height) {
        int originalWidth = original.getIntrinsicWidth();
        int originalHeight = original.getIntrinsicHeight();
        // The smaller ratio makes the whole drawable fit. For example, a 96x48 drawable going into
        // 192x192 gets min(2, 4) = 2 and becomes 192x96. The intrinsic sizes must be positive,
        // because a drawable without an intrinsic size reports -1.
        float scale = Math.min((float) width / originalWidth,(float) height / originalHeight);
        int scaleWidth = (int) (originalWidth * scale);
        int scaleHeight = (int) (originalHeight * scale);

        // Re-position for middle
        Rect old = new Rect(original.getBounds());
        // Continuing the example, the offsets are (0, 48), which leaves 48 transparent pixels
        // above and below the 192x96 image.
        int originalX = (width-scaleWidth)/2;
        int originalY = (height-scaleHeight)/2;

        // This changes the bounds of the caller's drawable, which is why the old bounds were
        // copied first and are restored after drawing.
        original.setBounds(originalX,
                originalY,
                scaleWidth+originalX,
                scaleHeight+originalY);

        // Draw new icon
        Canvas canvas = new Canvas();
        Bitmap result = createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        original.draw(canvas);
        // Restore original bounds
        original.setBounds(old);
        return result;
    }

    static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    static void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Layers are drawn in this order: the background stretched over the whole canvas, then the
     * custom icon inside a separate layer, then the mask applied to that layer only, then the
     * foreground over everything. Because the mask is applied inside the layer, the background is
     * never clipped.
     */
    static Bitmap composeIcon(IconRenderer2 iconRenderer, Bitmap customIcon) {
        final int canvasWidth = iconRenderer.getShowContentWidth();
        final int canvasHeight = iconRenderer.getShowContentHeight();

        final Canvas canvas = new Canvas();
        final Bitmap finalIcon = createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(finalIcon);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setAntiAlias(true);

        Bitmap backgroundBmp = iconRenderer.getBackgroundBitmap();
        Bitmap foregroundBmp = iconRenderer.getForegroundBitmap();
        Bitmap maskBmp = iconRenderer.getTemplateBitmap();
        int targetWidth = iconRenderer.getContentWidth();
        int targetHeight = iconRenderer.getContentHeight();
        int offsetX = iconRenderer.getContentOffsetX();
        int offsetY = iconRenderer.getContentOffsetY();

        Rect src = new Rect(0, 0, backgroundBmp.getWidth(), backgroundBmp.getHeight());
        Rect dst = new Rect(0, 0, canvasWidth, canvasHeight);
        canvas.drawBitmap(backgroundBmp, src, dst, paint);
        // The offscreen layer keeps the later DST_IN pass confined to the custom icon.
        // restoreToCount then composites the masked layer over the background.
        int restoreCount = canvas.saveLayer(0, 0, canvasWidth, canvasHeight,
                null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        int width = customIcon.getWidth();
        int height = customIcon.getHeight();

        // Same fit-and-centre rule as drawScaled, within the content area and then shifted by the
        // content offset. For example, a 100x50 icon in a 120x120 area gets scale 1.2, becomes
        // 120x60, and is placed at (0, 30) plus the offset.
        float scale = Math.min((float) targetWidth / width, (float) targetHeight / height);
        int scaleWidth = (int) (width * scale);
        int scaleHeight = (int) (height * scale);
        int originalX = (targetWidth - scaleWidth) / 2;
        int originalY = (targetHeight - scaleHeight) / 2;

        src.set(0, 0, customIcon.getWidth(), customIcon.getHeight());
        dst.set(originalX + offsetX, originalY + offsetY, (originalX + offsetX) + scaleWidth, (originalY + offsetY) + scaleHeight);
        canvas.drawBitmap(customIcon, src, dst, paint);

        // DST_IN keeps the layer's pixels only where the mask is opaque, scaled by the mask's
        // alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        src.set(0, 0, maskBmp.getWidth(), maskBmp.getHeight());
        dst.set(0, 0, canvasWidth, canvasHeight);
        canvas.drawBitmap(maskBmp, src, dst, paint);

        canvas.restoreToCount(restoreCount);

        // Clearing the xfermode returns the paint to normal drawing, so the foreground covers the
        // result instead of masking it.
        paint.setXfermode(null);
        src.set(0, 0, foregroundBmp.getWidth(), foregroundBmp.getHeight());
        dst.set(0, 0, canvasWidth, canvasHeight);
        canvas.drawBitmap(foregroundBmp, src, dst, paint);

        return finalIcon;
    }

    static Bitmap centerCropBitmap(Bitmap src, int dstWidth, int dstHeight) {
        float scale;
        int width = src.getWidth();
        int height = src.getHeight();
        // The larger ratio makes the scaled image cover both target dimensions. The crop size in
        // source pixels is the target divided by that scale, and the crop is centred. For example,
        // a 400x200 source cropped to 100x100 gets scale max(0.25, 0.5) = 0.5 and a 200x200 cut at
        // x = 100, y = 0, which the matrix then shrinks to 100x100.
        scale = Math.max((float) dstWidth / width, (float) dstHeight / height);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int cutWidth = (int) (dstWidth / scale);
        int cutHeight = (int) (dstHeight / scale);

        int x = (width - cutWidth) / 2;
        int y = (height - cutHeight) / 2;
        Bitmap bmp = Bitmap.createBitmap(src, x, y, cutWidth, cutHeight, matrix, true);
        // Bitmap.createBitmap can return src itself when nothing changes, so src is recycled only
        // when a new bitmap came back.
        if (src != bmp) {
            src.recycle();
        }
        return bmp;
    }
}
