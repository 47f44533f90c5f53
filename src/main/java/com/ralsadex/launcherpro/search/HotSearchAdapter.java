/*
 * Supplies the rows of a list from one flat list of row models: a recent-app header and group,
 * title and content pairs for hot sites, hot games and hot words, a banner, and dividers. Callers
 * add sections through the add and set methods, which append models to mItems and notify the list.
 * getView picks a row by the model's class and its type field, and inflates a fresh view each
 * time. Recent apps keep a full copy and switch between a five-app preview and the full list,
 * saving the choice under "isMoreMode". The hot-word refresh button swaps cached words into the
 * model and rebuilds the rows when its spin ends.
 */
package com.ralsadex.launcherpro.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.data.DividerItem;
import com.ralsadex.launcherpro.search.data.SearchPreferences;
import com.ralsadex.launcherpro.search.data.banner.BannerItem;
import com.ralsadex.launcherpro.search.data.banner.IBannerImpl;
import com.ralsadex.launcherpro.search.data.recent.AppGroup;
import com.ralsadex.launcherpro.search.data.recent.AppHeader;
import com.ralsadex.launcherpro.search.data.recent.AppEntry;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteList;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteTitle;
import com.ralsadex.launcherpro.search.data.hotSite.IHotSiteIml;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordInfo;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordList;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordTitle;
import com.ralsadex.launcherpro.search.data.hotWord.IHotWordImpl;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameList;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameTitle;
import com.ralsadex.launcherpro.search.data.hotgame.IHotGameImpl;
import com.ralsadex.launcherpro.search.hotSearch.HWFlowLayout;
import com.ralsadex.launcherpro.search.hotSearch.HotWordsDataUtil;
import com.ralsadex.launcherpro.search.hotSearch.SPUtil;
import com.ralsadex.launcherpro.search.overlay.SearchOverlayManager;
import com.ralsadex.launcherpro.search.view.HotSiteView;
import com.ralsadex.launcherpro.search.view.SearchAppView;
import com.ralsadex.launcherpro.search.view.SearchWebViewImL;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Rows in display order; getCount, getItem and getView all index into it, so sections appear
	 * in the order their add methods were called.
	 */
	private List<Object> mItems = new ArrayList<Object>();
	/**
	 * Full recent-app list from the last non-empty setRecentApps call; expanding shows it
	 * directly, collapsing slices a copy of it.
	 */
	private List<Object> mAllRecentItems = new ArrayList<Object>();
	/**
	 * True shows the five-app preview with a more button, false shows the full list with a less
	 * button; the constructor loads the saved value.
	 */
	private boolean mIsMoreMode = true;
	private SearchWebViewImL searchWebView;
	/**
	 * Handed out in this order to at most the first four hot words whose keyword is in sortList,
	 * indexed by the running colorSize count.
	 */
	private int[] hotWordBgColors = {
			SearchResources.DrawableIds.hot_word_item_blue_bg,
			SearchResources.DrawableIds.hot_word_item_green_bg,
			SearchResources.DrawableIds.hot_word_item_yellow_bg,
			SearchResources.DrawableIds.hot_word_item_orange_bg
	};
	private SPUtil spUtil;
	/**
	 * Built by setBanner and returned unchanged for every banner row, so the list holds at most
	 * one working banner view.
	 */
	ViewGroup bannerView;
	/**
	 * Flow layout of the most recently inflated hot-word row; addHotWordViews adds into it, so
	 * getView must assign it first.
	 */
	private HWFlowLayout flowLayout;
	/**
	 * Result of sortByScore for the hot-word list being drawn; addHotWordViews checks each keyword
	 * against it.
	 */
	private ArrayList sortList;
	private HotWordList hotWordList;
	private HotWordTitle hotWordTitle;

	public HotSearchAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mIsMoreMode = SearchPreferences.getInstance(mContext).getBoolean(
				"isMoreMode", true);

	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null when mItems is empty or the model matches no branch below.
		View itemView = null;

		if (!mItems.isEmpty()) {
			Object item = mItems.get(position);

			if (item instanceof AppEntry) {
				// recent app
				final AppEntry appEntry = (AppEntry) item;
				// Type 1 is the header row and type 2 the app grid; any other value produces no
				// view.
				switch (appEntry.type) {
				case 1: {
					itemView = mInflater.inflate(
							SearchResources.LayoutIds.search_title_and_more, parent,
							false);
					itemView.setEnabled(false);
					TextView moreButton = (TextView) itemView
							.findViewById(SearchResources.ViewIds.more);
					final TextView lessButton = (TextView) itemView
							.findViewById(SearchResources.ViewIds.less);
					AppHeader header = (AppHeader) item;
					// Mode 2 (a truncated preview) shows more, mode 3 (the full list) shows less,
					// and mode 1 (five apps or fewer) leaves both buttons as the layout defines
					// them.
					if (header.mode == 2) {
						moreButton.setVisibility(View.VISIBLE);
					} else if (header.mode == 3) {
						lessButton.setVisibility(View.VISIBLE);
					}

					moreButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							expandRecentItems();
						}
					});

					lessButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A fresh copy is passed so the group never shares the saved full list
							// when five or fewer apps are restored.
							restoreRecentItems(new ArrayList<Object>(
									mAllRecentItems));
						}
					});
					break;
				}
				case 2: {
					AppGroup group = (AppGroup) item;
					SearchAppView al = (SearchAppView) mInflater.inflate(
							SearchResources.LayoutIds.search_app_view, parent, false);
					al.setApps(group.apps, true);
					itemView = al;
					break;
				}
				default:
					break;
				}
			} else if (item instanceof IHotSiteIml) {
				// Hot sites use the same scheme: type 1 is a title row and type 2 is the site
				// grid.
				switch (((IHotSiteIml) item).mType) {
				case 1:
					itemView = mInflater.inflate(
							SearchResources.LayoutIds.search_title_and_more, parent, false);
					itemView.setEnabled(false);
					TextView textView = (TextView) itemView
							.findViewById(SearchResources.ViewIds.title);
					textView.setText(SearchResources.StringIds.hot_site_title);
					break;
				case 2:
					HotSiteView hotSiteView = (HotSiteView) mInflater.inflate(
							SearchResources.LayoutIds.hot_site_view, parent, false);
					hotSiteView.setHotSiteList(((HotSiteList) item)
							.mHotSiteInfoList);
					hotSiteView.setSearchWebView(searchWebView);
					itemView = hotSiteView;
					break;
				default:
					break;
				}
			} else if (item instanceof IHotGameImpl) {
				switch (((IHotGameImpl) item).mType) {
				case 1:
					itemView = mInflater.inflate(
							SearchResources.LayoutIds.search_title_and_more, parent, false);
					itemView.setEnabled(false);
					TextView textView = (TextView) itemView
							.findViewById(SearchResources.ViewIds.title);
					textView.setText(SearchResources.StringIds.hot_game_title);
					break;
				case 2:
					// Games reuse the hot-site grid view, filled through its game setter.
					HotSiteView hotSiteView = (HotSiteView) mInflater.inflate(
							SearchResources.LayoutIds.hot_site_view, parent, false);
					hotSiteView.setGameList(((HotGameList) item)
							.mHotGameInfoList);
					hotSiteView.setSearchWebView(searchWebView);
					itemView = hotSiteView;
					break;
				default:
					break;
				}
			}  else if (item instanceof IHotWordImpl) {
				switch (((IHotWordImpl) item).mType) {
				case 1: {
					itemView = mInflater.inflate(SearchResources.LayoutIds.hot_word_title, parent, false);
					TextView hWText = (TextView) itemView.findViewById(SearchResources.ViewIds.hot_word_title);
					ImageView mRefresh = (ImageView) itemView.findViewById(SearchResources.ViewIds.hot_word_refresh);
					// Created lazily and shared with onClick; both read the cached word list
					// stored under "listData".
					if (spUtil == null) {
						spUtil = new SPUtil(mContext, "hotWord");
					}
					String listData = spUtil.getStringValue("listData", "");
					// The refresh button is hidden when nothing is cached, since refresh reloads
					// words only from that cache.
					if ("".equals(listData)) {
						mRefresh.setVisibility(View.GONE);
					} else {
						mRefresh.setVisibility(View.VISIBLE);
					}
					hWText.setText(SearchResources.StringIds.hot_word_title);
					// The adapter itself handles the click, and onClick filters on the refresh
					// view's id.
					mRefresh.setOnClickListener(this);
				}
					break;
				case 2:
					itemView = mInflater.inflate(SearchResources.LayoutIds.hot_word_view, parent, false);

					flowLayout = (HWFlowLayout) itemView.findViewById(SearchResources.ViewIds.flowlayout);
					// One dimension serves as both horizontal and vertical spacing and as the
					// left, right and bottom padding.
					int i = mContext.getResources().getDimensionPixelSize(SearchResources.DimenIds.search_hot_word_space);
					flowLayout.setSpace(i, i);
					flowLayout.setPadding(i, 0, i, i);
					@SuppressWarnings("unchecked")
					ArrayList<HotWordInfo> list = (ArrayList<HotWordInfo>) ((HotWordList)item).mHotWordList;
					// sortList must be set before addHotWordViews runs, because that method reads
					// it to choose colored words.
					sortList = HotWordsDataUtil.sortByScore(list);
					addHotWordViews(list);
					break;
				default:
					break;
				}
			} else if (item instanceof IBannerImpl) {
				Log.d("SearchBanner", "getView: RecentAppAdapter IBannerImpl");
				// May be null if setBanner has not run or inflated nothing.
				itemView = bannerView;
			} else if (item instanceof DividerItem) {
				itemView = mInflater.inflate(SearchResources.LayoutIds.search_divide, parent, false);
			}
		}
		return itemView;
	}

	/**
	 * Appends a header and a group to mItems without removing earlier rows, using the saved mode.
	 * Null or empty input leaves the rows and the full copy unchanged but still notifies.
	 */
	public void setRecentApps(List<?> apps) {
		if (apps != null && apps.size() > 0) {
			mAllRecentItems.clear();
			mAllRecentItems.addAll(apps);
			if (mIsMoreMode) {
				addRecentItems(apps);
			} else {
				showCollapsedRecent();
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * With 8 apps the group gets a copy of the first 5 and header mode 2; with 3 apps the group
	 * holds the given list itself and header mode 1.
	 */
	private void addRecentItems(List<?> apps) {
		if (apps != null && apps.size() > 0) {
			AppHeader header = new AppHeader();
			header.type = 1;
			mItems.add(header);

			if (apps.size() > 5) {
				List<?> child = apps.subList(0, 5);
				AppGroup group = new AppGroup();
				group.apps = new ArrayList<Object>(child);
				group.type = 2;
				group.truncated = true;
				mItems.add(group);
				header.mode = 2;
			} else {
				AppGroup group = new AppGroup();
				group.apps = (List<Object>) apps;
				mItems.add(group);
				header.mode = 1;
			}
		}
		this.notifyDataSetChanged();
		// Runs even for empty input, so more mode is saved after every call.
		SearchPreferences.getInstance(mContext).putBoolean("isMoreMode", true);
		mIsMoreMode = true;
	}

	/**
	 * The group shares the mAllRecentItems reference, so it shows every saved app, with header
	 * mode 3.
	 */
	private void showCollapsedRecent() {
		AppHeader header = new AppHeader();
		header.type = 1;
		mItems.add(header);

		AppGroup group = new AppGroup();
		group.apps = mAllRecentItems;
		group.truncated = false;
		mItems.add(group);
		header.mode = 3;
		this.notifyDataSetChanged();
		SearchPreferences.getInstance(mContext).putBoolean("isMoreMode", false);
		mIsMoreMode = false;
	}
	
	/**
	 * Collapse path: remembers the last header seen, then reslices the first group after it. Both
	 * builders add the header before its group, which this loop relies on. With 12 apps the group
	 * gets a copy of the first 5 and mode 2.
	 */
	private void restoreRecentItems(List<Object> apps) {
		AppHeader header = null;
		for (int i = 0; i < mItems.size(); i++) {
			Object object = mItems.get(i);
			if (object instanceof AppHeader) {
				header = (AppHeader) object;
			} else if (object instanceof AppGroup) {
				if (apps.size() > 5) {
					List<Object> child = apps.subList(0, 5);
					((AppGroup) object).apps = new ArrayList<Object>(child);
					((AppGroup) object).type = 2;
					((AppGroup) object).truncated = true;
					header.mode = 2;
				} else {
					((AppGroup) object).apps = apps;
					header.mode = 1;
				}
				this.notifyDataSetChanged();
				SearchPreferences.getInstance(mContext).putBoolean("isMoreMode", true);
				mIsMoreMode = true;
				Analytics.getInstance().track("launcher_search_recent_use_less");
				// Returning at the first group means only the first recent section changes.
				return;
			}
		}
	}

	/**
	 * Expand path: the first group after a header switches to the full saved list, with mode 3,
	 * and less mode is saved.
	 */
	private void expandRecentItems() {
		AppHeader header = null;
		for (int i = 0; i < mItems.size(); i++) {
			Object object = mItems.get(i);
			if (object instanceof AppHeader) {
				header = (AppHeader) object;
			} else if (object instanceof AppGroup) {
				((AppGroup) object).apps = mAllRecentItems;
				((AppGroup) object).truncated = false;
				header.mode = 3;
				this.notifyDataSetChanged();
				SearchPreferences.getInstance(mContext).putBoolean("isMoreMode", false);
				mIsMoreMode = false;
				Analytics.getInstance().track("launcher_search_recent_use_more");
				return;
			}
		}
	}

	/**
	 * Appends a title, the site list and a divider, in that order, so the rows keep this order in
	 * the list.
	 */
	public void addHotSiteList(HotSiteList hotSiteList) {
		HotSiteTitle title = new HotSiteTitle();
		title.mType = 1;
		mItems.add(title);
		mItems.add(hotSiteList);
		mItems.add(new DividerItem());
		this.notifyDataSetChanged();
	}

	public void addHotGameList(HotGameList hotGameList) {
		HotGameTitle title = new HotGameTitle();
		title.mType = 1;
		mItems.add(title);
		mItems.add(hotGameList);
		mItems.add(new DividerItem());
		this.notifyDataSetChanged();
	}
	
	/**
	 * Keeps the title and list models in fields as well as adding them, with a divider, to mItems.
	 */
	public void addHotWordList(ArrayList<HotWordInfo> list) {
		hotWordList = new HotWordList();
		hotWordList.mHotWordList = list;
		hotWordTitle = new HotWordTitle();
		hotWordTitle.mType = 1;
		mItems.add(hotWordTitle);
		mItems.add(hotWordList);
		mItems.add(new DividerItem());
		this.notifyDataSetChanged();
	}

	/**
	 * Inflates a new banner view on each call, but adds rows only while the overlay is showing. In
	 * that case it attaches the overlay to the ad frame, calls destroy on the manager, then adds a
	 * banner and a divider.
	 */
	public void setBanner() {
		Log.d("SearchBanner","setBanner: RecentAppAdapter hasView = " + SearchOverlayManager.getInstance().isShowing());
		bannerView = (ViewGroup)mInflater.inflate(SearchResources.LayoutIds.search_banner_item,null,false);

		if (SearchOverlayManager.getInstance().isShowing()){
			FrameLayout flAd = (FrameLayout) bannerView.findViewById(SearchResources.ViewIds.bannar_ad_view);
			SearchOverlayManager.getInstance().attachTo(flAd);
			SearchOverlayManager.getInstance().destroy();
			mItems.add(new BannerItem());
			mItems.add(new DividerItem());
			this.notifyDataSetChanged();
		}
	}

	/**
	 * For example, if sortList holds the keywords at positions 0, 2, 3 and 5, those words get
	 * blue, green, yellow and orange in that order, and later matches stay plain.
	 */
	private void addHotWordViews(ArrayList<HotWordInfo> list) {
		if (list == null || list.isEmpty()) return;
		int colorSize = 0;
		for (int i = 0; i < list.size(); i++) {
			final HotWordInfo info = list.get(i);
			TextView textView = (TextView) LayoutInflater.from(mContext).inflate(SearchResources.LayoutIds.item_hot_word_textview, null);

			// the first four top-scored words get a colored background
			if (colorSize < 4 && sortList.contains(info.keyword)) {
				textView.setBackgroundResource(hotWordBgColors[colorSize]);
				colorSize++;
			}
			textView.setHeight(mContext.getResources().getDimensionPixelSize(SearchResources.DimenIds.search_hot_word_item_height));
			textView.setText(info.keyword);
			int j = mContext.getResources().getDimensionPixelSize(SearchResources.DimenIds.search_hot_word_item_padding);
			textView.setPadding(j, 0, j, 0);
			textView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Runs the word's action with the web view set at click time, not at row
					// creation.
					info.doAction(mContext, searchWebView);
					Log.i("HotWord","onClick: "+info.keyword);
				}
			});
			flowLayout.addView(textView);
		}
	}

	public void setSearchWebView(SearchWebViewImL webview) {
		searchWebView = webview;
	}
	/**
	 * Refresh reloads the cached words, keeps at most twelve, and writes them into every
	 * HotWordList row model.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == SearchResources.ViewIds.hot_word_refresh) {
			Log.i("HotWord","onClick: hot_word_refresh");
			ArrayList<HotWordInfo> mlist;
			animateRefresh(v);
			if (spUtil == null) {
				spUtil = new SPUtil(mContext, "hotWord");
			}
			String listData = spUtil.getStringValue("listData", "");
			mlist = HotWordsDataUtil.getHotWordList(listData);
			// For example, 30 cached words become 12 picked by randomData; 12 or fewer are kept as
			// they are.
			if (mlist.size() > 12) {
				mlist = HotWordsDataUtil.randomData(mlist, 12);
			}
			// Only the models change here; the row is rebuilt when the animation ends and
			// notifyDataSetChanged runs.
			if (mItems == null || mItems.isEmpty()) return;
			for (Object item:mItems) {
				if (item instanceof HotWordList) {
					((HotWordList)item).mHotWordList = mlist;
				}
			}
		}
	}
	
	private void animateRefresh(View view) {

		// A full turn around the view's center, lasting 200 ms and repeated once, so it spins for
		// about 400 ms in total.
		RotateAnimation am = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
	            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		am.setDuration(200);
		am.setRepeatCount(1);// 动画的重复次数
		view.startAnimation(am);
		am.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Triggers getView again, which re-inflates the hot-word row from the swapped
				// list.
				HotSearchAdapter.this.notifyDataSetChanged();
			}
		});
	}
	

	/**
	 * Does not notify the list and does not clear mAllRecentItems or the cached hot-word fields.
	 */
	public void clearItems() {
		mItems.clear();
	}
}
