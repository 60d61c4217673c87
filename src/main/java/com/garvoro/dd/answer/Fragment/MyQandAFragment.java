/*
 * Shows a titled screen with two swipeable tabs, "asked by me" and "replied by me", and each tab
 * holds a MyListFragment. onCreateView inflates the layout, shows the title bar, builds the tab
 * titles and pages in matching order, then attaches the pager to the sliding tab strip. The back
 * arrow finishes the host activity.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

public class MyQandAFragment extends Fragment {
    Unbinder binder;

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.stl_menu)
    SlidingTabLayout mStlMenu;

    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.title_menu)
    LinearLayout mTitleMenu;

    private TabPagerAdapter adapter;

    private List<String> titles;

    private List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_info, container, false);
        binder = ButterKnife.bind(this, view);
        mTitleMenu.setVisibility(View.VISIBLE);
        // The title text reads "My Q&A".
        mTvTitle.setText("我的问答");

        // initTabs must run before setupViewPager, because the pager adapter it creates is what
        // setupViewPager installs.
        initTabs();
        setupViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // Finishes the whole host activity rather than popping a fragment.
        getActivity().finish();
    }

    private void initTabs() {
        titles = new ArrayList<>();
        titles.add("我提问的");
        titles.add("我回复的");

        fragments = new ArrayList<>();
        // The list index becomes the page's listType, so tab 0 lists questions and tab 1 lists
        // answers; titles and fragments must stay the same length and in the same order.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(MyListFragment.getInstance(i));
        }

        // The child fragment manager is used because these pages are nested inside this fragment.
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        adapter.notifyDataSetChanged();
    }

    private void setupViewPager() {
        mVpMenu.setAdapter(adapter);
        // The tab strip reads its tab labels from the pager's adapter, so the adapter must be set
        // on the pager before this call.
        mStlMenu.setViewPager(mVpMenu);
    }

    /**
     * Serves the pre-built page fragments by position and labels each tab from the parallel titles
     * list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
            return (fragments == null) ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
