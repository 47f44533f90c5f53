/*
 * Builds one search-result group from an item grid and two key views placed along the grid's
 * sides. onMeasure gives the key views a width of marginRight and the grid the width that is left,
 * and onLayout puts the key strip on the left or the right according to HabitChangeBar.alignLeft.
 * The static searchMode flag chooses what dispatchDraw paints: the key views in search mode,
 * otherwise the grid, each gated by its own visibility flag. The remaining methods pass key
 * scrolling and state on to keyView, slide the key and the grid with animations, and find item
 * views by app id to refresh, update or remove them.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLFrameLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.search.SearchResult;

public class SearchGroupView extends GLFrameLayout {

	/**
	 * Static and rewritten from a resource by every initViews call; it serves both as the key
	 * width and as the grid's side margin.
	 */
	public static int marginRight;
	/**
	 * Static, so it is shared by every group and read on each dispatchDraw.
	 */
	public static boolean searchMode=false;

	/** Told of the searches started from a group's keys. */
	public interface SearchCallback {
	}

	public static class Metrics {
		public int margin;
		public int spacing;
		public int columns;
	}

	protected ItemGroupView itemGroup;

	protected SearchKeyView keyView;
	protected SearchKeyView keyLeftView;

	public SearchGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public SearchGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SearchGroupView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * The metrics go only to the two key views; the item grid does not receive them.
	 */
	public SearchGroupView(Context context, Metrics mMetrics) {
		super(context);
		initViews(mMetrics);
	}

	protected void initViews() {
		marginRight = getResources().getDimensionPixelSize(R.dimen.fast_search_app_margin_right);
		itemGroup = new ItemGroupView(getContext());
		addView(itemGroup);

		keyView = new SearchKeyView(getContext());
		addView(keyView);

		// The field is typed as SearchKeyView, so SearchKeyLeftView must be a subclass of it.
		keyLeftView=new SearchKeyLeftView(getContext());
		addView(keyLeftView);
	}
	
	protected void initViews(Metrics metrics) {
		marginRight = getResources().getDimensionPixelSize(R.dimen.fast_search_app_margin_right);
		itemGroup = new ItemGroupView(getContext());
		addView(itemGroup);

		keyView = new SearchKeyView(getContext(),metrics);
		addView(keyView);

		keyLeftView=new SearchKeyLeftView(getContext(),metrics);
		addView(keyLeftView);
	}

	/** The views of a group whose keys report to the callback. */
	protected void initViews(SearchCallback callback) {
		initViews();
	}

	public void setQuery(String query) {
		keyView.setQuery(query);
		keyLeftView.setQuery(query);
	}

	public GLView addItem(SearchResult result) {
		return itemGroup.addItem(result);
	}

	public int getItemCount() {
		return itemGroup.getChildCount();
	}

	/** The grid of the items, whose padding above and below its rows the group's height takes in. */
	public ItemGroupView getItemGroup() {
		return itemGroup;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int w, h;
		w = r - l;
		h = b - t;
		int keyleft=getResources().getDimensionPixelSize(R.dimen.fast_search_left_key_margin_top);
		if(HabitChangeBar.alignLeft){
			// With alignLeft, the second key view sits at the right edge and the key strip at the
			// left. In both branches the grid fills the space between them, and the second key
			// view spans from keyleft down to marginRight: for example, margin 60 and keyleft 10
			// give a 60×50 area.
			keyLeftView.layout(w-marginRight, keyleft, w, marginRight);
			keyView.layout(0, 0, marginRight, h);
			itemGroup.layout(marginRight, 0, w - marginRight, h);
		}else{
			keyLeftView.layout(0, keyleft, marginRight, marginRight);
			keyView.layout(w - marginRight, 0, w, h);
			itemGroup.layout(marginRight, 0, w - marginRight, h);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);

		// The key strip is measured exactly marginRight wide, with the group's own height spec.
		int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY);
		keyView.measure(measureSpecWidth, heightMeasureSpec);

		// The layout params must be SearchListView.GroupLayoutParams or this cast fails; their
		// bounds are handed to the key view.
		Rect bounds = ((SearchListView.GroupLayoutParams) getLayoutParams()).bounds;
		keyView.setBounds(bounds);

		
		int measureSpecWidth2=View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY);
		int measureSpecHeight2=View.MeasureSpec.makeMeasureSpec(marginRight, View.MeasureSpec.EXACTLY);
		// The second key view is measured as a marginRight square.
		keyLeftView.measure(measureSpecWidth2, measureSpecHeight2);
		
		
		
		// The grid gets the width left after a marginRight strip on each side, for example 720 −
		// 2×60 = 600 px, and the group's own height spec.
		measureSpecWidth = View.MeasureSpec.makeMeasureSpec(w - marginRight * 2, 1073741824);
		itemGroup.measure(measureSpecWidth, heightMeasureSpec);
	}

	protected void measureBase(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Adds this group's top to express the grid's value in the parent's coordinates. When the grid
	 * reports -1, the result is getTop() − 1.
	 */
	public int getItemTitleBottom() {
		return itemGroup.getTitleBottom() + getTop();
	}

	public int getItemIconTop() {
		return itemGroup.getIconTop() + getTop();
	}

	public void setKeyScrollOffset(int x) {
		// The position is converted to one relative to this group's top before it reaches keyView.
		int dx = x - getTop();
		keyView.setScrollOffset(dx);
	}

	public void scrollKeyTo(int x) {
		keyView.scrollToPosition(x, false);
	}

	public void animateKeyTo(int x) {
		keyView.scrollToPosition(x, true);
	}

	public void resetKey() {
		keyView.resetState();
	}

	public void setKeyPosition(int x, int y) {
		keyView.setTouchPosition(x, y);
	}

	public boolean isKeyShowing() {
		// Returns false when keyView is absent.
		return keyView != null ? keyView.isShowing() : false;
	}

	public void hideKey() {
		keyView.hide();
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// In search mode the grid is never drawn, and the second key view appears only while the
		// grid's draw flag is on. Outside search mode neither key view is drawn.
		if(searchMode){
			if (keyView != null) {
				if(keyVisible){
					drawChild(canvas, keyView, getDrawingTime());
				}
				if (itemGroup.isDrawEnabled()) {
					drawChild(canvas, this.keyLeftView,
							getDrawingTime());
				}
			}
		}else{
			if (itemGroup != null && itemGroup.isDrawEnabled()) {
				drawChild(canvas, this.itemGroup, getDrawingTime());
			}
		}
	}

	public void setItemsVisible(boolean itemsVisible) {
		// Acts only on a change, so repeated calls with the same value leave keyView alone. Both
		// branches pass the same value on.
		if (itemGroup.isDrawEnabled() != itemsVisible) {
			itemGroup.setDrawEnabled(itemsVisible);
			if (itemsVisible) {
				keyView.setItemsVisible(itemsVisible);
			} else {
				keyView.setItemsVisible(itemsVisible);
			}
		}
	}

	public void clearItems() {
		if (itemGroup != null) {
			itemGroup.removeAllViews();
		}
	}

	/**
	 * Hiding results slides the key right and the items left, and showing them does the reverse.
	 * Each slide lasts 300 ms, decelerates, and holds its end position through fill-after.
	 */
	public void animateSwitch(boolean resultsVisible) {
		if (!resultsVisible) {
			animateKeyRight();
			animateItemsLeft();
		} else {
			animateKeyLeft();
			animateItemsRight();
		}

	}
	
	public void clearAnimations(){
		// Clears the held end positions of the key view and the grid; keyLeftView is never
		// animated here.
		keyView.clearAnimation();
		itemGroup.clearAnimation();
	}
	

	private void animateItemsRight() {
		// Shifts the grid right by the group width minus the grid width, for example 720 − 600 =
		// 120 px.
		int textViewWidth = itemGroup.getWidth();
		TranslateAnimation translateAnimation = new TranslateAnimation(0, getWidth()
				- textViewWidth, 0.0F, 0.0F);
		translateAnimation.setFillAfter(true);
		DecelerateInterpolator localDecelerateInterpolator = new DecelerateInterpolator(2.0F);
		translateAnimation.setInterpolator(localDecelerateInterpolator);
		translateAnimation.setDuration(300L);
		itemGroup.startAnimation(translateAnimation);
	}

	private void animateKeyLeft() {
		// The distance is negative: key width minus group width, for example 60 − 720 = −660 px,
		// so the key slides left.
		int textViewWidth = keyView.getWidth();
		TranslateAnimation translateAnimation = new TranslateAnimation(0, textViewWidth
				- getWidth(), 0.0F, 0.0F);
		translateAnimation.setFillAfter(true);
		DecelerateInterpolator localDecelerateInterpolator = new DecelerateInterpolator(2.0F);
		translateAnimation.setInterpolator(localDecelerateInterpolator);
		translateAnimation.setDuration(300L);
		keyView.startAnimation(translateAnimation);

	}

	private void animateItemsLeft() {
		int textViewWidth = itemGroup.getWidth();
		TranslateAnimation translateAnimation = new TranslateAnimation(0, textViewWidth
				- getWidth(), 0.0F, 0.0F);
		translateAnimation.setFillAfter(true);
		DecelerateInterpolator localDecelerateInterpolator = new DecelerateInterpolator(2.0F);
		translateAnimation.setInterpolator(localDecelerateInterpolator);
		translateAnimation.setDuration(300L);
		itemGroup.startAnimation(translateAnimation);

	}

	private void animateKeyRight() {
		int textViewWidth = keyView.getWidth();
		TranslateAnimation translateAnimation = new TranslateAnimation(0, getWidth()
				- textViewWidth, 0.0F, 0.0F);
		translateAnimation.setFillAfter(true);
		DecelerateInterpolator localDecelerateInterpolator = new DecelerateInterpolator(2.0F);
		translateAnimation.setInterpolator(localDecelerateInterpolator);
		translateAnimation.setDuration(300L);
		keyView.startAnimation(translateAnimation);
	}

	private boolean keyVisible=true;
	public void setKeyVisible(boolean visible) {
		keyVisible=visible;
	}

	public void refreshItems() {
		if (itemGroup != null) {
			int count = itemGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				GLView child = itemGroup.getChildAt(i);
				if (child instanceof ItemView) {
					((ItemView) child).refreshIcon();
				}
			}
		}

	}

	/**
	 * Each item view whose id matches is removed from the grid and from the grid's id cache, then
	 * cleaned up.
	 */
	public void removeApp(AppInfo item) {
		if (itemGroup != null) {
			int count = itemGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				GLView child = itemGroup.getChildAt(i);
				if (child instanceof ItemView) {
					ItemView itemView = (ItemView) child;
					if(item.getId() == itemView.getItemInfo().getId()){
						itemGroup.removeView(child);
						itemGroup.removeItem(child);
						child.cleanup();
					}
				}
			}
		}

	}

	/** An app (re)installed: the group's views of it show its new title, label and action. */
	public void initViews(AppInfo item) {
		updateApp(item);
	}

	/**
	 * Matches on item id and copies the title, label and action before rebinding; the icon is left
	 * as it is.
	 */
	public void updateApp(AppInfo item) {
		if (itemGroup != null) {
			int count = itemGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				GLView child = itemGroup.getChildAt(i);
				if (child instanceof ItemView) {
					ItemView itemView = (ItemView) child;
					if(item.getId() == itemView.getItemInfo().getId()){
						itemView.getItemInfo().setTitle(item.getTitle());
						itemView.getItemInfo().setLabel(item.getLabel());
						itemView.getItemInfo().setAction(item.getAction());
						itemView.bindInfo(itemView.getItemInfo());
					}
				}
			}
		}
	}
	
}
