// Stand-in for the GL view engine (com.graphics.engine): a ValueAnimator over floats.
package com.graphics.engine.animator;

public class FloatValueAnimator extends ValueAnimator {

    public static FloatValueAnimator ofFloat(float... values) {
        FloatValueAnimator a = new FloatValueAnimator();
        a.setFloatValues(values);
        return a;
    }
}
