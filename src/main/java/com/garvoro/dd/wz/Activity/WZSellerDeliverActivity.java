/*
 * Shows one order's receiver and product details, passed in as intent extras, and lets the seller
 * pick an express company and enter a tracking number to ship it. onCreate copies the extras into
 * string fields and then fills the bound views. commit checks the tracking number, hides the
 * keyboard and asks for confirmation before building a JSON body for the presenter. Of the
 * presenter's WZOrderView callbacks, only deliverRes acts here.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Contract.WZOrderListContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZOrderListPresenter;
import com.garvoro.dd.wz.Util.ChooseExpressCompanyWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 卖家发货
 *
 */
public class WZSellerDeliverActivity extends BaseActivity implements WZOrderListContract.WZOrderView {

  /**
   * Built in onCreate with this activity as its view, so its results arrive through the callback
   * methods below.
   */
  private WZOrderListPresenter presenter; // presenter

  /**
   * Opened on the "user" preferences file; commit reads the seller's "userId" from it and falls
   * back to an empty string.
   */
  private PreferenceOpenHelper preferenceHelper;

  @BindView(R.id.order_detail_receiver_name)
  TextView receiverName;
  @BindView(R.id.order_detail_receiver_phone)
  TextView receiverPhone;
  @BindView(R.id.order_detail_receiver_address)
  TextView receiverAddress;

  @BindView(R.id.order_id)
  TextView orderID;

  @BindView(R.id.product_image)
  ImageView productImage;

  @BindView(R.id.product_name)
  TextView productName;

  @BindView(R.id.price)
  TextView onePrice;

  @BindView(R.id.number)
  TextView productNum;

  @BindView(R.id.total_price)
  TextView totalPrice;

  @BindView(R.id.img_back)
  ImageView mImgBack;

  @BindView(R.id.tv_express_company)
  TextView mTvExpressCompany;

  @BindView(R.id.rl_express_company)
  RelativeLayout mRlExpressCompany;

  @BindView(R.id.et_deliver_num)
  EditText mEtDeliverNum;
  @BindView(R.id.commit)
  TextView mCommit;

  Unbinder unbinder;

  /**
   * Copied from the intent extras in onCreate; each stays null when the intent has no extras or
   * lacks that key.
   */
  String orderId;
  String receiverNameValue, receiverPhoneValue, receiverAddressValue;
  String productNameValue, onePriceValue, productNumValue, totalPriceValue, productImageUrl;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wz_fragment_orders_fahuo);
    CommonUtil.setStatusBar(this);
    // Binding has to run after setContentView and before showOrderDetails, or the view fields
    // would still be null.
    unbinder = ButterKnife.bind(this);
    presenter = new WZOrderListPresenter(MainApp.getContext(), this);
    preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      orderId = extras.getString("oid");
      receiverNameValue = extras.getString("receiver_name");
      receiverPhoneValue = extras.getString("receiver_phone");
      receiverAddressValue = extras.getString("receiver_street");

      productNameValue = extras.getString("product_name");
      onePriceValue = extras.getString("product_one_price");
      productNumValue = extras.getString("product_num");
      totalPriceValue = extras.getString("product_total_price");
      productImageUrl = extras.getString("product_img");
    }

    showOrderDetails();
  }


  private void showOrderDetails() {
    receiverName.setText(receiverNameValue);
    receiverPhone.setText(receiverPhoneValue);
    receiverAddress.setText(receiverAddressValue);
    orderID.setText(orderId);
    productName.setText(productNameValue);
    // The prices and count arrive as ready-made strings and are never parsed; only a sign or label
    // is put in front, so product_num "2" shows as "× 2".
    onePrice.setText("¥ " + onePriceValue);
    productNum.setText("× " + productNumValue);
    totalPrice.setText("合计 ¥ " + totalPriceValue);
    // The extra holds a path that is appended to a fixed server base before Glide loads it;
    // thumbnail(0.5f) first shows a half-resolution copy.
    Glide.with(this)
        .load("http://203.0.113.10:8080/BDBAPPServer" + productImageUrl)
        .thumbnail(0.5f)
        .into(productImage);
  }

  @OnClick(R.id.img_back)
  void back() {
    this.finish();
  }

  @OnClick(R.id.commit)
  void commit() {
    // With an empty tracking number the user gets a prompt and nothing is sent.
    if (com.garvoro.dd.base.Utils.CommonUtil.isInputEmpty(mEtDeliverNum)) {
      ToastUtil.tip("请输入快递单号");
      return;
    }

    // Hides the soft keyboard before the dialog opens; the focus and window-token checks skip the
    // call when no focused window exists.
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    BaseChooseWindow baseChooseWindow = new BaseChooseWindow(WZSellerDeliverActivity.this, "确认发货", "确认提交吗？");
    baseChooseWindow.setSureTitle("确认");
    baseChooseWindow.setCancelTitle("取消");
    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
      @Override
      public void sureBack() {
        // The body is built only here, after the user confirms, from the order id, the trimmed
        // express company text as "kd" and the trimmed tracking number as "kdno".
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", orderId);
        map.put("kd", mTvExpressCompany.getText().toString().trim());
        map.put("kdno", mEtDeliverNum.getText().toString().trim());
        map.put("seller_user_id", preferenceHelper.getString("userId", ""));

        Gson gson = new Gson();
        String toJson = gson.toJson(map);

        // Wraps the JSON string in an OkHttp body typed as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        presenter.deliverProduct(requestBody);
      }
    });
    baseChooseWindow.show();

  }

  @OnClick(R.id.rl_express_company)
  void setExpressCompany() {
    // The chosen name goes straight into mTvExpressCompany, which commit later sends as "kd".
    ChooseExpressCompanyWindow chooseExpressCompanyWindow = new ChooseExpressCompanyWindow(WZSellerDeliverActivity.this);
    chooseExpressCompanyWindow.setTypeBack(new ChooseExpressCompanyWindow.TypeBackListener() {
      @Override
      public void callBack(String expressName) {
        mTvExpressCompany.setText(expressName);
      }
    });
    chooseExpressCompanyWindow.show();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the bound view fields and click listeners once the activity is destroyed.
    unbinder.unbind();
  }

  /**
   * Required by the shared order view contract; this screen ignores list, update and load results.
   */
  @Override
  public void getWZOrderResult(List<WZOrdersModel> orders, boolean isLoadMore) {

  }

  @Override
  public void updateRes(String result) {

  }

  @Override
  public void deliverRes(String res) {
    // The response text is not used; result code 1001 tells the calling screen that a shipment was
    // made.
    com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "发货成功！");
    setResult(1001);
    finish();
  }

  @Override
  public void onSuccessful(List<WZOrdersModel> modelList) {

  }

  @Override
  public void onFaild(String error) {


  }

  @Override
  public void LoadComplete(boolean isLoadMore) {

  }
}
