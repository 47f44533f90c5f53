/*
 * Hosts three wallpaper pages (classify, recommended and special), each shown in its own layout
 * under a clickable title with an icon. onCreate inflates the views, then creates the pages and
 * puts each page's view into its layout. onResume, title taps and selectTab keep the title, page
 * and layout at the same index in step: they pause every other page and resume the chosen one. Red
 * dots on the classify and special titles show until their hints are dismissed or their time
 * passes. Tapping either of those titles dismisses its dot and logs a statistics count.
 */
package com.ralsadex.tw.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tw.core.base.TActivityState;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.statistics.StatisticsMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper tab hosting the classify, recommended and special pages.
 */
public class WallpaperTab extends TActivityState implements View.OnClickListener{
    private View mRootView;

    private Activity mActivity;
    private WallpaperClassifyPager mWallpaperClassifyPager;
    private WallpaperPager mWallpaperPager;
    private WallpaperSpecialPager mWallpaperSpecialPager;
    private TextView mTextViewClassify;
    private TextView mTextViewRecommended;
    private TextView mTextViewSpecial;
    private View mClassifyPoint;
    private View mSpecialPoint;
    private LinearLayout mClassifyLayout;
    private LinearLayout mRecommendedLayout;
    private LinearLayout mSpecialLayout;
    /**
     * Index 0, 1 and 2 in this list, mTitleList and mLayoutList all name the same tab, so the
     * three lists must be filled in the same order.
     */
    private List<TActivityState> mStateList;
    private List<TextView> mTitleList;
    /**
     * Index of the tab in front. initPages sets it to SECOND_TAB, so a value from
     * setCurrentPosition only takes effect if it is given after onCreate.
     */
    private int mCurrentPosition;
    private List<View> mLayoutList;

    private static final int FIRST_TAB = 0;
    private static final int SECOND_TAB = 1;
    private static final int THIRD_TAB = 2;

    @Override
    public void onCreate(Activity activity) {
        // The views must exist before initData, because initPages adds the page views into the
        // layouts found here.
        mActivity = activity;
        initViews(mActivity);
        initData();
    }

    @Override
    public void onResume() {
        // Reapplies the current tab, which resumes its page and pauses the others. It then
        // refreshes the dots, since the dismissal state or the time may have changed while the tab
        // was paused.
        selectTab(mCurrentPosition);
        refreshRedPoints();
    }

    /**
     * A dot shows only when its module point time is still in the future and its hint has not been
     * clicked. For example, a time one hour ahead with no click gives VISIBLE, while a recorded
     * click or a time already passed gives GONE.
     */
    private void refreshRedPoints() {
        boolean type = TWEnvHelp.isClickHintDismiss(TWEnvHelp.getApplicationContext(), "wallpaperType");
        boolean isTypeShowTips = TWEnvHelp.getModulePointTime(TWEnvHelp.getApplicationContext(), "wallpaperType") > System.currentTimeMillis();
        boolean titleTypeIsClick = TWEnvHelp.isClickHintDismiss(TWEnvHelp.getApplicationContext(), "wallpaperTopic");
        boolean isTitleTypeShowTips = TWEnvHelp.getModulePointTime(TWEnvHelp.getApplicationContext(), "wallpaperTopic") > System.currentTimeMillis();
        mClassifyPoint.setVisibility(isTypeShowTips && type == false ? View.VISIBLE : View.GONE);
        mSpecialPoint.setVisibility(isTitleTypeShowTips && titleTypeIsClick == false ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // Only the page in front is paused, because switchPage has already paused all the others.
        mStateList.get(mCurrentPosition).pause();
    }

    @Override
    public void onDestroy() {
        destroyPages();
    }

    /**
     * Destroys every page, then empties the three index lists together.
     */
    private void destroyPages() {
        for (TActivityState baseActivityState : mStateList) {
            baseActivityState.destroy();
        }
        mTitleList.clear();
        mStateList.clear();
        mLayoutList.clear();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @Override
    public boolean isLeafPage() {
        return false;
    }

    private void initViews(Context context) {
        // Inflating against a throwaway FrameLayout lets the root's layout parameters resolve
        // without attaching the view to any parent.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.tw_pager_wallpaper_test, new FrameLayout(mActivity), false);
        mRootView = view;

        int drawableWidth = TWEnvHelp.getResources().getDimensionPixelSize(AppResources.Dimen.tw_wallpaper_tab_width);
        int drawableHeight = TWEnvHelp.getResources().getDimensionPixelSize(AppResources.Dimen.tw_wallpaper_tab_height);
        int drawablePadding = TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.Dimen.tw_wallpaper_tab_drawable_padding);
        Drawable classifyDrawable = ContextCompat.getDrawable(TWEnvHelp.getApplicationContext(), AppResources.DrawableRes.tw_wallpaper_classify);
        // setCompoundDrawables uses the drawable's own bounds, so each icon is sized here to the
        // tab dimensions; without bounds it would draw with no size.
        classifyDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        Drawable recommendedDrawable = ContextCompat.getDrawable(TWEnvHelp.getApplicationContext(), AppResources.DrawableRes.tw_wallpaper_featured);
        recommendedDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        Drawable specialDrawable = ContextCompat.getDrawable(TWEnvHelp.getApplicationContext(), AppResources.DrawableRes.tw_wallpaper_topics);
        specialDrawable.setBounds(0, 0, drawableWidth, drawableHeight);

        mTextViewClassify = ((TextView) view.findViewById(AppResources.IdRes.tv_wallpaper_classify));
        mTextViewRecommended = ((TextView) view.findViewById(AppResources.IdRes.tv_wallpaper_recommended));
        // Marks the recommended title selected at the start to match the default SECOND_TAB that
        // initPages sets.
        mTextViewRecommended.setSelected(true);
        mTextViewSpecial = ((TextView) view.findViewById(AppResources.IdRes.tv_wallpaper_special));

        mTextViewClassify.setCompoundDrawables(null, classifyDrawable, null, null);
        mTextViewClassify.setCompoundDrawablePadding(drawablePadding);

        mTextViewRecommended.setCompoundDrawables(null, recommendedDrawable, null, null);
        mTextViewRecommended.setCompoundDrawablePadding(drawablePadding);

        mTextViewSpecial.setCompoundDrawables(null, specialDrawable, null, null);
        mTextViewSpecial.setCompoundDrawablePadding(drawablePadding);

        mClassifyLayout = ((LinearLayout) view.findViewById(AppResources.IdRes.layout_content_classify));
        mRecommendedLayout = ((LinearLayout) view.findViewById(AppResources.IdRes.layout_content_recommended));
        mSpecialLayout = ((LinearLayout) view.findViewById(AppResources.IdRes.layout_content_special));

        mTextViewClassify.setOnClickListener(this);
        mTextViewRecommended.setOnClickListener(this);
        mTextViewSpecial.setOnClickListener(this);

        mClassifyPoint = view.findViewById(AppResources.IdRes.point_classify);
        mSpecialPoint = view.findViewById(AppResources.IdRes.point_special);
    }

    private void initData() {
        initTitles();
        initPages();
    }

    private void initTitles() {
        mTitleList = new ArrayList<TextView>(3);
        mTitleList.add(mTextViewClassify);
        mTitleList.add(mTextViewRecommended);
        mTitleList.add(mTextViewSpecial);
    }

    private void initPages() {
        mStateList = new ArrayList<>(3);
        mWallpaperClassifyPager = new WallpaperClassifyPager();
        mWallpaperPager = new WallpaperPager();
        mWallpaperSpecialPager = new WallpaperSpecialPager();

        mStateList.add(mWallpaperClassifyPager);
        mStateList.add(mWallpaperPager);
        mStateList.add(mWallpaperSpecialPager);
        for (TActivityState baseActivityState : mStateList) {
            // Each page is created with the host activity and the inherited page manager before
            // its view is added to the layouts below.
            baseActivityState.create(mActivity, mPageManager);
        }

        mCurrentPosition = SECOND_TAB;
        mClassifyLayout.addView(mWallpaperClassifyPager.getView());
        mRecommendedLayout.addView(mWallpaperPager.getView());
        mSpecialLayout.addView(mWallpaperSpecialPager.getView());

        mLayoutList = new ArrayList<View>(3);
        mLayoutList.add(mClassifyLayout);
        mLayoutList.add(mRecommendedLayout);
        mLayoutList.add(mSpecialLayout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdRes.tv_wallpaper_classify) {
            //classification
            selectTab(FIRST_TAB);
            StatisticsMethod.countWallpaperClassifyClick(mActivity);
            // Stores the dismissal before refreshRedPoints so the classify dot hides at once; the
            // recommended title has no dot to clear.
            TWEnvHelp.setClickHintDismiss(TWEnvHelp.getApplicationContext(), "wallpaperType", true);
            refreshRedPoints();
        } else if (view.getId() == AppResources.IdRes.tv_wallpaper_recommended) {
            selectTab(SECOND_TAB);
            StatisticsMethod.countWallpaperFeaturedClick(mActivity);
        } else if (view.getId() == AppResources.IdRes.tv_wallpaper_special) {
            //Topics
            selectTab(THIRD_TAB);
            StatisticsMethod.countWallpaperTopicsClick(mActivity);
            // Same dismissal as for classify, applied to the special title's dot.
            TWEnvHelp.setClickHintDismiss(TWEnvHelp.getApplicationContext(), "wallpaperTopic", true);
            refreshRedPoints();
        }
    }

    /**
     * Applies the title selection, page switch and layout visibility for the same index;
     * switchPage does nothing for positions past the last page.
     */
    private void selectTab(int position) {
        updateTitleStates(position);
        switchPage(position);
        updateLayoutVisibility(position);
    }

    private void updateTitleStates(int position) {
        // A position beyond the last title leaves every title unchanged.
        if (position <= mTitleList.size() - 1) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (position == i) {
                    mTitleList.get(i).setSelected(true);
                } else {
                    mTitleList.get(i).setSelected(false);
                }
            }
        }
    }

    private void updateLayoutVisibility(int position) {
        // Shows the layout at the given position and hides the rest with GONE, so hidden tabs take
        // no space.
        if (position <= mLayoutList.size()) {
            for (int i = 0; i < mLayoutList.size(); i++) {
                if (position == i) {
                    mLayoutList.get(i).setVisibility(View.VISIBLE);
                } else {
                    mLayoutList.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void switchPage(int position) {
        // Pauses every page except the target, then resumes the target and records it as current.
        // For example, moving from 1 to 0 pauses pages 1 and 2 and resumes page 0.
        if (position <= mStateList.size() - 1) {
            for (int i = 0; i < mStateList.size(); i++) {
                if (!(position == i)) {
                    mStateList.get(i).pause();
                }
            }
            mStateList.get(position).resume();
            mCurrentPosition = position;
        }
    }
}
