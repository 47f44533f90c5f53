package com.ralsadex.launcherpro.common.blur;

import android.graphics.Canvas;

/**
 * A layer drawn over the blurred picture (a tint, a pattern).
 */
public interface DrawableLayer {
    void draw(Canvas canvas, int width, int height);
}
