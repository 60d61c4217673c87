/*
 * Screen for ordering now or booking ahead, shown as two tabs over a view pager. onCreate reads
 * the intent extras isEdit, service and pos into fields before initPager runs, because every page
 * is built from serviceOrder and isEdit. Both pages come from QuickOrderFragment.getInstance and
 * differ only in the index, 0 or 1. Leaving through the back image or the back key hands the pos
 * extra back with Const.RESULT_CODE_ORDER, but only when the caller supplied one.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.bdb.Fragment.QuickOrderFragment;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 马上下单或者预约
 */
public class NewOrderActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.order_stl)
    SlidingTabLayout mOrderStl;
    @BindView(R.id.vp_new_order)
    ViewPager mVpNewOrder;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private boolean loaded = false;
    private ServiceOrderModel serviceOrder;
    private boolean isEdit;
    /**
     * The caller's list position. -1 means none was given, and then no result is set on exit.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_order);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        //是否为编辑
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (intent.hasExtra("service")) {
            // Without this extra serviceOrder stays null, and null is what both pages receive.
            serviceOrder = (ServiceOrderModel) intent.getSerializableExtra("service");
        }
        position = intent.getIntExtra("pos", -1);
        initPager();

    }

    private void initPager() {
        titles.add("现在");
        titles.add("预约");
        fragments = new ArrayList<>();
        // The loop follows titles, so two titles give two pages: index 0 for ordering now and
        // index 1 for booking.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                fragments.add(QuickOrderFragment.getInstance(i, serviceOrder, isEdit));
            } else if (i == 1) {
                fragments.add(QuickOrderFragment.getInstance(i, serviceOrder, isEdit));
            }
        }
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pagerAdapter.notifyDataSetChanged();
        mVpNewOrder.setAdapter(pagerAdapter);
        // The tab layout reads its tabs and labels from the pager's adapter, so setViewPager must
        // follow setAdapter.
        mOrderStl.setViewPager(mVpNewOrder);
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // 产生全局事件，隐藏软键盘
        CommonUtil.hiddenSoftInput(this);
        // Example: opened with pos 3, the caller receives RESULT_CODE_ORDER and pos 3. Opened
        // without pos, nothing is returned.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            setResult(Const.RESULT_CODE_ORDER, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same result handling as stepBack, but the soft keyboard is not hidden. finish closes the
        // screen instead of super.onBackPressed.
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            setResult(Const.RESULT_CODE_ORDER, intent);
        }
        finish();
    }

    /**
     * adapter
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
