/*
 * Shows one order's detail screen. On creation it reads the order id from the launching intent,
 * posts a JSON body with that id and the stored user id through the presenter, and fills the views
 * when the presenter calls getWZOrderDetail back. The order's status picks the status label and
 * what the two footer buttons do: pay or cancel, confirm receipt, remind shipping, review, open
 * the refund screen, or leave. The latest order is kept in a field that the click handlers read. A
 * finished payment, a successful cancel and a return from the review screen each call
 * loadOrderDetail again, so the same callback redraws the screen.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Contract.WZOrderDetailContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZOrderDetailPresenter;
import com.garvoro.dd.wz.Util.CancelReasonWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZOrderDetailActivity extends BaseActivity implements WZOrderDetailContract.WZOrderDetailView {

    /**
     * Created anew in each loadOrderDetail call; the cancel and remind handlers read the stored
     * user id from it later.
     */
    PreferenceOpenHelper prefs;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls every bound
     * view field.
     */
    Unbinder unbinder;

    @BindView(R.id.time_create)
    TextView mTimeCreate;
    @BindView(R.id.sv1)
    ScrollView mSv1;
    @BindView(R.id.trans_number)
    TextView mTransNumber;
    @BindView(R.id.pay_time_number)
    TextView mPayTimeNumber;
    @BindView(R.id.ship_time_number)
    TextView mShipTimeNumber;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.send_company)
    TextView mSendCompany;
    @BindView(R.id.wl_LinearLayout)
    LinearLayout mWlLinearLayout;
    @BindView(R.id.product_info)
    LinearLayout mProductInfo;

    @BindView(R.id.order_detail_receiver_name)
    TextView receiverName;                  // 收货人

    @BindView(R.id.order_detail_receiver_phone)
    TextView receiverPhone;                 // 收货人电话

    @BindView(R.id.order_detail_receiver_address)
    TextView receiverAddress;               // 收货人地址

    @BindView(R.id.market_name)
    TextView marketName;                    // 店铺名称

    @BindView(R.id.order_status)
    TextView orderStatus;                   // 订单状态

    @BindView(R.id.product_name)
    TextView productName;                   // 产品名称

    @BindView(R.id.one_price)
    TextView onePrice;                      // 单价

    @BindView(R.id.product_num)
    TextView productNum;                    // 数量

    @BindView(R.id.total_price)
    TextView totalPrice;                    // 总价

    @BindView(R.id.order_number)
    TextView orderNumber;                   // 订单号

    @BindView(R.id.product_image)
    ImageView productImage;                 // 产品图片

    @BindView(R.id.dingdan_linearLayout)
    LinearLayout linearLayout_DingDan;      // 订单号布局

    @BindView(R.id.yundan_LinearLayout)
    LinearLayout linearLayout_YunDan;       // 运单号布局

    @BindView(R.id.fukuan_linearLayout)
    LinearLayout linearLayout_FuKuanTime;   // 付款时间布局

    @BindView(R.id.fahuo_linearLayout)
    LinearLayout linearLayout_FaHuoTime;    // 发货时间布局

    /**
     * Main footer action; its text and listener are reassigned by each status branch in
     * getWZOrderDetail.
     */
    @BindView(R.id.order_detail_button1)
    Button button1;

    /**
     * Second footer action; made INVISIBLE in the to-review state and GONE in the cancelled state.
     */
    @BindView(R.id.order_detail_button2)
    Button button2;

    @BindView(R.id.order_detail_button3)
    Button button3;

    /**
     * Bound to trans_msg_container; hidden in the to-pay, to-ship, cancelled and refund states.
     */
    @BindView(R.id.trans_msg_container)
    LinearLayout linearLayout;

    /**
     * Footer holding the buttons; hidden only in the finished state.
     */
    @BindView(R.id.footer)
    RelativeLayout relativeLayout;

    /**
     * Replaced on every load; the cancel, confirm-receipt and remind handlers post through
     * whichever instance is newest.
     */
    private WZOrderDetailPresenter presenter;
    /**
     * Null until the first getWZOrderDetail callback; the product and store clicks and every
     * button handler read it.
     */
    private WZOrdersModel order;
    /**
     * Read once from the oid extra in onCreate and reused for each reload and for the cancel and
     * remind bodies.
     */
    private String orderId;

    /**
     * Request code for the review screen; onActivityResult reloads when it comes back.
     */
    public static final int REQUEST_CODE = 2039;

    @OnClick(R.id.img_back)
    void back() {
        // Result code 1006 goes back to whoever started this screen; the cancelled and refund
        // states route button1 here too.
        setResult(1006);
        finish();
    }

    @OnClick(R.id.product_info)
    void checkProduct() {
        // Depends on order having been set by getWZOrderDetail; the product id comes from the
        // loaded order.
        Intent intent = new Intent(MainApp.getContext(), WZProductDetailsActivity.class);
        intent.putExtra("productid", order.getProducts_id());
        startActivity(intent);
    }

    @OnClick(R.id.market_name)
    void checkStore() {
        // Opens the seller's store, keyed by the seller user id of the loaded order.
        Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
        intent.putExtra("user_id", order.getSeller_user_id());
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_fragment_orders_detail);
        unbinder = ButterKnife.bind(this);
        // Starts the scroll view at the top before any data arrives.
        mSv1.smoothScrollTo(0, 0);
        // The launching intent must carry an extras bundle with an oid string.
        orderId = getIntent().getExtras().getString("oid");
        loadOrderDetail();
    }

    /**
     * Builds the detail request as a JSON object with orders_id and user_id, sending an empty
     * user_id if none is stored. The answer arrives asynchronously through getWZOrderDetail, which
     * is why callers only ever reload and never read a result.
     */
    private void loadOrderDetail() {
        prefs = new PreferenceOpenHelper(this, "user");
        String user_id = prefs.getString("userId", "");
        Map<String, String> map = new HashMap<>();
        map.put("orders_id", orderId);
        map.put("user_id", user_id);

        String string = new Gson().toJson(map);
        LogUtil.e("json", string);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);

        presenter = new WZOrderDetailPresenter(MainApp.getContext(), this);
        presenter.getOrderDetail(body);
    }

    /**
     * Redraws from a fresh order. Each status branch changes only the views it names, so labels,
     * listeners and visibility left by an earlier call stay unless overwritten. The four null
     * checks after the branches run in every case and decide last whether the payment-time,
     * waybill, shipping-time and courier rows show.
     */
    @Override
    public void getWZOrderDetail(WZOrdersModel orders) {

        order = orders;

        mTimeCreate.setText(order.getCreatetm());
        receiverName.setText(order.getBilling_name());
        receiverPhone.setText(order.getBilling_phone());
        receiverAddress.setText(order.getBilling_street());
        marketName.setText(order.getSeller_name());

        LogUtil.e("orderStatus", order.getOrders_status());
        // Statuses are compared with equals on getOrders_status(), so that value must be non-null,
        // and the constants come from getters on the order itself. To-pay state: pay and cancel
        // buttons, transport rows hidden.
        if (order.getOrders_status().equals(order.getORDERS_STATUS_DFK())) {
            orderStatus.setText("待付款");
            button2.setText("取消订单");
            button1.setText("去付款");

            linearLayout_YunDan.setVisibility(View.GONE);
            linearLayout_FuKuanTime.setVisibility(View.GONE);
            linearLayout_FaHuoTime.setVisibility(View.GONE);
            mWlLinearLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);

            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PaymentWindow gets this order id and the WZ_01 tag; its callback ignores the
                    // status string it passes and just reloads, so the screen shows whatever state
                    // the server now reports.
                    PaymentWindow window = new PaymentWindow(WZOrderDetailActivity.this, order.getOrders_id(), "WZ_01");
                    window.setButtonText("下一步");
                    window.setCallBack(new PaymentWindow.CommentBackListener() {
                        @Override
                        public void goComment(String status) {
                            loadOrderDetail();
                        }
                    });
                    window.show();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reason chosen in CancelReasonWindow is posted with the order and user
                    // ids; a successful deleteOrder reaches deleteRes, which reloads.
                    final CancelReasonWindow window = new CancelReasonWindow(WZOrderDetailActivity.this);
                    window.setListener(new CancelReasonWindow.TypeBackListener() {
                        @Override
                        public void callBack(String reason) {
                            Map<String, String> replyMap = new HashMap<>();
                            replyMap.put("reason", reason);
                            replyMap.put("orders_id", orderId);
                            replyMap.put("user_id", prefs.getString("userId", ""));
                            String replyString = new Gson().toJson(replyMap);
                            RequestBody deleteBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), replyString);
                            presenter.deleteOrder(deleteBody);
                        }
                    });
                    window.show();
                }
            });
        } else if (order.getOrders_status().equals(order.getORDERS_STATUS_DSH())) {
            // To-receive state: button1 confirms receipt after a yes/no dialog, button2 opens the
            // refund request.
            orderStatus.setText("待收货");
            button2.setText("申请退款");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.tip("确认收货");
                    BaseChooseWindow baseChooseWindow = new BaseChooseWindow(WZOrderDetailActivity.this, "确认收货", "请确保您已收到货物");
                    baseChooseWindow.setSureTitle("确定");
                    baseChooseWindow.setCancelTitle("取消");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // 把orders_id  operator_type 传过去
                            Map<String, String> updateOrderStatusMap = new HashMap<String, String>();
                            // Unlike the other bodies, this one uses the key oid rather than
                            // orders_id, carries the operator type from getOPERATOR_SH, and sends
                            // no user id.
                            updateOrderStatusMap.put("oid", order.getOrders_id());
                            updateOrderStatusMap.put("operator_type", order.getOPERATOR_SH());
                            String updateOrderStatusString = new Gson().toJson(updateOrderStatusMap);
                            LogUtil.i("updateOrderStatusBody", updateOrderStatusString);
                            RequestBody updateOrderStatusBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), updateOrderStatusString);
                            presenter.updateOrderStatus(updateOrderStatusBody);
                        }
                    });
                    baseChooseWindow.show();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refund screen is MenuActivity with tag request_return and the whole
                    // order as the pro extra, so WZOrdersModel must be a type an Intent can carry,
                    // Serializable or Parcelable.
                    Intent btn2Intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    btn2Intent.putExtra("tag", "request_return");
                    btn2Intent.putExtra("pro", order);
                    startActivity(btn2Intent);
                }
            });
        } else if (order.getOrders_status().equals(order.getORDERS_STATUS_DPJ())) {
            // To-review state: button2 is made INVISIBLE, so it still takes its space in the
            // footer, and button1 opens the review screen.
            orderStatus.setText("待评价");
            button2.setVisibility(View.INVISIBLE);
            button1.setText("去评价");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent evaluateIntent = new Intent(MainApp.getContext(), WZActivityOfComment.class);
                    Bundle bundle = new Bundle();
                    // Product, order, user and seller ids, the order name and the media path are
                    // passed; started for a result so onActivityResult reloads once the review
                    // screen closes.
                    bundle.putString("pid", order.getProducts_id());
                    bundle.putString("oid", order.getOrders_id());
                    bundle.putString("userid", order.getUser_id());
                    bundle.putString("username", order.getName());
                    bundle.putString("sellerid", order.getSeller_user_id());
                    bundle.putString("pimg", order.getMedia().getPath());
                    evaluateIntent.putExtras(bundle);

                    startActivityForResult(evaluateIntent, REQUEST_CODE);
                }
            });
        } else if (order.getOrders_status().equals(order.getORDERS_STATUS_DFH())) {
            // To-ship state: button1 sends a shipping reminder, button2 opens the same refund
            // request as in the to-receive state.
            orderStatus.setText("待发货");
            linearLayout_YunDan.setVisibility(View.GONE);
            linearLayout_FaHuoTime.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            mWlLinearLayout.setVisibility(View.GONE);
            button2.setText("申请退款");
            button1.setText("提醒发货");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reminder body has the same two keys as the detail request.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("user_id", prefs.getString("userId", ""));
                    map.put("orders_id", orderId);
                    String string = new Gson().toJson(map);
                    LogUtil.e("json", string);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
                    presenter.remindShipping(body);
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent btn2Intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    btn2Intent.putExtra("tag", "request_return");
                    btn2Intent.putExtra("pro", order);
                    startActivity(btn2Intent);
                }
            });
        } else if (order.getOrders_status().equals(order.getORDERS_STATUS_FNS())) {
            // Finished state: only the label changes, and the whole footer with both buttons is
            // hidden.
            orderStatus.setText("已完成");
            relativeLayout.setVisibility(View.GONE);
        } else if (order.getOrders_status().equals("10")) {
            // Status 10 is matched by a literal rather than a getter; this branch shows the
            // cancelled label, hides the transport rows and button2, and button1 only leaves
            // through back().
            orderStatus.setText("已取消");
            linearLayout.setVisibility(View.GONE);
            linearLayout_YunDan.setVisibility(View.GONE);
            linearLayout_FuKuanTime.setVisibility(View.GONE);
            linearLayout_FaHuoTime.setVisibility(View.GONE);
            mWlLinearLayout.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            button1.setText("确定");

            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        } else {

            // Any status not matched above reads the refund's own status code to pick the label; a
            // code other than 10, 01, 02, 03 or 04 leaves orderStatus showing its previous text.
            if (order.getRefund().getStatus().equals("10")) {
                orderStatus.setText("退款失败");
            } else if (order.getRefund().getStatus().equals("01")) {
                orderStatus.setText("已申请退款");
            } else if (order.getRefund().getStatus().equals("02")) {
                orderStatus.setText("等待审核");
            } else if (order.getRefund().getStatus().equals("03")) {
                orderStatus.setText("等待验货");
            } else if (order.getRefund().getStatus().equals("04")) {
                orderStatus.setText("退款成功");
            }

            // button2 opens the same refund screen, here labelled as refund progress; button1
            // leaves through back().
            linearLayout.setVisibility(View.GONE);
            button2.setText("查看退款进度");
            button1.setText("确定");

            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent btn2Intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    btn2Intent.putExtra("tag", "request_return");
                    btn2Intent.putExtra("pro", order);
                    startActivity(btn2Intent);
                }
            });
        }
        // 付款时间  运单号  发货时间 物流公司 如果为空，则不显示
        if (order.getPayment_time() == null) { // 付款时间为空，隐藏
            linearLayout_FuKuanTime.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a status branch above may have hidden it; only null
            // hides the row, so an empty string still shows an empty row. The three checks below
            // follow the same rule.
            linearLayout_FuKuanTime.setVisibility(View.VISIBLE);
            mPayTimeNumber.setText(order.getPayment_time());
        }

        if (order.getKdno() == null) { // 运单号为空，隐藏
            linearLayout_YunDan.setVisibility(View.GONE);
        } else {
            linearLayout_YunDan.setVisibility(View.VISIBLE);
            mTransNumber.setText(order.getKdno());
        }

        if (order.getKd_time() == null) {// 发货时间为空，隐藏
            linearLayout_FaHuoTime.setVisibility(View.GONE);
        } else {
            linearLayout_FaHuoTime.setVisibility(View.VISIBLE);
            mShipTimeNumber.setText(order.getKd_time());
        }

        if (order.getKd() == null) { // 物流公司为空，隐藏
            mWlLinearLayout.setVisibility(View.GONE);
        } else {
            mWlLinearLayout.setVisibility(View.VISIBLE);
            mSendCompany.setText(order.getKd());
        }

        // The option string is rewritten for display: "_" becomes ":" and "##" becomes ",", so
        // options "color_red##size_L" on a product named Tee give "Tee(已选color:red,size:L)". The
        // result goes through CommonUtils.getSubString with 20.
        String content;
        if (order.getOptionstr() != null) {
            content = order.getOptionstr().replace("_", ":").replace("##", ",");
            content = order.getName() + "(已选" + content + ")";
        } else {
            content = order.getName();
        }

        productName.setText(CommonUtils.getSubString(content, 20));
        // Price, count and total are shown as the order returns them with a currency or
        // multiplication sign in front; nothing is recomputed here.
        onePrice.setText("¥ " + order.getPrice());
        productNum.setText("× " + order.getProducts_num());
        totalPrice.setText("¥ " + order.getOrders_total());
        orderNumber.setText(order.getOrders_id());
        // The image is requested only when media is present. Its path is appended to a fixed
        // server prefix, the nopic image shows while loading and on failure, and a half-size
        // thumbnail is loaded first.
        if (order.getMedia() != null) {
            Glide.with(this).load("http://www.shop.example/BDBAPPServer" + order.getMedia().getPath()).placeholder(R.mipmap.nopic).error(R.mipmap.nopic).thumbnail(0.5f).into(productImage);
        }
    }

    @Override
    public void deleteRes(String msg) {
        // The msg argument is not shown; a fixed toast is, and the reload then brings up the
        // cancelled state.
        com.garvoro.dd.base.Utils.CommonUtil.showToast(MainApp.getContext(), "取消订单成功");
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it nulls every bound view field and detaches the three click
        // listeners.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful() {
        // Closes the screen when the presenter reports success.
        finish();
    }

    /**
     * Failures change nothing on screen.
     */
    @Override
    public void onFaild(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the review screen's request code triggers a reload; the result code and data are
        // not checked.
        if (requestCode == REQUEST_CODE) {
            loadOrderDetail();
        }
    }


}
