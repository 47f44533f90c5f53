// Stand-in for the GL view engine (com.graphics.engine): a drawable GL views draw through a
// GLCanvas (with its alpha). There are no textures: clear() frees nothing.
package com.graphics.engine.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class GLDrawable extends Drawable {

    private BitmapTexture mTexture;

    public static GLDrawable getDrawable(Resources res, int resId) {
        return getDrawable(res.getDrawable(resId));
    }

    public static GLDrawable getDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof GLDrawable) {
            return (GLDrawable) drawable;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable b = (BitmapDrawable) drawable;
            BitmapGLDrawable d = new BitmapGLDrawable(null, b.getBitmap());
            d.setBounds(drawable.getBounds());
            return d;
        }
        return new Wrapped(drawable);
    }

    public void draw(GLCanvas canvas) {
        Canvas c = canvas.getCanvas();
        int alpha = canvas.getAlpha();
        if (alpha >= 255) {
            draw(c);
            return;
        }
        int save = c.saveLayerAlpha(new RectF(getBounds()), alpha);
        draw(c);
        c.restoreToCount(save);
    }

    /** Frees the texture; nothing to free here. */
    public void clear() {
    }

    public boolean isBitmapRecycled() {
        return false;
    }

    public BitmapTexture getTexture() {
        if (mTexture == null) {
            mTexture = new BitmapTexture();
        }
        return mTexture;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Any other Android drawable. */
    private static final class Wrapped extends GLDrawable {
        private final Drawable mDrawable;

        Wrapped(Drawable drawable) {
            mDrawable = drawable;
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            mDrawable.setBounds(getBounds());
            mDrawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            mDrawable.setAlpha(alpha);
        }

        @Override
        public int getIntrinsicWidth() {
            return mDrawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mDrawable.getIntrinsicHeight();
        }
    }
}
