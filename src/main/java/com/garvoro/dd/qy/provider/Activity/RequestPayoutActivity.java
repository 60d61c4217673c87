/*
 * Lets the user ask for a progress payment on one order. onStart decodes the order from the JSON
 * intent extra "QyOrdersModel", shows its total and project name, then asks RequestPayoutPresenter
 * for the payout record and the payable balance. The getPayable callback replaces the shown amount
 * with that balance. Submitting checks the typed amount against the payable text, shows the
 * loading dialog and hands the request to the presenter, whose success or fail callback closes the
 * dialog. Both leaving and a successful request set result code 1001.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.Contract.act.RequestPayout;
import com.garvoro.dd.qy.provider.Model.common.PayModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.act.RequestPayoutPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.Map;

//申请支付(进度款申请)
public class RequestPayoutActivity extends BaseActivity  implements RequestPayout.MView{
    @BindView(R.id.request_money)
    EditText request_money;
    @BindView(R.id.reason)
    EditText reason;//事由
    @BindView(R.id.payable)
    TextView payable;//可申请金额
    @BindView(R.id.project_name)
    TextView project_name;//项目名称

    private RequestPayoutPresenter presenter;
    public LoadingDialog dialog;

    /**
     * Null until onStart decodes the extra; while it stays null, submit refuses to send and shows
     * an error dialog instead.
     */
    private OrderDetailsModel orderDetails;

    @OnClick(R.id.request_whole_money)
    void request_whole_money()//全额申请
    {
        // Copies the shown payable amount into the input, with empty text turned into "0" so the
        // field is never left blank.
        String pays=payable.getText().toString();
        if(pays==null||pays.equals(""))
        {
            pays="0";
        }
        request_money.setText(pays);
    }

    @OnClick(R.id.img_back)
    void back()//返回按钮
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 1001 is the same code that success sets, so the caller gets 1001 whether the user leaves
        // or the request went through.
        setResult(1001);
        super.onBackPressed();
    }

    @OnClick(R.id.request_submit)
    void request_submit()//发送申请
    {
        String money=request_money.getText().toString();
        String pays=payable.getText().toString();
        if(money==null||money.equals(""))
        {
            Toast.makeText(this,"请输入金额",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Double pay_able;
            Double requestedAmount;
            // Both strings are parsed here; if either fails, including an empty payable text, the
            // same enter-amount prompt appears and nothing is sent.
            try {
                pay_able= Double.valueOf(pays);
                requestedAmount=Double.valueOf(money);
            } catch (NumberFormatException e) {
                Toast.makeText(this,"请输入金额",Toast.LENGTH_SHORT).show();
                return;
            }
            // Equal amounts pass; with payable 500 and input 600, the user is warned and the input
            // is reset to "500".
            if(pay_able<requestedAmount)//不能超过可申请金额
            {
                Toast.makeText(this,"不能超过可申请金额",Toast.LENGTH_SHORT).show();
                request_money.setText(pays);
            }
            else {
                // Shown before the order check, so each path below must dismiss it: the else
                // branch here, or the presenter's success or fail callback.
                dialog.show();
                double request_money = Double.valueOf(money);
                String reason = this.reason.getText().toString();
                if (null != orderDetails) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("ordersid", orderDetails.getOrdersid());
                    // The amount goes as a double, while payable is sent as the displayed text
                    // string.
                    params.put("pay", request_money);
                    params.put("payable",pays);
                    params.put("reason",""+reason);
                    params.put("user_id", CommonUtil.getUserId());
                    presenter.requestPayout(params);
                } else {
                    dialog.dismiss();
                    CommonUtil.showDialog(this, "请款失败,请验证订单是否有效");
                }

            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_request_payout);
        ButterKnife.bind(this);
        CommonUtil.setStatusBar(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the dialog and presenter are
        // rebuilt and both requests are sent again.
        dialog = new LoadingDialog(this, false, "正在发送...");
        presenter = new RequestPayoutPresenter(getApplicationContext(), this);
        String json=getIntent().getStringExtra("QyOrdersModel");
        if (json != null && !json.equals("")) {
            orderDetails = new Gson().fromJson(json, OrderDetailsModel.class);
        }
        if (orderDetails != null) {
            // The order total is shown first; getPayable later overwrites it with the balance.
            payable.setText("" + orderDetails.getOrders_total());
            project_name.setText(""+orderDetails.getProject_name());

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ordersid", orderDetails.getOrdersid());
            // The same map holding only the order id serves both requests.
            presenter.getPayoutRecord(params);
            presenter.getPayable(params);
        }


    }

    public void initViews() {


    }

    @Override
    public void success(Object data) {
        System.out.println("-----++a ha ");
        dialog.dismiss();
        ToastUtil.tip("发送请款成功");
        setResult(1001);
        finish();
    }

    @Override
    public void fail(String e) {
        dialog.dismiss();
        ToastUtil.tip(e);
    }

    @Override
    public void complete(Object data) {

    }

    @Override
    public void initPayoutRecord(Object data) {

    }

    @Override
    public void getPayable(Object data) {
        if (data != null) {
            // Unchecked cast: the data must be a ResultModel of PayModel, or a ClassCastException
            // is thrown.
            ResultModel<PayModel> result = (ResultModel<PayModel>) data;
            PayModel model = result.getResponse();
            payable.setText("" + model.getBalance());
            Log.e("payable:",model.toString());

        }
    }
}
