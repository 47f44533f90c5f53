/*
 * A GL frame layout that draws its children as usual and carries a public debug flag. The flag
 * starts off and is set through setDebugEnabled. dispatchDraw draws the children first and only
 * then checks the flag.
 */
package com.ralsadex.launcherpro.animdebug;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLFrameLayout;

public class AnimDebug extends GLFrameLayout {

	/**
	 * Public as well as settable through setDebugEnabled; read on each draw pass after the
	 * children have been drawn.
	 */
	public boolean debugEnabled = false;
	
	public AnimDebug(Context context) {
		super(context);
	}

	public AnimDebug(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimDebug(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}
	
	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		super.dispatchDraw(canvas);
		if (!debugEnabled)
			return;
	}
}
