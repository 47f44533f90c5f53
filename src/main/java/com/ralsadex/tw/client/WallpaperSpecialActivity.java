/*
 * Shows the wallpapers of one special (topic), opened either through actionStart with an id and a
 * name or by a push intent that carries ACTION. parseIntent reads the extras, may send a push that
 * has no id to the store home instead, and binds the per-id SpecialDetailCache. initViews then
 * attaches the WallpaperShowView to the wallpaper set at "/NW/SPECIAL/DETAIL/all/" plus the id.
 * The show view reports progress through onLoadingStarted and onLoadingFinished, which switch
 * between the grid and an empty panel whose text mHandler changes after a five-second delay.
 * mIsCreated gates the resume, pause and destroy work, so it runs only when onCreate got past
 * parseIntent.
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
import android.text.format.DateUtils;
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
import com.ralsadex.tw.tw.wallpaper.network.SpecialDetailCache;

public class WallpaperSpecialActivity extends BaseActivity implements
        View.OnClickListener, WallpaperShowView.ClickListener, WallpaperLoadingListener {
    private final static String PARAM_WALLPAPER_TYPE_ID = "wallpaper_special_id";
    private final static String PARAM_WALLPAPER_TYPE_NAME = "wallpaper_special_name";

    /**
     * Extra key read only when the intent carries ACTION; its value is passed to the push
     * statistics call.
     */
    private final static String PARAM_PUSH_INFO = "title";
    // push里专题Action
    private final static String ACTION = "com.ralsadex.hawk.ts.action.wallpaper.special.detail";
    /**
     * What-code of the delayed message that turns the loading panel into the "empty, pull to
     * refresh" panel. It is removed when loading starts, when items appear and in onDestroy.
     */
    private static final int MSG_NO_WALLPAPER = 105;
    private static final long NO_WALLPAPER_DELAY_TIME = 5 * DateUtils.SECOND_IN_MILLIS;

    private String mWallpaperTypeName;
    private String mWallpaperTypeId;
    private String mPushInfo;
    private String mAction;

    private ImageView mBackView;
    private TextView mTitle;

    private SpecialDetailCache mWSpecialDetailDBHelp;
    private WallpaperShowView mWallpaperShowView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyText;
    private ImageView mEmptyImage;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Set only at the end of onCreate's success branch. It stays false when parseIntent returned
     * false, and then the views and the cache were never bound.
     */
    private boolean mIsCreated;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages and posted runnables run where the views may be touched.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayout(AppResources.LayoutRes.tw_title_wallpaper_type);
        setContentLayout(AppResources.LayoutRes.tw_wallpaper_type_wallpaper);
        setHeadBgColor(ContextCompat.getColor(this, AppResources.color.tw_background_local_wallpaper_title));
        setContentBgColor(ContextCompat.getColor(this, AppResources.color.tw_common_bg_color));
        // A false result means the activity is already finishing, so no views are looked up and
        // mIsCreated stays false.
        if (parseIntent()) {
            initViews();
            mRefreshLayout = (SwipeRefreshLayout) findViewById(AppResources.IdRes.srl_wallpaper);
            mRefreshLayout.setColorSchemeResources(AppResources.color.tw_common_blue);
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh forces this special's cache to reload, and the callback
                    // clears the spinner once the data is in.
                    mWSpecialDetailDBHelp.reload(new DataCallbacks.LoadCallback() {
                        @Override
                        public void onLoaded() {
                            stopRefreshing();
                        }
                    });
                }
            });
            mIsCreated = true;
        }
    }

    /**
     * The reset is posted to mHandler so the spinner is changed on the handler's thread, whichever
     * thread delivers the load callback. The null and isRefreshing checks make extra calls
     * harmless.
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

        // Skipped entirely when onCreate bailed out, because every field used below would still be
        // null.
        if (initPanels()) {
            mWallpaperShowView.resume();
            Utils.setTintIcon(mBackView, getResources(), AppResources.DrawableRes.tw_ic_back,
                    AppResources.color.tw_clickable_title_btn_dark);
            //刷新专题数据
            mWSpecialDetailDBHelp.load(null, false);
            StatisticsApi.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (initPanels()) {
            mWallpaperShowView.pause();
            StatisticsApi.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (initPanels()) {
            mWallpaperShowView.setWallpaperLoadingListener(null);
        }
        // Drops any pending empty-state message so it cannot change the text after the activity is
        // gone. This runs outside the guard because it does not depend on the views.
        mHandler.removeMessages(MSG_NO_WALLPAPER);
    }

    /**
     * Sets no action, so the push-only branches (statistics, redirect on a missing id, opening the
     * store on back) are skipped for this entry.
     */
    public static void actionStart(Context context, String id, String name) {
        Intent intent = new Intent(context, WallpaperSpecialActivity.class);
        intent.putExtra(PARAM_WALLPAPER_TYPE_ID, id);
        intent.putExtra(PARAM_WALLPAPER_TYPE_NAME, name);
        context.startActivity(intent);
    }

    /**
     * Returns false only for a push intent without a usable id, after the store home has been
     * started and finish called.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        mAction = intent.getAction();
        mWallpaperTypeId = intent.getStringExtra(PARAM_WALLPAPER_TYPE_ID);
        mWallpaperTypeName = intent.getStringExtra(PARAM_WALLPAPER_TYPE_NAME);

        // Push entries are counted in statistics before the id is checked, so even a push that
        // gets redirected is recorded. The id check also treats the literal text "null" as
        // missing.
        if (ACTION.equals(mAction)) {
            mPushInfo = intent.getStringExtra(PARAM_PUSH_INFO);
            StatisticsMethod.countPushWallpaperTopicsInfo(this, mPushInfo, mWallpaperTypeName,
                    mWallpaperTypeId);
            //id为空，则打开首页
            if (TextUtils.isEmpty(mWallpaperTypeId) || "null".equals(mWallpaperTypeId)) {
                openThemeStore(); //打开首页
                finish(); //关闭此界面
                return false;
            }
        }

        // One cache per special id; the same instance serves load, reload and the name lookups
        // below.
        mWSpecialDetailDBHelp = SpecialDetailCache.getInstance(mWallpaperTypeId);

        String specialTypeName = mWSpecialDetailDBHelp.getSpecialName();

        // A name already in the cache wins over the intent's name. Example: intent "A" with an
        // empty cache stores "A" and shows "A". Intent "A" with cached "B" shows "B", and "A" is
        // dropped.
        if(TextUtils.isEmpty(specialTypeName)){
            mWSpecialDetailDBHelp.setSpecialName(mWallpaperTypeName);
        }else{
            mWallpaperTypeName = specialTypeName;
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
        // The path built here must match the "wallpaper_set_path" extra built in onClick(TWPath,
        // int), so the details screen opens the same set.
        WallpaperSet specialSet = TWEnvHelp.getTWDataManager().getWallpaperSet(
                "/NW/SPECIAL/DETAIL/all/" + mWallpaperTypeId);
        mWallpaperShowView.setWallpaperSet(specialSet);
        mWallpaperShowView.setListener(this);
        mWallpaperShowView.setWallpaperLoadingListener(this);
    }

    /**
     * With no items, the empty panel replaces the grid. Offline, the network message appears at
     * once. Online, the current text stays and the "no wallpaper" text is scheduled five seconds
     * later. Once items exist, that pending message is cancelled.
     */
    private void updateEmptyState() {
        if (this.mWallpaperShowView.getSize() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            this.mWallpaperShowView.setVisibility(View.GONE);
            if(!TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()){
                mEmptyText.setText(AppResources.string.tw_toast_network_exception);
                mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_no_network);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_NO_WALLPAPER, NO_WALLPAPER_DELAY_TIME);
            }
        } else {
            mHandler.removeMessages(MSG_NO_WALLPAPER);
            mEmptyView.setVisibility(View.GONE);
            this.mWallpaperShowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the pending message first so a stale "no wallpaper" update cannot overwrite the
     * loading text.
     */
    private void showLoadingState() {
        mHandler.removeMessages(MSG_NO_WALLPAPER);
        if (this.mWallpaperShowView.getSize() == 0) {
            this.mWallpaperShowView.setVisibility(View.GONE);
            this.mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(AppResources.string.tw_loading_data);
            mEmptyImage.setImageResource(AppResources.DrawableRes.tw_ic_loading_data);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
            this.mWallpaperShowView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // After a push entry, back also starts the store home before finishing.
        if (v.getId() == AppResources.IdRes.image_view_back) {
            // 从push里的入口进入
            if (ACTION.equals(mAction)) {
                // 打开首页
                openThemeStore();
            }
            finish();
        } else if (v.getId() == AppResources.IdRes.rl_empty) {
            // Tapping the empty panel retries with no callback. The cast fixes which reload
            // parameter type the null is passed as.
            mWSpecialDetailDBHelp.reload((DataCallbacks.LoadCallback) null);
        }
    }

    @Override
    public void onLoadingStarted() {
        showLoadingState();

    }

    @Override
    public void onLoadingFinished(boolean isEmpty) {
        // The isEmpty flag is ignored; the panel state comes from the view's own size. The title
        // is refreshed because the cache may have a name only after loading.
        updateEmptyState();
        // 更新专题名称
        String name = mWSpecialDetailDBHelp.getSpecialName();
        if (mTitle != null && !TextUtils.isEmpty(name)) {
            mTitle.setText(name);
        }
    }

    /**
     * A null item does nothing. Otherwise the details screen gets the set path, the item path and
     * index, the special's id and name, and the push action when this page came from a push.
     */
    @Override
    public void onClick(TWPath pathItem, int index) {
        Intent intent;
        if (pathItem != null) {
            intent = new Intent(this, WallpaperDetailsActivity.class);
            intent.putExtra("wallpaper_set_path",
                    "/NW/SPECIAL/DETAIL/all/" + mWallpaperTypeId);
            intent.putExtra("wallpaper_item_path", pathItem.toString());
            intent.putExtra("wallpaper_item_index", index);

            //是否从在线专题跳转
            intent.putExtra("is_online_jump", true);

            //专题标题名称
            intent.putExtra(PARAM_WALLPAPER_TYPE_NAME, mWallpaperTypeName);

            //专题ID
            intent.putExtra(PARAM_WALLPAPER_TYPE_ID, mWallpaperTypeId);

            // 从push里的入口进入
            if (ACTION.equals(mAction)) {
                intent.setAction(ACTION);
            }

            startActivity(intent);
        }
    }

    /**
     * Reports whether onCreate completed; the lifecycle methods check it before touching views.
     */
    boolean initPanels() {
        return mIsCreated;
    }

    /**
     * Implicit intent limited to this app's own package, with the page extras the store screen
     * reads.
     */
    private void openThemeStore() {
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.tw.sdk.action.THEMESTORE");
        intent.putExtra("startPage", 1);
        intent.putExtra("wallpaperPage", 2);
        intent.setPackage(this.getPackageName());
        startActivity(intent);
    }

}
