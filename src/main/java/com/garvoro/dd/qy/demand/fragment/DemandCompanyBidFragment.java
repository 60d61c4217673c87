/*
 * Builds a tabbed pager of order lists whose tabs depend on the bidType argument ("bidding" or
 * "bidder") and on the "role" value in the "user" preferences. Each tab is a
 * DemandCompanyOrderFragment made from two ints: the first changes per tab, and the second is 2, 0
 * or 1 depending on the branch. The title and fragment lists are filled in the same order and
 * passed together to the pager adapter, which then drives the sliding tab strip. setTabWidth is a
 * separate helper that resizes the tabs of a standard TabLayout to their text width through
 * reflection.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DemandCompanyBidFragment extends BaseFragment {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<String> titles;
    private String bidType;
    private PreferenceOpenHelper preferenceHelper;

    @Override
    public int setResId() {
        return R.layout.qy_demand_company_order_bid;
    }

    @Override
    public void initView(View view) {

        viewPager = (ViewPager) view.findViewById(R.id.qy_demand_companyOrder_bid_viewPager);
        tabLayout = (SlidingTabLayout)view.findViewById(R.id.qy_demand_companyOrder_tablayout);
        setupPager();

    }

    /**
     * Only the Bundle is written; setupPager reads bidType back from it, so the value also holds
     * after recreation.
     */
    public static DemandCompanyBidFragment newIntance(String bidType) {
        DemandCompanyBidFragment f = new DemandCompanyBidFragment();
        Bundle args = new Bundle();
        args.putString("bidType", bidType);
        f.setArguments(args);
        return f;
    }

    private void setupPager() {
        preferenceHelper = new PreferenceOpenHelper(getActivity(), "user");
        if (getArguments() != null) {
            bidType = getArguments().getString("bidType");
        }

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // A missing role reads as "", which matches none of the role checks and leads to the else
        // branches.
        String role = preferenceHelper.getString("role", "");
        if ("bidding".equals(bidType)) {
            // Role "5" gets five tabs built as (1,2) to (5,2); every other role gets five tabs
            // built as (0,0) to (4,0), so the two branches share no pair.
            if("5".equals(role)){
                titles.add("全部");
                titles.add("待派单");
                titles.add("实施中");
                titles.add("已完成");
                titles.add("待评价");
                fragments.add(DemandCompanyOrderFragment.newIntance(1, 2));
                fragments.add(DemandCompanyOrderFragment.newIntance(2, 2));
                fragments.add(DemandCompanyOrderFragment.newIntance(3, 2));
                fragments.add(DemandCompanyOrderFragment.newIntance(4, 2));
                fragments.add(DemandCompanyOrderFragment.newIntance(5, 2));
            }else {
                titles.add("全部");
                titles.add("待招标");
                titles.add("待签合同");
                titles.add("实施中");
                titles.add("待评价");
                fragments.add(DemandCompanyOrderFragment.newIntance(0, 0));
                fragments.add(DemandCompanyOrderFragment.newIntance(1, 0));
                fragments.add(DemandCompanyOrderFragment.newIntance(2, 0));
                fragments.add(DemandCompanyOrderFragment.newIntance(3, 0));
                fragments.add(DemandCompanyOrderFragment.newIntance(4,0));
            }

        } else if ("bidder".equals(bidType)) {
            // Roles "6" and "10" get three tabs whose first values are 1, 3 and 4, skipping 2,
            // which the four-tab branch below pairs with its second title.
            if ("6".equals(role) || "10".equals(role)) {
                titles.add("全部");
                titles.add("实施中");
                titles.add("已完成");
                fragments.add(DemandCompanyOrderFragment.newIntance(1, 1));
                fragments.add(DemandCompanyOrderFragment.newIntance(3, 1));
                fragments.add(DemandCompanyOrderFragment.newIntance(4, 1));
            } else {
                titles.add("全部");
                titles.add("待签合同");
                titles.add("实施中");
                titles.add("已完成");
                fragments.add(DemandCompanyOrderFragment.newIntance(1, 1));
                fragments.add(DemandCompanyOrderFragment.newIntance(2, 1));
                fragments.add(DemandCompanyOrderFragment.newIntance(3, 1));
                fragments.add(DemandCompanyOrderFragment.newIntance(4, 1));
            }

        }
        // Any bidType other than "bidding" or "bidder" leaves both lists empty, and the pager gets
        // an adapter with no pages.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages alive on each side of the current one; with at most five tabs,
        // index 0 and index 4 are four apart, so no tab is ever destroyed.
        viewPager.setOffscreenPageLimit(4);

        // The tab strip takes its tabs from the pager's adapter, so this call has to follow
        // setAdapter.
        tabLayout.setViewPager(viewPager);

    }

    /**
     * 调用方法且实现适配UI
     */
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting defers the work until after the next layout pass, when the tab views and their
        // text have real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    /**
                     * 拿到tabLayout的mTabStrip属性
                     */
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Every tab view in the strip is sized to its own text width plus the given
                    // padding on each side.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        /**
                         * 拿到tabView的mTextView属性
                         */
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The field is private, so access has to be opened before the value can be
                        // read.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Removing the tab padding makes the tab width set below equal the text
                        // width exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        /**
                         * 因为需要得到"Tab"的宽度设置给tabView，
                         * 所以这里采用隐式 "wrap_content"
                         */
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports 0; measure(0, 0) passes
                        // unspecified specs, so the measured width is the natural width of the
                        // text.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        /**
                         * 得到tabView的布局参数，并设置宽度和左右边距
                         */
                        LinearLayout.LayoutParams params =
                                (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text measured at 120 px with padding 20 gives a tab 120 px
                        // wide that takes 160 px of the strip.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);


                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // A missing field ends the loop at the first tab, leaving the remaining tabs
                    // unchanged.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
