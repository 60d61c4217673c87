/*
 * Runs the seller home screen: it shows income, order, yesterday-income and yesterday-orders
 * figures, and offers tiles that open product publishing, the store, the seller order list and
 * store settings. When the view is set up, it builds a JSON body holding the current user id and
 * hands it to a presenter. showSellerMsg is the callback that writes a WZSeller's figures into the
 * four text views. Views are bound in onCreateView and released in onDestroyView, and
 * showSellerMsg copes with being called after release.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZProductPublishTypeActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Activity.WZStoreSettingActivity;
import com.garvoro.dd.wz.Contract.WZSellerCheckContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZSellerCheckPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZSellerHomeFragment extends BaseFragment implements WZSellerCheckContract.WZSellercheckView{

    /**
     * Created in initView right before requestSellerMsg, which uses it immediately.
     */
    private WZSellerCheckPresenter presenter;
    @BindView(R.id.wz_seller_home_income)
    TextView wzSellerHomeIncome;
    @BindView(R.id.wz_seller_home_orders)
    TextView wzSellerHomeOrders;
    @BindView(R.id.wz_seller_home_yesterday_income)
    TextView wzSellerHomeYesterdayIncome;
    @BindView(R.id.wz_seller_home_yesterday_orders)
    TextView wzSellerHomeYesterdayOrders;
    @BindView(R.id.wz_seller_home_add_product)
    LinearLayout wzSellerHomeAddProduct;
    @BindView(R.id.wz_seller_home_up)
    LinearLayout wzSellerHomeUp;
    @BindView(R.id.wz_seller_home_down)
    LinearLayout wzSellerHomeDown;
    @BindView(R.id.wz_seller_home_waitPay)
    LinearLayout wzSellerHomeWaitPay;
    @BindView(R.id.wz_seller_home_waitDelivery)
    LinearLayout wzSellerHomeWaitDelivery;
    @BindView(R.id.wz_seller_home_waitSure)
    LinearLayout wzSellerHomeWaitSure;
    @BindView(R.id.wz_seller_home_finishOrder)
    LinearLayout wzSellerHomeFinishOrder;
    @BindView(R.id.wz_seller_home_activity)
    LinearLayout wzSellerHomeActivity;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    Unbinder unbinder;

    @Override
    public int setResId() {
        return R.layout.fragment_wz_seller_home;
    }

    @Override
    public void initView(View view) {
        presenter = new WZSellerCheckPresenter(getActivity(), this);
        requestSellerMsg();
    }

    private void requestSellerMsg() {
        // Serialises to a one-key JSON object; for a user id held as the string 42, the body is
        // {"seller_user_id":"42"}.
        HashMap<String , Object> stringHashMap = new HashMap<>();
        stringHashMap.put("seller_user_id", CommonUtils.getUserId());

        Gson gson = new Gson();
        String s = gson.toJson(stringHashMap);
        // Logs the outgoing JSON at error level.
        LogUtil.e("json" , s);

        // The media type sets the request's Content-Type, so the body is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        presenter.getSellerMsg(requestBody);
    }



    @Override
    public void success(Object result) {

    }

    @Override
    public void fail(String error) {

    }

    @Override
    public void complete(Object result) {

    }

    @OnClick(R.id.wz_seller_home_add_product)
    public void addProduct() {
        Intent intent = new Intent(MainApp.getContext(), WZProductPublishTypeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.wz_seller_home_up)
    public void upProduct() {
        // Opens the store for the current user at page 1; downProduct sends exactly the same
        // extras.
        Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
        intent.putExtra("user_id" , CommonUtils.getUserId());
        intent.putExtra("page" , 1);
        startActivity(intent);
    }

    @OnClick(R.id.wz_seller_home_down)
    public void downProduct() {
        Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
        intent.putExtra("user_id" , CommonUtils.getUserId());
        intent.putExtra("page" , 1);
        startActivity(intent);
    }


    @OnClick(R.id.wz_seller_home_waitPay)
    public void waitPayOnClick(){
        //带参数

        Intent intent= new Intent(MainApp.getContext(), MenuActivity.class);
        // Each of the four order tiles sends tag wz_seller_order_list with type 0, so MenuActivity
        // receives identical extras from all of them.
        intent.putExtra("tag", "wz_seller_order_list");
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.wz_seller_home_waitDelivery)
    public void waitDeliveryOnClick(){
        //待发货
        Intent intent= new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "wz_seller_order_list");
        intent.putExtra("type", 0);
        startActivity(intent);
    }


    @OnClick(R.id.wz_seller_home_waitSure)
    public void waitSureOnClick(){
        Intent intent= new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "wz_seller_order_list");
        intent.putExtra("type", 0);
        startActivity(intent);
    }
    @OnClick(R.id.wz_seller_home_finishOrder)
    public void finishOrderOnClick(){
        Intent intent= new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "wz_seller_order_list");
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    //设置
    @OnClick(R.id.wz_seller_home_activity)
    public void sellerActivityOnClick(){
        // Opens store settings with no extras.
        startActivity(new Intent(MainApp.getContext() , WZStoreSettingActivity.class));
    }

    @Override
    public void checkResult(Object result) {

    }

    @Override
    public void uploadResult(String imgUrl, Object result) {

    }

    @Override
    public void getSellerDetail(Object detail) {

    }

    /**
     * Writes into bound views. Those are null after onDestroyView, so a late answer returns without
     * touching them.
     */
    @Override
    public void showSellerMsg(WZSeller wzSeller) {
        // One check covers all four views, because the binding's unbind nulls them together.
        if (wzSellerHomeIncome == null) {
            return;
        }
        // Income values get a fixed character prefixed, while order counts are passed to setText
        // as returned.
        wzSellerHomeIncome.setText("\uffe5" + wzSeller.getJt_price());
        wzSellerHomeOrders.setText(wzSeller.getJt_num());
        wzSellerHomeYesterdayIncome.setText("\uffe5" + wzSeller.getZt_price());
        wzSellerHomeYesterdayOrders.setText(wzSeller.getZt_num());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view this call returns, so it must come after it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is the only handle used later to release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, which is what lets showSellerMsg detect that the view
        // is gone.
        super.onDestroyView();
        unbinder.unbind();
    }
}
