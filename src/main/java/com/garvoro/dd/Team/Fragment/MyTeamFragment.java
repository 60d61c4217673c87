/*
 * Hosts two tabs in a ViewPager linked to a SlidingTabLayout, each tab being a MyListFragment.
 * setupPager builds the tab titles and one fragment per title, passing the tab index as the list
 * type so tab 0 shows projects and tab 1 teams. It then hands both lists to a FragmentPagerAdapter
 * on the child fragment manager.
 */
package com.garvoro.dd.Team.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamFragment extends Fragment {
    private View rootView;
    @BindView(R.id.order_stl)
    SlidingTabLayout mOrderStl;
    @BindView(R.id.vp_gcc_my)
    ViewPager mVpGccMy;
    private TeamPagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the activity's id_team_content view, which only supplies
        // layout parameters since attachToRoot is false.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_team_my, (ViewGroup) getActivity().findViewById(R.id.id_team_content), false);
        unbinder = ButterKnife.bind(this, rootView);
        setupPager();
        return rootView;
    }

    private void setupPager() {
        titles = new ArrayList<>();
        titles.add("我的工程");
        titles.add("我的队伍");
        fragments = new ArrayList<>();
        // The loop index becomes the MyListFragment type, so the title order must match type 0 and
        // type 1.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyListFragment.getInstance(i));
        }
        // Uses the child fragment manager so the page fragments are nested in this fragment and
        // share its lifecycle.
        pagerAdapter = new TeamPagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerAdapter.notifyDataSetChanged();
        mVpGccMy.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab strip reads the page count and titles from the
        // pager's adapter.
        mOrderStl.setViewPager(mVpGccMy);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Serves the prebuilt fragment and title lists by position; both lists must have the same
     * size, or getPageTitle fails for a missing index.
     */
    private class TeamPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TeamPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
            // Reports zero pages when no fragment list was given.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
