/*
 * Bid submission screen. It shows the project amount passed in by starAction and lets the user
 * type that amount or copy it in full. The user may also attach a price file picked in
 * DemandAddFile. The bid is posted as JSON through OrderDetailsPresenter.qyBid. The presenter
 * answers through the OrderDetailsView callbacks, and of those only qyBidResult, onFaild and
 * showTip act here. On success the screen returns result code 1001 to the caller that started it
 * with REQUEST_CODE.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.app.Activity;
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
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandAddFile;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.OrderDetailsContract;
import com.garvoro.dd.qy.demand.model.MyBidderModel;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.demand.presenter.OrderDetailsPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QyBidActivity extends BaseActivity  implements OrderDetailsContract.OrderDetailsView {

    /**
     * Request code used by starAction. The caller matches it in its onActivityResult together with
     * result 1001.
     */
    public static int REQUEST_CODE = 1523;
    @BindView(R.id.qy_bidder_toolBar)
    Toolbar qyBidderToolBar;
    @BindView(R.id.qy_demandMoney)
    TextView qyDemandMoney;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.all_amount)
    TextView allAmount;
    @BindView(R.id.upload_priceFile)
    TextView uploadPriceFile;
    @BindView(R.id.add_bidder_file)
    TextView addBidFile;

    @BindView(R.id.yes)
    Button yes;
    private PreferenceOpenHelper preferenceHelper;
    private OrderDetailsPresenter presenter;
    /**
     * serviceId and serviceType are recomputed from the stored role on every submit, so their
     * initial null values are never sent.
     */
    private String serviceId = null;
    private String serviceType = null;
    /**
     * Path of the attached price file. It stays null until DemandAddFile returns one, and the
     * latest pick replaces any earlier one.
     */
    private String priceFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_demand_info_bidialog);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initData() {
        // The presenter is created in onCreate, before any click can reach yesOnClick, which
        // relies on it.
        presenter = new OrderDetailsPresenter(this, this);
        preferenceHelper = new PreferenceOpenHelper(this, "user");
        qyDemandMoney.setText("项目金额：￥" + getIntent().getStringExtra("money"));
    }

    private void initToolbar() {
        qyBidderToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick(R.id.yes)
    public void yesOnClick() {
        OrderDetailsModel model = (OrderDetailsModel) getIntent().getSerializableExtra("model");
        // The role code comes from the "user" preferences. "3" gives service type 1 with an empty
        // service id, and "2" gives type 2 with the company id. Anything else, including the empty
        // default when no role is stored, gives type 0 with the company id.
        String qy_roleCode = preferenceHelper.getString("qy_role", "");
        if (qy_roleCode.equals("3")) {//个人，服务商信息为空
            serviceId = "";
            serviceType = "1";
        } else if (qy_roleCode.equals("2")) //机构,服务商信息为公司编号
        {
            serviceId = CommonUtil.getQy_company_id();
            serviceType = "2";
        } else {//平台
            serviceId = CommonUtil.getQy_company_id();
            serviceType = "0";
        }
        String pr_price = amount.getText().toString();
        // An empty amount only shows a tip and sends nothing. Any non-empty text is sent exactly
        // as typed.
        if (pr_price.isEmpty()) {
            ToastUtil.tip("请输入金额");
        } else {
            // Example: for role "2" and a typed amount of 5000, the body carries service_type "2",
            // service_id from CommonUtil.getQy_company_id() and price "5000". It also includes the
            // order id from the intent, plus the contact name and mobile from preferences.
            Map<String, String> param = new HashMap<>();
            param.put("ordersid", getIntent().getStringExtra("ordersid"));
            param.put("user_id", CommonUtil.getUserId());
            param.put("service_id", serviceId);
            param.put("service_lxr", preferenceHelper.getString("name_qy", ""));
            param.put("service_phone", preferenceHelper.getString("mobile", ""));
            param.put("price", pr_price);
            param.put("service_type", serviceType);
            param.put("price_file",priceFilePath);
            String paramString = new Gson().toJson(param);
            LogUtil.e("json",paramString);
            // The JSON string is wrapped as a UTF-8 JSON request body and handed to the presenter.
            RequestBody parame = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    paramString);
            presenter.qyBid(parame);
        }

    }

    @Override
    public void onSuccessful(BaseResultModel model) {

    }

    @Override
    public void onFaild(String err) {
        ToastUtil.tip(err);
    }

    @Override
    public void LoadComplete(boolean isOk) {

    }

    @Override
    public void showOrderDetails(OrderDetailsModel model) {

    }

    @Override
    public void showBidder(MyBidderModel model) {

    }

    @Override
    public void showTip(String error, String errorTip) {
        ToastUtil.tip(error);
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Result code 1001 tells the launching activity that a bid was placed, and then this screen
     * closes.
     */
    @Override
    public void qyBidResult(Object model) {
        ToastUtil.tip("投标成功！");
        setResult(1001);
        finish();
    }

    @Override
    public void acceptResult(String result) {

    }

    @Override
    public void revokeResult(String result) {

    }


    @OnClick(R.id.all_amount)
    public void allAmount() {
        // Copies the full project amount from the intent into the input. Submitting right after
        // this sends a price equal to the "money" extra.
        amount.setText(getIntent().getStringExtra("money"));
    }

    @OnClick(R.id.add_bidder_file)
    public void addBidFile() {
        Intent intent = new Intent(this, DemandAddFile.class);
        // Request code 2036 is matched in onActivityResult to pick up the chosen file.
        startActivityForResult(intent, 2036);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2036 with result 1001 updates the attachment. Any other result keeps the
        // previous choice, if there was one.
        switch (requestCode) {
            case 2036:
                switch (resultCode) {
                    case 1001:
                        // The "file" extra is the value sent as price_file, while "file_name" is
                        // only shown on screen.
                        priceFilePath=data.getStringExtra("file");
                        uploadPriceFile.setText(data.getStringExtra("file_name"));
                        break;
                }
                break;
        }
    }


    /**
     * Uses startActivityForResult so the caller receives the 1001 result that qyBidResult sets.
     * The ordersid and money extras feed the request and the amount label.
     */
    public static void starAction(Activity from, String money, String ordersid, OrderDetailsModel model) {
        Intent to = new Intent(from, QyBidActivity.class);
        to.putExtra("ordersid", ordersid);
        to.putExtra("model", model);
        to.putExtra("money", money);
        from.startActivityForResult(to, REQUEST_CODE);
    }

}
