/*
 * A pager that first passes every touch event it handles to an optional proxy view, ignoring the
 * proxy's result, and then pages as usual.
 */
package com.ralsadex.tw.client.views.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WallpaperViewPager extends HackyViewPager{

	private View proxyView;

	public WallpaperViewPager(Context context) {
		super(context);
	}

	public WallpaperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no proxy set, events go straight to normal paging.
		if(proxyView != null) {
			proxyView.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	public void setProxyView(View proxyView) {
		this.proxyView = proxyView;
	}
}
