/*
 * Frame container that, while capture is on, renders its children into an offscreen framebuffer
 * each frame and keeps the result as a drawable for other code to read. startCapture creates the
 * framebuffer lazily and sets the flag. dispatchDraw does the offscreen pass under a lock on this
 * object. stopCapture clears the flag but leaves the last drawable in place until
 * clearCapturedDrawable. Touches also update the icon menu's touch offset, and they are swallowed
 * while the cell rectangle popup is showing.
 */
package com.ralsadex.launcherpro.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.graphics.GLFramebuffer;
import com.graphics.engine.view.GLFrameLayout;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.iconmenu.IconMenuView;

/**
 * 主界面顶层容器
 *
 */
public class GLTopCoverContainer extends GLFrameLayout {
	//下边的变量用来获取容器截屏
	private boolean capturing = false;
	private GLFramebuffer framebuffer;
	private GLDrawable capturedDrawable;
	
	public GLTopCoverContainer(Context c) {
        super(c);
    }

    public GLTopCoverContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLTopCoverContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void dispatchDraw(GLCanvas canvas) {
    	super.dispatchDraw(canvas);
    	
    	synchronized (this) {
	    	// Saving and resetting the canvas after binding lets children draw into the
	    	// framebuffer with no inherited transform. The restore below must pair with this save.
	    	if(capturing){
	        	framebuffer.bind(canvas);
	    		framebuffer.setClearColorOnBind(0);
	    		canvas.save();
				canvas.reset();
	        }
	    	
	        super.dispatchDraw(canvas);
	        
	        if(capturing){
	        	canvas.restore();
	        	framebuffer.unbind(canvas);
	        	// Replaced on every captured frame, so readers always get the most recent pass.
	        	capturedDrawable = framebuffer.getDrawable();
	        }
    	}
    }
    

    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
    	// The receiver registered under 13 is cast to IconMenuView and used without a null check,
    	// so it must exist before any touch arrives. Every event updates its offset, including
    	// events that are swallowed below.
    	IconMenuView iconMenuView = (IconMenuView) ReceiverRegistry.getInstance().getReceiver(13);
    	iconMenuView.updateTouchOffset(event);
    	
    	if(CellRectUtils.getInstance().isShowing()) {
    		if(event.getAction() == MotionEvent.ACTION_DOWN) {
    			CellRectUtils.getInstance().dismiss();
    		}
    		return true;
    	} else {
    		return super.dispatchTouchEvent(event);
    	}
    }
    
	
	public void startCapture(){
		if(framebuffer == null){
			// Created on the first call at the container's size at that moment, then reused. Later
			// size changes do not resize it.
			framebuffer = new GLFramebuffer(getWidth(), getHeight(), true, 0, 0, false);
			framebuffer.register();
		}
		capturing=true;
	}
	
	public void stopCapture(){
		capturing=false;
	}
	
	public void clearCapturedDrawable(){
		capturedDrawable = null;
	}
	
	public GLDrawable getCapturedDrawable(){
		return capturedDrawable;
	}
	
	public boolean isCapturing(){
		return capturing;
	}
    	
}
