/*
 * The inflated body of the fast search bar: a text input with a search icon and a delete button,
 * and the theme store and drawer style views on either side. onFinishInflate looks up and wires
 * every child, so the other methods rely on inflation having finished. setSearching switches
 * state. It fades the two side views while sliding them outward, or back in, and animates the
 * input container's horizontal padding between two dimension values, all over 100 ms.
 * showSearchIcon and showDeleteButton swap which glyph fills the input's icon slot.
 * setKeyboardVisible shows or hides the soft keyboard for the input.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLEditText;
import com.elvaza.launcher.R;

public class FastSearchBarView extends GLFrameLayout {

	private GLEditText searchInput;
	private GLView searchIcon;
	private GLView deleteButton;
	private GLView inputContent;
	/**
	 * setSearching compares against this value so that repeated calls do nothing.
	 */
	private boolean searching = false;
	private GLView themeStoreView;
	private GLView drawerStyleView;
	private int inputWidth;
	private int inputHeight;
	
	public FastSearchBarView(Context context) {
		super(context);
	}

	public FastSearchBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FastSearchBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Each lookup needs a matching id in the inflated layout, because later code uses these
		// fields without null checks.
		searchInput = (GLEditText) findViewById(R.id.search_input);
		searchIcon = findViewById(R.id.search_icon);
		searchIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_bar_icon));
		deleteButton = findViewById(R.id.search_delete);
		deleteButton.setOnClickListener(new GLView.OnClickListener() {
			@Override
			public void onClick(GLView v) {
				// Only clears the text; it does not swap the delete button back to the search
				// icon.
				searchInput.setText("");
			}
		});
		GLDrawable.getDrawable(getResources().getDrawable(R.drawable.search_bar_icon));
		inputContent = findViewById(R.id.input_content);
		themeStoreView = findViewById(R.id.theme_store);
		themeStoreView.setHasPixelOverlayed(false);
		drawerStyleView = findViewById(R.id.drawer_style);
		drawerStyleView.setHasPixelOverlayed(false);
	}	
	public void showSearchIcon(){
		// GONE rather than INVISIBLE, so the hidden glyph takes no space and the two views share
		// one slot.
		deleteButton.setVisibility(View.GONE);
		searchIcon.setVisibility(View.VISIBLE);
	}
	
	public void showDeleteButton(){
		deleteButton.setVisibility(View.VISIBLE);
		searchIcon.setVisibility(View.GONE);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setKeyboardVisible(boolean visible) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Showing targets the edit text inside GLEditText. Hiding uses the window token with
		// HIDE_NOT_ALWAYS, which leaves a keyboard that was shown with SHOW_FORCED open.
		if (visible)
			imm.showSoftInput(searchInput.getEditText(), InputMethodManager.SHOW_IMPLICIT);
		else
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public boolean isSearching() {
		return searching;
	}

	public void setSearching(boolean searching) {
		// Skipping an unchanged state keeps the animations from restarting.
		if(this.searching == searching) return;
		
		this.searching = searching;
		// The start comes from the current padding. A toggle during a running padding animation
		// therefore continues from the value reached so far instead of jumping.
		int paddingLeft = inputContent.getPaddingLeft();
		
		int padding = searching ? 
				getResources().getDimensionPixelSize(R.dimen.fast_search_input_padding_insearch) : 
					getResources().getDimensionPixelSize(R.dimen.fast_search_input_padding);
		
		animateThemeStore(searching);
		animateDrawerStyle(searching);
		
		// The arguments are the target first and the start second. The animation runs on this
		// view, but its only effect is to set the padding of inputContent.
		Animation anim = createPaddingAnimation(padding,paddingLeft);
		anim.setDuration(100);
		startAnimation(anim);
	}
	
	private void animateThemeStore(final boolean searchMode) {
		AnimationSet animSet = new AnimationSet(false);
		Animation alphaAnim = null;
		Animation translate = null;
		
		if(searchMode){
			alphaAnim = new AlphaAnimation(1, 0);
			// While fading out, the view slides left by its own width, for example from 0 to -120
			// px for a 120 px view. Leaving search mode plays the same path in reverse.
			translate = new TranslateAnimation(0, - themeStoreView.getWidth(), 0, 0);
		}else {
			alphaAnim = new AlphaAnimation(0, 1);
			translate = new TranslateAnimation(- themeStoreView.getWidth(), 0, 0, 0);
		}
		
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(translate);
		animSet.setDuration(100);
		// setFillAfter holds the last frame until the listener below updates visibility.
		animSet.setFillAfter(true);
		animSet.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {}
			
			public void onAnimationRepeat(Animation animation) {}
			
			public void onAnimationEnd(Animation animation) {
				// Visibility changes only once the animation has finished.
				themeStoreView.setVisible(!searchMode);
			}
		});
		
		themeStoreView.startAnimation(animSet);
	}

	private void animateDrawerStyle(final boolean searchMode) {
		AnimationSet animSet = new AnimationSet(false);
		Animation alphaAnim = null;
		Animation translate = null;
		
		if(searchMode){
			alphaAnim = new AlphaAnimation(1, 0);
			// The slide distance is themeStoreView's width, and this view moves right, the mirror
			// of the theme store slide.
			translate = new TranslateAnimation(0, themeStoreView.getWidth(), 0, 0);
			
		}else {
			alphaAnim = new AlphaAnimation(0, 1);
			translate = new TranslateAnimation(themeStoreView.getWidth(), 0, 0, 0);
		}
		
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(translate);
		animSet.setDuration(100);
		animSet.setFillAfter(true);
		animSet.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {}
			
			public void onAnimationRepeat(Animation animation) {}
			
			public void onAnimationEnd(Animation animation) {
				drawerStyleView.setVisible(!searchMode);
			}
		});
		
		drawerStyleView.startAnimation(animSet);
	}

	@NonNull
	private Animation createPaddingAnimation(final int padding, final int paddingStart) {
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation3D t) {
				
				// Linear blend from the start value to the target. For example, a start of 40 and
				// a target of 10 give 25 at t = 0.5. The same value goes on the left and right,
				// and top and bottom are set to 0.
				int curPadding = (int) (paddingStart + (padding - paddingStart) * interpolatedTime);
				inputContent.setPadding(curPadding, 0, curPadding, 0);
			}
			
		};
		return anim;
	}
}
