/*
 * Draws another GL view as a thumbnail inside this one. setScreenView stores the view and asks for
 * a redraw, and onDraw scales it uniformly to fit, centres it horizontally and keeps it aligned to
 * the top.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;

/**
 * A screen preview: draws its workspace screen scaled down to its own size.
 */
public class ScreenPreItemView extends GLView {

    /**
     * The view shown as the preview; this class only draws it through its own canvas and never
     * adds it as a child.
     */
    private GLView screenView;

    public ScreenPreItemView(Context context) {
        super(context);
    }

    public ScreenPreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenView(GLView view) {
        screenView = view;
        invalidate();
    }

    public GLView getScreenView() {
        return screenView;
    }

    @Override
    protected void onDraw(GLCanvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until a view is set and has a size, which also keeps the divisions below
        // from dividing by zero.
        if (screenView == null || screenView.getWidth() <= 0 || screenView.getHeight() <= 0) {
            return;
        }
        // The smaller ratio makes both sides fit. For a 1080x1920 screen in a 300x480 preview the
        // ratios are about 0.278 and 0.25, so the scale is 0.25; the scaled width is 270, which
        // leaves 30 px, so the translate below shifts it 15 px.
        float scale = Math.min(getWidth() / (float) screenView.getWidth(),
                getHeight() / (float) screenView.getHeight());
        // Save and restore keep this translate and scale from reaching whatever draws after this
        // view.
        canvas.save();
        canvas.translate((getWidth() - screenView.getWidth() * scale) / 2, 0);
        canvas.scale(scale, scale);
        screenView.draw(canvas);
        canvas.restore();
    }
}
