/*
 * An activity that shows, for the current company, how many orders fall into each of five
 * categories, and lets the user open the matching order list. On create it binds the views, tints
 * the status bar, wires the toolbar's back arrow and then asks the presenter for the counts with a
 * JSON body carrying the company id. The presenter reports back through getInternaOrderCntModel,
 * which stores the model and writes the five counters. The five category rows act only once that
 * model has arrived; the marker row works at any time.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.InternalCntContract;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.model.WorkSignDayModel;
import com.garvoro.dd.qy.demand.presenter.InternalOrderCntPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the view for InternalCntContract, but only the order-count callback has a body;
 * results sent to the other callbacks are dropped.
 */
public class DemandProjectStatus extends BaseActivity implements InternalCntContract.InternalCntView {
    @BindView(R.id.qy_demand_projectStatus_toolbar)
    Toolbar qyDemandProjectStatusToolbar;
    @BindView(R.id.sendingOrder_num)
    TextView sendingOrderNum;
    @BindView(R.id.qy_demand_sendingOrder)
    LinearLayout qyDemandSendingOrder;
    @BindView(R.id.doing_num)
    TextView doingNum;
    @BindView(R.id.qy_demand_doing)
    LinearLayout qyDemandDoing;
    @BindView(R.id.finishOrder_num)
    TextView finishOrderNum;
    @BindView(R.id.qy_demand_finishOrder)
    LinearLayout qyDemandFinishOrder;
    @BindView(R.id.noSignIn_num)
    TextView noSignInNum;
    @BindView(R.id.qy_demand_noSignIn)
    LinearLayout qyDemandNoSignIn;
    @BindView(R.id.haveSignIn_num)
    TextView haveSignInNum;
    @BindView(R.id.qy_demand_haveSignIn)
    LinearLayout qyDemandHaveSignIn;
    @BindView(R.id.qy_demand_projectMarker)
    LinearLayout qyDemandProjectMarker;
    /**
     * Created in loadInternalOrderCnt with this activity as both context and view, so its results
     * come back through the contract callbacks below.
     */
    private InternalOrderCntPresenter presenter;
    /**
     * Stays null until the first count result arrives. The category click handlers use it only as
     * a loaded flag and never read its values.
     */
    private InternalOrderCntModel orderCntModel;

    /**
     * Starts the screen with no extras. Everything it shows is fetched again in onCreate.
     */
    public static void starProjectStatus(Context mContext) {
        mContext.startActivity(new Intent(mContext, DemandProjectStatus.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_project_status);
        // Must run after setContentView and before initToolbar, because initToolbar uses the bound
        // toolbar field.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        initToolbar();
        // Runs last, so the counter views are bound before the result can fill them.
        loadInternalOrderCnt();
    }

    private void loadInternalOrderCnt() {
        presenter = new InternalOrderCntPresenter(this, this);
        Map<String, String> params = new HashMap<>();
        // For a company id of "12", the body sent becomes {"user_company_id":"12"}.
        params.put("user_company_id", CommonUtil.getQy_company_id());
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        // Sends the JSON as a UTF-8 request body, which the presenter posts as is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getInternalOrderCntModel(requestBody);
    }

    private void initToolbar() {
        qyDemandProjectStatusToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.qy_demand_sendingOrder)
    public void sendingOrderClick() {
        // Stops the list screen from opening before the counts load; the user sees a wait tip
        // instead.
        if (orderCntModel == null) {
            ToastUtil.tip("数据未加载完毕，请稍后");
            return;
        }
        // Passes a title and the numeric code 2 to the list screen. The five handlers differ only
        // in this pair of values (codes 2, 3, 4, 10 and 11).
        DemandInternalOrderCnt.startInternalOrderCnt(this, "待派单", 2);
    }

    @OnClick(R.id.qy_demand_doing)
    public void doingClick() {
        if (orderCntModel == null) {
            ToastUtil.tip("数据未加载完毕，请稍后");
            return;
        }
        DemandInternalOrderCnt.startInternalOrderCnt(this, "实施中", 3);
    }

    @OnClick(R.id.qy_demand_finishOrder)
    public void finishOrderClick() {
        if (orderCntModel == null) {
            ToastUtil.tip("数据未加载完毕，请稍后");
            return;
        }
        DemandInternalOrderCnt.startInternalOrderCnt(this, "已完成", 4);
    }

    @OnClick(R.id.qy_demand_noSignIn)
    public void noSignInClick() {
        if (orderCntModel == null) {
            ToastUtil.tip("数据未加载完毕，请稍后");
            return;
        }
        DemandInternalOrderCnt.startInternalOrderCnt(this, "未签到", 10);
    }

    @OnClick(R.id.qy_demand_haveSignIn)
    public void haveSignInOrderClick() {
        if (orderCntModel == null) {
            ToastUtil.tip("数据未加载完毕，请稍后");
            return;
        }
        DemandInternalOrderCnt.startInternalOrderCnt(this, "已签到", 11);
    }

    /**
     * Has no loaded-check: it opens MenuActivity with the "tag" extra set to "project_marker" even
     * before the counts arrive.
     */
    @OnClick(R.id.qy_demand_projectMarker)
    public void projectMarkerClick() {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("tag", "project_marker");
        startActivity(intent);
    }

    /**
     * The empty callbacks mean that no error or loading state is shown on this screen.
     */
    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isUp) {

    }

    @Override
    public void getInternaOrderCntModel(InternalOrderCntModel model) {
        // Storing the model first unlocks the five category clicks.
        orderCntModel = model;
        // Appends the order unit to each count, so a pd value of 5 is shown as "5单".
        sendingOrderNum.setText(model.getPd() + "单");
        doingNum.setText(model.getSs() + "单");
        finishOrderNum.setText(model.getWc() + "单");
        noSignInNum.setText(model.getWqd() + "单");
        haveSignInNum.setText(model.getYqd() + "单");
    }

    @Override
    public void getOrderModel(List<OrderDetailsModel> models) {

    }

    @Override
    public void getInternalOrderAnalysis(List<InternalOrderCntModel> models) {

    }

    @Override
    public void getWorkSignDays(WorkSignDayModel model) {

    }
}
