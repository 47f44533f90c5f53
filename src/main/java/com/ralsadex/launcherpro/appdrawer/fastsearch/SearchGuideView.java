/*
 * Turns touches on a full-size area into slide callbacks and logs whether each touch was a tap or
 * a slide. A down event starts a slide and reports its point, each move reports a point, and up or
 * cancel sends an analytics event and then ends the slide. onMeasure also stores a rectangle one
 * key-width wide whose vertical insets depend on orientation.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;

public class SearchGuideView extends GLViewGroup {

	public interface OnSlideListener {
		public void onSlideStart();

		public void onSlide(int x, int y);

		public void onSlideEnd();
	}

	private OnSlideListener slideListener;

	protected Rect bounds = new Rect();

	public SearchGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDimensions();
	}

	public SearchGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimensions();
	}

	public SearchGuideView(Context context) {
		super(context);
		initDimensions();
	}

	protected int edgeWidth;

	protected void initDimensions() {
		// One pixel narrower than the key-width dimension.
		edgeWidth = getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_width) - 1;
	}

	public void reset() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y;
		int x = (int) event.getX();
		y = (int) event.getY();
		// The masked action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
		switch ((int) (event.getAction() & 255)) {
		default:
			break;
		case 0:
			touchDownTime =  System.currentTimeMillis();
			
			if (slideListener != null) {
				slideListener.onSlideStart();
				slideListener.onSlide(x, y);
			}
			break;
		case 1:
		case 3:
			// A touch shorter than 150 ms from down to up is reported as a tap.
			boolean clicked=System.currentTimeMillis()-touchDownTime<150;
			
			if (slideListener != null) {
				if(clicked){
					ReportManager.getInstance().onEvent("launcher_drawer_slide_click");
				}else{
					ReportManager.getInstance().onEvent("launcher_drawer_slide");
				}
				slideListener.onSlideEnd();
			}
			break;
		case 2:
			if (slideListener != null) {
				// Any x below getWidth() is replaced by edgeWidth, so only points at or beyond the
				// right edge keep their value. In the other branch x is mirrored first: with width
				// 100, a touch at 30 becomes 70 and is then replaced, while a touch at −20 becomes
				// 120 and passes through.
				if(HabitChangeBar.alignLeft){
					if (x < getWidth()) {
						x = edgeWidth;
					}
					slideListener.onSlide(x, y);
				}else{
					x = getWidth() - x;
					if (x < getWidth()) {
						x = edgeWidth;
					}
					slideListener.onSlide(x, y);
				}
			}
			break;
		}
		return true;
	}

	private long touchDownTime;

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(w, h);
		// Landscape insets h/30 at top and bottom. Portrait insets h/15 at the top and h/8 at the
		// bottom, so h = 1200 gives a rectangle from 80 to 1050.
		if (FastSearchView.isLandscape) {
			bounds.set(0, h / 30, getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_width), h - h / 30);
		} else {
			bounds.set(0, h / 15, getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_width), h - h / 8);
		}
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		super.dispatchDraw(canvas);
	}

	public Rect getBounds() {
		// Returns the field itself, so changes made by a caller alter the view's own bounds.
		return bounds;
	}

	public void setSlideListener(OnSlideListener listener) {
		slideListener = listener;
	}
}
