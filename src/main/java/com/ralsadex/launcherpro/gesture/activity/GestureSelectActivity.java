/*
 * Picker screen with two swipeable pages, actions first and apps second, shown in a ViewPager with
 * an underline indicator. A two-button RadioGroup is kept in step with the pager in both
 * directions: swiping checks the matching button, and checking a button moves the pager. Its title
 * is the string resource id that GestureListActivity sends in the intent.
 */
package com.ralsadex.launcherpro.gesture.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.gesture.ActionsFragment;
import com.ralsadex.launcherpro.gesture.AppsFragment;
import com.ralsadex.launcherpro.gesture.GestureSelectPagerAdapter;
import com.ralsadex.launcherpro.gesture.view.UnderlinePageIndicator;
import com.ralsadex.settings.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

public class GestureSelectActivity extends TitleActivity {

    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    private GestureSelectPagerAdapter pagerAdapter;

    private RadioGroup radioGroup;

    @Override
    protected void findContentView() {
        viewPager = (ViewPager) findViewById(R.id.gesture_select_view_pager);
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);

        radioGroup = (RadioGroup) findViewById(R.id.gesture_select_radio_group);
    }

    @Override
    protected void initContentView() {
        // The add order fixes the page indices (0 actions, 1 apps), which both listeners below
        // rely on.
        List<Fragment> fragments = new ArrayList<Fragment>();

        Fragment actionsFragment = new ActionsFragment();
        fragments.add(actionsFragment);

        Fragment appsFragment = new AppsFragment();
        fragments.add(appsFragment);

        pagerAdapter = new GestureSelectPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);
        // With fading turned off, the underline stays visible at all times.
        indicator.setFades(false);

        // The page listener is registered on the indicator, which has been bound to the pager just
        // above; swiping to page 0 or 1 checks the matching radio button, and any other index
        // leaves the group unchanged.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.radio_actions);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_apps);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checking a radio button moves the pager to its page; ids other than the two buttons are
        // ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_actions) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.radio_apps) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gesture_select;
    }

    @Override
    protected int getTitleText() {
        // Falls back to 0 when the intent carries no title extra.
        return getIntent().getIntExtra(GestureListActivity.EXTRA_TITLE, 0);
    }
}
