// Stand-in for the GL view engine (com.graphics.engine): turns the view clockwise about a pivot.
package com.graphics.engine.animation;

public class RotateAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final int mPivotXType;
    private final float mPivotXValue;
    private final int mPivotYType;
    private final float mPivotYValue;
    private float mPivotX;
    private float mPivotY;

    public RotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
            int pivotYType, float pivotYValue) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mPivotXType = pivotXType;
        mPivotXValue = pivotXValue;
        mPivotYType = pivotYType;
        mPivotYValue = pivotYValue;
    }

    @Override
    protected void initialize(int width, int height, int parentWidth, int parentHeight) {
        mPivotX = resolveSize(mPivotXType, mPivotXValue, width, parentWidth);
        mPivotY = resolveSize(mPivotYType, mPivotYValue, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation3D t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        float[] m = t.getMatrix();
        android.opengl.Matrix.translateM(m, 0, mPivotX, -mPivotY, 0f);
        android.opengl.Matrix.rotateM(m, 0, -degrees, 0f, 0f, 1f);
        android.opengl.Matrix.translateM(m, 0, -mPivotX, mPivotY, 0f);
    }
}
