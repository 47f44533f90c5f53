/*
 * Serves pager pages from a fragment list the caller supplies. setFragments must run before the
 * pager asks for items or count. Returning POSITION_NONE treats every page as changed, so after
 * notifyDataSetChanged all pages are rebuilt from the current list.
 */
package com.ralsadex.launcherpro.gesture;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GestureSelectPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public GestureSelectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setFragments(List<Fragment> list){
        fragments = list;
    }
}
