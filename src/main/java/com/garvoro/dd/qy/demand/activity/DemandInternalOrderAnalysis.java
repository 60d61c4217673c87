/*
 * Shows an order's analysis as three lists, picked by id substrings qd, pay and sw. onCreate reads
 * the OrderDetailsModel from the "model" extra and posts its ordersid as JSON through
 * InternalOrderCntPresenter.getInternalAnalysis. The presenter answers through
 * getInternalOrderAnalysis, which splits the results and builds one RecyclerView with its own
 * adapter per list. Each list opens a different screen on item click, always passing the order's
 * id taken from orderDetails.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.adapter.InternalAnalysisAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.InternalCntContract;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.demand.presenter.InternalOrderCntPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 日志分析汇总
 */
public class DemandInternalOrderAnalysis extends BaseActivity implements InternalCntContract.InternalCntView {
    @BindView(R.id.qy_demand_internalAnalysis_toolbar)
    Toolbar qyDemandInternalAnalysisToolbar;
    @BindView(R.id.internalAnalysis_qd_recycler)
    RecyclerView internalAnalysisQdRecycler;
    @BindView(R.id.internalAnalysis_pay_recycler)
    RecyclerView internalAnalysisPayRecycler;
    @BindView(R.id.internalAnalysis_sw_recycler)
    RecyclerView internalAnalysisSwRecycler;
    /**
     * startInternalAnalysis stores this under "model". loadAnalysis and every item click read its
     * fields, so a launch without that extra leaves it null and fails there.
     */
    private OrderDetailsModel orderDetails;
    private ArrayList<InternalOrderCntModel> qdList;
    private ArrayList<InternalOrderCntModel> payList;
    private ArrayList<InternalOrderCntModel> swList;
    private InternalAnalysisAdapter qdAdapter;
    private InternalAnalysisAdapter payAdapter;
    private InternalAnalysisAdapter swAdapter;
    private InternalOrderCntPresenter presenter;

    /**
     * 跳转日志分析详情
     */
    public static void startInternalAnalysis(Context context, OrderDetailsModel orderDetails) {
        Intent intent = new Intent(context, DemandInternalOrderAnalysis.class);
        intent.putExtra("model", orderDetails);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_internalanalysis);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Must be read before loadAnalysis, which needs the order id for the request.
        orderDetails = (OrderDetailsModel) getIntent().getSerializableExtra("model");
        initToolbar();
        loadAnalysis();
    }

    /**
     * 获取订单分析数据
     */
    private void loadAnalysis() {
        // The activity passes itself as the view, so all results come back through the
        // InternalCntView callbacks below.
        presenter = new InternalOrderCntPresenter(this, this);
        Map<String, Object> params = new HashMap<>();
        params.put("ordersid", orderDetails.getOrdersid());

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        // The body holds only the order id, for example an order "A1" is sent as
        // {"ordersid":"A1"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getInternalAnalysis(body);
    }

    private void initToolbar() {
        qyDemandInternalAnalysisToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onSuccessful(BaseResultModel resultModel) {

    }

    @Override
    public void onFaild(String errormsg) {

    }

    @Override
    public void LoadComplete(boolean isRefresh) {

    }

    @Override
    public void getInternaOrderCntModel(InternalOrderCntModel t) {

    }

    @Override
    public void getOrderModel(List<OrderDetailsModel> t) {

    }

    /**
     * 返回日志分析结果列表
     */
    @Override
    public void getInternalOrderAnalysis(List<InternalOrderCntModel> t) {
        // The split must come first, because setupRecyclers hands the three fresh lists to new
        // adapters; each response rebuilds both the lists and the adapters.
        splitAnalysis(t);
        setupRecyclers();


    }

    /**
     * 按 id 将分析结果分为签到、付款、收文三类
     */
    private void splitAnalysis(List<InternalOrderCntModel> orderCntModels) {
        qdList = new ArrayList<>();
        payList = new ArrayList<>();
        swList = new ArrayList<>();
        // Matching is by substring and is not exclusive: an id containing both "qd" and "pay"
        // lands in both lists, an id with none of the three lands in no list, and a null id would
        // throw.
        for (InternalOrderCntModel item : orderCntModels) {
            if (item.getId().contains("qd")) {
                qdList.add(item);
            }
            if (item.getId().contains("pay")) {
                payList.add(item);
            }
            if (item.getId().contains("sw")) {
                swList.add(item);
            }
        }
    }

    @Override
    public void getWorkSignDays(WorkSignDayModel model) {

    }

    /**
     * 相关列表初始化
     */
    private void setupRecyclers() {
        //签到
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Each RecyclerView gets its own LinearLayoutManager, since one manager cannot serve two
        // views.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qdAdapter = new InternalAnalysisAdapter(this, qdList);
        internalAnalysisQdRecycler.setAdapter(qdAdapter);
        internalAnalysisQdRecycler.setLayoutManager(linearLayoutManager);
        qdAdapter.setListener(new InternalAnalysisAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                //跳转签到日历
                Intent intent = new Intent(DemandInternalOrderAnalysis.this, MenuActivity.class);
                intent.putExtra("tag", "worklog_calendarView");
                // The whole qdList goes to the calendar screen whatever position was tapped.
                intent.putExtra("model", qdList);
                intent.putExtra("ordersid", orderDetails.getOrdersid());
                startActivity(intent);
            }
        });
        //付款
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        payAdapter = new InternalAnalysisAdapter(this, payList);
        internalAnalysisPayRecycler.setAdapter(payAdapter);
        internalAnalysisPayRecycler.setLayoutManager(linearLayoutManager1);
        payAdapter.setListener(new InternalAnalysisAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // Items whose id contains "pay_zs" do nothing when tapped; any other pay item
                // opens the payment application list for this order with isprovider false. For
                // example, an id "pay_zs1" is ignored while "pay_sq" opens the list.
                if (!payList.get(position).getId().contains("pay_zs")) {
                    //跳转到申请付款记录列表
                    Intent intent = new Intent(MainApp.getContext(), DemandApplyMoney.class);
                    intent.putExtra("ordersid", orderDetails.getOrdersid());
                    intent.putExtra("isprovider", false);
                    startActivity(intent);
                }
            }
        });
        //收文
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        swAdapter = new InternalAnalysisAdapter(this, swList);
        internalAnalysisSwRecycler.setAdapter(swAdapter);
        internalAnalysisSwRecycler.setLayoutManager(linearLayoutManager2);
        //验收收文列表
        swAdapter.setListener(new InternalAnalysisAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // Every sw item opens the same acceptance list whatever its position, carrying the
                // order's id, name, status, member flag and owner id. It is started with request
                // code 1007.
                Intent toBuyerCheckList = new Intent(MainApp.getContext(), DemandAcceptApplyList.class);
                toBuyerCheckList.putExtra("ordersid", orderDetails.getOrdersid());
                toBuyerCheckList.putExtra("project_name", orderDetails.getProject_name());
                toBuyerCheckList.putExtra("isprovider", false);
                toBuyerCheckList.putExtra("SERVICE_ORDERS_STATUS", orderDetails.getOrder_status());
                toBuyerCheckList.putExtra("ismember", orderDetails.getHaveMember());
                toBuyerCheckList.putExtra("sp_user_id", orderDetails.getUser_id());
                startActivityForResult(toBuyerCheckList, 1007);

            }
        });

    }
}
