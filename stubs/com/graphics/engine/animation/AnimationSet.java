// Stand-in for the GL view engine (com.graphics.engine): runs its animations together and ends
// when the last of them ends; their transformations compose, and each tells its own listener
// when it starts and ends.
package com.graphics.engine.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {

    private final boolean mShareInterpolator;
    private final List<Animation> mAnimations = new ArrayList<Animation>();
    private final Transformation3D mTemp = new Transformation3D();
    private boolean mDurationSet;

    public AnimationSet(boolean shareInterpolator) {
        mShareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation a) {
        mAnimations.add(a);
    }

    @Override
    public void setDuration(long durationMillis) {
        super.setDuration(durationMillis);
        mDurationSet = true;
    }

    @Override
    protected void initialize(int width, int height, int parentWidth, int parentHeight) {
        for (Animation a : mAnimations) {
            if (mDurationSet) {
                a.setDuration(mDuration);
            }
            if (mShareInterpolator && mInterpolator != null) {
                a.setInterpolator(mInterpolator);
            }
            if (mFillAfter) {
                a.setFillAfter(true);
            }
            a.prepareInSet(mStartTime, width, height, parentWidth, parentHeight);
        }
    }

    @Override
    boolean getTransformation(long now, Transformation3D t) {
        boolean more = false;
        for (Animation a : mAnimations) {
            mTemp.clear();
            more |= a.getTransformationInSet(now, mTemp);
            t.compose(mTemp);
        }
        return more;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation3D t) {
    }
}
