/*
 * Tests that drawing a CircleProgressView hands back the canvas unchanged. It uses native graphics
 * so that the Canvas keeps a real save stack and matrix.
 */
package com.evlarix.lscreen.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressViewTest {

    /** A ring drawn on a canvas leaves the canvas's saved states and transform as they were. */
    @Test
    public void ringLeavesTheCanvasAsItWas() {
        CircleProgressView ring = new CircleProgressView(RuntimeEnvironment.getApplication());
        ring.layout(0, 0, 100, 100);
        ring.setProportion(0.5f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // A new canvas has save count 1, and this save makes it 2; a save the ring failed to
        // restore would raise the count.
        canvas.save();
        // The translation gives a non-identity matrix that the ring must keep. The 200-wide bitmap
        // still fits the shifted 100-pixel ring.
        canvas.translate(100, 0);
        ring.draw(canvas);
        assertEquals(2, canvas.getSaveCount());
        Matrix moved = new Matrix();
        moved.setTranslate(100, 0);
        assertEquals(moved, canvas.getMatrix());
    }
}
