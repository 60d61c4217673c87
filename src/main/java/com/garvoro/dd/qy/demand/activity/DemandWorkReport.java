/*
 * Shows work reports in three swipeable tabs (all, unread, and sent by me), each backed by a
 * DemandWorkReportListFragment of the matching kind. onCreate binds the views and creates the
 * presenter, then requests the current user's unread count. The tabs are not built until the
 * presenter calls back through showTip, whose message becomes the count in the unread tab's title.
 * The other view callbacks do nothing here. The add button opens the report editor with no report
 * passed.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.MyFragmentPagerAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkReportContract;
import com.garvoro.dd.qy.demand.fragment.DemandWorkReportListFragment;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.presenter.WorkReportPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>
 * 日报
 */

public class DemandWorkReport extends BaseActivity implements WorkReportContract.WorkReportView {
    @BindView(R.id.workReport_tablayout)
    SlidingTabLayout workReportTablayout;
    @BindView(R.id.workReport_viewpager)
    ViewPager workReportViewpager;
    private WorkReportPresenter presenter;
    @BindView(R.id.qy_workReport_add)
    Button qyWorkReportAdd;

    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_work_report);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        // The presenter must exist before loadUnreadCount, which sends its request through it.
        initPresenter();
        loadUnreadCount();//加载未读数

    }

    private void loadUnreadCount() {
        // The body is a JSON object with a single userid key, e.g. {"userid":"42"} for user 42,
        // sent as UTF-8 JSON.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", CommonUtils.getUserId());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.reportNoReadCnt(body);
    }

    private void initPresenter() {
        presenter = new WorkReportPresenter(this, this);
    }

    private void setupTabs(String unreadCount) {
        // Fresh lists on each call, so a repeated showTip replaces the tabs instead of adding
        // three more.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("全部");
        // For example, a count of "3" gives the title 未读(3).
        titles.add("未读(" + unreadCount + ")");
        titles.add("我发出的");

        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.ALLLIST));
        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.NOREAD));
        fragments.add(DemandWorkReportListFragment.newIntanse(DemandWorkReportListFragment.MYLIST));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        workReportViewpager.setAdapter(adapter);
        workReportTablayout.setViewPager(workReportViewpager);
        // A limit of 2 keeps up to two pages on each side of the current one alive. With three
        // tabs this keeps all pages loaded, so switching tabs does not recreate fragments.
        workReportViewpager.setOffscreenPageLimit(2);
    }


    @OnClick(R.id.qy_workReport_add)
    public void addReportClick() {
       DemandAddWorkReport.gotoAddWorkReport(this,null);
    }


    @Override
    public void showList(boolean isLoadMore, List<WorkReportModel> data) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(WorkReportModel model) {

    }


    @Override
    public void showReciveList(List<PmModel> data) {

    }

    /**
     * Acts as the unread-count callback: whatever string the presenter passes is shown in the
     * unread tab's title, and the tabs are built at that moment.
     */
    @Override
    public void showTip(String errMsg) {
        setupTabs(errMsg);
    }
}
