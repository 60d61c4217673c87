/*
 * Hosts a two-page MyViewPager: a certification fragment at index 0 and a company-case fragment at
 * index 1, with two tab TextViews above it. onCreate binds views and then runs initViews,
 * initToolbar and initPages in that order, because initPages needs the viewPager and
 * preferenceHelper that initViews sets. The "tag" intent extra decides which company id the case
 * fragment gets and whether the tab row is shown. Tab clicks and page swipes both go through
 * bidding1OnClick and bidding2OnClick, which keep certificationSelected, the tab selection, the
 * current page and the add button in step. A result code of 1001 from a child screen refreshes the
 * case page.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyCaseFragment;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyCertificationFragment;
import com.garvoro.dd.qy.demand.weight.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业认证和企业案例
 */

public class DemandCompanyCertification extends BaseActivity {
    /**
     * Not a ButterKnife field; initViews looks it up by id after binding.
     */
    MyViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    @BindView(R.id.demand_certification)
    TextView demandCertification;
    @BindView(R.id.demand_companyCase)
    TextView demandCompanyCase;
    @BindView(R.id.qy_demand_certification_toolbar)
    Toolbar toolbar;
    @BindView(R.id.qy_demand_add)
    ImageView qyDemandAdd;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    private PreferenceOpenHelper preferenceHelper;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;


    /**
     * Starts DemandBindCompany, not this activity, passing the tag along with request code 1011,
     * so the caller's onActivityResult receives that code.
     */
    public static void startAction(Activity activity, String tag) {
        Intent intent = new Intent(activity, DemandBindCompany.class);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, 1011);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, since binding looks up every
        // annotated view in it.
        setContentView(R.layout.qy_demand_companycertification);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);

        initViews();
        initToolbar();
        initPages();
    }

    /**
     * 设置工具栏返回按钮
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        viewPager = (MyViewPager) findViewById(R.id.qy_demand_companycertification_viewPager);
        preferenceHelper = new PreferenceOpenHelper(this, "user");
        // Starts with the certification tab selected, which matches the initial true value of
        // certificationSelected and page 0.
        demandCertification.setSelected(true);
    }

    /**
     * 初始化页面
     */
    private void initPages() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        DemandCompanyCertificationFragment demandCertificationFragment = new DemandCompanyCertificationFragment();
        // equals is later called on this extra, so an intent without a "tag" extra throws
        // NullPointerException in this method.
        demandCertificationFragment.setTag(getIntent().getStringExtra("tag"));
        fragments.add(demandCertificationFragment);
        if (getIntent().getStringExtra("tag").equals("0")) {
            //tag为"0"时传空companyId，并隐藏切换栏
            DemandCompanyCaseFragment demandCompanyCaseFragment = new DemandCompanyCaseFragment();
            demandCompanyCaseFragment.setCompanyId(null);
            fragments.add(demandCompanyCaseFragment);

            viewPager.setScanScroll(false);
            tvToolbarTitle.setVisibility(View.VISIBLE);
            llSwitch.setVisibility(View.GONE);
        } else {
            //其他情况传已保存的companyId
            DemandCompanyCaseFragment demandCompanyCaseFragment = new DemandCompanyCaseFragment();
            // Reads "companyid" from the "user" preferences, or an empty string if it was never
            // saved.
            demandCompanyCaseFragment.setCompanyId(preferenceHelper.getString("companyid", ""));
            fragments.add(demandCompanyCaseFragment);
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so the fragment that is off screen keeps its view while
        // the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe to page 1 calls bidding2OnClick, which flips the flag and the tabs;
                // calling setCurrentItem(1) while already on page 1 changes nothing.
                if (i == 0)
                    bidding1OnClick();
                else
                    bidding2OnClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * Tracks which tab is active: true for certification (page 0) and false for company cases
     * (page 1).
     */
    private boolean certificationSelected = true;

    @OnClick(R.id.demand_certification)
    public void bidding1OnClick() {
        // Clicking a tab that is already active does nothing because of this check.
        if (!certificationSelected) {
            demandCertification.setSelected(true);
            demandCompanyCase.setSelected(false);
            // The flag is flipped before setCurrentItem, so the onPageSelected callback it fires
            // re-enters this handler and stops at the check instead of repeating the work.
            certificationSelected = true;
            viewPager.setCurrentItem(0);

            // The add button only appears on the company-case page.
            qyDemandAdd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.demand_companyCase)
    public void bidding2OnClick() {
        if (certificationSelected) {
            demandCertification.setSelected(false);
            demandCompanyCase.setSelected(true);
            certificationSelected = false;
            viewPager.setCurrentItem(1);

            // A click on the case tab selects page 1 and shows the add button, which opens
            // DemandAddCompanyCase.
            qyDemandAdd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.qy_demand_add)
    public void addOnClick() {
        //添加企业案例
        startActivityForResult(new Intent(DemandCompanyCertification.this, DemandAddCompanyCase.class), 1058);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child that returns 1001 triggers a refresh.
        // instantiateItem with index 1 gets the case fragment back from the adapter.
        if (resultCode == 1001) {
            ((DemandCompanyCaseFragment) viewPager.getAdapter().instantiateItem(viewPager, 1)).refresh();
        }
    }
}
