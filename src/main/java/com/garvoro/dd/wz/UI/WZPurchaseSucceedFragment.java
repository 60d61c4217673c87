/*
 * Purchase result page. It shows the order id and offers three actions: close back through the
 * back stack, open the order detail, or pay. The caller should set orderId with setOrder_ID before
 * the view is created. The id is saved under "oid" and read back when the fragment is recreated,
 * and the same key carries it as an extra to WZOrderDetailActivity.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZOrderDetailActivity;

/**
 * 物资商城确认页
 */
public class WZPurchaseSucceedFragment extends Fragment {

    @BindView(R.id.purchae_succeed_img)
    ImageView purchaseSucceedImg;

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.order_id)
    TextView orderID;


    /**
     * May be null when neither the setter nor a saved state supplied it; in that case the label
     * shows empty text.
     */
    private String orderId;//用于获取上个页面传来的OrderID

    public String getOrder_ID() {
        return orderId;
    }

    public void setOrder_ID(String order_id) {
        this.orderId = order_id;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "oid" key that onCreateView reads and that the detail intents use.
        outState.putString("oid", orderId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wz_purchase_succeed, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Reads the saved state only when no id was set. A value passed through setOrder_ID takes
        // priority over the saved one.
        if (orderId == null && savedInstanceState != null)
            orderId = savedInstanceState.getString("oid");

        orderID.setText(orderId);
        return rootView;
    }

    /**
     * 完成按钮
     */
    @OnClick(R.id.completed)
    void completed() {
        // When the back stack is not empty, pops every entry down to and including the entry with
        // id 1. When it is empty, the tap does nothing.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0)
            getActivity().getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 跳转到订单详情
     */
    @OnClick(R.id.button_check_order)
    void checkOrder() {
        LogUtil.i("getOrderID",orderId);
        WZOrderDetailActivity wzOrderDetailActivity = new WZOrderDetailActivity();

        Intent intent = new Intent(getActivity(), WZOrderDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("oid", orderId);
        intent.putExtras(bd);
        startActivity(intent);
        // Finishes the hosting activity, so Back from the detail screen does not return to this
        // page.
        getActivity().finish();
    }

    @OnClick(R.id.button_pay)
    public void payOnClick() {
        // Passes the order id and the fixed code as given to the payment window.
        final PaymentWindow payWindow = new PaymentWindow(getActivity(),orderId, "WZ_01");
        payWindow.setButtonText("下一步");
        payWindow.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
            @Override
            public void callBack(String result) {
                Intent intent = new Intent(MainApp.getContext(),WZOrderDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putString("oid",orderId);
                intent.putExtras(bd);
                startActivity(intent);
                // The window is dismissed before the activity is finished.
                payWindow.dismiss();
                getActivity().finish();
            }
        });
        payWindow.show();
    }


}
