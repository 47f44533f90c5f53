/*
 * Runs the app drawer's search overlay: a search bar whose typed text queries a SearchEngine,
 * above the drawer's apps shown either as a list (SearchListView) or as a paged grid (DrawerLayout
 * with an IndicatorView), chosen by a stored preference. The shared state is drawerItems plus
 * searchResults, where null means no query; refreshSearch rebuilds both views from them and an
 * optional recent list from buildRecentList. Bus events 0 and 1 start the show and hide
 * animations, which also message other receivers. The static isAnimating flag blocks touches, back
 * presses and repeat starts until each animation ends. Children are built once in initView and are
 * measured, laid out and drawn by hand here.
 */
package com.ralsadex.launcherpro.appdrawer.fastsearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.graphics.engine.animation.AlphaAnimation;
import com.graphics.engine.animation.Animation;
import com.graphics.engine.animation.AnimationSet;
import com.graphics.engine.animation.ScaleAnimation;
import com.graphics.engine.animation.Transformation3D;
import com.graphics.engine.animation.TranslateAnimation;
import com.graphics.engine.graphics.ColorGLDrawable;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.graphics.engine.widget.GLEditText;
import com.graphics.engine.widget.GLImageView;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.appdrawer.menu.DrawerMenuView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerLayout;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.drag.DragController;
import com.ralsadex.launcherpro.common.util.DisplayUtils;
import com.ralsadex.launcherpro.indicator.IndicatorView;
import com.ralsadex.launcherpro.recommend.RecommendInfo;
import com.ralsadex.launcherpro.recommend.RecommendUtil;
import com.ralsadex.launcherpro.search.AppListLoader;
import com.ralsadex.launcherpro.search.SearchEngine;
import com.ralsadex.launcherpro.search.SearchResult;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.net.core.util.ConfigReader;
import com.net.core.service.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FastSearchView extends GLViewGroup implements
		TextWatcher,
		GLView.OnFocusChangeListener,
		FastSearchReaultView.ResultClickListener,
		SearchGuideView.OnSlideListener,
		SearchListView.PullListener,
		EventReceiver,
		BackPressHandler{

	/**
	 * Each frame moves currentAlpha linearly from baseAlpha up to 255, e.g. baseAlpha 55 at
	 * interpolatedTime 0.5 gives 200 * 0.5 + 55 = 155; it writes only that field and leaves the
	 * transformation untouched.
	 */
	class FadeInAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D t) {
			currentAlpha = (int) ((255 - baseAlpha) * interpolatedTime + baseAlpha);
		}
	}

	/**
	 * Moves currentAlpha linearly from baseAlpha down to 0, e.g. baseAlpha 200 at interpolatedTime
	 * 0.25 gives -200 * 0.25 + 200 = 150.
	 */
	class FadeOutAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation3D t) {
			currentAlpha = (int) ((0 - baseAlpha) * interpolatedTime + baseAlpha);
		}
	}
	
	
	private FastSearchBar searchBar;
	private GLEditText inputEdit;
	private SearchGuideView guideView;
	private GLDrawable background;
	private SearchListView listView;
	private DrawerLayout drawerLayout;
	private IndicatorView indicatorView;
	private DrawerMenuView menuView;
	
	/**
	 * Refilled with the input field's on-screen bounds on every ACTION_DOWN, so the touch path
	 * allocates no new Rect.
	 */
	private Rect searchBarRect = new Rect();

	private int currentAlpha = 0;
	private int baseAlpha = 0;

	/**
	 * Null means the query is empty (browse mode), while an empty list means a query with no
	 * matches; refreshSearch and buildRecentList treat these two cases differently.
	 */
	private List<SearchResult> searchResults = null;

	private SearchEngine searchEngine;
	
	private Runnable emptyRunnable;
	
	private GLImageView hintImage;
	/**
	 * isSlidingIn, isSlidingOut and canSlide are written only by the hint animation listeners in
	 * playHintIn and playHintOut.
	 */
	private boolean isSlidingIn = false;
	private boolean isSlidingOut = false;
	private boolean canSlide = true;
	/**
	 * Static, so it is shared by every instance; onMeasure rewrites it on each pass.
	 */
	public static boolean isLandscape;
	/**
	 * Milliseconds for the show and hide animations; the delayed runnables fire at this time, or 5
	 * ms later, so they run once the animation has finished.
	 */
	public static final int ANIMATION_DURATION = 350;
	
	/**
	 * Holds only the latest query under "launcher_search_word"; each keystroke overwrites it, so a
	 * report always carries the newest word.
	 */
	private HashMap<String, String> searchParams;
	private Runnable statsReporter;
	private Handler mainHandler;
	public static int sMode=0;
	/**
	 * Static; it stays true from the start of startShowAnimation or startHideAnimation until the
	 * delayed runnable clears it. While set, dispatchTouchEvent swallows touches and onBackPressed
	 * does nothing.
	 */
	public static boolean isAnimating=false;
	private GLView noContentView;

	/**
	 * All three constructors end in initView, so the view is built the same way whichever path
	 * inflates it.
	 */
	public FastSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public FastSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FastSearchView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Registers with ReceiverRegistry and EventBus, so handleEvent gets bus messages until cleanup
	 * unregisters it. It then creates each child and its listeners. Drawing order is set in
	 * dispatchDraw, not by the order of these addView calls.
	 */
	private void initView() {
		ReceiverRegistry.getInstance().registerReceiver(this);
		EventBus.getInstance().registerReceiver(this);
		// Bound to the main looper, so the statsReporter post and removal in onTextChanged run on
		// the UI thread and a pending report can still be cancelled.
		mainHandler = new Handler(Looper.getMainLooper());
		searchParams = new HashMap<>();
		// reports the typed search word once typing has paused
		statsReporter = new Runnable() {
			@Override
			public void run() {
				ReportManager.getInstance().reportEvent("launcher_search_word", searchParams);
				ReportManager.getInstance().onEvent("launcher_drawer_search_click");
				com.google.firebase.analytics.b.a().a("launcher_drawer_search_click", null);
			}
		};
		setClipChildren(true);
		// ARGB colour with alpha 0x66 (102 of 255) over black, drawn first in dispatchDraw as a
		// translucent backdrop.
		background = new ColorGLDrawable(0x66000000);
		searchBar = new FastSearchBar(getContext());
		addView(searchBar);
		// The input field is looked up in the search bar's layout; the listener calls below throw
		// if it is absent.
		inputEdit = (GLEditText) searchBar.findViewById(R.id.search_input);
		inputEdit.addTextChangedListener(this);
		inputEdit.setOnFocusChangeListener(this);
		guideView = new SearchGuideView(mContext);
		guideView.setSlideListener(this);
		addView(guideView);
		listView = new SearchListView(mContext);
		// The list keeps back references so it can call onResultClick and use this view as its
		// owner.
		listView.resultClickListener = this;
		listView.fastSearchView = this;
		addView(listView);
		drawerLayout = new DrawerLayout(mContext);
		// The grid starts hidden; loadListStyle at the end of initView decides which of list or
		// grid is shown.
		drawerLayout.setVisible(false);
		addView(drawerLayout);
		indicatorView = new IndicatorView(mContext);
		addView(indicatorView);
		indicatorView.setVisible(false);
		drawerLayout.setScrollListener(indicatorView);
		noContentView = GLLayoutInflater.from(getContext()).inflate(R.layout.app_search_no_content, null);
		noContentView.setVisibility(View.GONE);
		addView(noContentView);
		menuView = (DrawerMenuView) GLLayoutInflater.from(getContext()).inflate(R.layout.drawer_menu_layout, null);
		addView(menuView);
		getResources().getDimensionPixelSize(R.dimen.app_wall_icon_size_padding);
		if (sMode == 0) {
		}
		emptyRunnable = new Runnable() {
			@Override
			public void run() {
			}
		};
		// Only the left padding comes from a resource. Right padding is forced to 0, and top and
		// bottom keep their current values.
		setPadding(getResources().getDimensionPixelSize(R.dimen.fast_search_padding_left_right), getPaddingTop(), 0,
				getPaddingBottom());
		searchEngine = new SearchEngine(getContext());
		// This view is passed as the list's PullListener, so a pull release reaches onPullRelease,
		// which focuses the input.
		listView.setScrollListener(this);
		searchBar.setDrawerMenuClickListener(new GLView.OnClickListener() {
			@Override
			public void onClick(GLView view) {
				if (menuView != null) {
					menuView.updateAndShow();
				}
			}
		});
		// Reads the stored style (default true), inverts it, stores it and applies it through
		// setListStyle, which stores it again. runPendingAction then closes the menu.
		menuView.setStyleClickListener(new GLView.OnClickListener() {
			@Override
			public void onClick(GLView view) {
				boolean listStyle = !PreferenceStore.getInstance(getContext()).getBoolean("IS_DRAWER_LISTSTYLE", true);
				PreferenceStore.getInstance(getContext()).putBoolean("IS_DRAWER_LISTSTYLE", listStyle);
				setListStyle(listStyle);
				if (menuView != null) {
					menuView.runPendingAction();
				}
			}
		});
		// Flips the stored recent-apps flag and rebuilds through refreshSearch, which reads the
		// new value. The rebuild uses the current drawerItems and searchResults.
		menuView.setRecentClickListener(new GLView.OnClickListener() {
			@Override
			public void onClick(GLView view) {
				boolean recentShow = !PreferenceStore.getInstance(getContext()).getBoolean("IS_DRAWER_RECENT_SHOW", true);
				PreferenceStore.getInstance(getContext()).putBoolean("IS_DRAWER_RECENT_SHOW", recentShow);
				refreshSearch(drawerItems);
				if (menuView != null) {
					menuView.runPendingAction();
				}
			}
		});
		// Sends event 17 to the bus from sender -1, then closes the menu like the other entries
		// do.
		menuView.setHideAppsClickListener(new GLView.OnClickListener() {
			@Override
			public void onClick(GLView view) {
				EventBus.getInstance().sendMessage(-1, 17, 0, null);
				if (menuView != null) {
					menuView.runPendingAction();
				}
			}
		});
		// Must run after every child exists, because setListStyle toggles the visibility of
		// drawerLayout, indicatorView and listView.
		loadListStyle();
	}

	/**
	 * Package-private and held by reference, not copied: updateItems and replaceItems replace it,
	 * and removeItems edits it in place, so the caller's list changes too.
	 */
	List<DrawerItemView.DrawerItemInfo> drawerItems;

	/**
	 * Stores the list and pushes it to both the list and the grid along with the current
	 * searchResults. It adds a recent section only when IS_DRAWER_RECENT_SHOW is on (default
	 * true). Unlike refreshSearch, it does not clear existing groups first.
	 */
	public void updateItems(List<DrawerItemView.DrawerItemInfo> items) {
		drawerItems = items;

		boolean isRecentShow = PreferenceStore.getInstance(getContext()).getBoolean("IS_DRAWER_RECENT_SHOW", true);
		List<SearchResult> tResult = null;
		if (isRecentShow) {
			tResult = buildRecentList(searchResults);
		}
		listView.updateItems(items, searchResults, tResult);
		listView.adjustGroupOffsets();
		drawerLayout.refreshItems(items, searchResults, tResult);
	}

	/**
	 * Starts true to match listView's initial visibility. When loadListStyle reads true,
	 * setListStyle sees no change and the grid keeps the hidden state set in initView.
	 */
	public  boolean isListStyle=true;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int statusHeight = DisplayUtils.getStatusBarHeight(getContext());
		if (background != null) {
			// The top is negative by the status bar height, so the backdrop also reaches behind
			// the status bar.
			background.setBounds(0, 0 - statusHeight, r - l, b - t);
		}
		int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.fast_search_bar_height);
		if (searchBar != null) {
			int top = getPaddingTop();
			int bottom = top + searchBarHeight;
			// The search bar spans the full width and ignores the horizontal padding that the list
			// uses.
			searchBar.layout(0, top, width, bottom);
		}
		if (listView != null) {
			int top = getPaddingTop() + searchBarHeight;
			listView.layout(getPaddingLeft(), top, r - l - getPaddingRight(), b - t - getPaddingBottom());
		}
		if (drawerLayout != null) {
			int bottomHeight = getResources().getDimensionPixelSize(R.dimen.drawer_grid_margin_bottom);
			int top = getPaddingTop() + searchBarHeight;
			// The grid stops drawer_grid_margin_bottom above the bottom padding, which leaves room
			// for the indicator placed in that band below.
			drawerLayout.layout(0, top, r - l, b - t - getPaddingBottom()-bottomHeight);
		}

		if(indicatorView!=null){
			int indicatorHeight=getResources().getDimensionPixelSize(R.dimen.drawer_indicator_height);
			int top=getHeight()-getPaddingBottom()-indicatorHeight;
			indicatorView.layout(getPaddingLeft(), top, r - l - getPaddingRight(), b - t - getPaddingBottom());
		}

		if (guideView != null) {
			int top = getPaddingTop() + searchBarHeight;
			// The guide is a touch strip fast_search_app_key_touch_width wide, placed on the left
			// or the right edge according to HabitChangeBar.alignLeft.
			if (HabitChangeBar.alignLeft) {
				guideView.layout(0, top, getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_touch_width),
						b - t);
			} else {
				guideView.layout(width - getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_touch_width), top,
						width, b - t);
			}
		}
		if (noContentView != null) {
			int top = getPaddingTop() + searchBarHeight;
			noContentView.layout(getPaddingLeft(), top, r - l - getPaddingRight(), b - t - getPaddingBottom());
		}
		if (hintImage != null) {
			Log.d("FastSearch", "onLayout: FastSearchView");
			// A square hint, searchBarHeight on each side, in the bottom-left corner, offset by l
			// rather than 0.
			hintImage.layout(l, b - searchBarHeight, l + searchBarHeight, b);
		}
		if(menuView!=null){
			// The menu covers the whole view and is drawn last, so it sits above everything else.
			menuView.layout(0, 0, r-l, b-t);
		}
	}

	/**
	 * Repeats the child layout with the current bounds without a new measure pass.
	 */
	public void relayout(){
		onLayout(true, getLeft(), getTop(), getRight(), getBottom());
	}

	@Override
	protected void dispatchDraw(GLCanvas canvas) {
		drawBackground(canvas);
		// The search bar draws only while this flag is set: set here, it shows in the first frame too.
		SearchGroupView.searchMode = true;
		if (searchBar != null) {
			drawChild(canvas, searchBar, getDrawingTime());
		}
		if (guideView != null) {
			drawChild(canvas, guideView, getDrawingTime());
		}

		SearchGroupView.searchMode = false;
		// The list is drawn twice, first with the static SearchGroupView.searchMode false and then
		// true, so each pass sees a different flag value.
		if (listView != null && listView.isVisible()) {
			drawChild(canvas, listView, getDrawingTime());
		}
		SearchGroupView.searchMode = true;
		if (listView != null && listView.isVisible()) {
			drawChild(canvas, listView, getDrawingTime());
		}
		if(drawerLayout!=null&&drawerLayout.isVisible()){
			drawChild(canvas, drawerLayout, getDrawingTime());
		}
		// The indicator follows the grid's visibility rather than its own, so it appears only in
		// grid style.
		if(indicatorView!=null&&drawerLayout.isVisible()){
			drawChild(canvas, indicatorView, getDrawingTime());
		}
		if (noContentView != null && noContentView.isVisible()) {
			drawChild(canvas, noContentView, getDrawingTime());
		}
		 if (hintImage != null && hintImage.isVisible()) {
		 	drawChild(canvas, hintImage, getDrawingTime());
	     }

		if(menuView!=null&&menuView.isVisible()){
			drawChild(canvas, menuView, getDrawingTime());
		}
	}
	
	private void drawBackground(GLCanvas canvas) {
		if (background != null) {
			background.draw(canvas);
		}
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAnimating || (dragSource != null && dragSource.isDragging())) {
			return true;
        }else {
			if(ev.getAction()==MotionEvent.ACTION_DOWN){
				inputEdit.getGlobalVisibleRect(searchBarRect);
				if(!searchBarRect.contains((int)ev.getRawX(),(int) ev.getRawY())){
					showResultList();
				}
			}
			return super.dispatchTouchEvent(ev);
        }
    }

	/**
	 * Hides the keyboard and moves focus from the input to the list. The search bar leaves search
	 * mode only when no text is typed, so a typed query stays in view.
	 */
	private void showResultList(){
		hideKeyboard();
		inputEdit.clearFocus();
		listView.requestFocus();
		listView.setFocusable(true);
		listView.setFocusableInTouchMode(true);
		if (isQueryEmpty()) {
			searchBar.setSearchMode(false);
		}
	}

	private boolean isQueryEmpty(){
		// Null text and empty text both count as an empty query.
		return inputEdit.getText() == null || inputEdit.getText().toString().equals("");
	}

	@Override
	public void onPullRelease() {
		inputEdit.requestFocus();
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEdit.getView(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		int hightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		setMeasuredDimension(width, height);

		// Landscape only when width exceeds height; a square view counts as portrait.
		if (width > height) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}
		
		int searchBarHeight = getResources().getDimensionPixelSize(R.dimen.fast_search_bar_height);
		if (searchBar != null) {
			int wSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);
			int hSpec = View.MeasureSpec.makeMeasureSpec(searchBarHeight, hightMode);
			searchBar.measure(wSpec, hSpec);
		}
		if (guideView != null) {
			guideView.measure(getResources().getDimensionPixelSize(R.dimen.fast_search_app_key_touch_width), height
					- searchBarHeight);
		}
		if (listView != null) {
			// The guide is measured just above, so its bounds are current when copied to the list.
			listView.setBounds(guideView.getBounds());
			// For example, a 1920-pixel-tall view with no vertical padding and a 144-pixel bar
			// gives the list 1920 - 144 = 1776.
			listView.measure(width - getPaddingLeft() - getPaddingRight(),
					height - getPaddingTop() - getPaddingBottom() - searchBarHeight);
		}
		if(drawerLayout!=null){
			int bottomHeight = getResources().getDimensionPixelSize(R.dimen.drawer_grid_margin_bottom);
			drawerLayout.measure(width - getPaddingLeft() - getPaddingRight(),
					height - getPaddingTop() - getPaddingBottom() - searchBarHeight-bottomHeight);
		}

		if(indicatorView!=null){
			int indicatorHeight=getResources().getDimensionPixelSize(R.dimen.drawer_indicator_height);
			indicatorView.measure(width - getPaddingLeft() - getPaddingRight(),indicatorHeight);
		}
		if (noContentView != null) {
			// The empty state's height subtracts fast_search_result_margin_top instead of the
			// search bar height.
			noContentView.measure(width - getPaddingLeft() - getPaddingRight(),
					height - getPaddingTop() - getPaddingBottom()
							- getResources().getDimensionPixelSize(R.dimen.fast_search_result_margin_top));
		}
		if (hintImage != null) {
			hintImage.measure(searchBarHeight, searchBarHeight);
		}
		if(menuView!=null){
			menuView.measure(widthMeasureSpec,heightMeasureSpec);
		}
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {// 搜索软键盘输入的数据
		if (s == null || s.length() <= 0) {
			searchBar.animateItemsRight().showSearchIcon();
			listView.setShowIcons(true);
			guideView.setVisible(true);
			searchResults = null;

			refreshSearch(drawerItems);
			noContentView.setVisibility(View.GONE);
		} else {
			mainHandler.removeCallbacks(statsReporter);
			searchParams.put("launcher_search_word",s.toString());
			mainHandler.postDelayed(statsReporter,2500);
			searchResults = this.searchEngine.search(s.toString());
			searchBar.animateItemsRight().showDeleteButton();
			listView.setShowIcons(false);
			guideView.setVisible(false);
			listView.scrollToTop();
			// With zero matches, refreshSearch clears both views and adds nothing, leaving only
			// the empty-state view.
			if (searchResults.size() == 0) {// 空页

				refreshSearch(drawerItems);
				noContentView.setVisible(true);
				noContentView.invalidate();
			} else {
				refreshSearch(drawerItems);
				noContentView.setVisibility(GLView.GONE);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Checks listView but acts on the search bar; startHideAnimation calls it with false to
	 * collapse the bar once the view is hidden.
	 */
	public void setSearchBarExpanded(boolean visible) {
		if (listView != null) {
			searchBar.animateItemsRight().setSearching(visible);
		}
	}

	@Override
	public boolean canHandleBack() {
		return true;
	}
	@Override
	public boolean onBackPressed() {
		if(menuView.isVisible()){
			menuView.runPendingAction();
		}else if(isAnimating){

		}else if(isQueryEmpty()&&!searchBar.animateItemsLeft()) {
			EventBus.getInstance().sendMessage(-1, 2, 1, null);
		}else{
			inputEdit.setText("");
			showResultList();
		}
		return true;
	}

	@Override
	public boolean onMenuPressed(){
		return true;
	}

	@Override
	public boolean onHomePressed() {
		onBackPressed();
		return true;
	}

	@Override
	public boolean canHandleHome() {
		return true;
	}

	@Override
	public boolean canHandleMenu() {
		return true;
	}

	@Override
	public void onResultClick() {
		refreshSearch(drawerItems);
	}

	/**
	 * Only stores the list; the views change at the next refreshSearch or updateItems.
	 */
	public void replaceItems(List<DrawerItemView.DrawerItemInfo> items) {
		drawerItems = items;
	}

	/**
	 * Clears the list's groups and the grid's views, then refills them only when there is no query
	 * (searchResults null) or the query matched something, and the given items are non-empty. The
	 * parameter hides the field, and the field itself is not updated. Afterwards the group offsets
	 * are recomputed and the engine's results are cleared; the searchResults field keeps its own
	 * reference.
	 */
	public void refreshSearch(List<DrawerItemView.DrawerItemInfo> drawerItems) {
		if (listView != null) {
			listView.clearGroups();
			drawerLayout.removeAllViews();

			if ((searchResults == null || searchResults.size() != 0) && drawerItems != null && drawerItems.size() > 0) {
				boolean isRecentShow = PreferenceStore.getInstance(getContext()).getBoolean("IS_DRAWER_RECENT_SHOW", true);
				List<SearchResult> tResult = isRecentShow ? buildRecentList(searchResults) : null;
				listView.updateItems(drawerItems,searchResults,tResult);
				drawerLayout.refreshItems(drawerItems,searchResults,tResult);
			}
		}
		listView.adjustGroupOffsets();
		searchEngine.clearResults();
	}

	/**
	 * Null until setDragSource runs; dispatchTouchEvent checks it before asking isDragging.
	 */
	private DragController dragSource;

	/**
	 * The same controller is also handed to the list and the grid so that both can start drags.
	 */
	public void setDragSource(DragController dragController) {
		dragSource = dragController;
		listView.setDragController(dragController);
		drawerLayout.setDragController(dragController);
	}

	@Override
	public void onSlideStart() {
		listView.adjustGroupOffsets();
	}

	@Override
	public void onSlide(int screenX, int screenY) {
		listView.updateHoverFocus(screenX, screenY);
	}

	@Override
	public void onSlideEnd() {
		listView.refreshGroups();
	}

	/**
	 * With the effect, fades in from 0 to 1 over 350 ms with pixel overlay off, and turns it back
	 * on 355 ms later, after the fade. Without the effect, the view just becomes visible.
	 */
	public  void show(boolean is3DEffect) {
		searchBar.animateKeyRight();
		if (is3DEffect) {
            setVisibility(VISIBLE);
            setHasPixelOverlayed(false);

            AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
            alphaIn.setDuration(ANIMATION_DURATION);
            startAnimation(alphaIn);
            postDelayed(new Runnable() {
                public void run() {
                    setHasPixelOverlayed(true);
                }
            }, ANIMATION_DURATION + 5);
		} else {
            setVisibility(VISIBLE);
        }
	}

	/**
	 * Without the effect, the view becomes invisible at once and no animation runs.
	 */
	public void hide(boolean is3DEffect) {
		if (is3DEffect) {
			// The view is set invisible once the fade-out has run.
			setHasPixelOverlayed(false);

			AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
			alphaOut.setDuration(ANIMATION_DURATION);
			startAnimation(alphaOut);
			postDelayed(new Runnable() {
				public void run() {
					setVisibility(INVISIBLE);
					setHasPixelOverlayed(true);
				}
			}, ANIMATION_DURATION + 5);
		} else {
			setVisibility(INVISIBLE);
		}
	}
	
	/**
	 * Removes, cleans up and nulls the list and the guide, clears the backdrop and disposes the
	 * search engine but keeps the reference. Afterwards, methods that use listView or guideView
	 * without a null check, such as onTextChanged, would throw.
	 */
	public void release() {
		if (listView != null) {
			removeView(listView);
			listView.cleanup();
			listView = null;
		}
		if (guideView != null) {
			removeView(guideView);
			guideView.cleanup();
			guideView = null;
		}
		if (background != null) {
			background.clear();
			background = null;
		}
		if(searchEngine!=null){
			searchEngine.dispose();
		}
	}

	@Override
	public boolean handleEvent(int sender, int event, Message msg) {
		switch (event) {
		case 0:
			ReportManager.getInstance().onEvent("launcher_drawer_show");
			startShowAnimation();
			break;
		case 1:
			startHideAnimation();
			break;
		case 18:
			int position = msg.arg1;
			new AppListLoader(getContext()).removeRecent(position);
			onResultClick();
			break;
		case 19:
			updateBadges(msg);
			break;
		case 25:
			onResultClick();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * animateKeyRight runs on every call, but the rest runs only when no animation is in progress.
	 * It adds this view to ActiveItemList and sends event 1 with arg1 2 to the workspace and to
	 * receivers 3 and 10, then event 1 to receiver 15. Receiver 9 gets event 1 from sender 2 only
	 * when it is visible.
	 */
	private void startShowAnimation() {
		searchBar.animateKeyRight();
		if(!isAnimating){
			isAnimating=true;
			ActiveItemList.getInstance().addItem(this);
			Message param = new Message();
			param.arg1 = 2;
			EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 1, param);
			final Message param1 = new Message();
			param1.arg1 = 2;
			EventBus.getInstance().sendMessage(-1, 3, 1, param1);

			final Message param2 = new Message();
			param2.arg1 = 2;
			EventBus.getInstance().sendMessage(-1, 10, 1, param2);
			
			setVisible(true);
			GLView t=((GLView)ReceiverRegistry.getInstance().getReceiver(9));
			if(t.isVisible()){
				EventBus.getInstance().sendMessage(2, 9, 1, null);
			}

			EventBus.getInstance().sendMessage(-1, 15, 1, null);
			setHasPixelOverlayed(false);
			AnimationSet animation = new AnimationSet(true);
		 	AlphaAnimation animation1 = new AlphaAnimation(0, 1);
		 	animation1.setDuration(ANIMATION_DURATION);
		 	animation.addAnimation(animation1);

			// Scales from 1.3 down to 1.0 about the view's centre while fading in, so the overlay
			// appears to settle into place.
			ScaleAnimation scAnimation = new ScaleAnimation(1 + 0.3f, 1.0f, 1 + 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scAnimation.setDuration(ANIMATION_DURATION);
			animation.addAnimation(scAnimation);
			animation.setDuration(ANIMATION_DURATION);
			startAnimation(animation);
		
			postDelayed(new Runnable() {
				public void run() {
					isAnimating=false;
				}
			}, ANIMATION_DURATION);
		}
	}

	/**
	 * Mirrors startShowAnimation: it leaves ActiveItemList, sends event 0 to the same receivers
	 * except 9, and fades 1 to 0 while scaling 1.0 to 1.3.
	 */
	private void startHideAnimation() {
	    if(!isAnimating){
            isAnimating=true;
            ActiveItemList.getInstance().removeItem(this);
            final Message param = new Message();
            param.arg1 = 2;
            EventBus.getInstance().sendMessage(-1, Workspace.RECEIVER_ID, 0, param);
            final Message param1 = new Message();
            param1.arg1 = 2;
            EventBus.getInstance().sendMessage(-1, 3, 0, param1);

            final Message param2 = new Message();
            param2.arg1 = 2;
            EventBus.getInstance().sendMessage(-1, 10, 0, param2);
            EventBus.getInstance().sendMessage(-1, 15, 0, null);
            setHasPixelOverlayed(false);
            AnimationSet animation = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(ANIMATION_DURATION);
            animation.addAnimation(alphaAnimation);

            ScaleAnimation scAnimation = new ScaleAnimation(1.0f, 1.0f + 0.3f, 1.0f, 1.0f + 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scAnimation.setDuration(ANIMATION_DURATION);
            animation.addAnimation(scAnimation);
            animation.setDuration(ANIMATION_DURATION);
            // fillAfter holds the faded, enlarged state until the 350 ms runnable hides the view,
            // collapses the search bar and clears the animation.
            animation.setFillAfter(true);
            startAnimation(animation);
            postDelayed(new Runnable() {
                public void run() {
                    setVisible(false);
                    isAnimating=false;
                    setSearchBarExpanded(false);
                    clearAnimation();
                }
            }, ANIMATION_DURATION);
	    }
	}
	
	/**
	 * Hides the view at once, with no animation and no bus messages. Text is cleared only when
	 * present; clearing it fires onTextChanged's empty branch and rebuilds the browse list.
	 */
	public void reset(){
		ActiveItemList.getInstance().removeItem(this);
		setVisible(false);
		GLEditText text = (GLEditText)searchBar.findViewById(R.id.search_input);
		if(text!=null&&text.getText()!=null&&!text.getText().toString().equals("")){
			text.setText("");
		}
	}
	

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		EventBus.getInstance().unregisterReceiver(this);
		ReceiverRegistry.getInstance().unregisterReceiver(this);
	}

	/**
	 * Reads "package", "class_name" and "msg_count" from the message bundle and walks only the
	 * list: each SearchGroupView, its first child cast to ItemGroupView, then each DrawerItemView.
	 * Only items of type 1 found in AppManager are checked. A class name, when given, must match
	 * the component's class; otherwise the package must match. For example, a bundle with only a
	 * package sets the count on every matching item of that app. The grid is not visited.
	 */
	private void updateBadges(Message mg) {
		String pkgname = mg.getData().getString("package");
		String clsname = mg.getData().getString("class_name");
		int count = mg.getData().getInt("msg_count");

		if (!TextUtils.isEmpty(pkgname) || !TextUtils.isEmpty(clsname)) {

			int listCnt = listView.getChildCount();
			for (int i = 0; i < listCnt; i++) {
				if (listView.getChildAt(i) instanceof SearchGroupView) {
					SearchGroupView searchView = (SearchGroupView) listView.getChildAt(i);// search group view
					ItemGroupView drawerGrid = (ItemGroupView) searchView.getChildAt(0);// grid
					int drawerItemCount = drawerGrid.getChildCount();
					for (int j = 0; j < drawerItemCount; j++) {
						GLView item = drawerGrid.getChildAt(j);
						if (item instanceof DrawerItemView) {
							DrawerItemView diView = (DrawerItemView) item;

							int id = diView.getItemInfo().getId();
							if (diView.getItemInfo().getType() == 1) {
								if(TextUtils.isEmpty(pkgname)&&TextUtils.isEmpty(clsname)){
									continue;
								}
								AppInfo appInfo = AppManager.getInstance().findById(id);
								if (appInfo == null) {
									com.graphics.engine.util.Log.e("BadgeUpdate", " appInfo null ");
									continue;
								} else if (!TextUtils.isEmpty(clsname)) {
									if (clsname.equals(appInfo.getComponentName().getClassName())) {
										diView.getItemInfo().setBadgeCount(count);
									}
								} else if (pkgname.equals(appInfo.getPackageName())) {
									diView.getItemInfo().setBadgeCount(count);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Public entry point to the same focus and keyboard handling that a touch outside the input
	 * triggers.
	 */
	public void focusResultList(){
		showResultList();
	}

	@Override
	public void onFocusChange(GLView v, boolean hasFocus) {
		if(v == inputEdit){
			if(hasFocus){
				inputEdit.getEditText().setCursorVisible(true);
				searchBar.setSearchMode(true);
				ReportManager.getInstance().onEvent("launcher_drawer_search_bar_onfocus");
			}else{
				inputEdit.getEditText().setCursorVisible(false);
				searchBar.setSearchMode(false);
			}
		}
	}

	public void onPause(){

	}

	public void onResume(){

	}

	/**
	 * Moves the hint horizontally from -200 to 20 and then from 20 to 0. ta's duration is set
	 * again to 300 before it joins the set. The set's listener keeps isSlidingIn true while it
	 * runs and sets canSlide true at the end.
	 */
	private void playHintIn(){
		Animation ta = new TranslateAnimation(-200, 20, 0, 0);
		ta.setDuration(1000);
		hintImage.startAnimation(ta);

		TranslateAnimation tb = new TranslateAnimation(20, 0, 0, 0);
		ta.setDuration(300);
		ta.setFillAfter(true);
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(ta);
		animSet.addAnimation(tb);
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isSlidingIn = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isSlidingIn = false;
				canSlide = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hintImage.startAnimation(animSet);
	}

	/**
	 * Slides the hint 200 pixels left over 600 ms and holds it there with fillAfter; at the end
	 * canSlide becomes false until a later playHintIn sets it again.
	 */
	private void playHintOut(){
		Animation ta = new TranslateAnimation(0, -200, 0, 0);
		ta.setDuration(600);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isSlidingOut = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isSlidingOut = false;
				canSlide = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hintImage.startAnimation(ta);
	}

	/**
	 * Does nothing when the style is unchanged. Otherwise exactly one of the list or the grid with
	 * its indicator becomes visible, and the choice is stored.
	 */
	private void setListStyle(boolean isListSt) {
		if(isListSt!=isListStyle){
			isListStyle=isListSt;
			drawerLayout.setVisible(!isListStyle);
			indicatorView.setVisible(!isListStyle);
			listView.setVisible(isListStyle);
			PreferenceStore.getInstance(getContext()).putBoolean("IS_DRAWER_LISTSTYLE",isListStyle);
		}
	}

	/**
	 * Defaults to false, unlike the menu toggle's default of true. With nothing stored, false
	 * differs from the initial isListStyle of true, so the grid is shown.
	 */
	private void loadListStyle(){
		boolean is=PreferenceStore.getInstance(getContext()).getBoolean("IS_DRAWER_LISTSTYLE",false);
		setListStyle(is);
	}

	/**
	 * Needs the context to be an Activity for the cast. It hides the keyboard for whichever view
	 * has focus and does nothing when no view has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocus = ((Activity) getContext()).getCurrentFocus();
		if (currentFocus != null) {
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}



	/**
	 * Returns null when a non-empty result list is passed, so the recent section exists only in
	 * browse mode. Otherwise it returns at most 8 entries, with recommendations (getRandomInfo
	 * asked for 2) appended after the apps that fill the rest. With 2 recommendations the app loop
	 * stops at j < 6, giving 6 apps plus 2 = 8; with none, 8 apps. If the app list is null, only
	 * recommendations remain. Every entry carries the label "recetent_task_key".
	 */
	private List<SearchResult> buildRecentList(List<SearchResult> searchResult){
		List<SearchResult> appSearchResultList = null;
		if (searchResult == null || searchResult.size() <= 0) {
			List<AppInfo> appInfoList = new AppListLoader(getContext()).loadAppInfos();
			List<RecommendInfo> recommendList = isRecommendEnabled() ? RecommendUtil.getRecommendInfoList() :
					new ArrayList<RecommendInfo>();
			// Recommendations pass installAppFilter, then filterRecommendData, before the random
			// pick.
			recommendList = RecommendUtil.installAppFilter(getContext(), recommendList);
			List<RecommendInfo> newRecommendList = RecommendUtil.getRandomInfo(RecommendUtil.filterRecommendData(getContext(), recommendList),2);
			appSearchResultList = new ArrayList<SearchResult>();
			if (appInfoList != null) {
				for (int i = 0, j = 0; i < appInfoList.size() && j < (8-newRecommendList.size()); i++,j++) {
					SearchResult tmp = new SearchResult(appInfoList.get(i));
					if (searchResult != null && searchResult.size() > 0) {
						for (int k = 0; k < searchResult.size(); k++) {
							if (tmp.appInfo.getId() == searchResult.get(k).appInfo.getId()) {
							}
						}
					}
					tmp.label = "recetent_task_key";
					appSearchResultList.add(tmp);
				}
			}
			for (int i = 0; i < newRecommendList.size(); i++) {
				SearchResult tmp = new SearchResult(newRecommendList.get(i));
				tmp.label = "recetent_task_key";
				appSearchResultList.add(tmp);
			}
		}
		return appSearchResultList;
	}

	/**
	 * A two-step lookup: ConfigReader supplies the key and ConfigManager its value.
	 * Boolean.parseBoolean yields true only for "true" in any letter case, and false for null or
	 * anything else.
	 */
	private boolean isRecommendEnabled() {
		String key = ConfigReader.getValue("drawer_recommend", mContext);
		String result = ConfigManager.getInstance(mContext).getValue(key);
		boolean recommendEnable = false;
		try {
			recommendEnable = Boolean.parseBoolean(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendEnable;
	}

	/**
	 * Hides and clears the overlay through reset, then restores the list's groups and the grid's
	 * screens to their initial state.
	 */
	public void collapse() {
		reset();
		if (listView != null) {
			listView.resetGroups();
		}
		if(drawerLayout!=null) {
			drawerLayout.updateScreens();
		}

	}

	/**
	 * Each element must be an AppInfo, or the cast throws. For each one, every drawerItems entry
	 * with the same id is removed. After a removal, index-- and len-- make the loop recheck the
	 * slot the next element shifted into: with ids [4, 7, 7, 9] and id 7 to remove, both 7s go,
	 * leaving [4, 9]. Both views are then told to change with the same list.
	 */
	public void removeItems(List items) {
		if (drawerItems != null && items != null) {
			for (Object obj : items) {
				AppInfo info = (AppInfo)obj;
				int len = drawerItems.size();
				int index = 0;
					while (index < len) {
						int id = drawerItems.get(index).getId();
						if (id == info.getId()) {
							drawerItems.remove(index);
							index--;
							len--;
						}
						index++;
					}
			}
			listView.addAppInfos(items);
			drawerLayout.removeItems(items);
		}
	}

	/**
	 * Forwards to the list's animateScrollBack; the grid is not told.
	 */
	public void notifyDataChanged(){
		listView.animateScrollBack();
	}
}
