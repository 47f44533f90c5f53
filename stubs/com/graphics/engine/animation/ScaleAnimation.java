// Stand-in for the GL view engine (com.graphics.engine): scales the view about a pivot.
package com.graphics.engine.animation;

public class ScaleAnimation extends Animation {

    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;
    private final int mPivotXType;
    private final float mPivotXValue;
    private final int mPivotYType;
    private final float mPivotYValue;
    private float mPivotX;
    private float mPivotY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this(fromX, toX, fromY, toY, ABSOLUTE, 0f, ABSOLUTE, 0f);
    }

    public ScaleAnimation(float fromX, float toX, float fromY, float toY,
            int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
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
        float sx = mFromX + (mToX - mFromX) * interpolatedTime;
        float sy = mFromY + (mToY - mFromY) * interpolatedTime;
        float[] m = t.getMatrix();
        android.opengl.Matrix.translateM(m, 0, mPivotX, -mPivotY, 0f);
        android.opengl.Matrix.scaleM(m, 0, sx, sy, 1f);
        android.opengl.Matrix.translateM(m, 0, -mPivotX, mPivotY, 0f);
    }
}
