// Stand-in for the GL view engine (com.graphics.engine): moves the view by absolute deltas.
package com.graphics.engine.animation;

public class TranslateAnimation extends Animation {

    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public TranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        mFromX = fromXDelta;
        mToX = toXDelta;
        mFromY = fromYDelta;
        mToY = toYDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation3D t) {
        float dx = mFromX + (mToX - mFromX) * interpolatedTime;
        float dy = mFromY + (mToY - mFromY) * interpolatedTime;
        android.opengl.Matrix.translateM(t.getMatrix(), 0, dx, -dy, 0f);
    }
}
