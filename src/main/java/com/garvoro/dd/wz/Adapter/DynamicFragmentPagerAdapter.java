/*
 * Page adapter over a replaceable fragment list, with tab titles. update swaps the list and moves
 * the id base past the old pages. getItemPosition reports every page as gone, so each notify makes
 * the pager drop and rebuild all pages. Because the ids are new, the pager asks getItem for the
 * new fragments instead of reusing fragments stored under old ids.
 */
package com.garvoro.dd.wz.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private long firstId;

    public DynamicFragmentPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void update(List<Fragment> fragments) {
        // Example: with three pages the ids are 0 to 2; after update the base is 3, so the new
        // pages get ids 3, 4 and so on.
        firstId += getCount();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Pages of each update() get ids not used before, so new fragments are not matched to old ones.
        return firstId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short titles array falls back to the default column title for the missing
        // positions.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "默认栏目";
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
