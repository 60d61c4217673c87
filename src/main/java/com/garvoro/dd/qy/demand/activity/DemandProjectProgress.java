/*
 * Shows a project's progress list for the order id passed in the intent. onCreate inflates and
 * binds the views, and initViews starts the request through ProjectProgressPresenter. Results come
 * back through showList, which builds the adapter, or through onFaild, which shows a toast. The
 * adapter's button opens DemandWorkLog and forwards the project extras this screen received.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.adapter.ProjectPrograssAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.ProjectProgressContract;
import com.garvoro.dd.qy.demand.model.ProjectProgressModel;
import com.garvoro.dd.qy.demand.model.ProjectScheduleChangeModel;
import com.garvoro.dd.qy.demand.presenter.ProjectProgressPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Content: 项目进度
 */

public class DemandProjectProgress extends BaseActivity
        implements ProjectProgressContract.ProjectProgressView {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_projectSchedule_typeImage)
    ImageView qyDemandProjectScheduleTypeImage;
    @BindView(R.id.qy_demand_projectSchedule_name)
    TextView qyDemandProjectScheduleName;
    /**
     * Not annotated, so ButterKnife leaves it alone; initViews fills it with findViewById.
     */
    RecyclerView recyclerView;
    private ProjectProgressContract.ProjectProgressPresentre presenter;
    private String ordersId;
    private ProjectPrograssAdapter progressAdapter;
    private List<ProjectScheduleChangeModel> scheduleChanges;
    private List<ProjectScheduleChangeModel> changeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_project_schedule);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        // Bound after setContentView and before initViews, since initViews writes to the bound
        // name view.
        ButterKnife.bind(this);
        initViews();
        initToolbar();
    }

    private void initViews() {
        scheduleChanges = new ArrayList<>();
        changeList = new ArrayList<>();
        // Must be set before the presenter can call showList, which uses it.
        recyclerView = (RecyclerView)findViewById(R.id.qy_demand_progressRecycler);
        presenter = new ProjectProgressPresenter(this,this);
        qyDemandProjectScheduleName.setText
                (getIntent().getStringExtra("project_name"));
        // Kept in a field, but loadProgress reads the same extra again from the intent.
        ordersId = getIntent().getStringExtra("ordersid");
        //获取项目进度数据
        loadProgress();

    }

    /**
     * 获取项目进度信息
     */
    private void loadProgress(){
        HashMap<String, Object> params = new HashMap<>();
        // A missing "ordersid" extra leaves the value null here.
        params.put("ordersid", getIntent().getStringExtra("ordersid"));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getProgress(requestBody);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DemandProjectProgress.this.finish();
            }
        });
    }

    @Override
    public void onSuccessful(BaseResultModel baseResult) {

    }

    @Override
    public void onFaild(String message) {
        // Uses the application context, so the toast does not depend on this activity.
        CommonUtil.showToast(MainApp.getContext(),message);
    }

    @Override
    public void LoadComplete(boolean loadmore) {

    }

    @Override
    public void showList(List<ProjectProgressModel> progresses) {
        // Each result replaces the list with a newly built adapter.
        setupAdapter(progresses);
    }

    private void setupAdapter(List<ProjectProgressModel> progresses) {
        progressAdapter = new ProjectPrograssAdapter(this,R.layout.qy_demand_projectschedule_item,progresses,null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A fresh layout manager is made with each adapter, so repeated results do not reuse one.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(progressAdapter);
        progressAdapter.setListener(new ProjectPrograssAdapter.btnListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(DemandProjectProgress.this,DemandWorkLog.class);
                // The provider flag defaults to false when the caller did not set it.
                intent.putExtra("isprovider",getIntent().getBooleanExtra("isprovider",false));
                intent.putExtra("ordersid",getIntent().getStringExtra("ordersid"));
                intent.putExtra("project_name",getIntent().getStringExtra("project_name"));
                intent.putExtra("work_sing_date",getIntent().getStringExtra("work_sing_date"));
                intent.putExtra("work_service_tender",getIntent().getStringExtra("work_service_tender"));
                startActivity(intent);
            }
        });
    }
}
