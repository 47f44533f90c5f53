/*
 * Wraps ViewPager's touch handling so exceptions thrown inside it are absorbed. Interception
 * reports false on any exception, and onTouchEvent prints an IllegalArgumentException and reports
 * the event as unhandled.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager{

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			return false;
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    try {
	        return super.onTouchEvent(ev);
	    } catch (IllegalArgumentException e) {
	    	e.printStackTrace();
	    }
	    return false;
	}
	
}
