/*
 * Shows the wallpapers of one category in a pull-to-refresh list, keyed by a category id that
 * arrives in the launching intent, either from actionStart or from the push action. onCreate reads
 * the extras, picks the ClassifyDetailCache for that id and binds the view to the WallpaperSet at
 * a path built from the same id. onResume asks the cache to load, and the view, registered as
 * loading listener, calls onLoadingStarted and onLoadingFinished, which switch between the list
 * and an empty panel. mIsCreated gates the later lifecycle callbacks, so they skip view work when
 * onCreate returned early. Tapping a wallpaper opens WallpaperDetailsActivity on the same set
 * path.
 */
package com.ralsadex.tw.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.wallpaper.WallpaperLoadingListener;
import com.ralsadex.tw.tw.wallpaper.WallpaperSet;
import com.ralsadex.tw.tw.wallpaper.WallpaperShowView;
import com.ralsadex.tw.tw.wallpaper.network.ClassifyDetailCache;

public class WallpaperClassifyDetailActivity extends BaseActivity implements View.OnClickListener,
        WallpaperShowView.ClickListener, WallpaperLoadingListener {

    private static final String PARAM_WALLPAPER_TYPE_NAME = "wallpaper_classify_name";
    private static final String PARAM_WALLPAPER_TYPE_ID = "wallpaper_classify_id";
    private static final String PARAM_PUSH_INFO = "title";
    private static final String ACTION = "com.ralsadex.hawk.ts.action.wallpaper.classify.detail";
    /**
     * Delay in milliseconds, because it goes to sendEmptyMessageDelayed: an empty list stays on
     * its current hint for 5 seconds before switching to the refresh hint.
     */
    private static final long NO_WALLPAPER_DELAY_TIME = 5000;
    private static final int MSG_NO_WALLPAPER = 0x6a;

    private String mAction;
    private WallpaperShowView mWallpaperShowView;
    private ClassifyDetailCache mWallpaperClassifyDetailDBHelp;
    private boolean mIsCreated;
    private String mPushInfo;
    private String mWallpaperTypeId;
    private SwipeRefreshLayout mRefreshLayout;
    private RelativeLayout mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private ImageView mBackView;
    private TextView mTitle;
    private String mWallpaperTypeName;

    /**
     * A Handler built with no Looper uses the looper of the constructing thread, the main thread
     * for an activity. It handles the delayed "no wallpaper" message, and stopRefreshing posts to
     * it, so spinner updates run on that thread whichever thread calls onLoaded.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayout(AppResources.LayoutRes.tw_title_wallpaper_type);
        setContentLayout(AppResources.LayoutRes.tw_wallpaper_type_wallpaper);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_local_wallpaper_title));
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));
        // When this returns false the activity is already finishing and no views were looked up;
        // mIsCreated stays false, so onResume, onPause and onDestroy return before touching the
        // null view fields.
        if (!readIntentExtras()) {
            return;
        }
        initViews();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(AppResources.IdRes.srl_wallpaper);
        mRefreshLayout.setColorSchemeResources(AppResources.color.tw_common_blue);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh forces a reload of this category; the spinner is cleared only
                // when the cache calls onLoaded, and new items reach the screen through the
                // loading listener, not through this callback.
                mWallpaperClassifyDetailDBHelp.reload(new DataCallbacks.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        stopRefreshing();
                    }
                });
            }
        });
        mIsCreated = true;
    }

    /**
     * Posts instead of acting directly, so the spinner is changed on the handler's thread. It
     * checks isRefreshing so that a finished load with no active pull changes nothing.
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
    protected void onResume() {
        super.onResume();
        if (!initPanels())
            return;
        mWallpaperShowView.resume();
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back, AppResources.color.tw_clickable_title_btn_dark);
        // Loads on every resume with no callback, so returning to the screen refreshes it; what is
        // shown is decided in onLoadingFinished.
        mWallpaperClassifyDetailDBHelp.load(null, false);
        StatisticsApi.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (!initPanels())
            return;
        mWallpaperShowView.pause();
        StatisticsApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!initPanels())
            return;
        // Detaching the listener and removing the pending message keep the view and the delayed
        // hint from calling into views of this destroyed activity.
        mWallpaperShowView.setWallpaperLoadingListener(null);
        mHandler.removeMessages(MSG_NO_WALLPAPER);
    }

    /**
     * Starts with no intent action, so none of the push-action branches apply; the name is only a
     * fallback title, since readIntentExtras prefers a name already held by the cache.
     */
    public static void actionStart(Context context, String wallpaperTypeId, String wallpaperTypeName) {
        Intent intent = new Intent(context, WallpaperClassifyDetailActivity.class);
        intent.putExtra(PARAM_WALLPAPER_TYPE_ID, wallpaperTypeId);
        intent.putExtra(PARAM_WALLPAPER_TYPE_NAME, wallpaperTypeName);
        context.startActivity(intent);
    }

    /**
     * Returns false only for the push action with an id that is empty or the literal text "null";
     * then it opens the theme store and finishes. Otherwise it takes the cache for the id and
     * settles the title: a non-empty cached name wins, so intent name "A" with cached name "B"
     * gives title "B"; with no cached name, the intent name is saved into the cache.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        mAction = intent.getAction();
        mWallpaperTypeId = intent.getStringExtra(PARAM_WALLPAPER_TYPE_ID);
        mWallpaperTypeName = intent.getStringExtra(PARAM_WALLPAPER_TYPE_NAME);
        if (ACTION.equals(mAction)) {
            mPushInfo = intent.getStringExtra(PARAM_PUSH_INFO);
            StatisticsMethod.countPushWallpaperClassifyInfo(this, mPushInfo, mWallpaperTypeName, mWallpaperTypeId);
            if (TextUtils.isEmpty(mWallpaperTypeId) || "null".equals(mWallpaperTypeId)) {
                openThemeStore();
                finish();
                return false;
            }
        }
        mWallpaperClassifyDetailDBHelp = ClassifyDetailCache.getInstance(mWallpaperTypeId);
        String categoryName = mWallpaperClassifyDetailDBHelp.getCategoryName();
        if (TextUtils.isEmpty(categoryName)) {
            mWallpaperClassifyDetailDBHelp.setCategoryName(mWallpaperTypeName);
        } else {
            mWallpaperTypeName = categoryName;
        }
        return true;
    }

    private void initViews() {
        mBackView = (ImageView) findViewById(AppResources.IdRes.image_view_back);
        mTitle = (TextView) findViewById(AppResources.IdRes.text_view_type_name);
        mTitle.setText(mWallpaperTypeName);
        mBackView.setOnClickListener(this);
        Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                AppResources.color.tw_clickable_title_btn_dark);
        mEmptyView = (RelativeLayout) findViewById(AppResources.IdRes.rl_empty);
        mEmptyView.setOnClickListener(this);
        mEmptyText = (TextView) findViewById(AppResources.IdRes.tv_empty);
        mEmptyImage = (ImageView) findViewById(AppResources.IdRes.iv_empty);
        mWallpaperShowView = (WallpaperShowView) findViewById(AppResources.IdRes.rv_online_theme);
        // This set path must match the one passed in onClick(TWPath, int), so the details screen
        // opens the same set the list is showing.
        String onlinePath = "/NW/CLASSIFY/DETAIL/all/" + mWallpaperTypeId;
        WallpaperSet wallpaperSet = TWEnvHelp.getTWDataManager().getWallpaperSet(onlinePath);
        mWallpaperShowView.setWallpaperSet(wallpaperSet);
        mWallpaperShowView.setListener(this);
        mWallpaperShowView.setWallpaperLoadingListener(this);
    }

    /**
     * Called after each load. When the list is empty and offline it cancels any pending hint and
     * shows the network error at once; when online it leaves the current text, such as the loading
     * text, and schedules the switch to the refresh hint. A non-empty list cancels the hint and
     * hides the panel.
     */
    private void updateEmptyState() {
        if (mWallpaperShowView.getSize() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mWallpaperShowView.setVisibility(View.GONE);
            if (!TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()) {
                mHandler.removeMessages(MSG_NO_WALLPAPER);
                mEmptyText.setText(AppResources.string.tw_toast_network_exception);
                mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_network);
            } else {
                // Switch to the "no wallpaper" hint if nothing arrives within the delay
                mHandler.sendEmptyMessageDelayed(MSG_NO_WALLPAPER, NO_WALLPAPER_DELAY_TIME);
            }
        } else {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyView.setVisibility(View.GONE);
            mWallpaperShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending hint first, so an older delayed message cannot replace the loading text
     * during a new load. The loading panel appears only for an empty list; existing items stay
     * visible while reloading.
     */
    private void showLoadingState() {
        mHandler.removeMessages(MSG_NO_WALLPAPER);
        if (mWallpaperShowView.getSize() == 0) {
            mWallpaperShowView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(AppResources.string.tw_loading_data);
            mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_loading_data);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mWallpaperShowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // When launched by the push action, back opens the theme store before finishing this
        // screen.
        if (v.getId() == AppResources.IdRes.image_view_back) {
            if (ACTION.equals(mAction)) {
                openThemeStore();
            }
            finish();
        } else if (v.getId() == AppResources.IdRes.rl_empty) {
            // Tapping the empty panel retries the load with no callback; the result arrives
            // through onLoadingStarted and onLoadingFinished.
            mWallpaperClassifyDetailDBHelp.reload((DataCallbacks.LoadCallback) null);
        }
    }

    @Override
    public void onLoadingStarted() {
        showLoadingState();
    }

    @Override
    public void onLoadingFinished(boolean error) {
        // After each load the title follows the cache's category name, but only when that name is
        // non-empty; otherwise the current title stays.
        updateEmptyState();
        String categoryName = mWallpaperClassifyDetailDBHelp.getCategoryName();
        if (mTitle != null && !TextUtils.isEmpty(categoryName)) {
            mTitle.setText(categoryName);
        }
    }

    /**
     * A null path is ignored. The extras carry the set path, item path and index plus the category
     * id and name, and the push action is copied so the details screen sees the same action this
     * one was started with.
     */
    @Override
    public void onClick(TWPath path, int position) {
        if (null != path) {
            Intent intent = new Intent(WallpaperClassifyDetailActivity.this, WallpaperDetailsActivity.class);
            intent.putExtra("wallpaper_set_path", "/NW/CLASSIFY/DETAIL/all/" + mWallpaperTypeId);
            intent.putExtra("wallpaper_item_path", path.toString());
            intent.putExtra("wallpaper_item_index", position);
            intent.putExtra("is_online_jump", true);
            intent.putExtra(PARAM_WALLPAPER_TYPE_NAME, mWallpaperTypeName);
            intent.putExtra(PARAM_WALLPAPER_TYPE_ID, mWallpaperTypeId);
            if (ACTION.equals(mAction)) {
                intent.setAction(ACTION);
            }
            startActivity(intent);
        }
    }

    /**
     * True only after onCreate ran to its end, which happens only when readIntentExtras accepted
     * the intent.
     */
    boolean initPanels() {
        return mIsCreated;
    }

    // Opens the theme store on its wallpaper page
    private void openThemeStore() {
        // setPackage limits the action to components of this app's own package.
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
        intent.putExtra("startPage", 1);
        intent.putExtra("wallpaperPage", 0);
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

}
