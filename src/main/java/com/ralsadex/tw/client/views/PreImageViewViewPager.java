/*
 * Pager that shows a caller-supplied list of PreImageView objects, each object serving directly as
 * its own page. Setting the list registers a page-change listener that greys the background on the
 * first drag. It also attaches a click handler to each view that forwards to one
 * OnItemClickListener, and then installs the adapter. The adapter reads the list for its count and
 * pages and loads each page when it is instantiated.
 */
package com.ralsadex.tw.client.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.tw.theme.PreImageView;

import java.util.List;

public class PreImageViewViewPager extends ViewPager {
	private PreImageViewViewPager.OnItemClickListener itemClickListener;
	private List<PreImageView> preImageViews;
	/**
	 * Cleared on the first drag and never reset, so the grey background is applied only once per
	 * view.
	 */
	private boolean firstScroll = true;

	public PreImageViewViewPager(Context context) {
		super(context);
	}

	public PreImageViewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPreImageViewList(List<PreImageView> preImageViews) {
		this.preImageViews = preImageViews;
		// The list must be non-null here, because initPager iterates it and the adapter reads it
		// for every count and page. Each call adds one more page-change listener.
		initPager();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setCurrentView(int currentView) {
		super.setCurrentItem(currentView);
	}

	private void initPager() {
		addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the background turns grey when
				// the user first starts dragging, not on programmatic page changes.
				if (firstScroll && arg0 == 1) {
					firstScroll = false;
					PreImageViewViewPager.this.setBackgroundResource(AppResources.color.tw_common_grey);
				}

			}
		});
		for (int i = 0; i < preImageViews.size(); i++) {
			preImageViews.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener is read at click time, so it may be set before or after the
					// list.
					if (itemClickListener != null) {
						itemClickListener.onItemClick();
					}
				}
			});
		}
		setAdapter(pagerAdapter);
	}

	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return preImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the PreImageView objects themselves, so comparing identity matches a view
			// to its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(preImageViews.get(position));
			// load() runs each time a page is instantiated, so a page that was destroyed after
			// leaving the pager's kept range is loaded again when it comes back.
			preImageViews.get(position).load();
			return preImageViews.get(position);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the listener added by initPager, along with any others, when the pager leaves
		// the window.
		clearOnPageChangeListeners();
	}

	public interface OnItemClickListener {
		public abstract void onItemClick();
	}
}
