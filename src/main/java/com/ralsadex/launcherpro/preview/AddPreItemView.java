/*
 * A frame used as the "add screen" slot in the preview strip. Once inflated it finds its
 * add-screen child and routes any click listener set on the frame to that child. On each layout it
 * anchors its drawing cache at the grandparent's on-screen y plus its own top, with a matching
 * translation.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;

public class AddPreItemView extends GLFrameLayout  {
    GLView addScreenView;

    /**
     * These static buffers are reused by every instance on each layout pass, so nothing is
     * allocated per pass.
     */
    private static final int[] locationBuffer = new int[2];
    private static final Point drawingCacheAnchor = new Point();
    private static final Transformation3D drawingCacheTransform = new Transformation3D();

    public AddPreItemView(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
    }
    
    public AddPreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AddPreItemView(Context context) {
        super(context);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setHasPixelOverlayed(false);
        // addScreenView stays null until inflation finishes, so setOnClickListener must not be
        // called before then.
        addScreenView = findViewById(R.id.add_screen);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //设置绘制缓冲的锚点和变换
        int[] loc = locationBuffer;
        getLocationOnScreen(loc);
        // Only loc[1] is read, and this call overwrites the location written just above. The
        // anchor y is the grandparent's on-screen top plus this view's top within its parent.
        GLView preview = (GLView)getGLParent().getGLParent();
        preview.getLocationOnScreen(loc);
        Point p = drawingCacheAnchor;
        p.set(0, loc[1] + top);
        setDrawingCacheAnchor(p);
        Transformation3D t = drawingCacheTransform;
        t.clear().setTranslate(0, top);
        setDrawingCacheTransform(t);
    }

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener goes to the add-screen child rather than this frame, so only taps on that
		// child fire it.
		addScreenView.setOnClickListener(l);
	}
    
}
