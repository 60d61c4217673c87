/*
 * Lets the user choose how much of an order's total to hold in hosting, or skip hosting, and then
 * pay. On creation it shows the project name from the intent and asks OrderDetailsPresenter for
 * the order; the order total arrives in showOrderDetails and caps the amount. Confirming an
 * amount, or confirming the skip dialog, posts ordersid and ensure_price through
 * HostingPayPresenter. showPay then uses payMode to either open PaymentWindow or go straight to
 * DemandWaitTender. Every request reuses the ordersid string extra, and submitHosting must run
 * before sendHosting because it creates the presenter that sendHosting uses.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.HostingContract;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.presenter.HostingPayPresenter;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandHosting extends BaseActivity implements HostingContract.HostingView, OrderDetailsContract.OrderDetailsView {

    @BindView(R.id.qy_demand_hosting_projectName)
    TextView qyDemandHostingProjectName;

    @BindView(R.id.qy_demand_hosting_money)
    EditText qyDemandHostingMoney;

    @BindView(R.id.qy_demand_hosting_finshHostingBtn)
    Button qyDemandHostingFinshHostingBtn;

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_hosting_skip)
    TextView qyDemandHostingSkip;

    /**
     * Set by onSuccessful; onBackPressed turns it into result code 1011 for the caller.
     */
    private boolean hostingDone = false;
    private HostingPayPresenter hostingPayPresenter;
    private OrderDetailsPresenter orderDetailsPresenter;
    private String hostingMoney;
    /**
     * Holds 1 for a confirmed amount and 2 for skip; showPay reads it to pick the next step.
     */
    private int payMode;
    /**
     * Stays 0 until showOrderDetails runs, so before the details arrive any positive amount fails
     * the cap check in submitHosting.
     */
    private int ordersTotal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_hosting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initViews();
        loadOrderDetails();
    }

    private void initViews() {
        qyDemandHostingProjectName.setText(getIntent().getStringExtra("project_name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends {"ordersid": ...} as a JSON body; the reply comes back through showOrderDetails or one
     * of the tip callbacks.
     */
    private void loadOrderDetails(){
        orderDetailsPresenter = new OrderDetailsPresenter(DemandHosting.this,this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", getIntent().getStringExtra("ordersid"));
        String json = new Gson().toJson(map);
        LogUtil.e("json====", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        orderDetailsPresenter.getOrderDetails(body);
    }

    @OnClick({R.id.qy_demand_hosting_finshHostingBtn, R.id.qy_demand_hosting_skip})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.qy_demand_hosting_skip:
                // Skip asks for confirmation first; only sureBack submits with mode 2, so
                // dismissing the dialog sends nothing.
                BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "跳过托管", "您是否要跳过托管？");
                baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        submitHosting(2);
                        payMode = 2;
                    }
                });
                baseChooseWindow.show();
                break;
            case R.id.qy_demand_hosting_finshHostingBtn:
                submitHosting(1);
                payMode = 1;
                break;
        }
    }

    /**
     * Mode 1 checks the typed amount, and any other mode forces "0". Example with ordersTotal 500:
     * "", "0" or "abc" each show the empty-amount toast. "600" parses to 600.0, which is more than
     * 500, so it shows the over-total toast. "250" passes and is sent as ensure_price 250.0.
     */
    private void submitHosting(int mode) {
        if (mode == 1) {
            hostingMoney = qyDemandHostingMoney.getText().toString();
            // The literal "0" and the empty string share one message; other text that is not a
            // number reaches the parse below.
            if (hostingMoney.equals("0") || hostingMoney.isEmpty()) {
                ToastUtil.tip("托管金额不能为空");
                return;
            }
            try {
                if (Double.valueOf(hostingMoney) > ordersTotal) {
                    ToastUtil.tip("托管金额不能大于总金额");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtil.tip("托管金额不能为空");
                return;
            }
        } else {
            hostingMoney = "0";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", getIntent().getStringExtra("ordersid"));
        map.put("ensure_price", Double.valueOf(hostingMoney));
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A new presenter is created on every submit, and sendHosting relies on this field being
        // set.
        hostingPayPresenter = new HostingPayPresenter(DemandHosting.this,this);
        hostingPayPresenter.saveTgPrice(body);
    }

    //调起支付
    public void sendHosting(String ordersid) {
        // Posts only ordersid to hostingPay; it needs hostingPayPresenter from an earlier
        // submitHosting call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", ordersid);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        hostingPayPresenter.hostingPay(body);
    }

    private void openWaitTender() {
        // Skip path: fires the pay request and at once replaces this screen with DemandWaitTender,
        // passing on ordersid, allow_personal and is_internal unchanged. The request's outcome is
        // not awaited here.
        sendHosting(getIntent().getStringExtra("ordersid"));
        Intent intent = new Intent(MainApp.getContext(), DemandWaitTender.class);
        intent.putExtra("ordersid", getIntent().getStringExtra("ordersid"));
        intent.putExtra("allow_personal", getIntent().getStringExtra("allow_personal"));
        intent.putExtra("is_internal", getIntent().getStringExtra("is_internal"));
        startActivity(intent);
        finish();
    }

    private void showPaymentWindow() {//支付窗口
        PaymentWindow paymentWindow = new PaymentWindow(this, getIntent().getStringExtra("ordersid"), "QY_01");
        // The pass argument given to callBack is not used; confirming the window only triggers
        // sendHosting for this order.
        paymentWindow.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
            @Override
            public void callBack(String pass) {
                sendHosting(getIntent().getStringExtra("ordersid"));
            }
        });
        paymentWindow.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super. It finishes directly and sets 1011 only once hosting has succeeded;
        // otherwise the default canceled result stays.
        if (hostingDone) {
            setResult(1011);
        }
        finish();
    }

    @Override
    public void onSuccessful(BaseResultModel model) {
        // Records completion and closes through onBackPressed, so the caller receives 1011.
        ToastUtil.tip("托管成功");
        hostingDone = true;
        onBackPressed();
    }

    @Override
    public void onFaild(String error) {
        CommonUtil.showToast(MainApp.getContext(), error);
        LogUtil.e("error", error);
    }

    @Override
    public void LoadComplete(boolean isReflesh) {

    }

    @Override
    public void showTip(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
        LogUtil.e("error", msg);
    }


    @Override
    public void showPay(Object model) { //成功托管
        // Runs after a submitHosting request. payMode 1 asks for payment; any other value, as for
        // skip, goes on to DemandWaitTender.
        if (payMode == 1) {
            showPaymentWindow();
            LogUtil.e("successful", model + "");
        } else {
            openWaitTender();
        }
    }

    @Override
    public void showOrderDetails(OrderDetailsModel model) {
        // Only orders_total is kept; problem is just logged.
        String problem = model.getProblem();
        ordersTotal =model.getOrders_total();
        LogUtil.e("problem",problem);

    }

    @Override
    public void showBidder(MyBidderModel model) {

    }

    @Override
    public void showTip(String title, String msg) {
        // Ignores title and msg and always shows a fixed text saying the project name could not be
        // fetched.
        CommonUtil.showToast(MainApp.getContext(), "获取项目名称失败");
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void qyBidResult(Object qyBidModel) {

    }

    @Override
    public void acceptResult(String msg) {

    }

    @Override
    public void revokeResult(String msg) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with request code 1010 returns 1011, this screen passes 1012 up to
        // its own caller and closes.
        if (requestCode == 1010 && resultCode == 1011) {
            setResult(1012);

            finish();
        }
    }
}
