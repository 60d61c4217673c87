/*
 * Hosts the two clock-in pages in a swipeable pager with a sliding tab strip. After binding its
 * views, it builds the tab titles and the fragment list and hands both to the pager adapter.
 */
package com.garvoro.dd.qy.demand.fragment.internalclockin;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DemandSignMainFragment extends BaseFragment {

    @BindView(R.id.signMain_tabLayout)
    SlidingTabLayout signMainTabLayout;
    @BindView(R.id.signMain_viewpager)
    ViewPager signMainViewpager;

    @Override
    public int setResId() {
        return R.layout.qy_frag_sign_main;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(this, v);
        initTabs();
    }

    private void initTabs() {
        List<String> tab = new ArrayList<>();
        List<android.support.v4.app.Fragment> fragment = new ArrayList<>();
        // Titles and fragments are matched by position: the company clock-in title goes with
        // DemandInternalSignFragment and the field clock-in title with
        // DemandInternalSignOutFragment. Keep both lists in the same order.
        tab.add("公司打卡");
        tab.add("外勤打卡");

        fragment.add(new DemandInternalSignFragment());
        fragment.add(new DemandInternalSignOutFragment());
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        MyFragmentPagerAdapter myAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragment, tab);
        signMainViewpager.setAdapter(myAdapter);
        // The adapter is set first so the tab strip can build its tabs from the pager's pages.
        signMainTabLayout.setViewPager(signMainViewpager);


    }
}
