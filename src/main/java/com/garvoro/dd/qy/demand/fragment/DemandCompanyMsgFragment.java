/*
 * Hosts a pager of three child pages for one company, and every page gets the same company id.
 * initView finds the pager and tabs, then builds the pager 500 ms later on a main-thread handler.
 * takeChange rebuilds the pager at once with a new id. onDestroyView clears the handler so a
 * pending build never runs after the view is gone.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DemandCompanyMsgFragment extends BaseFragment {
    TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentManager manager;
    private List<String> titles;
    private List<Fragment> fragments;
    Unbinder unbinder;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Bound to the main looper, so the delayed build runs on the UI thread. Its queue is emptied
     * in onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String companyId;
    /**
     * The id is set on the instance field rather than in arguments, so it lives only as long as
     * this object.
     */
    public static DemandCompanyMsgFragment newInstance (String companyId){
        DemandCompanyMsgFragment fragment = new DemandCompanyMsgFragment();
        fragment.companyId = companyId;
        return fragment;
    }

    /**
     * Swaps the id and builds a new adapter with three new child pages, so each call replaces the
     * pages shown before.
     */
    public void takeChange(String s){
        companyId = s;
        setupViewPager();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("hashcode 00 ", hashCode() +"");

    }

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_companymsg;
    }

    @Override
    public void initView(View view) {
        init(view);
        // Holds back the first build by 500 ms. If the view is destroyed before then, the removal
        // in onDestroyView cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupViewPager();
            }
        },500);

    }

    private void init(View view){
        viewPager = (ViewPager) view.findViewById(R.id.qy_companyIntroduce_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.qy_demand_Tablayout);
    }

    /**
     * Uses the child fragment manager because the pages are nested in this fragment. Each call
     * creates new title and page lists, filled in the same order, three of each, and a new
     * adapter.
     */
    private void setupViewPager(){
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        manager = getChildFragmentManager();
        titles.add("基本信息");
        titles.add("案例");
        titles.add("服务");

        DemandCompanyInfoFragment companyInfoFragment = new DemandCompanyInfoFragment();
        companyInfoFragment.setCompanyId(companyId);
        fragments.add(companyInfoFragment);
        DemandCompanyCaseFragment caseFragment = new DemandCompanyCaseFragment();
        caseFragment.setCompanyId(companyId);
        fragments.add(caseFragment);
        DemandCompanyServiceFragment serviceFragment = new DemandCompanyServiceFragment();
        serviceFragment.setCompanyId(companyId);
        fragments.add(serviceFragment);
        pagerAdapter = new MyFragmentPagerAdapter(manager,fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps all of them alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are taken from the pager's adapter, so this must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the delayed setupViewPager before the view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }
}
