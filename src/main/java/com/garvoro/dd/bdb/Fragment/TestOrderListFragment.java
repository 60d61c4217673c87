/*
 * Shows a tabbed list of orders: a ViewPager holds one OrderListFragment per tab, and a
 * SlidingTabLayout shows the titles. getInstance stores orderType in the fragment's arguments.
 * onCreateView reads it back, builds the titles and matching pages for that type, then attaches
 * the adapter to the pager and the pager to the tab strip. Each page receives the order type and
 * its one-based tab position as a string.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;

import java.util.ArrayList;
import java.util.List;

public class TestOrderListFragment extends Fragment {
    //订单列表

    //fragment集合
    private List<Fragment> fragments;
    //标题集合
    private List<String> titles;
    private OrderPagerAdapter adapter;
    private int orderType;

    @BindView(R.id.stl_menu)
    SlidingTabLayout mStlMenu;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    Unbinder unbinder;

    /**
     * Passing orderType through arguments lets it survive when the system recreates the fragment
     * with its no-argument constructor.
     */
    public static TestOrderListFragment getInstance(int orderType) {
        TestOrderListFragment fragment = new TestOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;//返回自己创建一个fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }
        // orderType 1 builds three tabs and 0 builds five; any other value builds none and leaves
        // adapter null.
        if (orderType == 1) {
            setupSimpleTabs(orderType);
        } else if (orderType == 0) {
            setupFullTabs(orderType);
        }
        // Runs after setup so the pager receives the adapter that was just built.
        bindViewPager();
        return view;
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    private void setupFullTabs(int orderType) {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待接单");
        titles.add("待处理");
        titles.add("待付款");
        titles.add("待评价");
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Position i becomes the string i + 1; for example, the fourth title, 待付款, gets "4".
            fragments.add(OrderListFragment.getInstance(orderType, String.valueOf(i + 1)));
            //向fragments集合中加入fragment
        }
        // Pages are managed by the child fragment manager, so they belong to this fragment and not
        // to the activity.
        adapter = new OrderPagerAdapter(getChildFragmentManager(), fragments, titles);
        adapter.notifyDataSetChanged();
    }

    private void setupSimpleTabs(int orderType) {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待处理");
        titles.add("已完成");
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Numbering is by position, as in the full set, so here the third title, 已完成, gets
            // "3", while "3" in the full set goes with 待处理.
            fragments.add(OrderListFragment.getInstance(orderType, String.valueOf(i + 1)));
            //向fragments集合中加入fragment
        }
        adapter = new OrderPagerAdapter(getChildFragmentManager(), fragments, titles);
        adapter.notifyDataSetChanged();
    }

    private void bindViewPager() {
        mVpMenu.setAdapter(adapter);
        // Set after the adapter so the tab strip can read page titles from it.
        mStlMenu.setViewPager(mVpMenu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Serves pages and titles from the two lists passed in; both are indexed by position, so they
     * must be the same length.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        //适配器
        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            //调用父类的构造方法,调用获取不同的fragment,子fragment的管理器
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
            //定义当前的集合为我们传递进来的集合
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions whose page is not yet held by the
            // fragment manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 when no list was given.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
