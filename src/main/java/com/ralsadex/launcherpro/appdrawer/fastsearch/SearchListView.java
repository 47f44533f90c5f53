/*
 * Shows drawer apps as a vertical scroll of letter groups, each a SearchGroupView keyed by a
 * label: the uppercased first letter of the pinyin title, or "#" for anything else. populateGroups
 * and bindItems create or reuse groups from the groupViews cache and add items to them. onMeasure
 * stacks the groups by row count and gives each an equal strip of the bounds rectangle for hover
 * focus, and onLayout places them and sizes the scroller. Touch handling spots a downward pull
 * past the top and reports its release, while touches in the key strip are left to the groups.
 * Long clicks and finished click animations start drags through the DragController. setBounds,
 * setDragController and fastSearchView must be set before measuring, dragging or touching.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.container.ItemType;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.drag.DragView;
import com.ralsadex.launcherpro.common.drag.DragSource;
import com.ralsadex.launcherpro.common.drag.DropTarget.DragObject;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.effect.click.ScrollClickListener;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.common.util.PinyinUtils;
import com.ralsadex.launcherpro.common.view.celllayout.DraggableItem;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scrollable list of drawer apps, grouped by the first letter of their titles.
 */
public class SearchListView extends ScrollerGroupView implements GLView.OnClickListener,
		GLView.OnLongClickListener, ScrollClickListener, DragSource {

	/**
	 * Minimum finger travel in pixels, measured downward from ACTION_DOWN, that counts as a pull
	 * while the list is scrolled above its top.
	 */
	private final int pullThreshold = 100;
	private Rect visibleRect = new Rect();
	/**
	 * Groups by label; clearGroups detaches the views but leaves them here, so the next populate
	 * re-adds the same group objects until clearGroupCache empties the map.
	 */
	private HashMap<String, SearchGroupView> groupViews = new HashMap<String, SearchGroupView>();
	private PullListener pullListener;
	/**
	 * Set during a move and cleared on every ACTION_UP, so the pull listener fires at most once
	 * per gesture; moving back up within the gesture does not clear it.
	 */
	private boolean pulled = false;
	/**
	 * Handed to setKeyVisible of every visible group on each draw.
	 */
	private boolean showIcons = true;
	private float touchDownY;
	/**
	 * Split in onMeasure into one equal horizontal strip per child; updateHoverFocus tests points
	 * against those strips.
	 */
	private Rect bounds;
	/**
	 * Starts at 0, so hovering over the first group does not animate until another group has been
	 * focused.
	 */
	private int focusedIndex = 0;
	private DragController dragController;
	/**
	 * Start and target scroll values for ScrollAnimation; animatedScrollY keeps the last value it
	 * applied.
	 */
	public int scrollStart = 0;
	public int startTop = 0;
	public int animatedScrollY = 0;

	/**
	 * Compared with an item's tag in onClickAnimationEnd to tell recent entries from A-Z entries.
	 */
	public static final String recentTaskKey = "recetent_task_key";
	public FastSearchView fastSearchView;
	/** Told when an app of the list was opened. */
	public FastSearchReaultView.ResultClickListener resultClickListener;

	public interface PullListener {
		public void onPullRelease();
	}

	public SearchListView(Context context) {
		super(context);
	}

	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Delegates to populateGroups; gameList is passed there as the recent list that is bound
	 * first.
	 */
	public void updateItems(List<DrawerItemView.DrawerItemInfo> sortHotappsLists, List<SearchResult> flatList, List<SearchResult> gameList) {
		populateGroups(sortHotappsLists, flatList, gameList);
	}

	/**
	 * make item and group visible
	 */
	public void initScroller() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			GLView groupView = getChildAt(i);
			groupView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// CellRectUtils wraps the normal dispatch, and the pull bookkeeping below runs after the
		// children and onTouchEvent have seen the event; the result of super is returned
		// unchanged.
		CellRectUtils.getInstance().beforeDispatchTouchEvent(this, ev);
		boolean isDispatch = super.dispatchTouchEvent(ev);
		CellRectUtils.getInstance().afterDispatchTouchEvent(this, ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The keyboard is hidden on every touch-down in the list.
				touchDownY = ev.getY();
				hideKeyboard();
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: down at y=200, move to y=350 gives delta 150 > 100, which sets pulled
				// only if getScrollY() is negative, that is when the list is overscrolled above
				// its top.
				int delta = (int) (ev.getY() - touchDownY);
				if (getScrollY() < 0 && delta > pullThreshold) {
					pulled = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pullListener != null && pulled) {
					pullListener.onPullRelease();
				}
				pulled = false;
				break;
		}
		return isDispatch;
	}

	/**
	 * hide soft keyboard
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
			Context.INPUT_METHOD_SERVICE);
		// The context is cast to Activity, so this view must be created with an Activity context.
		View focus = ((Activity) getContext()).getCurrentFocus();
		if (focus != null) {
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Recent entries are bound first, so their groups come before the letter groups in child
	 * order. When sortFlatList has items it is the source; otherwise the hot-app infos are
	 * resolved to AppInfo through AppManager. Hidden apps are skipped. Lettered results keep their
	 * input order and all "#" results are appended after them, so groups are created in order of
	 * first appearance.
	 */
	public void populateGroups(List<DrawerItemView.DrawerItemInfo> sortHotAppsList, List<SearchResult> sortFlatList, List<SearchResult> recentSearches) {
		ArrayList<SearchResult> infos = new ArrayList<>();
		ArrayList<SearchResult> other = new ArrayList<>();
		bindItems(recentSearches);
		if (sortFlatList != null && sortFlatList.size() > 0) {
			for (int i = 0; i < sortFlatList.size(); i++) {
				SearchResult result = sortFlatList.get(i);
				if (!result.appInfo.isHidden()) {
					// Example: a title whose pinyin starts with "a" gives "A"; a title starting
					// with "7" gives "7", which fails the single-letter match and falls into "#".
					String label = PinyinUtils.toPinyin(result.appInfo.getTitle()).substring(0, 1).toUpperCase();
					if (label.matches("[a-zA-Z]")) {
						result.label = label;
						infos.add(result);
					} else {
						result.label = "#";
						other.add(result);
					}
				}
			}
		} else {
			for (int i = 0; i < sortHotAppsList.size(); i++) {
				DrawerItemView.DrawerItemInfo info = sortHotAppsList.get(i);
				AppInfo appInfo = AppManager.getInstance().findById(info.getId());
				// The hidden check runs only for a found app; when the id is not found, the result
				// is built with a null appInfo and dropped on the next check.
				if (appInfo != null && appInfo.isHidden()) continue;
				SearchResult result = new SearchResult(appInfo);
				if (result.appInfo == null) continue;
				String label = PinyinUtils.toPinyin(result.appInfo.getTitle()).substring(0, 1).toUpperCase();
				if (label.matches("[a-zA-Z]")) {
					result.label = label;
					infos.add(result);
				} else {
					result.label = "#";
					other.add(result);
				}
			}
		}
		infos.addAll(other);
		// A cached group that is no longer a child, for example after clearGroups, is appended
		// again at the end; every item added here gets this view as its long-click listener.
		for (int i = 0; i < infos.size(); i++) {
			SearchResult info = infos.get(i);
			SearchGroupView groupView = groupViews.get(info.label);
			if (groupView == null) {
				groupView = new SearchGroupView(getContext());
				groupView.setQuery(info.label);
				groupView.setLayoutParams(new GroupLayoutParams());
				addView(groupView);
				groupViews.put(info.label, groupView);
			} else {
				int index = indexOfChild(groupView);
				if (index == -1) {
					addView(groupView);
				}
			}
			GLView view = groupView.addItem(info);
			view.setOnLongClickListener(this);
		}
	}

	/**
	 * Uses the same create-or-reuse path as populateGroups, keyed by each result's existing label,
	 * but only results with an appInfo get the long-click listener, so the other entries cannot
	 * start a drag.
	 */
	private void bindItems(List<SearchResult> recentSearches) {
		if (recentSearches != null) {
			for (int i = 0; i < recentSearches.size(); i++) {
				SearchResult info = recentSearches.get(i);
				SearchGroupView groupView = groupViews.get(info.label);
				if (groupView == null) {
					groupView = new SearchGroupView(getContext());
					groupView.setQuery(info.label);
					groupView.setLayoutParams(new GroupLayoutParams());
					addView(groupView);
					groupViews.put(info.label, groupView);
				} else {
					int index = indexOfChild(groupView);
					if (index == -1) {
						addView(groupView);
					}
				}
				GLView view = groupView.addItem(info);
				if (info.appInfo != null) {
					view.setOnLongClickListener(this);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pauses fastSearchView when the finger lifts or the touch is cancelled, and resumes it on
		// down and move, so fastSearchView must be set before any touch arrives.
		if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP ){
			pauseFastSearch();
		}
		else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
			resumeFastSearch();
		}
		boolean consumed = false;
		// The key strip is marginRight wide, on the left edge when alignLeft is set and on the
		// right edge otherwise. On the left every action there is kept from the scroller; on the
		// right only down and move are, so an up still reaches it. Returning false reports the
		// event as unhandled.
		if (HabitChangeBar.alignLeft) {
			if (event.getX() < SearchGroupView.marginRight) {
				consumed = true;
			}
		} else {
			if ((event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)
				&& (event.getX() > this.getWidth() - SearchGroupView.marginRight)) {
				consumed = true;
			}
		}
		if (!consumed) {
			return super.onTouchEvent(event);
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Inside the key strip the list never intercepts, so the touch stays with the child under
		// it; on the right side this check covers every action.
		boolean consume = false;

		if (HabitChangeBar.alignLeft) {
			if (event.getX() < SearchGroupView.marginRight) {
				consume = true;
			}
		} else {
			if (event.getX() > this.getWidth() - SearchGroupView.marginRight) {
				consume = true;
			}
		}
		if (consume) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void onScrollPositionUpdated(int l, int t) {
		// Every group gets the same current scrollY so that its key can place itself against it.
		int scrollY = getScrollY();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			GLView groupView = getChildAt(i);
			if (groupView instanceof SearchGroupView) {
				((SearchGroupView) groupView).setKeyScrollOffset(scrollY);
			}
		}
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		// computeScroll advances the scroller before the scroll value is read for this frame.
		scroller.computeScroll();
		int left = getScrollY();
		int delta = DisplayUtils.getNavBarHeight(getContext());
		// Only the vertical span matters, because the checks below always test x=0, which lies
		// inside since the left edge is at or below zero. Example: scrollY 500 and height 1200
		// give a span from 500 to 1700.
		visibleRect.set(-delta, left, getWidth(), getHeight() + left);
		for (int i = getChildCount() - 1; i >= 0; i--) {
			final GLView child = getChildAt(i);
			if (!child.isVisible() ||
				!(child instanceof SearchGroupView)) {
				continue;
			}
			SearchGroupView groupView = (SearchGroupView) child;
			groupView.setKeyVisible(showIcons);
			int keyBottom = groupView.getItemTitleBottom();
			int keyTop = groupView.getItemIconTop();
			// A group's items are visible when its icon top or title bottom lies in the span, or
			// when it covers the whole span. Example with span 500 to 1700: top 400 and bottom 900
			// pass on the bottom, and top 300 and bottom 2000 pass on the third test.
			if (visibleRect.contains(0, keyTop) ||
				visibleRect.contains(0, keyBottom) ||
				keyBottom >= visibleRect.bottom &&
					keyTop <= visibleRect.top) {
				groupView.setItemsVisible(true);
			} else {
				groupView.setItemsVisible(false);
			}
			// Children without GroupLayoutParams still get their visibility updated but are not
			// drawn.
			if (!(child.getLayoutParams() instanceof GroupLayoutParams)) continue;
			drawChild(canvas, child, getDrawingTime());
		}
	}

	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	/**
	 * Acts only when there are more than two children: the child at index 2 animates its key to 0
	 * and every other group snaps its key to 0.
	 */
	public void adjustGroupOffsets() {
		int childCount = getChildCount();
		getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_order_x);
		for (int i = 0; i < childCount; i++) {
			GLView groupView = getChildAt(i);
			if (groupView instanceof SearchGroupView) {
				SearchGroupView searchGroupView = (SearchGroupView) groupView;
				int delta = childCount - 2;
				if (delta > 0) {
					if (i == 2) {
						searchGroupView.animateKeyTo(0);
					} else {
						searchGroupView.scrollKeyTo(0);
					}
				}
			}
		}
	}

	/**
	 * Resets the key of every group child.
	 */
	public void refreshGroups() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			GLView group = getChildAt(i);
			if (group instanceof SearchGroupView) {
				((SearchGroupView) group).resetKey();
			}
		}
	}

	/**
	 * Every child is cast to SearchGroupView, so all children must be groups. The strips come from
	 * onMeasure. Example: a 1300 px bounds height with 26 children gives 50 px strips, so y =
	 * bounds.top + 120 falls in index 2.
	 */
	public void updateHoverFocus(int x, int y) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			SearchGroupView button = (SearchGroupView) getChildAt(i);
			ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
			if (layoutParams instanceof GroupLayoutParams) {
				GroupLayoutParams groupLayoutParams = (GroupLayoutParams) layoutParams;
				if (groupLayoutParams.bounds.contains(x, y)) {
					// Scrolls only when the hover enters a different strip and that group's key is
					// showing, animating the scroll over 300 ms so the group's top reaches the top
					// of the view.
					if (focusedIndex != i) {
						focusedIndex = i;
						if (button.isKeyShowing()) {
							scrollStart = this.getScrollY();
							startTop = button.getTop();
							ScrollAnimation scrollAnimation = new ScrollAnimation();
							scrollAnimation.setInterpolator(new DecelerateInterpolator(2));
							scrollAnimation.setDuration(300);
							startAnimation(scrollAnimation);
						}
					}
				} else {
					// Every group whose strip does not hold the point hides its key.
					button.hideKey();
				}
			}
		}
	}

	/**
	 * Moves the scroll linearly, after the interpolator, from scrollStart to startTop, with an
	 * upper clamp at the scroller's maximum. Example: start 0, target 800, max 600 gives 400 at
	 * t=0.5 and 600 at t=1. There is no lower clamp, so a negative start can reach a target of 0.
	 */
	class ScrollAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D t) {
			animatedScrollY = (int) ((startTop - scrollStart) * interpolatedTime + scrollStart);
			if (animatedScrollY > scroller.getMaxScroll()) {
				animatedScrollY = scroller.getMaxScroll();
			}
			scroller.setScroll(animatedScrollY);
			super.applyTransformation(interpolatedTime, t);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Places each group at the rectangle set in onMeasure. `right` ends up holding the last
		// group's bottom, which is the stacked content height.
		int height = b - t;
		int right = 0;
		int bottom = DisplayUtils.getNavBarHeight(getContext());
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			GLView groupView = getChildAt(i);
			ViewGroup.LayoutParams layoutParams = groupView.getLayoutParams();
			if (layoutParams instanceof GroupLayoutParams) {
				GroupLayoutParams groupLayoutParams = (GroupLayoutParams) layoutParams;
				groupView.layout(groupLayoutParams.left, groupLayoutParams.top, groupLayoutParams.right,
					groupLayoutParams.bottom);
				right = groupLayoutParams.bottom;
			}
		}
		// The scroll extent is the content height plus the nav bar height, but never below the
		// view height. Example: content 900, nav bar 100 and height 1500 give 1500; content 3000
		// gives 3100.
		int bBottom = right + bottom;
		// if height is enough, bottom will = height
		bBottom = bBottom < height ? height : bBottom;
		scroller.setSize(r - l, height, 0, bBottom);
		// Keys are re-placed against the current scroll after every layout.
		onScrollPositionUpdated(getScrollY(), getScrollY());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view takes the sizes from the specs as its own size, whatever their modes.
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		int childCount = getChildCount();
		setMeasuredDimension(width, height);
		int top = 0;
		for (int i = 0; i < childCount; i++) {
			SearchGroupView groupView = (SearchGroupView) getChildAt(i);
			// Rows are rounded up: 9 items in 4 columns give (9+3)/4 = 3 rows, and the height is 3
			// icon sizes plus the item group's top and bottom padding.
			int row = (groupView.getItemCount() + ItemGroupView.columnCount - 1)
				/ ItemGroupView.columnCount;
			int groupHeight = row
				* getResources().getDimensionPixelOffset(R.dimen.fast_search_app_icon_size)
				+ groupView.getItemGroup().getPaddingTop();
			groupHeight += groupView.getItemGroup().getPaddingBottom();
			if (groupView.getVisibility() == View.GONE) continue;
			ViewGroup.LayoutParams layoutParams = groupView.getLayoutParams();
			if (layoutParams instanceof GroupLayoutParams) {
				GroupLayoutParams groupLayoutParams = (GroupLayoutParams) layoutParams;
				groupLayoutParams.setGeometry(width, groupHeight, top);
				groupLayoutParams.bounds.left = bounds.left;
				groupLayoutParams.bounds.right = bounds.right;
				// Strips use the child index i and childCount, gone children included. Example:
				// bounds top 100, height 520 and 26 children give child 3 a strip from 100+1560/26
				// = 160 to 160+20 = 180.
				groupLayoutParams.bounds.top = bounds.top + (bounds.height() * i) / childCount;
				groupLayoutParams.bounds.bottom = groupLayoutParams.bounds.top + bounds.height()
					/ childCount;
				measureChild(groupView, width, groupHeight);
				top += groupHeight;
			}
		}
	}

	/**
	 * Holds the absolute rectangle that onLayout applies, plus the hover strip that
	 * updateHoverFocus tests.
	 */
	public static class GroupLayoutParams extends ViewGroup.MarginLayoutParams {
		private int left, top, right, bottom;
		public Rect bounds = new Rect();

		public GroupLayoutParams() {
			super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}

		/**
		 * Example: width 1080, height 300 and top 600 give left 0, right 1080, top 600, bottom
		 * 900; left is always 0.
		 */
		public void setGeometry(int width, int height, int top) {
			this.width = width;
			this.height = height;
			this.left = 0;
			this.right = left + this.width;
			this.top = top;
			this.bottom = top + this.height;
		}

	}

	/**
	 * Keeps the caller's Rect itself, so later changes to it by the caller show up in the next
	 * measure.
	 */
	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	/**
	 * Switches the side the group keys are shown on and relayouts the groups once the switch animation is over.
	 */
	public void setGroupsExpanded(final boolean switchOn) {
		// Each group starts its switch animation now. After 310 ms alignLeft flips, animations are
		// cleared, each group lays out again in its current rectangle, and the parent, which must
		// be a FastSearchView, relayouts. childCount is captured now and reused in the delayed
		// run.
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			SearchGroupView button = (SearchGroupView) getChildAt(i);
			button.animateSwitch(switchOn);
		}
		postDelayed(new Runnable() {
			@Override
			public void run() {
				HabitChangeBar.alignLeft = switchOn;
				for (int i = 0; i < childCount; i++) {
					SearchGroupView groupView = (SearchGroupView) getChildAt(i);
					groupView.clearAnimations();
					groupView.onLayout(true, groupView.getLeft(), groupView.getTop(), groupView.getRight(), groupView.getBottom());
				}
				((FastSearchView) getGLParent()).relayout();
			}
		}, 310L);
	}

	@Override
	public void onClick(GLView v) {
		// Each click flips the key side to the opposite of the current alignLeft.
		setGroupsExpanded(!HabitChangeBar.alignLeft);
	}

	/**
	 * Clears the items of every group, then detaches all groups; the groupViews cache is kept for
	 * reuse.
	 */
	public void clearGroups() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			SearchGroupView button = (SearchGroupView) getChildAt(i);
			button.clearItems();
		}
		removeAllViews();
	}

	public void clearGroupCache() {
		groupViews.clear();
	}


	@Override
	public boolean supportsFlingToDelete() {
		return false;
	}

	@Override
	public void onDragEnded() {
	}

	@Override
	public void onDropCompleted(final GLView target, final DragObject dragObject, boolean isFlingToDelete,
					   boolean success) {

		// The source view is read before the drag view may be removed on failure.
		final GLView draggedView = dragObject.dragView.getSourceView();

		if (!success) {
			DragView view = dragObject.dragView;
			if (view != null) {
				view.remove();
			}
		}

		// A drop on the desktop reports the item's label only when BackupChecker is enabled and
		// the source is a DrawerItemView.
		if (dragObject.droppedOnDesktop) {

			if (BackupChecker.isEnabled(getContext()) && draggedView instanceof DrawerItemView) {
				DrawerItemView item = (DrawerItemView) draggedView;
				DrawerItemView.DrawerItemInfo info = (DrawerItemView.DrawerItemInfo) item.getItemInfo();
				String itemName = info.getLabel();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("launcher_drawer_icon_move_to_desk", itemName);
				ReportManager.getInstance().reportEvent("launcher_drawer_icon_move_to_desk", map);
			}

		}
		// 400 ms after the drop, the source view is shown again, three bus messages are sent, and
		// the launcher activity is told that the drawer drag has ended.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				draggedView.setVisibility(View.VISIBLE);
				EventBus.getInstance().sendMessage(-1, 8, 1, null);
				EventBus.getInstance().sendMessage(2, 6, 1, null);
				EventBus.getInstance().sendMessage(-1, 10, 3, null);
				LauncherApplication.getInstance().getLauncherActivity().onDrawerDragFinished();
			}
		}, 400);
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	@Override
	public boolean onLongClick(GLView v) {
		// when the click animation starts, the drag begins in onClickAnimationEnd instead
		if (CellRectUtils.startClickAnimation(v, 101)) {
			return true;
		}
		// Without a click animation the drag starts at once; the long click counts as handled in
		// both cases.
		beginDrag(v);
		return true;
	}

	private void beginDrag(GLView v) {
		// Receiver 3 must be a Dock and receiver 2 a non-null FastSearchView. dragController must
		// be set, and v must be a DraggableItem.
		ItemType itemType = ReceiverRegistry.getInstance().getReceiver(3);
		// The dock is sent a message with arg1 = 2 before the drag starts.
		if (itemType != null) {
			Message msg = new Message();
			msg.arg1 = 2;
			((Dock) itemType).handleEvent(-1, 0, msg);
		}
		// The drag is started with this view as its source and a scale of 1.1.
		dragController.startDrag(v, this, null, 0, null, 1.1f);
		Message message = new Message();
		// The dragged item's info travels with the bus message, so v must implement DraggableItem.
		message.obj = ((DraggableItem) v).getItemInfo();
		EventBus.getInstance().sendMessage(-1, 6, 0, message);
		EventBus.getInstance().sendMessage(-1, 10, 2, null);
		FastSearchView fastSearchView = (FastSearchView) ReceiverRegistry.getInstance().getReceiver(2);
		fastSearchView.reset();
		Message newMessage = new Message();
		newMessage.arg1 = 2;
		EventBus.getInstance().sendMessage(-1, 10, 0, newMessage);
		EventBus.getInstance().sendMessage(-1, 8, 0, null);
		LauncherApplication.getInstance().getLauncherActivity().onDrawerDragStarted();
	}

	/**
	 * Asks every group to refresh its items.
	 */
	public void resetGroups() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			GLView group = getChildAt(i);
			if (group instanceof SearchGroupView) {
				((SearchGroupView) group).refreshItems();
			}
		}
	}

	/**
	 * Each app is offered to every group in turn, and each group's initViews decides what to do
	 * with it, so the work is apps times groups.
	 */
	public void addAppInfos(List<AppInfo> appInfos) {
		for (AppInfo info : appInfos) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				GLView group = getChildAt(i);
				if (group instanceof SearchGroupView) {
					((SearchGroupView) group).initViews(info);
				}
			}
		}
	}

	/**
	 * Same pairing as addAppInfos, through updateApp on every group.
	 */
	public void removeAppInfos(List<AppInfo> appInfos) {
		for (AppInfo info : appInfos) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				GLView group = getChildAt(i);
				if (group instanceof SearchGroupView) {
					((SearchGroupView) group).updateApp(info);
				}
			}
		}
	}

	@Override
	public void onClickAnimationEnd(GLView view, int clickType) {
		Log.d("fastsearch", "onClickAnimationEnd: ");
		// Type 100 opens the item only while an open is pending; type 101, the type onLongClick
		// passes, starts a drag only while a drag is pending. Each path clears its pending flag
		// afterwards.
		if (view != null && clickType == 100
			&& CellRectUtils.getInstance().isOpenPending()) {
			if (view != null && view instanceof DrawerItemView) {
				DrawerItemView.DrawerItemInfo info = (DrawerItemView.DrawerItemInfo) (((DrawerItemView) view)
					.getItemInfo());
				// Recent entries always report a click event and, when BackupChecker is enabled, a
				// recent-usage event by label; other entries report A-Z usage when enabled.
				if (info != null && info.getTag().equals(recentTaskKey)) {// 代表是recent
					ReportManager.getInstance().onEvent("launcher_icon_drawer_recent_click");
					com.google.firebase.analytics.b.a().a("launcher_icon_drawer_recent_click", null);
					if (BackupChecker.isEnabled(view.getContext())) {
						String itemName = info.getLabel();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("launcher_icon_drawer_recent_useage", itemName);
						ReportManager.getInstance().reportEvent("launcher_icon_drawer_recent_useage", map);
					}
				} else if (BackupChecker.isEnabled(view.getContext())) {//A-Z里的数据统计
					String itemName = info.getLabel();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("launcher_drawer_a_z_useage", itemName);
					ReportManager.getInstance().reportEvent("launcher_drawer_a_z_useage", map);
				}
				// Drawer usage is reported for every opened DrawerItemView when BackupChecker is
				// enabled, in addition to the reports above.
				if (BackupChecker.isEnabled(view.getContext())) {
					String itemName = info.getLabel();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("launcher_drawer_useage", itemName);
					ReportManager.getInstance().reportEvent("launcher_drawer_useage", map);
				}
			}
			// The item is opened before the open flag is cleared and resultClickListener is told.
			ItemClickListener.handleClick(view);
			CellRectUtils.getInstance().setOpenPending(false);
			if (resultClickListener != null) {
				resultClickListener.onResultClick();
			}
		}
		if (view != null && clickType == 101
			&& CellRectUtils.getInstance().isDragPending()) {
			beginDrag(view);
			CellRectUtils.getInstance().setDragPending(false);
		}
	}


	public void scrollToTop() {
		scroller.setScroll(0);
	}

	/**
	 * Acts only while overscrolled above the top, animating from the current scroll back to 0 over
	 * 300 ms.
	 */
	public void animateScrollBack() {
		if (scroller.getScroll() < 0) {
			scrollStart = getScrollY();
			startTop = 0;
			ScrollAnimation scrollAnimation = new ScrollAnimation();
			scrollAnimation.setInterpolator(new DecelerateInterpolator(2));
			scrollAnimation.setDuration(300);
			startAnimation(scrollAnimation);
		}
	}

	public void setScrollListener(PullListener listener) {
		pullListener = listener;
	}

	/**
	 * Boolean.parseBoolean yields true only for "true" in any case; null or any other text gives
	 * false.
	 */
	private boolean isRecommendEnabled() {
		String drawerSortKey = ConfigReader.getKey(
			"drawer_recommend",
			mContext);
		String jsonStr = ConfigManager.getInstance(mContext).getString(drawerSortKey);
		boolean isRecommendEnabled = false;
		try {
			isRecommendEnabled = Boolean.parseBoolean(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isRecommendEnabled;
	}

	/**
	 * fastSearchView must be set before these are called.
	 */
	public void pauseFastSearch() {
		fastSearchView.onPause();
	}

	public void resumeFastSearch() {
		fastSearchView.onResume();
	}
}
