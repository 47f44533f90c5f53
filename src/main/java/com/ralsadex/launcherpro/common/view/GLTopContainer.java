/*
 * Top-level frame container that hands touch handling to an optional DragController and lays out
 * its children itself. Children whose layout params are TopLayoutParams are placed at absolute
 * pixel positions. Every other visible child is stretched over the whole container. With no
 * controller set, the container neither intercepts nor consumes touches, so events reach children
 * as in a plain frame layout.
 */
package com.ralsadex.launcherpro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.common.drag.DragController;

/**
 * 主界面顶层容器
 *
 */
public class GLTopContainer extends GLFrameLayout {
	
	/**
	 * Set through setDragController and may stay null, in which case both interception and touch
	 * handling return false.
	 */
	private DragController dragController;
	
	public GLTopContainer(Context c) {
        super(c);
    }

    public GLTopContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLTopContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setDragController(DragController dragController) {
    	this.dragController = dragController;
    }
   
    /**
     * Absolute placement for a child. left and top are pixel offsets from the container's top-left
     * corner, and onLayout reads width and height as exact pixel sizes. GLTopCoverView reads these
     * params the same way.
     */
    public static class TopLayoutParams extends FrameLayout.LayoutParams {
    	public int left;
		public int top;
		public boolean fixed = false;
		
		public TopLayoutParams(int width, int height) {
			super(width, height);
		}
		
		public void setWidth(int width) {
			this.width = width;
		}
		
		public int getWidth() {
			return width;
		}
		
		public void setHeight(int heigth) {
			this.height = heigth;
		}
		
		public int getHeight() {
			return height;
		}
		
		public void setLeft(int left) {
			this.left = left;
		}
		
		public int getLeft() {
			return left;
		}
		
		public void setTop(int top) {
			this.top = top;
		}
		
		public int getTop() {
			return top;
		}
    }
    
    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
    	// The base frame layout positions the children first. The loop below then overrides the
    	// bounds of each visible child, so the base placement does not survive.
    	super.onLayout(changed, left, top, right, bottom);
    	final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final GLView child = getChildAt(i);
            if (child.getVisibility() != GONE) {
            	ViewGroup.LayoutParams lp = child.getLayoutParams();
            	if (lp instanceof TopLayoutParams) {
            		final TopLayoutParams layout = (TopLayoutParams) lp;
            		int childLeft = layout.left;
            		int childTop = layout.top;
            		// Example: left 20, top 40, width 100, height 50 gives bounds (20, 40, 120,
            		// 90). A negative size constant is used as it stands and is not resolved here.
            		child.layout(childLeft, childTop, childLeft + layout.width, childTop + layout.height);
            	} else {
                    child.layout(0, 0, right - left, bottom - top);
            	}
            }
        }
    }
    
    @Override
	public boolean onInterceptTouchEvent (MotionEvent ev) {
		return dragController != null ? dragController.onInterceptTouchEvent(ev) : false;
	}
	
    @Override
	public boolean onTouchEvent (MotionEvent event) {
		return dragController != null ? dragController.onTouchEvent(event) : false;
	}
    
    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
			return super.dispatchTouchEvent(event);
    }
	
}
