// Stand-in for the GL view engine (com.graphics.engine): the Android view (a FrameLayout, not a
// GL surface) that shows the GL tree inside the activity's layout: the content root first, the
// overlay layers above it. Touches reach the top layer first, as in any FrameLayout.
package com.graphics.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.graphics.engine.graphics.GLCanvas;

public class GLContentView extends FrameLayout {

    private ViewGroup mOverlayedViewGroup;
    private GLView mContentGlView;

    public GLContentView(Context context, boolean translucent) {
        super(context);
        // In the engine a GL input is focused only when asked or tapped: the content view holds
        // the focus, so Android gives none to a GL view that just turned visible.
        setFocusableInTouchMode(true);
    }

    /** The Android layer drawn over the GL content (real widgets of the activity). */
    public void setOverlayedViewGroup(ViewGroup group) {
        mOverlayedViewGroup = group;
    }

    public void setContentGlView(GLView root) {
        if (mContentGlView != null) {
            removeView(mContentGlView.mHost);
        }
        mContentGlView = root;
        if (root != null) {
            addView(root.mHost, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        GLView gl = GLView.of(child);
        if (gl == null || gl.getAnimation() == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        return GLViewGroup.drawAnimated(super::drawChild, new GLCanvas(canvas), gl, drawingTime);
    }

    public void addContentGlView(GLView layer) {
        addView(layer.mHost, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
