/*
 * Shows the deposit still owed on an order and lets the user pay it. initPayment reads the project
 * name, the full amount and the guarantee already paid from the intent, computes the deposit as
 * 20% of the remainder and highlights it inside a summary sentence. The pay button opens a
 * PaymentWindow whose callback posts the order id to the presenter, which answers through
 * onSuccessful or onFaild. The caller learns the outcome from the result code: 1009 after a
 * successful payment, 1000 when the user backs out.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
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
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.PayDepositContract;
import com.garvoro.dd.qy.demand.presenter.PayDepositPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandPayDeposit extends BaseActivity implements PayDepositContract.PayDepositView {

    @BindView(R.id.qy_demand_hosting_projectName)
    TextView qyDemandHostingProjectName;
    @BindView(R.id.qy_demand_hosting_describeEdit)
    EditText qyDemandHostingDescribeEdit;
    @BindView(R.id.deposit_describe_text)
    TextView depositDescribeText;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_paydeposit_payBtn)
    Button qyDemandHostingPayBtn;


    private PayDepositContract.PayDepositPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_paydeposit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initPayment();
        setupToolbar();
    }


    private void initPayment() {
        presenter=new PayDepositPresenter(this,this);
        String projectName = getIntent().getStringExtra("project_name");
        // Missing extras count as 0; money is an int while the guarantee is a double, so the
        // subtraction is done in double.
        double ensurePrice  = getIntent().getDoubleExtra("ensure_price",0);
        LogUtil.e("ensure = ",ensurePrice+"");
        int money  = getIntent().getIntExtra("money",0);
        double payMoney=money-ensurePrice;
        // The pattern gives two decimals and at least one integer digit: money 10000 and guarantee
        // 2000 leave 8000, and 8000 × 0.2 prints as "1600.00".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // the deposit is 20% of the amount left after the guarantee
        String deposit=decimalFormat.format(payMoney*0.2);
        String moneyStr=money+"";
        // The guarantee is printed from a double, so 2000 appears as "2000.0" in the sentence.
        String ensureStr=ensurePrice+"";
        String finalStr="项目款共"+moneyStr+"元,扣除你之前支付的项目保证金"+ensureStr+"元，现在还需支付定金为"+deposit+"元";
        int length = deposit.length();
        LogUtil.e("lenght",length+"  "+payMoney);
        int strLength = finalStr.length();
        LogUtil.e("lenght",strLength+"");
        int start = strLength-length-1;
        int end = strLength-1;
        // The formatted deposit text is passed with the sentence to setTextColor so that part
        // shows in the tip colour.
        SpannableStringBuilder style = CommonUtils.setTextColor(finalStr,deposit, getResources().getColor(R.color.hostingTipTextColor),0,0,0);
        qyDemandHostingProjectName.setText(projectName);
        depositDescribeText.setText(style);
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed finishes the activity, so a back press
        // reports 1000.
        setResult(1000);
        super.onBackPressed();
    }

    @OnClick(R.id.qy_demand_paydeposit_payBtn)
    public void payOnclick() {
        // The window gets the order id and the fixed code "QY_02"; when it calls back, a body
        // holding only the order id is sent to payDeposit.
        PaymentWindow paymentWindow=new PaymentWindow(this,getIntent().getStringExtra("ordersid"),"QY_02");
        paymentWindow.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
            @Override
            public void callBack(String payResult) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ordersid", getIntent().getStringExtra("ordersid"));
                String json = new Gson().toJson(map);
                presenter.payDeposit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
            }
        });
        paymentWindow.show();
    }


    @Override
    public void onSuccessful(BaseResultModel model) {
        CommonUtil.showToast(MainApp.getContext(),"支付成功");
        // 1009 lets the caller tell a completed payment apart from the 1000 of a back press.
        setResult(1009);
        finish();
    }

    @Override
    public void onFaild(String msg) {
        // On failure the screen stays open and shows the presenter's message.
        CommonUtil.showToast(MainApp.getContext(),msg);
    }

    @Override
    public void LoadComplete(boolean show) {

    }
}
