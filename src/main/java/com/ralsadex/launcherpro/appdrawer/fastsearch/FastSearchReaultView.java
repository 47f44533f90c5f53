/*
 * A scrollable grid of search results. setResults clears the old children and inflates one
 * DrawerItemView per SearchResult, tagging each with its result and with GridLayoutParams that
 * hold its index. onMeasure derives one cell size from the width and the shared column count.
 * setCellSize turns each index into a cell rectangle, and onLayout places the children there and
 * passes the content height to the scroller. A click runs the item's launch action, records the
 * package for AppListLoader, and calls the listener 20 ms later.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.search.AppListLoader;
import com.ralsadex.launcherpro.search.SearchEngine;
import com.ralsadex.launcherpro.search.SearchResult;

import java.util.List;

public class FastSearchReaultView extends ScrollerGroupView implements GLView.OnClickListener {

	private SearchEngine searchResult;
	/**
	 * Static, so every instance and GridLayoutParams.setCellSize share one value. It is 4 until
	 * bindSearchResult loads it from a resource.
	 */
	public static int columnCount = 4;
	private boolean pendingClick = false;
	private ResultClickListener resultClickListener;
	
	public FastSearchReaultView(Context context) {
		super(context);
	}

	public FastSearchReaultView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FastSearchReaultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void bindSearchResult(SearchEngine searchResult) {
		this.searchResult = searchResult;
		// A new result set starts scrolled to the top.
		scroller.setScrollProgress(0f);
		columnCount = getResources().getInteger(R.integer.fast_search_col);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int bottom = 0;
		
		// Indices are given in ascending order, so the last grid child's bottom is the bottom of
		// the last row.
		for(int i = 0,n=getChildCount();i<n;i++) {
			GLView child=getChildAt(i);
			ViewGroup.LayoutParams params=child.getLayoutParams();
			if(params instanceof GridLayoutParams) {
				GridLayoutParams gridParams=(GridLayoutParams)params;
				child.layout(
						gridParams.left,
						gridParams.top,
						gridParams.right,
						gridParams.bottom);
				bottom = gridParams.bottom;
			}
		}
		
		// the scrollable content is at least as tall as the view itself
		if(bottom < b - t){
			bottom = b - t;
		}
		scroller.setContentBounds(r-l,b-t, 0, bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width=View.MeasureSpec.getSize(widthMeasureSpec);
		int height=View.MeasureSpec.getSize(heightMeasureSpec);
		int n=getChildCount();
		setMeasuredDimension(width,height);
		// Integer division drops the remainder. For example, 1080 px with no padding and 4 columns
		// gives 270, and 1000 over 3 gives 333.
		int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
		// Row height comes from the icon size dimension and ignores the height spec.
		int itemHeight = getResources().getDimensionPixelOffset(R.dimen.fast_search_app_icon_size);
		for(int i=0;i<n;i++) {
			GLView child=getChildAt(i);
			if(child.getVisibility()==View.GONE)
				continue;
			ViewGroup.LayoutParams params=child.getLayoutParams();
			if(params instanceof GridLayoutParams) {
				GridLayoutParams gridParams=(GridLayoutParams)params;
				gridParams.setCellSize(cellWidth,itemHeight);
				measureChild(child, cellWidth,itemHeight);
			}
		}
	}
	
	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// The clip follows the scroll offset and starts 10 px below the visible top, so children
		// are not drawn in that strip.
		canvas.clipRect(0, getScrollY() + 10, getWidth(), getScrollY()+ getHeight());
		super.dispatchDraw(canvas);
	}

	public void onSearchToggled(boolean isSearch) {
	}

	public boolean initScroller() {
		return false;
	}

	public void setResults(List<SearchResult> results) {
		// Each old child gets cleanup before removal, so that nothing stays bound to a view that
		// is about to be dropped.
		for(int i=0,n=getChildCount();i<n;i++)
			getChildAt(i).cleanup();
		removeAllViews();
		GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
		for(int i=0;i<results.size();i++) {
			
			final SearchResult result = results.get(i);
			final DrawerItemView itemView = (DrawerItemView) inflater.inflate(R.layout.drawer_item_view, null);
			DrawerItemView.DrawerItemInfo drawerItemInfo = new DrawerItemView.DrawerItemInfo(i);
			drawerItemInfo.setComponent(result.appInfo.getPackageName());
			drawerItemInfo.setTitle(result.appInfo.getTitle());
			drawerItemInfo.setIcon(result.appInfo.getIcon());
			drawerItemInfo.setIntent(result.appInfo.getIntent());
			// result and itemView are final so that the launch action can capture them; onClick
			// runs this action.
			drawerItemInfo.setClickAction(new Runnable() {
				@Override
				public void run() {
					AppManager.getInstance().launchApp(result.appInfo, itemView.getIcon());
				}
			});
			itemView.bindInfo(drawerItemInfo);
			itemView.setTag(result);
			// The index alone decides the grid cell, through setCellSize.
			itemView.setLayoutParams(new GridLayoutParams(i));
			itemView.setOnClickListener(this);
			addView(itemView);
		}
	}

	public static class GridLayoutParams extends ViewGroup.MarginLayoutParams {

		private int position;
		private int left;
		private int top;
		private int right;
		private int bottom;

		/**
		 * The MATCH_PARENT sizes are placeholders until onMeasure calls setCellSize.
		 */
		public GridLayoutParams(int pos) {
			super(MATCH_PARENT, MATCH_PARENT);
			this.position=pos;
		}

		public void setCellSize(int cellWidth,int cellHeight) {
			this.width=cellWidth;
			this.height=cellHeight;
			// For example, position 5 with 4 columns and 270 by 150 cells gives column 1 and row
			// 1, so the rectangle is left 270, top 150, right 540, bottom 300. Padding is not
			// added here.
			this.left=position%columnCount*width;
			this.right=left+width;
			this.top=position/columnCount*height;
			this.bottom=top+height;
		}
	}

	@Override
	public void onClick(GLView v) {
		ReportManager.getInstance().onEvent("launcher_drawer_search_result_click");
		ItemView itemView = (ItemView) v;
		Runnable runnable = itemView.getItemInfo().getClickAction();
		if( runnable!= null) {
			runnable.run();
		}
				
		final SearchResult result = (SearchResult) v.getTag();
		if (result != null) {
			// The click is recorded by package name after the launch action has run.
			new AppListLoader(getContext()).recordClick(result.appInfo.getPackageName());
			if(resultClickListener != null){
				// new Handler() posts to the calling thread's looper, so onResultClick runs 20 ms
				// later, after this click handler has returned.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						resultClickListener.onResultClick();						
					}
				},20);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	public void setResultClickListener(ResultClickListener listener) {
		this.resultClickListener = listener;
	}
	
	public static interface ResultClickListener {
		public void onResultClick();
	}
}
