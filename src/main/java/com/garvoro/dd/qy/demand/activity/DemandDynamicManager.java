/*
 * Shows a screen of three titled fragment tabs in a ViewPager driven by a SlidingTabLayout, with a
 * toolbar whose back button closes it. The fragments are created once in onCreate and kept alive
 * by the pager's offscreen limit.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.internaldynamic.DemandDynamicDailySign;
import com.garvoro.dd.qy.demand.fragment.internaldynamic.DemandDynamicReport;
import com.garvoro.dd.qy.demand.fragment.internaldynamic.DemandDynamicSign;

import java.util.ArrayList;
import java.util.List;

public class DemandDynamicManager extends BaseActivity {
    @BindView(R.id.dynamicTablayout)
    SlidingTabLayout dynamicTablayout;
    @BindView(R.id.dynamicViewPager)
    ViewPager dynamicViewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.todoToolbar)
    Toolbar todoToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_internal_dynamic_manager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Must precede setupViewPager and setupToolbar, which both use bound views.
        ButterKnife.bind(this);
        setupViewPager();
        setupToolbar();
    }

    private void setupToolbar() {
        todoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupViewPager() {
        List<String> tabNames = new ArrayList<>();
        // tabNames and fragments are index-aligned: the title at position i labels the fragment at
        // position i, so the two lists must be added to in the same order.
        final List fragments = new ArrayList<>();
        tabNames.add("日常签到");
        tabNames.add("工作日报");
        tabNames.add("项目签到");
        fragments.add(new DemandDynamicDailySign());
        fragments.add(new DemandDynamicReport());
        fragments.add(new DemandDynamicSign());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        dynamicViewPager.setAdapter(adapter);
        // Called after setAdapter, since the tab strip is built from the pager's adapter.
        dynamicTablayout.setViewPager(dynamicViewPager);
        // With three pages, a limit of 2 keeps all of them alive from any selected page (from page
        // 0, pages 1 and 2 are both within two), so switching tabs never recreates a fragment
        // view.
        dynamicViewPager.setOffscreenPageLimit(2);
    }
}
