/*
 * Shows a two-page order screen: a pager holding two DemandCompanyBidFragment pages, "bidding" and
 * "bidder", which the two tab labels switch. init has to run before setupPager, because init looks
 * up the pager view that setupPager fills. setMenuTag and setItem only take effect when called
 * before initView, since init and setupPager read menuTag and currentIndex once. The tab handlers
 * keep four things in step: the tab selection, bidding1Selected, currentIndex and the pager page.
 * When menuTag is null they also copy the selection onto the first two children of MainActivity's
 * ll_companyOrder.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class DemandOrderFragment extends BaseFragment {
    public MyViewPager viewPager;
    Toolbar toolbar;
    TextView bidding1Tab;
    TextView bidding2Tab;
    LinearLayout switchLayout;
    TextView titleText;
    private List<Fragment> fragments;
    private List<String> titles;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Page index, 0 or 1. It is read once by init to decide whether to hide the tabs, and once by
     * setupPager as the start page. After that, the tab handlers update it.
     */
    private int currentIndex = 0;
    /**
     * Only the value "menu" shows the toolbar. A null value makes the tab handlers cast the host
     * activity to MainActivity and update its bottom bar as well.
     */
    private String menuTag = null;
    /**
     * Starts true to match the first tab being selected at the end of init. The handlers use it so
     * that tapping the tab that is already selected does nothing.
     */
    private boolean bidding1Selected = true;
    private PreferenceOpenHelper preferences;

    @Override
    public int setResId() {
        return R.layout.qy_demand_act_myorder;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(getActivity());
        init(v);
        setupPager();
    }

    /**
     * Has to be called before initView, because init reads menuTag only once.
     */
    public void setMenuTag(String menuTag) {
        this.menuTag = menuTag;
    }

    /**
     * Has to be called before initView. A value of 1 hides the tab switch and makes the pager
     * start on its second page.
     */
    public void setItem(int index) {
        currentIndex = index;
    }

    //初始化控件，添加事件
    private void init(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.qy_demand_order_toolBar);
        bidding1Tab = (TextView) v.findViewById(R.id.demand_bidding_1);
        bidding2Tab = (TextView) v.findViewById(R.id.demand_bidding_2);
        switchLayout = (LinearLayout) v.findViewById(R.id.ll_switch);
        titleText = (TextView) v.findViewById(R.id.tv_toolbar_title);
        viewPager = (MyViewPager) v.findViewById(R.id.qy_demand_myOrder_viewPager);
        preferences = new PreferenceOpenHelper(getActivity(), "user");
        String role = preferences.getString("role", "");
        // Any other value, including null, leaves the toolbar with the visibility the layout gives
        // it.
        if (menuTag != null && menuTag.equals("menu")) {
            toolbar.setVisibility(View.VISIBLE);
        }
        //根据角色判断是否显示Tab
        if (currentIndex == 1 || "5".equals(role) || "10".equals(role)) {
            switchLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("我的工单");
        }
        //设置点击事件

        //返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //竞价1选项
        bidding1Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidding1OnClick();
            }
        });

        //2选项
        bidding2Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidding2OnClick();
            }
        });
        //初始化时,1被选择
        bidding1Tab.setSelected(true);
    }

    //viewpager及其引用的fraggment初始化
    private void setupPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(DemandCompanyBidFragment.newIntance("bidding"));
        fragments.add(DemandCompanyBidFragment.newIntance("bidder"));
        // titles stays empty, so the adapter is given no page titles.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so the pager keeps both fragments alive while the tabs
        // switch between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);

        // setScanScroll is given false. In this class, page changes come from setCurrentItem in
        // the tab handlers.
        viewPager.setScanScroll(false);
    }

    //点击事件方法
    public void bidding1OnClick() {
        //要切换选项卡才响应,
        if (!bidding1Selected) {
            //第一个选项卡选中状态,当前竞价页选中
            bidding1Tab.setSelected(true);
            //2选项卡状态更改
            bidding2Tab.setSelected(false);
            //底部更改
            if (menuTag == null) {
                ((MainActivity) getActivity()).ll_companyOrder.getChildAt(0).setSelected(true);
                ((MainActivity) getActivity()).ll_companyOrder.getChildAt(1).setSelected(false);

            }
            //更改状态
            bidding1Selected = true;
            //viewpager更改页面
            viewPager.setCurrentItem(0);
            // currentIndex is kept equal to the page shown, so it reads correctly if it is used
            // later.
            currentIndex = 0;
        }
    }

    //对应竞价选项

    public void bidding2OnClick() {
        // Only acts while the first tab is selected, so a second tap on tab 2 changes nothing.
        if (bidding1Selected) {
            bidding1Tab.setSelected(false);
            bidding2Tab.setSelected(true);
            //底部更改
            if (menuTag == null) {
                ((MainActivity) getActivity()).ll_companyOrder.getChildAt(0).setSelected(false);
                ((MainActivity) getActivity()).ll_companyOrder.getChildAt(1).setSelected(true);

            }
            bidding1Selected = false;
            viewPager.setCurrentItem(1);
            currentIndex = 1;
        }

    }

}
