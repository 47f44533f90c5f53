/*
 * Produces a blurred drawable from a source drawable. render draws the source into a bitmap shrunk
 * by the scale factor and replaces each pixel with the average of its neighbours. It then draws
 * the added layers over the small bitmap and returns it as a drawable whose bounds are the
 * source's, so it shows at full size.
 */
package com.ralsadex.launcherpro.common.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.graphics.engine.graphics.BitmapGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a blurred copy of a picture: drawn small, box-blurred, shown at the original size, with
 * the layers drawn over it.
 */
public class BlurRenderer {

    /**
     * Each output pixel averages a (2·2+1)² = 25-pixel square, or fewer at the edges.
     */
    private static final int RADIUS = 2;

    private final int width;
    private final int height;
    private final List<DrawableLayer> layers = new ArrayList<DrawableLayer>();
    private float scale = 1f / 8;
    private BitmapGLDrawable result;

    public BlurRenderer(int width, int height) {
        // Sizes are clamped to at least 1, so a zero or negative size still gives a non-empty
        // fallback rectangle.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void addLayer(DrawableLayer layer) {
        if (layer != null) {
            layers.add(layer);
        }
    }

    /** Forgets the last result, so the next render draws again. */
    public void refresh() {
        result = null;
    }

    public void release() {
        result = null;
        layers.clear();
    }

    public GLDrawable render(GLCanvas canvas, GLDrawable source) {
        // When the source's bounds are empty, the renderer's width and height at the origin are
        // used instead.
        Rect bounds = source.getBounds().isEmpty() ? new Rect(0, 0, width, height)
                : new Rect(source.getBounds());
        // For example, 1080×1920 bounds at scale 1/8 give a 135×240 bitmap. Each side is at least
        // 1 pixel, so a tiny source still yields a valid bitmap.
        int w = Math.max(1, (int) (bounds.width() * scale));
        int h = Math.max(1, (int) (bounds.height() * scale));
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(small);
        // Scale is applied and then translate, so the bounds' top-left lands at the bitmap's
        // origin and the bounds fill the whole bitmap.
        c.scale(w / (float) bounds.width(), h / (float) bounds.height());
        c.translate(-bounds.left, -bounds.top);
        source.draw(c);
        boxBlur(small);
        Canvas over = new Canvas(small);
        // Layers draw after the blur, so they stay sharp. They get the small bitmap's size, not
        // the screen's.
        for (DrawableLayer layer : layers) {
            layer.draw(over, w, h);
        }
        result = new BitmapGLDrawable(null, small);
        result.setBounds(bounds);
        return result;
    }

    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) {
                        continue;
                    }
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) {
                            continue;
                        }
                        int p = in[yy * w + xx];
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // n counts only in-range neighbours: a corner pixel averages 3×3 = 9 pixels, an
                // interior one 25. Each quotient is at most 255, so the four channels pack back
                // without overlap.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }
}
