/*
 * Hosts the work-report screen: a toolbar that opens the activity's side drawer, a three-tab pager
 * of report lists, and an add button. initView binds the views, creates the presenter, sets up the
 * drawer and tabs, and asks the presenter for the unread count. showTip writes that count into the
 * middle tab title. When an add or detail screen returns result code 1001, refresh reloads the
 * count and makes each list page reload from its first page. The other view callbacks are empty
 * because the list pages handle list data themselves.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandAddWorkReport;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandWorkReportFragment extends BaseFragment implements WorkReportContract.WorkReportView {

    @BindView(R.id.qy_work_report_toolbar)
    Toolbar toolbar;
    @BindView(R.id.workReport_tablayout)
    SlidingTabLayout workReportTablayout;
    @BindView(R.id.workReport_viewpager)
    ViewPager workReportViewpager;
    @BindView(R.id.qy_workReport_add)
    ImageView qyWorkReportAdd;

    /**
     * initTabs replaces both lists and hands them to the pager adapter. showTip later refills the
     * same titles list in place instead of replacing it.
     */
    List<String> titles = new ArrayList<String>();
    List<Fragment> fragments = new ArrayList<Fragment>();
    private WorkReportPresenter presenter;
    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    public int setResId() {
        return R.layout.qy_demand_act_work_report;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because initDrawer uses toolbar and initTabs uses the pager and
        // tab layout. The presenter must exist before loadReportCount calls it. The tabs start
        // with an empty count, shown as 未读().
        ButterKnife.bind(this, view);
        initPresenter();
        initDrawer();
        initTabs("");
        loadReportCount();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initDrawer() {
        // The drawer belongs to the host activity, not to this fragment, so the activity's layout
        // must contain a DrawerLayout with this id.
        final DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        new PreferenceOpenHelper(getActivity(), "user");

        // Locked closed, so the user cannot swipe the drawer open; the toolbar's navigation button
        // opens it from code instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        StatusBarUtil.setTranslucentForDrawerLayout(getActivity(), drawerLayout, 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

    }

    private void loadReportCount() {
        // The request body is a one-key JSON object holding the current user id.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.reportNoReadCnt(body);
    }


    private void initPresenter() {
        presenter = new WorkReportPresenter(getActivity(), this);
    }

    /**
     * 初始化tabs
     */
    private void initTabs(String unread) {
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        titles.add("全部");
        titles.add("未读("+unread+")");
        titles.add("我发出的");
        // The page order must match the titles: all reports, unread, sent by me. Each page is a
        // list fragment that gets its type through its arguments.
        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.ALLLIST));
        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.NOREAD));
        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.MYLIST));
        //创建适配器
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);

        workReportViewpager.setAdapter(pagerAdapter);

        workReportTablayout.setViewPager(workReportViewpager);

        // With three pages, a limit of 2 keeps every page alive whichever tab is selected, so no
        // page is rebuilt when jumping between the first and last tab.
        workReportViewpager.setOffscreenPageLimit(2);

    }

    @OnClick(R.id.qy_workReport_add)
    public void addReportClick(){
        Intent intent = new Intent(getActivity(),DemandAddWorkReport.class);
        // onActivityResult compares only the result code, not this 5000 request code.
        startActivityForResult(intent,5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1001){
            refresh();
        }
    }

    public void refresh() {
        loadReportCount();
        // Reaches each page's fragment through the adapter's instantiateItem and casts it, which
        // relies on every page being a DemandWorkReportListFragment as built in initTabs.
        for (int i = 0; i < workReportViewpager.getAdapter().getCount(); i++) {
            DemandWorkReportListFragment fragment = (DemandWorkReportListFragment) workReportViewpager.getAdapter().instantiateItem(workReportViewpager, i);
            fragment.onRefresh();
        }
    }

    /**
     * Only showTip has work on this screen; each page handles its own list results.
     */
    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> list) {

    }

    @Override
    public void showTip(String count) {
        // Rebuilds the titles in the same order as initTabs and then redraws the tabs; a count of
        // 3 gives the middle tab 未读(3).
        titles.clear();
        titles.add("全部");
        titles.add("未读("+count+")");
        titles.add("我发出的");
        workReportTablayout.notifyDataSetChanged();
    }

    @Override
    public void showDetail(WorkReportModel info) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showReciveList(List<PmModel> list) {

    }
}
