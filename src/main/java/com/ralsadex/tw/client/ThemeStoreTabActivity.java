/*
 * Hosts the theme store's three tab pages, online themes, wallpapers and a local page, in a
 * ViewPager driven by a SmartTabLayout. Each page is a TActivityState. The activity creates all of
 * them against one shared ActivityStateStack, resumes and pauses only the visible one, and
 * destroys all of them with itself. It also requests storage and phone-state permissions, and it
 * watches connectivity: it notifies wallpaper and theme observers on reconnect and shows a toast
 * when offline. An intent carrying ACTION can choose the starting tab and the wallpaper tab's
 * inner page.
 */
package com.ralsadex.tw.client;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralsadex.download.DownloadHelper;
import com.ralsadex.tw.client.views.dialog.ToastDialog;
import com.ralsadex.tw.core.base.ActivityStateStack;
import com.ralsadex.tw.core.base.BaseActivity;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.StatisticsApi;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;
import com.ralsadex.tw.tw.NetBitmapCacheLoader;
import com.ralsadex.tw.tw.theme.network.NetworkThemeCache;
import com.ralsadex.tw.tw.wallpaper.network.WallpaperDbHelp;

import java.util.ArrayList;

public class ThemeStoreTabActivity extends BaseActivity {
    protected static final String ACTION = "com.ralsadex.tw.sdk.action.THEMESTORE";
    /**
     * 6 exceeds the page count of 3, whose farthest pages are 2 apart, so the ViewPager keeps
     * every page attached and never destroys one while scrolling.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 6;
    private static final int REQUEST_TW_PERMISSION = 1;
    private ActivityStateStack mPageManager;

    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private ArrayList<TActivityState> mStates;
    private NetworkConnectivityManager.NetworkConnectivityListener mNetworkListener;
    protected String mAction;
    /**
     * Makes onResume report the launch source only once per activity instance, not on every
     * resume.
     */
    private boolean mHasStat = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayout(R.layout.tw_title_tab);
        setContentLayout(R.layout.tw_content_tab);
        setHeadBgColor(ContextCompat.getColor(this, R.color.white));
        setContentBgColor(ContextCompat.getColor(this, R.color.tw_common_bg_color));
        getWindow().setBackgroundDrawable(null);
        initPanels();
        setupTabs();
        // The request is fired without waiting; tab setup has already run and the rest of onCreate
        // continues whatever the user answers.
        if (!PermissionUtils.checkTWPermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TW_PERMISSION);
        }
        // Paired with goOut in onDestroy, and the listener added below is removed there too.
        TWEnvHelp.getNetworkConnectivityManager().goIn();
        mNetworkListener = new NetworkConnectivityManager.NetworkConnectivityListener() {
            @Override
            public void onChange() {
                // When connectivity changes to connected, notifying both change URIs lets
                // observers on them reload. When it changes to disconnected, the user gets a
                // toast.
                if (TWEnvHelp.getNetworkConnectivityManager().getConnectivityState()) {
                    TWEnvHelp.getContentResolver().notifyChange(WallpaperDbHelp.CHANGE_URI, null);
                    TWEnvHelp.getContentResolver().notifyChange(NetworkThemeCache.CHANGE_URI, null);
                } else {
                    new ToastDialog(ThemeStoreTabActivity.this).setMessage(R.string.tw_toast_network_exception).show();
                }
            }
        };
        TWEnvHelp.getNetworkConnectivityManager().addNetworkConnectivityListener(mNetworkListener);
        DownloadHelper.init(this);
    }

    private void initPanels() {
        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.stl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_container);
    }

    private void setupTabs() {
        mPageManager = new ActivityStateStack();
        // Insertion order fixes tab positions 0, 1 and 2, and must match the order of mTitles
        // below.
        mStates = new ArrayList<>(3);
        TActivityState mThemePager = new ThemePager();
        mStates.add(mThemePager);

        WallpaperTab mWallpaperTab = new WallpaperTab();
        mStates.add(mWallpaperTab);

        TActivityState mLocalPager = getLocalPager();
        mStates.add(mLocalPager);

        for (TActivityState state : mStates) {
            // Every page is created up front with the same page manager, before the adapter asks
            // for views.
            state.create(this, mPageManager);
        }

        mViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mStates.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page's view is both added and returned as the key, so isViewFromObject can
                // match by identity.
                container.addView(mStates.get(position).getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return mStates.get(position).getView();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only the view is detached; the page state object stays in mStates and is reused
                // when the item is instantiated again.
                container.removeView(mStates.get(position).getView());
            }
        });
        mSmartTabLayout.setViewPager(mViewPager);

        final String[] mTitles = {TWEnvHelp.getResources().getString(R.string.tw_tab_online_theme),
                TWEnvHelp.getResources().getString(R.string.tw_tab_online_wallpaper),
                TWEnvHelp.getResources().getString(R.string.tw_tab_mine)};
        for (int i = 0; i < mStates.size(); i++) {
            // The cast assumes each tab view SmartTabLayout built is a TextView.
            TextView view = (TextView) mSmartTabLayout.getTabAt(i);
            view.setTypeface(Typeface.DEFAULT);
            view.setTextColor(ContextCompat.getColorStateList(TWEnvHelp.getApplicationContext(), R.color.tw_tab_color));
            view.setText(mTitles[i]);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }

        // The activated flag is tracked by hand for the title color state list, so the initial tab
        // has to be marked explicitly.
        mSmartTabLayout.getTabAt(0).setActivated(true); //set first tab is pre-selected

        mSmartTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int maxLength = mStates.size();
                // Every non-selected page is paused and every tab's activated flag is recomputed.
                // Then only the selected page is resumed: selecting 1 pauses 0 and 2, and
                // activates tab 1 alone.
                for (int index = 0; index < maxLength; index++) {
                    if (index != position) {
                        mStates.get(index).pause();
                    }

                    mSmartTabLayout.getTabAt(index).setActivated(index == position);
                }
                mStates.get(position).resume();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            if (ACTION.equals(intent.getAction())) {
                mAction = ACTION;
                // startPage defaults to 0 and wallpaperPage to 1. With startPage 2 the pager opens
                // on the local tab, tab 0 is deactivated and tab 2 activated; with 0 tab 0 is
                // deactivated then reactivated.
                int isFragmentLoad = getIntent().getIntExtra("startPage", 0);
                mWallpaperTab.setCurrentPosition(getIntent().getIntExtra("wallpaperPage", 1));
                mViewPager.setCurrentItem(isFragmentLoad);
                mSmartTabLayout.getTabAt(0).setActivated(false);
                mSmartTabLayout.getTabAt(isFragmentLoad).setActivated(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with result code 201 returns the pager to the first tab, without
        // animation; other results are ignored.
        if (requestCode == 101) {
            if (resultCode == 201) {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsApi.onResume(this);
        // Only the currently visible page is resumed; the others stay paused until selected.
        mStates.get(mViewPager.getCurrentItem()).resume();
        TWEnvHelp.getLocalFileCheckHelp().startCheck();

        if (!mHasStat) {
            reportLaunchWay();
        }
    }

    private void reportLaunchWay() {
        if (getIntent() != null) {
            // A missing or empty fromWhich extra, or no intent at all, is reported as "default".
            String launchWay = getIntent().getStringExtra("fromWhich");
            if (!TextUtils.isEmpty(launchWay)) {
                StatisticsMethod.countLaunchWay(this, launchWay);
            } else {
                StatisticsMethod.countLaunchWay(this, "default");
            }
        } else {
            StatisticsMethod.countLaunchWay(this, "default");
        }
        mHasStat = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStates.get(mViewPager.getCurrentItem()).pause();
        TWEnvHelp.getLocalFileCheckHelp().stopCheck();
        StatisticsApi.onPause(this);
        // The shared page stack is cleared on every pause, not only at destruction.
        mPageManager.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pages are destroyed, including ones never shown, since all were created in
        // setupTabs.
        for (TActivityState state : mStates) {
            state.destroy();
        }
        mViewPager.clearOnPageChangeListeners();

        TWEnvHelp.getNetworkConnectivityManager().removeNetworkConnectivityListener(mNetworkListener);
        TWEnvHelp.getNetworkConnectivityManager().goOut();

        // The serenity manager and bitmap cache are process-wide helpers reset when this activity
        // goes away.
        TWEnvHelp.getSerenityManager().reset();
        NetBitmapCacheLoader.clearCache();
    }

    /**
     * Override if you want to use custom local pager.
     */
    public TActivityState getLocalPager() {
        // Called once from setupTabs; whatever it returns becomes tab 2 and gets the third title.
        return new LocalPager();
    }

}
