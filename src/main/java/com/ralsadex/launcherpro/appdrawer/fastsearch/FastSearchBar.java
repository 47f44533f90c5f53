/*
 * A search bar group that inflates a FastSearchBarView, stretches it over its own bounds and draws
 * it only while the inherited searchMode flag is true. The bar listens for theme store clicks.
 * Each click opens the store, reports an analytics event, hides the theme point view and stores
 * the click time. animateKeyRight later reads a remote config delay and shows the point again once
 * that delay has passed. Most key and animation hooks from SearchGroupView are empty here. The
 * other public methods hand off to the inflated search view or read the state of its buttons.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

public class FastSearchBar extends SearchGroupView implements GLView.OnClickListener {

	private FastSearchBarView searchView;
	private GLView themePointView;
	/**
	 * Milliseconds since the epoch of the last theme store click; 0 until the first click.
	 */
	private long lastThemeClickTime = 0;

	private GLView themeStoreButton;

	private GLView confirmButton;

	private GLView cancelButton;

	private GLView.OnClickListener clickListener;
	
	public FastSearchBar(Context context) {
		super(context);
	}

	public FastSearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FastSearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		// The view is inflated with no parent and then added with MATCH_PARENT params, so it
		// covers the whole bar.
		searchView = (FastSearchBarView) GLLayoutInflater.from(getContext()).inflate(R.layout.fast_search_bar_layout, null);
		addView(searchView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		
		themeStoreButton = findViewById(R.id.theme_store);
		// Clicks on the theme store button come back to this bar's onClick.
		themeStoreButton.setOnClickListener(this);
		
		themePointView = findViewById(R.id.theme_point);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Child coordinates are local to this view, so the search view spans from 0,0 to the bar's
		// own width and height.
		searchView.layout(0, 0, right - left, bottom - top);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureBase(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// Outside search mode nothing is drawn, not even the search view.
		if (!searchMode)
			return;
		drawChild(canvas, searchView, getDrawingTime());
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
		// nothing to do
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
		// nothing to do
	}

	@Override
	public void animateSwitch(boolean up) {
		// nothing to do
	}

	@Override
	public void clearAnimations() {
		// nothing to do
	}

	/**
	 * Hands out the inflated search view so that callers can drive it directly.
	 */
	public FastSearchBarView animateItemsRight() {
		return searchView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(GLView v) {
		switch (v.getId()) {
		case R.id.theme_store:
			ThemeStoreHelper.getInstance().openThemeStoreFrom(getContext(), "search");
			ReportManager.getInstance().onEvent("launcher_drawer_theme_store");
			// Hides the point and records the time so that animateKeyRight can wait before showing
			// it again.
			themePointView.setVisibility(View.INVISIBLE);
			lastThemeClickTime = System.currentTimeMillis();
			break;
		}
	}

	public void setDrawerMenuClickListener(GLView.OnClickListener clickListener) {
		// The lookup runs on every call and needs initViews to have inflated the layout that holds
		// this id.
		findViewById(R.id.drawer_menu_bn).setOnClickListener(clickListener);
	}

	public boolean animateKeyLeft() {
		// Returns false whenever no cancel button is set.
		return cancelButton != null && cancelButton.isVisible();
	}

	public void triggerClick(boolean confirm) {
		if(confirm){
			// onClick acts only on views whose id is theme_store, so the button passed in here has
			// an effect only if it carries that id.
			if (confirmButton != null) onClick(confirmButton);
		}else{
			if (cancelButton != null) onClick(cancelButton);
		}
	}

	public boolean animateItemsLeft() {
		// Search state is held by the inflated view, not by this bar.
		return searchView.isSearching();
	}

	public void setSearchMode(boolean isSearch) {
		// FastSearchBarView ignores a call that repeats its current state.
		searchView.setSearching(isSearch);
	}

	// Shows the theme point again once the configured delay (in seconds) has passed since the last theme store click
	public void animateKeyRight() {
		long pointDelayms = FirebaseRemoteConfig.getInstance().getLong("ls_theme_point_out");
		
		// For example, a value of 30 turns into a 30000 ms window. Calls made within 30 s of a
		// click leave the point hidden. Because lastThemeClickTime starts at 0, calls made before
		// any click show the point unless the delay runs past the whole epoch time.
		boolean show = System.currentTimeMillis() - lastThemeClickTime > pointDelayms*1000;
		if(show){
			themePointView.setVisibility(View.VISIBLE);
		}
	}
}
