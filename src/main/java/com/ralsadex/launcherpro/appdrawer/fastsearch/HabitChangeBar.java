package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.widget.GLImageButton;
import com.elvaza.launcher.R;

/**
 * A single square image button with id VIEW_ID, sized to SearchKeyView's key size. It is laid out
 * at the top and centered in a strip of width marginRight on the left or right edge, as the static
 * alignLeft decides. The button is drawn only in search mode, with the canvas alpha scaled by
 * buttonAlpha. Fade animations running on this bar drive that value toward 0 or 255. animateSwitch
 * slides the button between the two edge slots: up moves it left, down moves it right. resetKey
 * fades it in and scrollKeyTo fades it out, while the other hooks do nothing.
 */
public class HabitChangeBar extends SearchGroupView {

	public static final int VIEW_ID = 0x999;
	private GLImageButton habitButton;
	private int buttonSize;
	/**
	 * Static, so one setting applies to every instance; it is read only during layout.
	 */
	public static boolean alignLeft = false;
	
	/**
	 * 0 to 255, multiplied into the canvas alpha when the button is drawn.
	 */
	private int buttonAlpha = 255;
	/**
	 * Start value of the fade in progress, captured when the fade begins.
	 */
	private int targetAlpha = buttonAlpha;
	
	public HabitChangeBar(Context context) {
		super(context);
	}

	public HabitChangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HabitChangeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		buttonSize = SearchKeyView.getKeySize(getContext());
		
		habitButton = new GLImageButton(getContext());
		habitButton.setBackgroundResource(R.drawable.fast_search_habit_change_selector);
		habitButton.setId(VIEW_ID);
		addView(habitButton);
	}



	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (alignLeft) {
			// Centers the button in the strip. For example, with marginRight 120 and buttonSize 80
			// the margin is 20, so the button spans 20 to 100.
			int margin = (marginRight - buttonSize) / 2;
			habitButton.layout(margin, 0, margin + buttonSize, buttonSize);
		}else {
			int margin = (marginRight - buttonSize) / 2;
			// With a 1080 px width the same numbers give r = 980, so the button spans 980 to 1060
			// and leaves 20 px to the edge.
			int r = right - left - margin - buttonSize;
			habitButton.layout(r, 0, r + buttonSize, buttonSize);
		}
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		if (!searchMode)
			return;
		int s = canvas.getAlpha();
		canvas.save();
		// For example, a canvas alpha of 200 and a buttonAlpha of 128 give 100. The original alpha
		// is put back afterwards so later drawing is unaffected.
		int ts = (int) (buttonAlpha * (s / 255f));
		canvas.setAlpha(ts);
		drawChild(canvas, habitButton, getDrawingTime());
		canvas.setAlpha(s);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		habitButton.measure(buttonSize, buttonSize);
	}

	@Override
	public void setItemsVisible(boolean visible) {
		// nothing to do
	}

	@Override
	public void setKeyScrollOffset(int offset) {
		// nothing to do
	}

	@Override
	public void resetKey() {
		animateItemsRight();
	}

	@Override
	public void hideKey() {
		// nothing to do
	}

	@Override
	public void setKeyPosition(int x, int y) {
		// nothing to do
	}

	@Override
	public void scrollKeyTo(int position) {
		animateKeyLeft();
	}

	@Override
	public void animateSwitch(boolean up) {
		if (!up) {
			animateKeyRight();
		} else {
			animateItemsLeft();
		}
	}

	private void animateItemsLeft() {
		int margin = (marginRight - buttonSize) / 2;
		// The offset is relative to the laid-out slot. With width 1080, margin 20 and an 80 px
		// button it is -960, which moves the button from 980 to 20. setFillAfter holds it there.
		Animation trans = new TranslateAnimation(0, margin * 2 + habitButton.getWidth() - getWidth(), 0, 0);
		trans.setFillAfter(true);
		trans.setInterpolator(new DecelerateInterpolator(2f));
		trans.setDuration(300);
		habitButton.startAnimation(trans);
	}

	private void animateKeyRight() {
		int margin = (marginRight - buttonSize) / 2;
		// The mirror of animateItemsLeft: +960 in the same example, from the left slot at 20 to
		// 980.
		Animation trans = new TranslateAnimation(0, getWidth() - (margin * 2 + habitButton.getWidth()), 0, 0);
		trans.setFillAfter(true);
		trans.setInterpolator(new DecelerateInterpolator(2f));
		trans.setDuration(300);
		habitButton.startAnimation(trans);
	}

	@Override
	public void clearAnimations() {
		// Clears only the button's slide; fades run on the bar and keep going.
		habitButton.clearAnimation();
	}

	class FadeOutAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D t) {
			// Linear fall from the captured start to 0. A start of 200 gives 100 halfway through.
			buttonAlpha = (int) ((0 - targetAlpha) * interpolatedTime + targetAlpha);
		}
	}
	
	class FadeInAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D t) {
			// Linear rise from the captured start to 255, so a fade in that begins at 100 reaches
			// about 178 halfway through.
			buttonAlpha = (int) ((255 - targetAlpha) * interpolatedTime + targetAlpha);
		}
	}
	
	public void animateItemsRight() {
		// Capturing the current alpha lets a fade that interrupts another one continue from the
		// partial value.
		targetAlpha = buttonAlpha;
		FadeInAnimation an = new FadeInAnimation();
		an.setDuration(150);
		startAnimation(an);
	};

	public void animateKeyLeft() {
		targetAlpha = buttonAlpha;
		FadeOutAnimation an = new FadeOutAnimation();
		an.setDuration(150);
		startAnimation(an);
	};
}
