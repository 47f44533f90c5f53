/*
 * Holds one optional target view: once set, only that view is drawn and every touch is forwarded
 * to it; with none set, the group draws and dispatches its own children as usual.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;

public class AddingPreviewIndicator extends GLViewGroup {

	private GLView childView;

	public AddingPreviewIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AddingPreviewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddingPreviewIndicator(Context context) {
		super(context);
	}

	public void setChildView(GLView childView) {
		this.childView = childView;
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// When childView is set, only it is drawn; otherwise the group draws its own children.
		if (childView != null) {
			childView.draw(canvas);
		} else {
			super.dispatchDraw(canvas);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returns the target's own dispatch result unchanged, so routing matches drawing.
		if(childView!=null){
			return childView.dispatchTouchEvent(event);
		}else{
			return super.dispatchTouchEvent(event);
		}
	}
}
