// Stand-in for the GL view engine (com.graphics.engine): the transformation an Animation fills,
// an alpha and a 4x4 column-major matrix (android.opengl.Matrix layout, y axis up as in GL).
package com.graphics.engine.animation;

import android.graphics.Matrix;

public class Transformation3D {

    private final float[] mMatrix = new float[16];
    private final float[] mTemp = new float[16];
    private float mAlpha;

    public Transformation3D() {
        clear();
    }

    public Transformation3D clear() {
        android.opengl.Matrix.setIdentityM(mMatrix, 0);
        mAlpha = 1f;
        return this;
    }

    public float[] getMatrix() {
        return mMatrix;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    /** Translation in view coordinates (y down). */
    public Transformation3D setTranslate(float x, float y) {
        android.opengl.Matrix.setIdentityM(mMatrix, 0);
        mMatrix[12] = x;
        mMatrix[13] = -y;
        return this;
    }

    /** Applies other after this one: alpha multiplies, matrices concatenate. */
    void compose(Transformation3D other) {
        mAlpha *= other.mAlpha;
        android.opengl.Matrix.multiplyMM(mTemp, 0, mMatrix, 0, other.mMatrix, 0);
        System.arraycopy(mTemp, 0, mMatrix, 0, 16);
    }

    /** The 2D part as an Android matrix in view coordinates (y down). */
    public void getMatrix(Matrix out) {
        float[] m = mMatrix;
        out.setValues(new float[] {
                m[0], -m[4], m[12],
                -m[1], m[5], -m[13],
                0f, 0f, 1f});
    }
}
