/*
 * Shows a pay button for an order whose ordersid comes from the intent. Tapping it opens
 * PaymentWindow, and confirming there posts {"ordersid": ...} to HostingPayPresenter.hostingPay.
 * The reply is handled by showTip, which shows the message, sets paid and closes the screen, so
 * the caller sees result 1011. onFaild only shows the error and keeps the screen open.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.HostingContract;
import com.garvoro.dd.qy.demand.presenter.HostingPayPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandHostingPay extends BaseActivity implements HostingContract.HostingView {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.qy_demand_payHostingBtn)
    Button payBtn;

    private HostingContract.HostingPresenter hostingPresenter;
    /**
     * Set only in showTip; it decides whether onBackPressed reports 1011.
     */
    private boolean paid = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_hostingpay);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without a completed pay the screen finishes with the default canceled result.
        if (paid) {
            setResult(1011);
        }
        finish();
    }

    @OnClick(R.id.qy_demand_payHostingBtn)
    public void payOnclick() {
        PaymentWindow paymentWindow = new PaymentWindow(this, getIntent().getStringExtra("ordersid"), "QY_01");
        paymentWindow.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
            @Override
            public void callBack(String pass) {
                // The pass argument is not used here.
                sendHosting(getIntent().getStringExtra("ordersid"));
            }
        });
        paymentWindow.show();
    }

    public void sendHosting(String orderid) {
        // A new presenter is built for every send, so repeated confirmations each issue their own
        // request.
        hostingPresenter = new HostingPayPresenter(DemandHostingPay.this,this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", orderid);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        hostingPresenter.hostingPay(body);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String error) {
        CommonUtil.showToast(MainApp.getContext(), error);
    }

    @Override
    public void LoadComplete(boolean isReflesh) {

    }

    @Override
    public void showTip(String msg) {
        // Any message arriving here, not only a success text, counts as completion: the screen
        // records paid and closes.
        CommonUtil.showToast(MainApp.getContext(), msg);
        paid = true;
        onBackPressed();
    }

    @Override
    public void showPay(Object model) {

    }
}
