/*
 * Horizontal pager that lays its children side by side, each one page wide after pageMargin is
 * taken from both edges, and moves between them by scrolling its own content.
 * onInterceptTouchEvent claims a gesture once horizontal travel passes touchSlop. onTouchEvent
 * then drags with scrollBy and, on release, picks a target page from fling velocity or scroll
 * position. snapToScreen animates to that page through the Scroller, which computeScroll advances
 * frame by frame. currentScreen holds the page shown or being animated to, and setToScreen jumps
 * without animation for wraparound. Touch handling stays off until setTouchable(true).
 */
package com.ralsadex.launcherpro.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class PagerView2 extends ViewGroup {
	/**
	 * Notified when the current screen index changes.
	 */
	public interface PageSelectedListener {
		public void onPageSelected(int screenId);
	}

	/**
	 * Notified when the pager leaves a screen.
	 */
	public interface PageChangeListener {
		public void onPageLeaving(int screenId);

		public void onPageArrived(int screenId);
	}

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int defaultScreen = 0;
	private int currentScreen; // the screen we are at / going to arrive
	private PageSelectedListener pageSelectedListener;
	private PageChangeListener pageChangeListener;
	private int touchSlop;
	/**
	 * Inset on each side; every page-width calculation here is getWidth() minus twice this value.
	 */
	protected int pageMargin;
	/**
	 * When true, a fling or drag past either end jumps to the opposite end instead of clamping.
	 */
	private boolean wrapAround = false;
	/**
	 * When false, snapToScreen skips the scroll animation while currentScreen is the last page.
	 */
	private boolean scrollPastLast = true;
	private boolean touchable;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * Serves both as the fling threshold in pixels per second and as the snap animation duration
	 * in milliseconds.
	 */
	private static final int SNAP_VELOCITY = 600;

	private int scrollState = TOUCH_STATE_REST;

	private float lastMotionX;
	private float lastMotionY;

	public PagerView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);
		currentScreen = defaultScreen;

		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		// Platform slop plus 6 dp, so a drag must travel further than usual before the pager takes
		// it from its children.
		touchSlop = (int) (configuration.getScaledTouchSlop() + context
				.getResources().getDisplayMetrics().density * 6);

		setStaticTransformationsEnabled(false);
	}

	public PagerView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are measured at page width and full pager height. GONE children are skipped
		// here but are still placed in onLayout.
		int width = getMeasuredWidth() - pageMargin * 2;
		final int height = getMeasuredHeight();

		final int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(
						MeasureSpec.makeMeasureSpec(width,
								MeasureSpec.EXACTLY), MeasureSpec
								.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - pageMargin * 2;
		int height = b - t;
		for (int i = 0; i < getChildCount(); ++i) {
			final View child = getChildAt(i);
			// Child i starts at pageMargin + i*width; with a 1000 px pager and a margin of 20,
			// page 2 starts at 20 + 2*960 = 1940.
			final int childL = pageMargin + i * width;
			child.layout(childL, 0, childL + width, 0 + height);
		}

		// If our scroll state is not scrolling, we shall make our driving
		// scroller cheat.
		if (scrollState != TOUCH_STATE_SCROLLING) {
			// Re-aligns the scroll to currentScreen after a layout pass, so a resize does not
			// leave the view between pages. This is skipped mid-drag so the content does not jump
			// under the finger.
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchable) {
			return false;
		}

		// if we have only one child, animation shall not be done at all.
		if (getChildCount() == 1) {
			return true;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		// Every event, down through up, feeds the tracker so ACTION_UP can read a fling velocity.
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			lastMotionY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			// The delta is positive when the finger moves left, which scrolls toward higher pages.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			lastMotionY = y;

			scrollBy(deltaX, 0);
			break;

		case MotionEvent.ACTION_UP:
			VelocityTracker tracker = velocityTracker;
			tracker.computeCurrentVelocity(1000); // initialVelocity per second
			int i = (int) tracker.getXVelocity();

			// If we have high fling speed, we shall go to the adjacent one.
			// Otherwise, we shall move to the screen where the scroll
			// position falls.
			if (i > SNAP_VELOCITY) {
				// Positive x velocity is a rightward fling and goes back one page. With
				// wrapAround, page 0 jumps straight to the last page.
				if (wrapAround) {
					if (currentScreen == 0) {
						setToScreen(getChildCount() - 1);
					} else {
						snapToScreen(currentScreen - 1);
					}
				} else {
					snapToScreen(currentScreen - 1);
				}
			} else if (i < -SNAP_VELOCITY) {
				// A leftward fling advances one page. With wrapAround, the last page jumps to page
				// 0.
				if (wrapAround) {
					if (currentScreen == getChildCount() - 1) {
						setToScreen(0);
					} else {
						snapToScreen(currentScreen + 1);
					}
				} else {
					snapToScreen(currentScreen + 1);
				}
			} else {
				snapToDestination();
			}

			// The tracker is released on every lift; the next touch obtains a fresh one.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			scrollState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			scrollState = TOUCH_STATE_REST;
			break;
		}

		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = x;
			lastMotionY = y;
			// Touching down while a snap is still animating intercepts at once, so the finger can
			// catch the moving page.
			scrollState = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			scrollState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_MOVE:
			final int deltaX = (int) Math.abs(lastMotionX - x);
			final int deltaY = (int) Math.abs(lastMotionY - y);
			// Claims only mostly horizontal drags beyond the slop, leaving vertical scrolls and
			// taps to the children.
			if (deltaX > touchSlop && deltaX > deltaY) {
				scrollState = TOUCH_STATE_SCROLLING;
			}
			break;
		}

		// Returning true routes the rest of the gesture to this view's onTouchEvent.
		return scrollState != TOUCH_STATE_REST;
	}

	private void snapToDestination() {
		int screenWidth = getWidth() - pageMargin * 2;
		if (wrapAround) {
			if (getScrollX() + (screenWidth / 2) < 0) {
				setToScreen(getChildCount() - 1);
			} else {
				// Adding half a page width rounds to the nearest page; with width 960 and scrollX
				// 1500, (1500+480)/960 = 2.
				int next = (getScrollX() + (screenWidth / 2)) / screenWidth;
				if (next == getChildCount()) {
					setToScreen(0);
				} else {
					snapToScreen(next);
				}
			}
		} else {
			snapToScreen((getScrollX() + (screenWidth / 2)) / screenWidth);
		}
	}

	public void snapToScreen(int whichScreen) {
		// Clamps the target, so -1 becomes 0 and getChildCount() becomes the last index; flings at
		// the ends settle back without wrapping.
		whichScreen = Math.max(0,
				Math.min(whichScreen, getChildCount() - 1));
		int scrollX = getScrollX();
		int newX = whichScreen * (getWidth() - pageMargin * 2);
		// If the view already sits at the target offset, nothing happens and no listener is
		// called.
		if (scrollX != newX) {
			// onPageLeaving fires before the scroll starts and only when the page changes;
			// onPageSelected fires after currentScreen is updated.
			if (currentScreen != whichScreen && currentScreen >= 0
					&& currentScreen < getChildCount()
					&& pageChangeListener != null) {
				pageChangeListener.onPageLeaving(currentScreen);
			}

			final int delta = newX - scrollX;
			if (currentScreen != getChildCount() - 1 || scrollPastLast) {
				// Every snap takes 600 ms whatever the distance, since the duration reuses
				// SNAP_VELOCITY.
				scroller.startScroll(getScrollX(), 0, delta, 0, SNAP_VELOCITY);
			}
			invalidate();

			if (currentScreen != whichScreen) {
				currentScreen = whichScreen;
				if (pageSelectedListener != null) {
					pageSelectedListener.onPageSelected(currentScreen);
				}
			}
		}
	}

	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0,
				Math.min(whichScreen, getChildCount() - 1));
		int newX = whichScreen * (getWidth() - pageMargin * 2);
		// Jumps instantly and notifies no listener, unlike snapToScreen.
		scrollTo(newX, 0);

		if (currentScreen != whichScreen) {
			currentScreen = whichScreen;
		}
	}

	public void setHorizontalPageMargin(int margin) {
		this.pageMargin = margin;
	}

	public void setTouchable(boolean touchable){
		this.touchable = touchable;
	}
}
