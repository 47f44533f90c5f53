package com.ralsadex.launcherpro.common.blur;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Settings of the blurred backgrounds behind panels.
 */
public class BlurUtils {

    /** A dark tint over the blur, so the panel's white text stays readable. */
    public static DrawableLayer createLayer(float density) {
        return new DrawableLayer() {
            @Override
            public void draw(Canvas canvas, int width, int height) {
                canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            }
        };
    }

    /** The size of the blurred copy against the screen: smaller on denser screens. */
    public static float getScale(float density) {
        return density >= 3f ? 1f / 12 : density >= 2f ? 1f / 8 : 1f / 4;
    }
}
