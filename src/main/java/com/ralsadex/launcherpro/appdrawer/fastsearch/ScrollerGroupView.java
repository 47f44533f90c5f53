/*
 * Turns drags into scrolling through a TouchScroller and reports each new scroll position.
 * onInterceptTouchEvent watches a gesture from the down event until it passes the touch slop and
 * the angle test, then claims it, and onTouchEvent passes the following events to the scroller.
 * The scroller calls back onScrollPositionChanged, which notifies the optional listener and then
 * the onScrollPositionUpdated hook. dispatchDraw and computeScroll advance the scroller on each
 * frame, and this class positions no children itself.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.ralsadex.launcherpro.common.scroller.ScrollCallback;
import com.ralsadex.launcherpro.common.scroller.TouchScroller;

public class ScrollerGroupView extends GLViewGroup implements ScrollCallback {

	protected TouchScroller scroller;

	public static final float ANGLE_THRESHOLD_DEGREES = 60.0F;
	public static final int HALF_CIRCLE_DEGREES = 180;
	/**
	 * 1.0471975645422518 radians is 60 degrees, so this is about 1.732. A drag is accepted only
	 * when its movement along the scroll axis exceeds 1.732 times the cross movement, that is,
	 * when it lies within 30 degrees of that axis.
	 */
	public static final float TAN_THRESHOLD = (float) Math.tan(1.0471975645422518);

	public static final int STATE_IDLE = 0;
	public static final int STATE_SCROLL_X = 1;
	public static final int STATE_SCROLL_Y = 2;
	/**
	 * Holds one of the STATE_* values and is reset to idle on down, up and cancel.
	 */
	private int touchState;

	public static final int INVALID_POINTER = -1;

	private float downX;
	private float downY;
	private float deltaX;
	private float deltaY;
	private boolean isBeingDragged;
	private OnScrollChangeListener scrollListener;

	public ScrollerGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}

	public ScrollerGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public ScrollerGroupView(Context context) {
		super(context);
		initScroller();
	}

	private void initScroller() {
		scroller = new TouchScroller(getContext(), this);
		// 1: vertical scrolling
		scroller.setOrientation(1);
	}
	int scrollIndex = 0;
	/**
	 * Left empty, so children keep whatever bounds they already have.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The touch slop is the distance a move must exceed on either axis before it counts as a
		// drag.
		final int minY = getTouchSlop();
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchState = STATE_IDLE;
			downX = ev.getX();
			downY = ev.getY();
			deltaX = 0f;
			deltaY = 0f;
			isBeingDragged = false;
			// The scroller is given the down event here, so it has the gesture's start even when a
			// child receives the later events.
			scroller.onTouchEvent(ev, MotionEvent.ACTION_DOWN);
			break;
		case MotionEvent.ACTION_MOVE:
			// The deltas are measured from the down point only until the drag starts, and then
			// stay fixed for the rest of the gesture.
			if (!isBeingDragged) {
				deltaX = Math.abs(ev.getX() - downX);
				deltaY = Math.abs(ev.getY() - downY);
				isBeingDragged = deltaX > minY || deltaY > minY;
			}
			if (!isBeingDragged) {
				break;
			}

			if (touchState == STATE_SCROLL_Y) {
				return true;
			}
			// With the vertical orientation set in initScroller, dy 30 and dx 10 is accepted (30 >
			// 17.3), while dy 30 and dx 20 is not (30 < 34.6). The state is recorded as
			// STATE_SCROLL_X whichever axis matched.
			if (scroller.getOrientation() == 1) {
				if (deltaY > deltaX * TAN_THRESHOLD) {
					touchState = STATE_SCROLL_X;
					scroller.onTouchEvent(ev, action);
				}
			} else {
				if (deltaX > deltaY * TAN_THRESHOLD) {
					touchState = STATE_SCROLL_X;
					scroller.onTouchEvent(ev, action);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = STATE_IDLE;
			break;
		}
		// Events are intercepted while the scroller is still moving or a drag has been claimed;
		// children get the gesture only when the scroller has finished and the state is idle.
		return !(scroller.isFinished() && touchState == STATE_IDLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			scroller.onTouchEvent(event, action);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			scroller.onTouchEvent(event, action);
			touchState = STATE_IDLE;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Moves with two or more pointers are not passed to the scroller.
			if (event.getPointerCount() < 2) {
				scroller.onTouchEvent(event, action);
			}
			break;
		}
		}
		// The group always consumes the event, so it keeps receiving the rest of the gesture.
		return true;
	}

	/** Keeps the scroll position inside the content after a layout. */
	protected void updateScroll(int oldScroll, int newScroll) {
		scroller.setScroll(newScroll);
	}

	@Override
	public void onScrollPositionChanged(int l, int t) {
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l, t, scroller.getMinScroll(), scroller.getMaxScroll());
		}
		onScrollPositionUpdated(l, t);
	}

	/** Told of every new scroll position, for subclasses whose children follow the scroll. */
	public void onScrollPositionUpdated(int l, int t) {
	}

	@Override
	public TouchScroller getScroller() {
		return null;
	}

	@Override
	public void setScroller(TouchScroller scroller) {
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// The scroller is updated before the children draw, so they are painted at the current
		// position.
		scroller.updateBeforeDraw();
		super.dispatchDraw(canvas);
	}

	@Override
	public void computeScroll() {
		scroller.computeScroll();
	}

	private Rect hitRect;

	/**
	 * Searches from the last child to the first, so children drawn on top win, and returns the
	 * first visible child whose hit rect contains the point in this group's coordinates, or null.
	 * The Rect is allocated once and reused across calls.
	 */
	public GLView findChildAt(int x, int y) {

		if (hitRect == null) {
			hitRect = new Rect();
		}

		for (int i = getChildCount() - 1; i >= 0; i--) {
			GLView child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				child.getHitRect(hitRect);
				if (hitRect.contains(x, y)) {
					return child;
				}
			}
		}
		return null;
	}

	public void setScrollListener(OnScrollChangeListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface OnScrollChangeListener {
		public void onScrollChanged(int l, int t, int minX, int maxX);
	}

}
