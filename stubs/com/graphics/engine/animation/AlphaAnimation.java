// Stand-in for the GL view engine (com.graphics.engine): fades the view's alpha.
package com.graphics.engine.animation;

public class AlphaAnimation extends Animation {

    private final float mFrom;
    private final float mTo;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        mFrom = fromAlpha;
        mTo = toAlpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation3D t) {
        t.setAlpha(mFrom + (mTo - mFrom) * interpolatedTime);
    }
}
