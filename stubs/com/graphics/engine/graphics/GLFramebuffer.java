// Stand-in for the GL view engine (com.graphics.engine): an off-screen target; while bound,
// what is drawn on the GLCanvas goes into its bitmap, which getDrawable() then draws.
package com.graphics.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GLFramebuffer {

    private final Bitmap mBitmap;
    private final BitmapGLDrawable mDrawable;
    private int mClearColor;
    private boolean mClearOnBind;

    public GLFramebuffer(int width, int height, boolean depth, int format, int type, boolean stencil) {
        mBitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        mDrawable = new BitmapGLDrawable(null, mBitmap);
    }

    /** Registers with the texture manager in GL; nothing to register here. */
    public void register() {
    }

    public void setClearColorOnBind(int color) {
        mClearColor = color;
        mClearOnBind = true;
    }

    public void bind(GLCanvas canvas) {
        if (mClearOnBind) {
            mBitmap.eraseColor(mClearColor);
        }
        canvas.pushTarget(new Canvas(mBitmap));
    }

    public void unbind(GLCanvas canvas) {
        canvas.popTarget();
    }

    public GLDrawable getDrawable() {
        return mDrawable;
    }
}
