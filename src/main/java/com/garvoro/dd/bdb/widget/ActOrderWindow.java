/*
 * Popup for ordering an activity package. The user picks pickup or delivery and enters the
 * recipient's name, phone and, for delivery, an address. Confirm validates the fields, builds a
 * JSON body with the stored user id and hands it to NewActPresenter.saveMyAct. The presenter
 * answers through onSuccessful, which passes the new order id to the OrderBackListener, or through
 * onFaild, which shows a toast.
 */
package com.garvoro.dd.bdb.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.NewActContract;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.bdb.Presenter.NewActPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 活动套餐下单：填写收件方式、收件人姓名、电话和地址，保存订单后把订单号回调给调用者去支付。
 */
public class ActOrderWindow extends BaseWindow implements NewActContract.IActView {
    /**
     * Optional; without a listener, a successful save has no visible effect in this class.
     */
    private OrderBackListener listener;
    private NewActPresenter presenter;
    private CheckBox cbsSelf;
    private CheckBox cbsExpress;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;

    public ActOrderWindow(Activity activity) {
        super(activity, R.layout.window_act_order);
        presenter = new NewActPresenter(MainApp.getContext(), this);
        initOrderViews();
    }

    private void initOrderViews() {
        cbsSelf = (CheckBox) parent.findViewById(R.id.cbs_self);
        cbsExpress = (CheckBox) parent.findViewById(R.id.cbs_express);
        etName = (EditText) parent.findViewById(R.id.et_express_name);
        etPhone = (EditText) parent.findViewById(R.id.et_express_phone);
        etAddress = (EditText) parent.findViewById(R.id.et_express_address);
        // The two boxes act as a radio pair. Each click calls chooseExpressType, which sets both
        // boxes, so tapping the box that is already checked leaves it checked.
        cbsSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseExpressType(false);
            }
        });
        cbsExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseExpressType(true);
            }
        });
        parent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder();
            }
        });
        // Pickup is the default, with the address field hidden.
        chooseExpressType(false);
    }

    private void chooseExpressType(boolean express) {
        cbsSelf.setChecked(!express);
        cbsExpress.setChecked(express);
        // GONE removes the address field from the layout for pickup; its text stays but is not
        // sent.
        etAddress.setVisibility(express ? View.VISIBLE : View.GONE);
    }

    private void commitOrder() {
        boolean express = cbsExpress.isChecked();
        // Name and phone are always required, the address only for delivery. For example, delivery
        // with an empty address shows the toast and sends nothing.
        if (CommonUtil.isInputEmpty(etName, etPhone) || (express && CommonUtil.isInputEmpty(etAddress))) {
            CommonUtil.showToast(MainApp.getContext(), "请填写完整的收件信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // userId comes from the "user" preferences; an empty string is sent if none is stored.
        map.put("user_id", new PreferenceOpenHelper(MainApp.getContext(), "user").getString("userId", ""));
        // "1" marks delivery and "0" self pickup.
        map.put("express_type", express ? "1" : "0");
        map.put("express_name", etName.getText().toString().trim());
        map.put("express_phone", etPhone.getText().toString().trim());
        if (express) {
            map.put("express_address", etAddress.getText().toString().trim());
        }
        // Gson turns the map into a flat JSON object: four keys for pickup, five for delivery.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.saveMyAct(body);
    }

    public void setListener(OrderBackListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the saved order number so the caller can start payment.
     */
    public interface OrderBackListener {
        void callBack(String orderNo);
    }

    @Override
    public void onSuccessful(ActivityOrderModel model) {
        if (listener != null) {
            listener.callBack(model.getActivity_ordersid());
        }
    }

    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
    }

    @Override
    public void LoadComplete(boolean isComplete) {

    }
}
