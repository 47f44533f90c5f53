/*
 * Shows the online theme tab: a ThemeShowView list of themes with banners, plus a placeholder that
 * swaps between loading, no-network and empty-with-retry states. onCreate inflates the view and
 * binds the list to a theme set and a BannerCacheUtil; it must run before any other method, since
 * every field is set there. Loads start on resume, on pull-to-refresh and on taps on the
 * placeholder. ThemeShowView then reports each load's start and finish back through
 * ThemeLoadingListener, and those callbacks pick the placeholder state. A delayed MSG_NO_THEME
 * message on mHandler swaps the placeholder to the empty image five seconds after a load ends
 * online with nothing to show.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tw.client.views.banner.BannerCacheUtil;
import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.core.view.BannerView;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.api.BannerApi.BannerEntity;
import com.ralsadex.tw.tw.banner.BannerImageView;
import com.ralsadex.tw.tw.theme.ThemeItem;
import com.ralsadex.tw.tw.theme.ThemeLoadingListener;
import com.ralsadex.tw.tw.theme.ThemeSet;
import com.ralsadex.tw.tw.theme.ThemeShowView;
import com.ralsadex.tw.tw.theme.network.NetworkThemeCache;

public class ThemePager extends TActivityState implements View.OnClickListener, ThemeShowView.OnShowViewClickListener, ThemeLoadingListener {
    private static final String TAG = "ThemePager";
    private static final String PAGE_NAME = "ThemePager";

    private View mView;
    private Activity mActivity;
    private ThemeShowView mThemeShowView;
    private SwipeRefreshLayout mRefreshLayout;
    private RelativeLayout mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private static final int MSG_NO_THEME = 101;
    /**
     * 1000 * 5 = 5000 ms between an online load ending with zero items and the empty-refresh text
     * appearing.
     */
    private static final long NO_THEME_DELAY_TIME = 1000 * 5;
    private BannerCacheUtil mBannerCacheUtil;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this page, so
     * handleMessage and the Runnable posted by stopRefresh run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Fires only if nothing removed the pending message first.
            if (msg.what == MSG_NO_THEME) {
                // Overwrites whatever the placeholder showed before, typically the loading text
                // left by showLoadingState.
                mEmptyText.setText(R.string.tw_empty_refresh);
                mEmptyImage.setImageResource(R.drawable.tw_ic_no_theme);
            }
        }
    };

    @Override
    public void onCreate(final Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.tw_pager_theme, null);

        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_online_theme);
        mEmptyView = (RelativeLayout) mView.findViewById(R.id.rl_empty);
        mEmptyView.setOnClickListener(this);
        mEmptyText = (TextView) mView.findViewById(R.id.tv_empty);
        mEmptyImage = (ImageView) mView.findViewById(R.id.iv_empty);
        mThemeShowView = (ThemeShowView) mView.findViewById(R.id.rv_online_theme);
        // The list's contents come from this combined theme set path; the page reads it once here
        // and keeps it for its whole life.
        final ThemeSet latestThemeSet = TWEnvHelp.getTWDataManager().getThemeSet("/LT/combo/{/NT/latest,/NT/all}");

        mThemeShowView.setTopBannerClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onBannerClick(String id, String packageName) {
                Intent intent = new Intent(mActivity, ThemeDetailsActivity.class);
                intent.putExtra("theme_id", id);
                intent.putExtra("theme_package_name", packageName);

                mActivity.startActivity(intent);
            }
        });

        mThemeShowView.setContentBannerClickListener(new BannerImageView.OnBannerImageClickListener() {
            @Override
            public void onBannerClick(BannerEntity.DataBean.NewbannerBean.ItemBean itemBean, int position) {
                // Only the first content banner opens the detail page and is counted; clicks at
                // any other position do nothing here.
                if (position == 0) {
                    Intent intent = new Intent(mActivity, ThemeDetailsActivity.class);
                    intent.putExtra("banner_id", itemBean.getId());
                    intent.putExtra("is_online_jump", true);
                    mActivity.startActivity(intent);

                    //add banner click report
                    StatisticsMethod.countBannerClick(mActivity, itemBean.getModule(), itemBean.getLocation(), itemBean.getId());
                }
            }
        });

        mThemeShowView.setThemeSet(latestThemeSet);

        mBannerCacheUtil = new BannerCacheUtil(mActivity);
        mBannerCacheUtil.setBannerListener(new BannerCacheUtil.BannerLoadListener() {
            @Override
            public void onBannerLoaded() {
                // Re-applies the banner entity every time the cache finishes a load, so banners
                // fetched after onCreate replace the ones set below.
                mThemeShowView.setBannerData(mBannerCacheUtil.getBannerEntity());
            }
        });
        // Shows whatever the cache already holds at once, before any load has finished.
        mThemeShowView.setBannerData(mBannerCacheUtil.getBannerEntity());

        mThemeShowView.setShowViewClickListener(this);
        mThemeShowView.setThemeLoadingListener(this);

        mRefreshLayout.setColorSchemeResources(R.color.tw_common_blue);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the home cache's load gets a callback, so the spinner stops when that load
                // reports back, not when the latest or banner loads finish.
                NetworkThemeCache.getHomeInstance().load(new DataCallbacks.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        stopRefresh();
                    }
                }, true);

                // Same three loads with the same flags as onResume and the placeholder click.
                NetworkThemeCache.getLatestInstance().load(null, false);
                mBannerCacheUtil.load(null, false);
            }
        });

        Log.d(TAG, "onCreate");
    }

    private void stopRefresh() {
        // Posted so setRefreshing runs on mHandler's thread whatever thread onLoaded is called
        // from; the isRefreshing check makes a second call a no-op.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final SwipeRefreshLayout refreshLayout = mRefreshLayout;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Picks the placeholder after a load ends. With items, it cancels the pending empty message
     * and shows the list. With zero items offline, it shows the network text at once and cancels
     * the timer. With zero items online, it leaves the current text and queues MSG_NO_THEME for
     * 5000 ms later.
     */
    private void updateEmptyState() {
        if (mThemeShowView.getSize() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mThemeShowView.setVisibility(View.GONE);

            if (!TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()) {
                mHandler.removeMessages(MSG_NO_THEME);
                mEmptyText.setText(R.string.tw_toast_network_exception);
                mEmptyImage.setImageResource(R.drawable.tw_ic_no_network);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_NO_THEME, NO_THEME_DELAY_TIME);
            }
        } else {
            mHandler.removeMessages(MSG_NO_THEME);
            mEmptyView.setVisibility(View.GONE);
            mThemeShowView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingState() {
        if (mThemeShowView.getSize() == 0) {
            // Cancels a timer left from an earlier empty result, so it cannot replace the loading
            // text mid-load.
            mHandler.removeMessages(MSG_NO_THEME);
            mThemeShowView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(R.string.tw_loading_data);
            mEmptyImage.setImageResource(R.drawable.tw_ic_loading_data);
        } else {
            // With items already shown, a reload keeps the list visible and no loading text
            // appears.
            mEmptyView.setVisibility(View.GONE);
            mThemeShowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // Every resume refetches home, latest and banners, not only the first one.
        NetworkThemeCache.getHomeInstance().load(null, true);
        NetworkThemeCache.getLatestInstance().load(null, false);
        mBannerCacheUtil.load(null, false);

        mThemeShowView.resume();
        StatisticsApi.onPageStart(mActivity, PAGE_NAME);
        StatisticsMethod.countOnlineThemePager(mActivity);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        mThemeShowView.pause();
        StatisticsApi.onPageEnd(mActivity, PAGE_NAME);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Detaching both listeners keeps loads that finish after destruction from touching this
        // page's views. Removing the message stops the delayed empty state from firing afterward.
        mBannerCacheUtil.setBannerListener(null);
        mThemeShowView.setThemeLoadingListener(null);
        mHandler.removeMessages(MSG_NO_THEME);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onClick(TWPath path) {
        // A null path is ignored. Otherwise the object at the path is cast to ThemeItem, and its
        // id and package name are sent to the detail page.
        if (path != null) {
            Intent intent = new Intent(mActivity, ThemeDetailsActivity.class);
            ThemeItem item = (ThemeItem) TWEnvHelp.getTWDataManager().getTWObject(path);
            intent.putExtra("theme_id", item.getThemeId());
            intent.putExtra("theme_package_name", item.getPackageName());
            intent.putExtra("is_online_jump", true);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onLoadingStarted() {
        showLoadingState();
    }

    @Override
    public void onLoadingFinished(boolean successful) {
        updateEmptyState();
    }

    @Override
    public void onClick(View v) {
        // Registered only on mEmptyView, so tapping the placeholder retries the same three loads.
        NetworkThemeCache.getHomeInstance().load(null, true);
        NetworkThemeCache.getLatestInstance().load(null, false);
        mBannerCacheUtil.load(null, false);
    }

    @Override
    public void onRecycle() {
        // Tears down the list view separately from onDestroy, which only detaches listeners and
        // the pending message.
        mThemeShowView.destroy();
    }
}
