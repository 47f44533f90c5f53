/*
 * Splits its area into a centre grid of items with a key strip on each side, for the folder "add
 * apps" search screen. Both initViews variants create the same three children: the item group, the
 * search key view and the left key view. The callback variant also passes a SearchCallback to both
 * key views. Queries go to the two key views, and items are appended to the centre group through
 * addItemView. onMeasure and onLayout share marginRight as the strip width, and
 * HabitChangeBar.alignLeft decides which side each strip takes.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.fastsearch.HabitChangeBar;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGroupView;

public class AddGroupView extends SearchGroupView {

	
	
	public AddGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddGroupView(Context context, AttributeSet attrs, int flags) {
		super(context, attrs, flags);
	}

	public AddGroupView(Context context) {
		super(context);
	}

	/**
	 * Wires the SearchCallback into both key views through initViews(searchCb), which runs after
	 * the plain super constructor.
	 */
	public AddGroupView(Context context, SearchCallback searchCb) {
		super(context);
		initViews(searchCb);
	}
	@Override
	protected void initViews() {
		// marginRight is the width of each side strip; measuring and layout both read it, so it
		// must be set before the first measure.
		marginRight = getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width);
		 itemGroup = new AddItemGroupView(getContext());
		 addView(itemGroup);
		 keyView = new FolderSearchKeyView(getContext());
		 addView(keyView);
		 keyLeftView = new FolderLeftKeyView(getContext());
		 addView(keyLeftView);
	}
	@Override
	protected void initViews(SearchCallback searchCb) {
		marginRight = getResources().getDimensionPixelSize(R.dimen.folder_search_app_key_width);
		 itemGroup = new AddItemGroupView(getContext());
		 addView(itemGroup);
		 keyView = new FolderSearchKeyView(getContext(),searchCb);
		 addView(keyView);
		 keyLeftView = new FolderLeftKeyView(getContext(),searchCb);
		 addView(keyLeftView);
	}

	@Override
	public void setQuery(String query) {
		keyView.setQuery(query);
		keyLeftView.setQuery(query);
	}

	/**
	 * Unlike setQuery, only the left key view runs a typed search here; keyView just receives the
	 * text.
	 */
	public void search(String query,int searchType) {
		keyView.setQuery(query);
		keyLeftView.search(query, searchType);
	}

	public void addItemView(GLView view) {
			itemGroup.addView(view);
	}
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = (r - l);
		int height = (b - t);
		
		int keyWith = getResources().getDimensionPixelSize(R.dimen.fast_search_key_height);
		int keyLeftWith = getResources().getDimensionPixelSize(R.dimen.folder_adding_app_list_left_key_margin_left);
		// With alignLeft, the full-height key strip sits on the left and the small square on the
		// top right; otherwise they swap sides. In both cases itemGroup fills the gap: width 720
		// with marginRight 80 gives 80..640.
		if (HabitChangeBar.alignLeft) {
			keyLeftView.layout(width - marginRight, 0, width, marginRight);
			keyView.layout(0, 0, marginRight, height);
			itemGroup.layout(marginRight, 0, width - marginRight, height);
		} else {
			keyLeftView.layout(0, keyLeftWith, marginRight, marginRight);
			keyView.layout(width - marginRight, 0, width, height);
			itemGroup.layout(marginRight, 0, width - marginRight, height);
		} 
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);		
		setMeasuredDimension(width, height);
		
		keyView.measure(View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY), heightMeasureSpec);
		// Throws ClassCastException unless the parent gave this view
		// AppListView.AppListLayoutParams; the margins from those params are handed on to keyView.
		Rect padding = ((AppListView.AppListLayoutParams)this.getLayoutParams()).margins;
		keyView.setMargins(padding);
		// keyLeftView is a marginRight square. itemGroup is
		// narrower by marginRight on each side.
		keyLeftView.measure(View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY)
				, View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY));
		itemGroup.measure(View.MeasureSpec.makeMeasureSpec(width - marginRight * 2, View.MeasureSpec.EXACTLY),
				heightMeasureSpec);
	}
	
}
