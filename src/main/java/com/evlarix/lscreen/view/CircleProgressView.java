/*
 * Draws a circular progress ring: a faint full track, a coloured arc running clockwise from 12
 * o'clock over the proportion of a turn, and round dots at both ends of that arc. onSizeChanged
 * builds the geometry that drawRing uses, so drawing relies on a size having been set first.
 * setProportion stores the fraction and requests a redraw.
 */
package com.evlarix.lscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private RectF outerBounds;
    private RectF tipBounds;

    private float proportion;
    private int strokeWidth;

    Paint paint;

    int backgroundColor = 0x33FFFFFF;
    int progressColor = 0xFF67D53C;

    public CircleProgressView(Context context) {
        super(context);
        paint = new Paint();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawRing(canvas, backgroundColor, progressColor);
    }

    /**
     * Draws the track first, then the progress arc, then the start and end dots; angles are in
     * degrees, with -90 pointing straight up.
     */
    private void drawRing(Canvas canvas, int backgroundColor, int progressColor) {
        float proportion = this.proportion;

        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        // The track is 3 px thinner than the progress stroke, so the arc covers it fully where the
        // two overlap.
        paint.setStrokeWidth(strokeWidth - 3);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawArc(outerBounds,
                -90,
                360,
                false,
                paint);

        final float centerX = outerBounds.left + outerBounds.width() / 2f;
        final float centerY = outerBounds.top + outerBounds.height() / 2f;

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(outerBounds,
                -90,
                360f * proportion,
                false,
                paint);

        // Start dot: tipBounds sits at the centre, so moving it up by the ring radius puts it on
        // the arc start at the top, and rotating by 0 leaves it there.
        canvas.save();
        canvas.rotate(0F, centerX, centerY);
        canvas.translate(1, -outerBounds.height() / 2f);
        paint.setStrokeWidth(1);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(tipBounds, 0, 360, false, paint);
        canvas.restore();

        canvas.save();
        // End dot: it gets the same shift but is rotated about the centre by the arc sweep, e.g.
        // proportion 0.25 puts it at 3 o'clock.
        canvas.rotate(360f * proportion, centerX, centerY);
        canvas.translate(-1, -outerBounds.height() / 2f);
        paint.setStrokeWidth(1);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(tipBounds, 0, 360, false, paint);
        canvas.restore();
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for 200x200: radius 100, strokeWidth 10 and r 90, so outerBounds spans 10..190
        // and tipBounds spans 95..105, a dot as wide as the stroke.
        final int radius = w < h ? w / 2 : h / 2;
        // x y is the assumed center of the circle
        final int x = w / 2;
        final int y = h / 2;
        strokeWidth = (int) (((float) radius) / 10);
        final int r = radius - strokeWidth;
        outerBounds = new RectF();
        outerBounds.left = x - r;
        outerBounds.top = y - r;
        outerBounds.right = x + r;
        outerBounds.bottom = y + r;
        tipBounds = new RectF();
        tipBounds.left = x - strokeWidth / 2;
        tipBounds.top = y - strokeWidth / 2;
        tipBounds.right = x + strokeWidth / 2;
        tipBounds.bottom = y + strokeWidth / 2;
    }
}
