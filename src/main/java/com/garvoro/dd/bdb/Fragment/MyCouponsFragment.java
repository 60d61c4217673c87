/*
 * Coupon screen: it inflates a toolbar, a sliding tab strip and a ViewPager, then fills the pager
 * with three tabs of coupon lists. Each tab holds its own MyCouponsListFragment, built with the
 * same constructor and no arguments. The pager uses the child fragment manager so the tab
 * fragments are tied to this fragment's lifecycle. The toolbar's navigation button finishes the
 * host activity.
 */
package com.garvoro.dd.bdb.Fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsFragment extends BaseFragment {
    ViewPager viewPager;
    SlidingTabLayout slidingTabLayout;
    Toolbar toolbar;

    @Override
    public int setResId() {
        return R.layout.frag_my_coupons;
    }

    @Override
    public void initView(View view) {
        // Views must be found before initPager and initToolbarBackListener, because both use these
        // fields.
        viewPager = (ViewPager) view.findViewById(R.id.my_coupons_viewPager);
        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.my_coupons_stl_menu);
        toolbar = (Toolbar) view.findViewById(R.id.my_coupons_toolbar);
        initPager();
        initToolbarBackListener();
    }

    private void initPager() {
        setupPagerAdapter();
    }

    private void setupPagerAdapter() {
        // Titles are added in the same order as the fragments below, so tab i is labelled
        // titles[i].
        List<String> titles = new ArrayList<String>();
        List fragments = new ArrayList();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
        fragments.add(new MyCouponsListFragment());
        fragments.add(new MyCouponsListFragment());
        fragments.add(new MyCouponsListFragment());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Connected after the adapter is set so the tab strip can read the page count and titles.
        slidingTabLayout.setViewPager(viewPager);
    }

    private void initToolbarBackListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }
}
