/*
 * Shows one internal order as four swipeable fragment pages tied to a sliding tab strip, with a
 * toolbar back arrow that closes the screen. An intent flag, or a later setViewPagerCannotScroll
 * call, can lock the pager and hide the tabs. startToDetails packs the order data into extras and
 * opens this screen for a result, and onBackPressed passes the back key to the member page while
 * it is showing.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.internalNode.DemandInternalAllNodeFragment;
import com.garvoro.dd.qy.demand.fragment.internalorderdetail.DemandInternalDetailFragment;
import com.garvoro.dd.qy.demand.fragment.internalorderdetail.DemandInternalManagementFragment;
import com.garvoro.dd.qy.demand.fragment.internalorderdetail.DemandMembersManagerFragment;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class DemandInternalOrderDetail extends BaseActivity {
    /**
     * Read once from the "canscroll" extra, and true when that extra is absent.
     */
    private boolean canScroll;
    @BindView(R.id.qy_internalOrderDetail_toolbar)
     Toolbar qyInternalOrderDetailToolbar;
    @BindView(R.id.internalOrderDetail_tablayout)
     SlidingTabLayout internalOrderDetailTablayout;
    @BindView(R.id.internalOrderDetail_viewpager)
     MyViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    @BindView(R.id.tv_toolbar_tiappe)
    public TextView tvToolbarTiappe;
    public OrderDetailsModel model;
    public OrderDetailsModel providerModel;
    public String projectName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_internal_order_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Must run after setContentView and before initToolbar and initViewPager, which use the
        // bound views.
        ButterKnife.bind(this);
        initToolbar();
        initViewPager();
    }

    private void initToolbar() {
        qyInternalOrderDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("进度");
        titles.add("详情");
        titles.add("成员");
        titles.add("管理");
        fragments.add(new DemandInternalAllNodeFragment());
        fragments.add(new DemandInternalDetailFragment());
        fragments.add(new DemandMembersManagerFragment());
        fragments.add(new DemandInternalManagementFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        internalOrderDetailTablayout.setViewPager(viewPager);
        // With four pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        canScroll = getIntent().getBooleanExtra("canscroll", true);
        // Example: startToDetails(..., canScroll = false) stores false in the extra, so swiping is
        // turned off and the tab strip is gone, leaving only the first page reachable.
        if (!canScroll) {
            viewPager.setScanScroll(false);
            internalOrderDetailTablayout.setVisibility(View.GONE);
        }
    }

    public void setViewPagerCannotScroll(boolean canScroll) {
        // true shows page 0 with swiping and tabs enabled; false jumps to page 1 and locks it
        // there with the tabs hidden.
        viewPager.setCurrentItem(canScroll ? 0 : 1);
        viewPager.setScanScroll(canScroll);
        internalOrderDetailTablayout.setVisibility(canScroll ? View.VISIBLE : View.GONE);
    }

    /**
     * mContext must be an Activity because it is cast to one, and the caller gets the result under
     * request code 1009. Gson writes a null model as the JSON text null.
     */
    public static void startToDetails(Context mContext, boolean isProvider, String teamId, String ordersId, @Nullable OrderDetailsModel model, @Nullable int providerTag, @Nullable boolean canScroll) {
        Intent intent = new Intent(mContext, DemandInternalOrderDetail.class);
        intent.putExtra("isprovider", isProvider);
        intent.putExtra("id", teamId);
        intent.putExtra("ordersid", ordersId);
        intent.putExtra("model", new Gson().toJson(model));
        intent.putExtra("providertag", providerTag);
        intent.putExtra("canscroll", canScroll);
        ((Activity) mContext).startActivityForResult(intent, 1009);

    }

    @Override
    public void onBackPressed() {
        int index = internalOrderDetailTablayout.getCurrentTab();
        // Index 2 holds the DemandMembersManagerFragment in the fragments list, so this cast
        // depends on that order. That fragment then decides what back does, and the activity does
        // not finish on its own here.
        if (index == 2) {
            DemandMembersManagerFragment item = (DemandMembersManagerFragment) viewPager.getAdapter().instantiateItem(viewPager, index);
            item.onBackPressed();
        } else {
            finish();
        }
    }
}
