// Stand-in for the GL view engine (com.graphics.engine): the canvas GL views draw on, here an
// Android Canvas with an alpha that save()/restore() keep and that drawables and children use.
package com.graphics.engine.graphics;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;

import java.util.ArrayDeque;

public class GLCanvas {

    private final Canvas mOriginal;
    private Canvas mCanvas;
    private int mAlpha = 255;
    private final ArrayDeque<Integer> mAlphaStack = new ArrayDeque<Integer>();
    private final ArrayDeque<Canvas> mTargets = new ArrayDeque<Canvas>();

    public GLCanvas(Canvas canvas) {
        mOriginal = canvas;
        mCanvas = canvas;
    }

    /** The given wrapper if it wraps canvas already, else a new one. */
    public static GLCanvas wrap(GLCanvas previous, Canvas canvas) {
        return previous != null && previous.mOriginal == canvas ? previous : new GLCanvas(canvas);
    }

    /** The Android canvas drawn on now (a framebuffer's while one is bound). */
    public Canvas getCanvas() {
        return mCanvas;
    }

    public int save() {
        mAlphaStack.push(mAlpha);
        return mCanvas.save();
    }

    public void restore() {
        if (!mAlphaStack.isEmpty()) {
            mAlpha = mAlphaStack.pop();
        }
        mCanvas.restore();
    }

    public void setAlpha(int alpha) {
        mAlpha = Math.max(0, Math.min(255, alpha));
    }

    public int getAlpha() {
        return mAlpha;
    }

    /** Back to the untransformed, unclipped state. */
    public void reset() {
        mCanvas.setMatrix(null);
    }

    public void translate(float dx, float dy) {
        mCanvas.translate(dx, dy);
    }

    public void scale(float sx, float sy) {
        mCanvas.scale(sx, sy);
    }

    public void scale(float sx, float sy, float px, float py) {
        mCanvas.scale(sx, sy, px, py);
    }

    public void rotate(float degrees) {
        mCanvas.rotate(degrees);
    }

    public void rotate(float degrees, float px, float py) {
        mCanvas.rotate(degrees, px, py);
    }

    /** Turns about the x, y and z axes (degrees), with a perspective view. */
    public void rotateEuler(float x, float y, float z) {
        Camera camera = new Camera();
        camera.rotateX(x);
        camera.rotateY(y);
        camera.rotateZ(z);
        Matrix m = new Matrix();
        camera.getMatrix(m);
        mCanvas.concat(m);
    }

    public boolean clipRect(float left, float top, float right, float bottom) {
        return mCanvas.clipRect(left, top, right, bottom);
    }

    public boolean clipRect(RectF rect) {
        return mCanvas.clipRect(rect);
    }

    public void drawDrawable(GLDrawable drawable) {
        drawable.draw(this);
    }

    public long getDrawingTime() {
        return SystemClock.uptimeMillis();
    }

    void pushTarget(Canvas target) {
        mTargets.push(mCanvas);
        mCanvas = target;
    }

    void popTarget() {
        if (!mTargets.isEmpty()) {
            mCanvas = mTargets.pop();
        }
    }
}
