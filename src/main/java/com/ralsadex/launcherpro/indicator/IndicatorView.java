/*
 * Keeps the screen count and the current index that onDraw reads. onScreenChanged sets the index
 * directly, and onScrollChanged derives it from the scroll offset. With fewer than two screens
 * nothing is drawn; otherwise the current dot is filled white and the others are outlined in light
 * grey.
 */
package com.ralsadex.launcherpro.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.view.suppert.ScrollerViewGroup;

/**
 * The page dots under paged views: one dot per screen, the current one filled.
 */
public class IndicatorView extends GLView implements ScrollerViewGroup.ScrollListener,
        ScrollerViewGroup.OnScrollListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int screenCount;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onScreenChanged(int screen, int count) {
        current = screen;
        screenCount = count;
        invalidate();
    }

    @Override
    public void onScrollChanged(int scroll, int screenWidth, int count) {
        screenCount = count;
        if (screenWidth > 0) {
            // The nearest screen wins: scroll 540 with width 1080 gives 0.5, which rounds up to
            // screen 1; a zero width leaves the current screen as it was.
            current = Math.round(scroll / (float) screenWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(GLCanvas canvas) {
        if (screenCount <= 1) {
            return;
        }
        float gap = radius * 4;
        // Dot centres are four radii apart and the row is centred: at density 2 the radius is 6 px
        // and the gap 24 px, so a width of 300 with 3 screens gives centres at 126, 150 and 174.
        float start = (getWidth() - gap * (screenCount - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < screenCount; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.WHITE : Color.LTGRAY);
            canvas.getCanvas().drawCircle(start + i * gap, cy, radius, paint);
        }
    }
}
