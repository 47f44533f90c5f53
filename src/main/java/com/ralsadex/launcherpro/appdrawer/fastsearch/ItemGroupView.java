/*
 * Lays out search results as a grid with a fixed number of columns, and builds or reuses one item
 * view per result. addItem first looks for a cached view by app id, otherwise inflates either a
 * recommended entry or an app entry, then detaches the view from any former parent and appends it.
 * onMeasure gives each child a grid cell through GridLayoutParams, and onLayout places children at
 * those cells shifted by the padding. The icon-top and title-bottom values are computed lazily and
 * reset to -1 after every layout or addItem, and children are drawn only while drawEnabled is set.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.net.core.unit.TelephonyInfo;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.search.SearchResult;
import com.ralsadex.mibc.recomendads.event.EventManager;

import java.util.HashMap;

public class ItemGroupView extends GLViewGroup implements GLView.OnClickListener {

	/**
	 * Static, so it is shared by every instance and by GridLayoutParams.setCell; each init
	 * overwrites it from the fast_search_col resource.
	 */
	public static int columnCount = 4;

	/**
	 * Cache of app item views keyed by app id, so adding the same app again reuses its view;
	 * recommended entries are never stored here.
	 */
	HashMap<Integer, DrawerItemView> itemViews = new HashMap<Integer, DrawerItemView>();
	private int iconTop;
	private int titleBottom;
	/**
	 * Starts false, so dispatchDraw paints no children until setDrawEnabled(true) is called.
	 */
	private boolean drawEnabled = false;

	public ItemGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ItemGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ItemGroupView(Context context) {
		super(context);
		init();
	}

	/**
	 * Left padding is fixed at zero, so the first column starts at the group's left edge; the
	 * other paddings and the shared column count come from resources.
	 */
	private void init() {
		int top = getResources().getDimensionPixelSize(
				R.dimen.fast_search_item_group_padding_top);
		int bottom = getResources().getDimensionPixelSize(
				R.dimen.fast_search_item_group_padding_buttom);
		int right = getResources().getDimensionPixelSize(
				R.dimen.fast_search_item_group_padding_right);
		setPadding(0, top, right, bottom);
		columnCount = getResources().getInteger(R.integer.fast_search_col);
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3,
			int arg4) {
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();

		int childrenCount = getChildCount();
		for (int i = 0; i < childrenCount; i++) {
			GLView child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// Children without GridLayoutParams are not positioned. Cell bounds from setCell are
			// relative to the content area, so padding is added here: for example, a cell with top
			// 120 and padding top 10 is laid out at 130.
			if (lp instanceof GridLayoutParams) {
				GridLayoutParams params = (GridLayoutParams) lp;
				child.layout(params.left + paddingLeft, params.top + paddingTop,
						params.right + paddingLeft, params.bottom + paddingTop);
			}
		}
		// Children may have moved, so both cached metrics are invalidated and recomputed on the
		// next getter call.
		iconTop = -1;
		titleBottom = -1;
	}

	/**
	 * Returns the bottom of the last child's title container, computed once and cached until the
	 * next layout or addItem. Only the last child is inspected, and the value stays -1 when the
	 * group is empty or that child has no item_title view.
	 */
	public int getTitleBottom() {
		if (titleBottom == -1) {
			int childrenCount = getChildCount();
			for (int i = 0; i < childrenCount; i++) {
				GLView child = getChildAt(i);
				if (i == childrenCount - 1) {
					GLView title = child.findViewById(R.id.item_title);
					if (title != null) {
						GLView parent = (GLView) title.getGLParent();
						// The title parent's bottom is relative to the child, so the child's top
						// is added to express it in this group's coordinates.
						titleBottom = parent.getBottom() + child.getTop();
						break;
					}
				}

			}
		}
		return titleBottom;
	}

	/**
	 * Cached like titleBottom and left at -1 when there are no children or the first child has no
	 * item_icon. Unlike getTitleBottom, the icon parent's top is used as is, with no child offset
	 * added.
	 */
	public int getIconTop() {
		if (iconTop == -1 && getChildCount() > 0) {
			GLView child0 = getChildAt(0);
			GLView icon = child0.findViewById(R.id.item_icon);
			if (icon != null) {
				GLView iconParent = (GLView) icon.getGLParent();
				iconTop = iconParent.getTop();
			}
		}

		return iconTop;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int count = getChildCount();
		// The group takes the spec sizes as its own size, whatever the spec mode.
		setMeasuredDimension(widthSpecSize, heightSpecSize);

		int widthPadded = widthSpecSize - getPaddingLeft() - getPaddingRight();
		// Each cell gets an equal share of the padded width, and integer division drops the
		// remainder: 1000 or 1001 px over 4 columns both give 250 px cells.
		int width = (int) (widthPadded / columnCount);
		int dimension = getResources().getDimensionPixelOffset(
				R.dimen.fast_search_app_icon_size);

		// The cell height is always the icon-size dimension, not the child's measured content.
		int height = dimension;
		for (int i = 0; i < count; i++) {
			GLView child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp instanceof GridLayoutParams) {
					((GridLayoutParams) lp).setCell(width, height, i);
					measureChild(child, width, height);
				}
			}
		}
	}

	/**
	 * Refreshes the cached view for the result's app, or creates a new view, then moves that view
	 * to the end of this group and clears the cached metrics. The result must not be null.
	 */
	public GLView addItem(final SearchResult result) {
		DrawerItemView itemView = null;

		if (result != null && result.appInfo != null) {
			// The lookup is by app id, and only app entries ever enter this cache.
			itemView = itemViews.get(result.appInfo.getId());
		}
		if (itemView != null) {
			// A reused view keeps its title; its icon (renewed by an update), tag and label are refreshed.
			DrawerItemView.DrawerItemInfo info = (DrawerItemView.DrawerItemInfo) itemView.getItemInfo();
			info.setIcon(result.appInfo.getIcon());
			info.setTag(result.label);
			info.setLabel(result.appInfo.getLabel());
			itemView.bindInfo(itemView.getItemInfo());
		} else {
			// Recommended entries get a fresh view on every call and are not cached, so adding the
			// same recommendation twice creates two views.
			if(result.recommendInfo!=null){
				Log.d("FastSearch","addView: 0");
				itemView = (DrawerItemView) GLLayoutInflater.from(getContext()).inflate(R.layout.drawer_recommend_item_view, null);
				DrawerItemView.DrawerItemInfo info = new DrawerItemView.DrawerItemInfo(0);
				info.setId(-1);
				// item type used for recommended entries
				info.setType(6);
				info.setTitle(result.recommendInfo.adName);
				Log.d("FastSearch","addView: 1");
				if(result.recommendInfo.icon!=null){
					Log.d("FastSearch","addView: b!=null");
					info.setIcon(GLDrawable.getDrawable(new BitmapDrawable(result.recommendInfo.icon)));
				}
				info.setLabel("123");
				info.setRecommended(true);
				info.setTag(result.label);
				itemView.bindInfo(info);
				// GridLayoutParams is what lets onMeasure and onLayout place this view; without it
				// the view gets no cell.
				itemView.setLayoutParams(new GridLayoutParams());
				// A click sends an analytics event that carries the SIM country ISO and the
				// package name, each only when it is non-empty, and then runs the recommendation's
				// own action rather than the shared ItemClickListener.
				itemView.setOnClickListener(new GLView.OnClickListener() {

					@Override
					public void onClick(GLView arg0) {
						Log.d("FastSearch","onClick: ItemGroupView");
						HashMap<String, String> map = new HashMap<String, String>();
						TelephonyInfo telephonyInfo = TelephonyInfo
								.getInstance(getContext());
						String code = telephonyInfo
								.getSimCountryIso();
						if (!TextUtils.isEmpty(code)) {
							map.put("country", code);
						}
						if (!TextUtils.isEmpty(result.recommendInfo.mPackageName)) {
							map.put("package_name", result.recommendInfo.mPackageName);
						}
						EventManager.getInstance().sendEventWithParams("reommend_click_in_recent_list", map);
						result.recommendInfo.DoAction();
					}
				});
				Log.d("FastSearch","addView: 3");

			}else {
				final DrawerItemView appItemView = (DrawerItemView) GLLayoutInflater
						.from(getContext()).inflate(R.layout.drawer_item_view,
								null);
				DrawerItemView.DrawerItemInfo info = new DrawerItemView.DrawerItemInfo(0);
				info.setId(result.appInfo.getId());
				info.setType(result.appInfo.getType());
				info.setTitle(result.appInfo.getTitle());
				info.setIcon(result.appInfo.getIcon());
				info.setLabel(result.appInfo.getLabel());
				// The launch goes through AppManager with this item's icon; appItemView is final
				// so the runnable can capture it.
				info.setLaunchAction(new Runnable() {

					@Override
					public void run() {
						AppManager.getInstance().launchApp(result.appInfo,
								appItemView.getIcon());
					}
				});
				info.setAction(result.appInfo.getAction());
				info.setTag(result.label);
				appItemView.bindInfo(info);
				appItemView.setLayoutParams(new GridLayoutParams());
				// App items send their clicks to this group's onClick, which hands each click to a
				// new ItemClickListener.
				appItemView.setOnClickListener(this);
				// Caching the view here lets a later addItem for the same app id reuse it instead
				// of inflating a new one.
				itemViews.put(result.appInfo.getId(), appItemView);
				itemView = appItemView;
			}
		}
		// A view can have only one parent, so a reused view is detached first. When its parent is
		// this group, this moves it to the end.
		if (itemView.getGLParent() != null) {
			GLViewGroup group = (GLViewGroup) itemView.getGLParent();
			group.removeView(itemView);
		}
		addView(itemView);
		// Adding a child changes which child is last, and which is first when the group was empty,
		// so both cached metrics are cleared.
		iconTop = -1;
		titleBottom = -1;

		return itemView;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Emptying the cache makes later addItem calls inflate new views instead of reusing
		// cleaned-up ones.
		itemViews.clear();
	}

	public void setDrawEnabled(boolean enabled) {
		this.drawEnabled = enabled;
	}

	public boolean isDrawEnabled() {
		return drawEnabled;
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		if (drawEnabled) {
			super.dispatchDraw(canvas);
		}
	}

	public static class GridLayoutParams extends ViewGroup.MarginLayoutParams {
		private int index;
		private int left;
		private int right;
		private int top;
		private int bottom;

		public GridLayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		/**
		 * Cells are filled in row-major order: column = index % columnCount and row = index /
		 * columnCount. With index 5, 4 columns and 250×120 cells, left is 250, right 500, top 120
		 * and bottom 240.
		 */
		public void setCell(int width, int height, int i) {
			this.index = i;
			this.width = width;
			this.height = height;

			this.left = index % columnCount * this.width;
			this.right = this.left + this.width;
			this.top = index / columnCount * this.height;
			this.bottom = this.top + this.height;
		}
	}

	@Override
	public void onClick(GLView v) {
		new ItemClickListener().onClick(v);
	}

	/**
	 * Removes the first cache entry whose value equals item. It does not remove the view from the
	 * group; SearchGroupView.removeApp calls removeView separately.
	 */
	public void removeItem(GLView item) {
		itemViews.values().remove(item);
	}

}
