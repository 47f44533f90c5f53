/*
 * Builds a page listing wallpaper categories: onCreate inflates its layout without attaching it,
 * and getView hands that root to the host. The list is bound to the WTypeSet at
 * "/NW/CLASSIFY/all", and the shared WallpaperClassifyCache is asked to load on every onResume.
 * The view, registered as loading listener, calls onLoadingStarted and onLoadingFinished, which
 * switch between the list and an empty panel showing loading, offline or, after a delay, a refresh
 * hint. Choosing a category starts WallpaperClassifyDetailActivity through actionStart;
 * pull-to-refresh and a tap on the empty panel both reload the shared cache.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WTypeSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperClassifyShowView;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperClassifyCache;

public class WallpaperClassifyPager extends TActivityState implements View.OnClickListener,
        WallpaperClassifyShowView.OnItemClickListener, WallpaperLoadingListener {

    private static final String TAG = "WallpaperClassifyPager";

    private static final String PAGE_NAME = "WallpaperClassifyPager";
    /**
     * Milliseconds for sendEmptyMessageDelayed, so an empty online list switches to the refresh
     * hint after 5 seconds.
     */
    private static final long NO_WALLPAPER_DELAY_TIME = 5000L;
    private static final int MSG_NO_WALLPAPER = 104;

    private View mRootView;
    private Activity mActivity;
    private WallpaperClassifyShowView mWallpaperClassifyShowView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Bound to the looper of the thread that creates this page. It runs the delayed "no wallpaper"
     * hint and the posted spinner reset from stopRefreshing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NO_WALLPAPER:
                    mEmptyText.setText(AppResources.string.tw_empty_refresh);
                    mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_wallpaper);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The throwaway FrameLayout supplies layout params for the root's layout attributes, while
        // attachToRoot false leaves the view free for the host to add through getView.
        mRootView = inflater.inflate(AppResources.LayoutRes.tw_pager_wallpaper_classify,
                new FrameLayout(mActivity), false);
        mRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(AppResources.IdRes.srl_classify_wallpaper);
        mWallpaperClassifyShowView = (WallpaperClassifyShowView) mRootView.findViewById(AppResources.IdRes.tw_wallpaper_show);
        WTypeSet wTypeSet = TWEnvHelp.getTWDataManager().getWTypeSet("/NW/CLASSIFY/all");
        mWallpaperClassifyShowView.setWTypeSet(wTypeSet);
        mWallpaperClassifyShowView.setOnItemClickListener(this);
        mWallpaperClassifyShowView.setWallpaperLoadingListener(this);
        mEmptyView = (RelativeLayout) mRootView.findViewById(AppResources.IdRes.rl_empty);
        mEmptyView.setOnClickListener(this);
        mEmptyText = (TextView) mRootView.findViewById(AppResources.IdRes.tv_empty);
        mEmptyImage = (ImageView) mRootView.findViewById(AppResources.IdRes.iv_empty);
        mRefreshLayout.setColorSchemeResources(AppResources.color.tw_common_blue);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the shared category cache; the spinner stops only when onLoaded arrives,
                // and stopRefreshing posts that change to the handler's thread.
                WallpaperClassifyCache.getInstance().reload(new DataCallbacks.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        stopRefreshing();
                    }
                });
            }
        });
    }

    /**
     * Checks isRefreshing so a load finishing with no active pull leaves the layout alone.
     */
    private void stopRefreshing() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SwipeRefreshLayout refreshLayout = mRefreshLayout;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // Loads on every resume with no callback; the result shows up through the loading listener
        // callbacks.
        WallpaperClassifyCache.getInstance().load(null, false);
        mWallpaperClassifyShowView.resume();
        StatisticsApi.onPageStart(mActivity, PAGE_NAME);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        mWallpaperClassifyShowView.pause();
        StatisticsApi.onPageEnd(mActivity, PAGE_NAME);
    }

    /**
     * Clears both listeners and the pending hint so nothing calls back into this page's views
     * afterwards; the view itself is released separately in onRecycle.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        mWallpaperClassifyShowView.setWallpaperLoadingListener(null);
        mWallpaperClassifyShowView.setOnItemClickListener(null);
        mHandler.removeMessages(MSG_NO_WALLPAPER);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onLoadingStarted() {
        showLoadingState();
    }

    @Override
    public void onLoadingFinished(boolean error) {
        updateEmptyState();
    }

    @Override
    public void onClick(TWPath wtypePath, String wallpaperTypeId, String wallpaperTypeName, int position) {
        // Only an id equal to the empty string is skipped; a null id is not equal to "" and still
        // starts the detail activity and counts the click.
        if (!"".equals(wallpaperTypeId)) {
            WallpaperClassifyDetailActivity.actionStart(mActivity, wallpaperTypeId, wallpaperTypeName);
            StatisticsMethod.countWallpaperClassifyItemClick(mActivity, wallpaperTypeId, wallpaperTypeName);
        }
    }

    /**
     * Only the empty panel registers this listener here, so a tap on it retries loading the shared
     * cache with no callback.
     */
    @Override
    public void onClick(View v) {
        WallpaperClassifyCache.getInstance().reload(null);
    }

    /**
     * Removes any pending hint before scheduling a new one, so repeated calls with an empty online
     * list keep at most one delayed message from here. Offline, the network error shows at once; a
     * non-empty list hides the panel.
     */
    private void updateEmptyState() {
        if (mWallpaperClassifyShowView.getSize() == 0) {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyView.setVisibility(View.VISIBLE);
            mWallpaperClassifyShowView.setVisibility(View.GONE);
            if (!TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()) {
                mEmptyText.setText(AppResources.string.tw_toast_network_exception);
                mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_network);
            } else {
                // Switch to the "no wallpaper" hint if nothing arrives within the delay
                mHandler.sendEmptyMessageDelayed(MSG_NO_WALLPAPER, NO_WALLPAPER_DELAY_TIME);
            }
        } else {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyView.setVisibility(View.GONE);
            mWallpaperClassifyShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the pending hint first so it cannot replace the loading text; the loading panel
     * shows only while the list is empty, otherwise the current items stay visible.
     */
    private void showLoadingState() {
        mHandler.removeMessages(MSG_NO_WALLPAPER);
        if (mWallpaperClassifyShowView.getSize() == 0) {
            mWallpaperClassifyShowView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(AppResources.string.tw_loading_data);
            mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_loading_data);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mWallpaperClassifyShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the list view's resources through recycle; onDestroy does not do this.
     */
    @Override
    public void onRecycle() {
        mWallpaperClassifyShowView.recycle();
    }

}
