/*
 * A pager page listing all wallpaper specials, driven by TActivityState callbacks instead of being
 * an activity itself. onCreate inflates the layout and binds a WallpaperSpecialShowView to the
 * WTypeSet at "/NW/SPECIAL/all". It also wires pull-to-refresh and the empty panel to the shared
 * WallpaperSpecialDbHelper singleton. The loading callbacks switch between the list and an empty
 * panel, using the same five-second delayed message as the single-special screen. Tapping a
 * special opens WallpaperSpecialActivity through actionStart and records a statistic. getView
 * returns the root built in onCreate, so onCreate must run first.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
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
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperSpecialShowView;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperSpecialDbHelper;

public class WallpaperSpecialPager extends TActivityState implements
        View.OnClickListener, WallpaperSpecialShowView.OnItemClickListener, WallpaperLoadingListener {
    private static final String TAG = "WallpaperSpecialPager";
    private static final String PAGE_NAME = "WallpaperSpecialPager";

    /**
     * Wait before a still-empty list, while online, shows the "no wallpaper" text instead of the
     * loading text.
     */
    private static final long NO_WALLPAPER_DELAY_TIME = 5 * DateUtils.SECOND_IN_MILLIS;
    /**
     * What-code of that delayed message; it is cancelled on loading start, when items appear and
     * in onDestroy.
     */
    private static final int MSG_NO_WALLPAPER = 103;

    private Context mContext;
    private View mRootView;
    private SwipeRefreshLayout mRefreshLayout;
    private WallpaperSpecialShowView mWallpaperSpecialShowView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_NO_WALLPAPER: {
                mEmptyText.setText(AppResources.string.tw_empty_refresh);
                mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_wallpaper);
                break;
            }
            }
        };
    };

    @Override
    public void onCreate(Activity activity) {
        mContext = activity;
        // The throwaway FrameLayout parent only lets the root's layout parameters be resolved.
        // With attachToRoot false the view stays unattached until the host takes it from getView.
        mRootView = LayoutInflater.from(mContext).inflate(AppResources.LayoutRes.tw_pager_wallpaper_special, new FrameLayout(mContext), false);
        mRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(AppResources.IdRes.srl_special_wallpaper);
        mWallpaperSpecialShowView = (WallpaperSpecialShowView) mRootView.findViewById(AppResources.IdRes.wallpaper_special_show);
        WTypeSet specialTypes = TWEnvHelp.getTWDataManager().getWTypeSet("/NW/SPECIAL/all");
        mWallpaperSpecialShowView.setWTypeSet(specialTypes);
        mWallpaperSpecialShowView.setOnItemClickListener(this);
        mWallpaperSpecialShowView.setWallpaperLoadingListener(this);
        mEmptyView = (RelativeLayout) mRootView.findViewById(AppResources.IdRes.rl_empty);
        mEmptyView.setOnClickListener(this);
        mEmptyText = (TextView) mRootView.findViewById(AppResources.IdRes.tv_empty);
        mEmptyImage = (ImageView) mRootView.findViewById(AppResources.IdRes.iv_empty);
        mRefreshLayout.setColorSchemeResources(AppResources.color.tw_common_blue);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole special list through the singleton helper, and
                // its callback hides the spinner.
                WallpaperSpecialDbHelper dbHelper = WallpaperSpecialDbHelper.getInstance();
                dbHelper.reload(new DataCallbacks.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        stopRefreshing();
                    }
                });
            }
        });
    }

    /**
     * Posted to mHandler so the spinner is reset on the handler's thread. The null and
     * isRefreshing checks make repeated calls harmless.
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
        // Each resume asks the shared helper to load again, without a callback, before the show
        // view resumes.
        WallpaperSpecialDbHelper dbHelper = WallpaperSpecialDbHelper.getInstance();
        dbHelper.load(null, false);
        mWallpaperSpecialShowView.resume();
        // Page timing starts here and is paired with onPageEnd in onPause under the same page
        // name.
        StatisticsApi.onPageStart(mContext, PAGE_NAME);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        mWallpaperSpecialShowView.pause();
        StatisticsApi.onPageEnd(mContext, PAGE_NAME);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Both listeners are cleared so the show view stops calling into this page after it is
        // destroyed, and the pending empty-state message is dropped.
        mWallpaperSpecialShowView.setWallpaperLoadingListener(null);
        mWallpaperSpecialShowView.setOnItemClickListener(null);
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
    public void onLoadingFinished(boolean isEmpty) {
        updateEmptyState();
    }

    @Override
    public void onClick(TWPath pathItem, String wallpaperTypeId, String wallpaperTypeName) {
        // An empty id string does nothing. Example: "" is skipped, while "12" opens the special
        // and is counted.
        if(!"".equals(wallpaperTypeId)){
            WallpaperSpecialActivity.actionStart(mContext, wallpaperTypeId, wallpaperTypeName);
            StatisticsMethod.countWallpaperTopicsItemClick(mContext, wallpaperTypeId, wallpaperTypeName);
        }
    }

    // Clicking the empty view reloads the special list
    @Override
    public void onClick(View view) {
        // The listener is not filtered by view id, since the empty panel is the only view in this
        // page that registers it.
        WallpaperSpecialDbHelper dbHelper = WallpaperSpecialDbHelper.getInstance();
        dbHelper.reload(null);
    }

    /**
     * Same rules as the single-special screen: offline shows the network message at once, online
     * schedules the "no wallpaper" text, and items cancel it.
     */
    private void updateEmptyState() {
        if (mWallpaperSpecialShowView.getSize() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mWallpaperSpecialShowView.setVisibility(View.GONE);
            if(!TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()){
                mEmptyText.setText(AppResources.string.tw_toast_network_exception);
                mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_network);
            }else{
                mHandler.sendEmptyMessageDelayed(MSG_NO_WALLPAPER, NO_WALLPAPER_DELAY_TIME);
            }
        } else {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyView.setVisibility(View.GONE);
            mWallpaperSpecialShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the pending message first so a stale "no wallpaper" update cannot overwrite the
     * loading text.
     */
    private void showLoadingState() {
        mHandler.removeMessages(MSG_NO_WALLPAPER);
        if (mWallpaperSpecialShowView.getSize() == 0) {
            mWallpaperSpecialShowView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(AppResources.string.tw_loading_data);
            mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_loading_data);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mWallpaperSpecialShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the host recycles this page, the show view is asked to reset its window.
     */
    @Override
    public void onRecycle() {
        Log.d(TAG, "onRecycle");
        mWallpaperSpecialShowView.resetWindow();
    }

}
