/*
 * Hands a ViewPager a fixed list of fragments by index; the page count is the list size. Titles
 * are optional: when given they must line up index for index with the fragments, and when null the
 * base FragmentPagerAdapter title is used for every page.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments,
                                  @Nullable List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
    public CharSequence getPageTitle(int position) {
        // A null titles list falls back to the base class for every page; a non-null list shorter
        // than the fragment list throws on the missing indexes.
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }

}
