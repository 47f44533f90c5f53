// Stand-in for the GL view engine (com.graphics.engine): fills its bounds with one colour.
package com.graphics.engine.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorGLDrawable extends GLDrawable {

    private final Paint mPaint = new Paint();
    private final int mColor;

    public ColorGLDrawable(int color) {
        mColor = color;
        mPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setColor(mColor);
        mPaint.setAlpha(mPaint.getAlpha() * alpha / 255);
    }

}
