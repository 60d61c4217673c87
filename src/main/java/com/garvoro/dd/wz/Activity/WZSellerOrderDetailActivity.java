/*
 * Shows one order's details to the seller and runs the seller's actions on it. onCreate reads the
 * order id from the "oid" extra and calls loadOrderDetail, which posts a JSON body through the
 * presenter. The presenter answers through getSellerOrderDetail, which stores the WZOrdersModel in
 * the order field, fills the views and rewires the buttons according to the order's status code.
 * Button clicks build JSON requests from that stored order (price edit, accept, refuse or check a
 * refund) or open the delivery, store, product, comment and dialer screens. Each success callback
 * shows a toast and reloads the detail so the screen follows the server state. Every click handler
 * reads the order field, so they only work after the first detail callback has arrived.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Contract.WZSellerOrderDetailContract;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZSellerOrderDetailPresenter;
import com.garvoro.dd.wz.UI.WZEditRefuseReasonFragment;
import com.garvoro.dd.wz.UI.shoppingcart.WZSellerProductCommentFragemnt;
import com.garvoro.dd.wz.UI.store.WZEditPriceFragment;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The presenter calls back into this activity through the WZSellerOrderDetailView methods
 * overridden below, and all screen updates happen there.
 */
public class WZSellerOrderDetailActivity extends BaseActivity implements WZSellerOrderDetailContract.WZSellerOrderDetailView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.pay_time_number)
    TextView mPayTimeNumber;
    @BindView(R.id.ship_time_number)
    TextView mShipTimeNumber;
    @BindView(R.id.trans_number)
    TextView mTransNumber;
    @BindView(R.id.market_name)
    TextView mMarketName;
    @BindView(R.id.market_icon)
    ImageView mMarketIcon;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.one_price)
    TextView mOnePrice;
    @BindView(R.id.product_num)
    TextView mProductNum;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.order_detail_receiver_name)
    TextView mReceiverName;
    @BindView(R.id.order_detail_receiver_phone)
    TextView mReceiverPhone;
    @BindView(R.id.order_detail_receiver_address)
    TextView mReceiverAddress;
    @BindView(R.id.time_create)
    TextView mTimeCreate;
    /**
     * Row containers for optional order fields. getSellerOrderDetail hides each row when its value
     * is null and shows it otherwise.
     */
    @BindView(R.id.dingdan_linearLayout)
    LinearLayout mDingdanLinearLayout;
    @BindView(R.id.fukuan_linearLayout)
    LinearLayout mFukuanLinearLayout;
    @BindView(R.id.wl_LinearLayout)
    LinearLayout mWlLinearLayout;
    @BindView(R.id.yundan_LinearLayout)
    LinearLayout mYundanLinearLayout;
    @BindView(R.id.fahuo_linearLayout)
    LinearLayout mFahuoLinearLayout;
    @BindView(R.id.send_company)
    TextView mSendCompany;
    /**
     * The three action buttons have no fixed role: their text, visibility and click listeners are
     * reassigned on every detail callback according to the status code.
     */
    @BindView(R.id.order_detail_button1)
    Button mOrderDetailButton1;
    @BindView(R.id.product_info)
    LinearLayout mProductInfo;
    @BindView(R.id.ct_LinearLayout)
    LinearLayout mCtLinearLayout;
    @BindView(R.id.ll_pro_status)
    LinearLayout mLlProStatus;
    @BindView(R.id.ll_create_time)
    LinearLayout mLlCreateTime;
    @BindView(R.id.refund_ct)
    TextView mRefundCt;
    @BindView(R.id.refund_desc)
    TextView mRefundDesc;
    @BindView(R.id.ll_refund_money)
    LinearLayout mLlRefundMoney;
    @BindView(R.id.refund_money)
    TextView mRefundMoney;
    @BindView(R.id.ll_refund_desc)
    LinearLayout mLlRefundDesc;
    /**
     * Refund block, made visible only in the status "11" branch.
     */
    @BindView(R.id.refund_info)
    LinearLayout mRefundInfo;
    @BindView(R.id.ll_refund_kd)
    LinearLayout mLlRefundKd;
    @BindView(R.id.refund_kd)
    TextView mRefundKd;
    @BindView(R.id.ll_refund_kdno)
    LinearLayout mLlRefundKdno;
    @BindView(R.id.refund_kdno)
    TextView mRefundKdno;
    @BindView(R.id.refund_pro_status)
    TextView mRefundProStatus;
    @BindView(R.id.order_detail_button2)
    Button mOrderDetailButton2;
    @BindView(R.id.order_detail_button3)
    Button mOrderDetailButton3;
    @BindView(R.id.sv1)
    ScrollView mSv1;
    @BindView(R.id.ll_refund_reason)
    LinearLayout mLlRefundReason;
    @BindView(R.id.refund_reason)
    TextView mRefundReason;
    @BindView(R.id.trans_msg_container)
    LinearLayout mTransMsgContainer;

    /**
     * Binding returned by ButterKnife.bind in onCreate.
     */
    private Unbinder unbinder;
    private WZSellerOrderDetailPresenter presenter;
    /**
     * Order id taken from the "oid" extra and sent as orders_id on every reload.
     */
    private String orderId;
    /**
     * Preferences file named "user"; it supplies the seller id used by loadOrderDetail.
     */
    private PreferenceOpenHelper preferences;

    /**
     * Latest model delivered by the presenter. It is null until the first getSellerOrderDetail
     * call, and every click handler reads it at click time.
     */
    private WZOrdersModel order;

    /**
     * Last price entered in the edit-price dialog. editRes hands it back to the caller.
     */
    private String newPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, MainApp.getContext().getResources().getColor(R.color.app_main2), 0);
        setContentView(R.layout.wz_fragment_seller_orders_detail);
        // Binding must follow setContentView because it looks views up in the inflated layout. If
        // it ran earlier, every @BindView field would stay null.
        unbinder = ButterKnife.bind(this);
        // The activity is passed as the view, so request results return through the overridden
        // callbacks below.
        presenter = new WZSellerOrderDetailPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // Callers must start this activity with extras that hold an "oid" string. With no extras,
        // getExtras() returns null and this line throws.
        orderId = getIntent().getExtras().getString("oid");
        // Starts the page at the top before any data arrives.
        mSv1.smoothScrollTo(0, 0);
        loadOrderDetail();
    }


    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    /**
     * Opens the seller's store, keyed by the seller_user_id of the loaded order.
     */
    @OnClick(R.id.store_check)
    void checkStore() {
        Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
        intent.putExtra("user_id", order.getSeller_user_id());
        startActivity(intent);
    }

    /**
     * Opens the product page for the loaded order's products_id.
     */
    @OnClick(R.id.product_check)
    void checkProduct() {
        Intent intent = new Intent(MainApp.getContext(), WZProductDetailsActivity.class);
        intent.putExtra("productid", order.getProducts_id());
        startActivity(intent);
    }

    /**
     * Builds a body such as {"orders_id":"A1","seller_user_id":"7"} from orderId and the stored
     * userId, which falls back to an empty string when missing. HashMap gives no key order. Runs
     * on create and after every successful action.
     */
    private void loadOrderDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orders_id", orderId);
        map.put("seller_user_id", preferences.getString("userId", ""));
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        // Sends the JSON as a UTF-8 application/json body; the request builders below use the same
        // form.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getSellerOrderDetail(body);
    }

    /**
     * Refusal request with keys refund_id, seller_user_id and refuse_desc. Unlike loadOrderDetail,
     * it takes the seller id from the order, not from preferences. The order and its refund must
     * both be non-null.
     */
    private void requestRefuseRefund(String refuseDesc) {
        HashMap<String, Object> reqmap = new HashMap<>();
        reqmap.put("refund_id", order.getRefund().getRefund_id());
        reqmap.put("seller_user_id", order.getSeller_user_id());
        reqmap.put("refuse_desc", refuseDesc);
        String json = new Gson().toJson(reqmap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.refuseRefund(body);
    }

    /**
     * Accept request for a refund application (refund status "02"), sent with just the refund id
     * and seller id.
     */
    private void requestSureRefund() {
        HashMap<String, Object> reqmap = new HashMap<>();
        reqmap.put("refund_id", order.getRefund().getRefund_id());
        reqmap.put("seller_user_id", order.getSeller_user_id());

        String json = new Gson().toJson(reqmap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.sureRefund(body);
    }

    /**
     * Confirms the refund after inspection (refund status "03"). It is reached only through the
     * confirmation dialog in the status "11" handler.
     */
    private void requestSellerCheckRefund() {
        HashMap<String, Object> reqmap = new HashMap<>();
        reqmap.put("refund_id", order.getRefund().getRefund_id());
        reqmap.put("seller_user_id", order.getSeller_user_id());

        String json = new Gson().toJson(reqmap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.sellerCheckRefund(body);
    }


    /**
     * Copies the receiver and product fields into string extras for the delivery screen.
     * products_num goes through String.valueOf, and the image path becomes empty when the order
     * has no media. The reply comes back in onActivityResult.
     */
    private void startDeliver() {
        Intent intent = new Intent(MainApp.getContext(), WZSellerDeliverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oid", order.getOrders_id());
        bundle.putString("receiver_name", order.getBilling_name());
        bundle.putString("receiver_phone", order.getBilling_phone());
        bundle.putString("receiver_street", order.getBilling_street());
        bundle.putString("product_name", order.getName());
        bundle.putString("product_one_price", order.getPrice());
        bundle.putString("product_num", String.valueOf(order.getProducts_num()));
        bundle.putString("product_total_price", order.getOrders_total());
        bundle.putString("product_img", order.getMedia() != null ? order.getMedia().getPath() : "");
        intent.putExtras(bundle);
        startActivityForResult(intent, deliverRequestCode);
    }

    /**
     * Asks for confirmation, then opens the dialer with the buyer's number filled in. ACTION_DIAL
     * does not place the call itself, so the user still presses call.
     */
    private void showCallDialog() {
        BaseChooseWindow dialog = new BaseChooseWindow(this, "拨打电话", order.getBilling_phone());
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getBilling_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Stores the model before anything else, so handlers installed here read current data through
     * the field. It then branches on orders_status, which must be non-null because equals is
     * called on it. Codes "01"–"05" and "11" have their own branches, and any other code falls
     * through to the cancelled view.
     */
    @Override
    public void getSellerOrderDetail(WZOrdersModel order) {
        this.order = order;
        mReceiverName.setText("收货人：" + order.getBilling_name());
        mReceiverPhone.setText(order.getBilling_phone());
        mReceiverAddress.setText(order.getBilling_street());
        mMarketName.setText(order.getSeller_name());
        LogUtil.e("orderStatus", order.getOrders_status());
        // "01", awaiting payment: button 1 calls the buyer and button 2 edits the order price.
        if (order.getOrders_status().equals("01")) {
            mOrderStatus.setText("待付款");
            mOrderDetailButton2.setVisibility(View.VISIBLE);
            mOrderDetailButton2.setText("修改订单价格");
            mOrderDetailButton1.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
            mOrderDetailButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Price dialog. Its callback saves newPrice before sending, so editRes can
                    // return the value once the server confirms.
                    WZEditPriceFragment commentFragemnt = new WZEditPriceFragment();
                    commentFragemnt.setListener(new WZEditPriceFragment.PriceBackListener() {
                        @Override
                        public void callBack(String price) {
                            newPrice = price;
                            HashMap<String, Object> reqmap = new HashMap<>();
                            // Reads the activity's field instead of the callback parameter, so the
                            // request uses the order loaded most recently when the user confirms.
                            reqmap.put("orders_id", WZSellerOrderDetailActivity.this.order.getOrders_id());
                            reqmap.put("seller_user_id", WZSellerOrderDetailActivity.this.order.getSeller_user_id());
                            reqmap.put("price", price);
                            String json = new Gson().toJson(reqmap);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            presenter.editPrice(body);
                        }
                    });
                    commentFragemnt.show(getSupportFragmentManager(), "WZeditPrice");
                }
            });
        } else if (order.getOrders_status().equals("02")) {
            mOrderStatus.setText("待发货");
            mOrderDetailButton1.setText("发货");
            mOrderDetailButton2.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDeliver();
                }
            });
            mOrderDetailButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
        } else if (order.getOrders_status().equals("03")) {
            // "03", awaiting receipt, and "04", received, below: only the contact button stays
            // visible.
            mOrderStatus.setText("待签收");
            mOrderDetailButton2.setVisibility(View.GONE);
            mOrderDetailButton1.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
        } else if (order.getOrders_status().equals("04")) {
            mOrderStatus.setText("已签收");
            mOrderDetailButton2.setVisibility(View.GONE);
            mOrderDetailButton1.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
        } else if (order.getOrders_status().equals("05")) {
            // "05", completed: button 1 opens the product's comments and button 2 calls the buyer.
            mOrderStatus.setText("已完成");
            mOrderDetailButton1.setText("查看评价");
            mOrderDetailButton2.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WZOrdersModel current = WZSellerOrderDetailActivity.this.order;
                    // Passes the product image path (empty when there is no media), name, price
                    // and id as p_img, p_name, p_price and p_id.
                    Intent intent = new Intent(MainApp.getContext(), WZSellerProductCommentFragemnt.class);
                    if (current.getMedia() != null) {
                        intent.putExtra("p_img", current.getMedia().getPath());
                    } else {
                        intent.putExtra("p_img", "");
                    }
                    intent.putExtra("p_name", current.getName());
                    intent.putExtra("p_price", current.getPrice());
                    intent.putExtra("p_id", current.getProducts_id());
                    startActivity(intent);
                }
            });
            mOrderDetailButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
        } else if (order.getOrders_status().equals("11")) {
            // "11", refund in progress: shows the refund block and moves buyer contact to button
            // 3.
            mRefundInfo.setVisibility(View.VISIBLE);
            mOrderDetailButton3.setVisibility(View.VISIBLE);
            if (order.getRefund() != null) {
                // The label is set only when status_name is non-null. Refund codes map to: "10"
                // refused, "01" buyer applied, "02" waiting for seller review, "03" waiting for
                // seller inspection, "04" refunded. Any other code leaves the status text
                // unchanged.
                if (order.getRefund().getStatus_name() != null) {
                    if (order.getRefund().getStatus().equals("10")) {
                        mOrderStatus.setText("已拒绝退款");
                    } else if (order.getRefund().getStatus().equals("01")) {
                        mOrderStatus.setText("买家已申请退款");
                    } else if (order.getRefund().getStatus().equals("02")) {
                        mOrderStatus.setText("等待商家审核退款");
                    } else if (order.getRefund().getStatus().equals("03")) {
                        mOrderStatus.setText("等待商家验货");
                    } else if (order.getRefund().getStatus().equals("04")) {
                        mOrderStatus.setText("已退款");
                    }
                }
                mRefundCt.setText(order.getRefund().getCreatetm());
                mRefundDesc.setText(order.getRefund().getUser_desc());
                // Courier name and tracking number rows appear only when the buyer supplied them.
                if (order.getRefund().getKd() == null) {
                    mLlRefundKd.setVisibility(View.GONE);
                } else {
                    mLlRefundKd.setVisibility(View.VISIBLE);
                    mRefundKd.setText(order.getRefund().getKd());
                }
                if (order.getRefund().getKdno() == null) {
                    mLlRefundKdno.setVisibility(View.GONE);
                } else {
                    mLlRefundKdno.setVisibility(View.VISIBLE);
                    mRefundKdno.setText(order.getRefund().getKdno());
                }

                mRefundMoney.setText(String.valueOf(order.getRefund().getRefund_price()));
                mRefundReason.setText(order.getRefund().getReason_name());
            } else {
                // Without a refund object, only the generic "refunding" label is shown.
                mOrderStatus.setText("退款中");
            }
            // "02" offers agree/refuse of the application and "03" offers confirm/refuse of the
            // refund. For any other case button 2 is hidden and button 1 becomes "确认", which only
            // closes the screen.
            if (order.getRefund() != null && order.getRefund().getStatus().equals("02")) {
                mOrderDetailButton1.setText("同意退款申请");
                mOrderDetailButton2.setText("拒绝退款申请");
            } else if (order.getRefund() != null && order.getRefund().getStatus().equals("03")) {
                mOrderDetailButton1.setText("确认退款");
                mOrderDetailButton2.setText("拒绝退款");
            } else {
                mOrderDetailButton2.setVisibility(View.GONE);
                mOrderDetailButton1.setText("确认");
            }
            mOrderDetailButton3.setText("联系买家");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WZOrdersModel current = WZSellerOrderDetailActivity.this.order;
                    // Re-checks the refund status from the field at click time, so the action
                    // always matches the latest reload. "02" sends the accept at once, while "03"
                    // asks for confirmation first.
                    if (current.getRefund() != null && current.getRefund().getStatus().equals("02")) {
                        requestSureRefund();
                    } else if (current.getRefund() != null && current.getRefund().getStatus().equals("03")) {
                        BaseChooseWindow dialog = new BaseChooseWindow(WZSellerOrderDetailActivity.this, "系统提示", "确认要退款给买家吗？");
                        dialog.setListener(new BaseChooseWindow.SureBackListener() {
                            @Override
                            public void sureBack() {
                                requestSellerCheckRefund();
                            }
                        });
                        dialog.show();
                    } else {
                        if ("确认".equals(mOrderDetailButton1.getText().toString())) {
                            finish();
                        }
                    }
                }
            });

            // Refusal works the same way for both "02" and "03": a dialog collects the reason, and
            // requestRefuseRefund sends it.
            mOrderDetailButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WZEditRefuseReasonFragment commentFragemnt = new WZEditRefuseReasonFragment();
                    commentFragemnt.setWorkerTypeBack(new WZEditRefuseReasonFragment.TypeBackListener() {
                        @Override
                        public void callBack(String reason) {
                            requestRefuseRefund(reason);
                        }
                    });
                    commentFragemnt.show(getSupportFragmentManager(), "refuse");
                }
            });
            mOrderDetailButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog();
                }
            });
        } else {
            // Any unrecognised status is shown as cancelled, and button 1 just closes the screen.
            mOrderStatus.setText("已取消");
            mOrderDetailButton2.setVisibility(View.GONE);
            mOrderDetailButton1.setText("确定");
            mOrderDetailButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Appends the chosen options to the name. For example, name "Shirt" with optionstr
        // "color_red##size_L" becomes "Shirt(已选color:red,size:L)". The result is passed with limit
        // 20 to CommonUtils.getSubString before display.
        String productName;
        if (order.getOptionstr() != null) {
            String str = order.getOptionstr().replace("_", ":").replace("##", ",");
            productName = order.getName() + "(已选" + str + ")";
        } else {
            productName = order.getName();
        }
        mProductName.setText(CommonUtils.getSubString(productName, 20));
        mOnePrice.setText("¥ " + order.getPrice());
        mProductNum.setText("× " + order.getProducts_num());
        mTotalPrice.setText("¥ " + order.getOrders_total());
        mOrderNumber.setText(order.getOrders_id());
        mTimeCreate.setText(order.getCreatetm());
        // Provisional values. The payment_time and kd_time checks below overwrite them when those
        // fields are present.
        mPayTimeNumber.setText(order.getCreatetm());
        mShipTimeNumber.setText(order.getUpdatetm());

        if (order.getMedia() != null) {
            // Loads the image from a fixed server prefix plus the media path, showing a 30%
            // thumbnail first. Without media, the image view is left as it was.
            Glide.with(this).load("http://www.server.example/AppServer/" + order.getMedia().getPath()).thumbnail(0.3f).into(mProductImage);
        }
        // Each optional row is set both ways because the same views are refilled on every reload,
        // and a row shown earlier must hide again when its value becomes null.
        if (order.getPayment_time() == null) {
            mFukuanLinearLayout.setVisibility(View.GONE);
        } else {
            mFukuanLinearLayout.setVisibility(View.VISIBLE);
            mPayTimeNumber.setText(order.getPayment_time());
        }
        if (order.getKdno() == null) {
            mYundanLinearLayout.setVisibility(View.GONE);
        } else {
            mYundanLinearLayout.setVisibility(View.VISIBLE);
            mTransNumber.setText(order.getKdno());
        }
        if (order.getKd_time() == null) {
            mFahuoLinearLayout.setVisibility(View.GONE);
        } else {
            mFahuoLinearLayout.setVisibility(View.VISIBLE);
            mShipTimeNumber.setText(order.getKd_time());
        }
        if (order.getKd() == null) {
            mWlLinearLayout.setVisibility(View.GONE);
        } else {
            mWlLinearLayout.setVisibility(View.VISIBLE);
            mSendCompany.setText(order.getKd());
        }
    }

    /**
     * After the accept succeeds, reloads so the refund status and buttons move on.
     */
    @Override
    public void sureRefundAppRes(Boolean aBoolean) {
        CommonUtil.showToast(MainApp.getContext(), "已同意退款申请");
        loadOrderDetail();
    }

    /**
     * After the refusal succeeds, reloads for the same reason.
     */
    @Override
    public void refuseRefundAppRes(Boolean aBoolean) {
        CommonUtil.showToast(MainApp.getContext(), "已拒绝退款申请");
        loadOrderDetail();
    }

    /**
     * Writes the new price into the launching intent and sets result code 1001, so the caller gets
     * the updated price when this screen finishes.
     */
    @Override
    public void editRes() {
        Intent intent = getIntent();
        intent.putExtra("newPrice", newPrice);
        setResult(1001, intent);
        CommonUtil.showToast(MainApp.getContext(), "操作成功");
        loadOrderDetail();
    }

    /**
     * Shows the order-cancelled toast and reloads.
     */
    @Override
    public void onSuccessful(Boolean result) {
        CommonUtil.showToast(MainApp.getContext(), "已取消本次订单");
        loadOrderDetail();
    }

    /**
     * Failures have no handling here, so the screen keeps its last state.
     */
    @Override
    public void onFaild(String errMsg) {

    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    /**
     * Request code for the delivery screen, assigned when the instance is created, so it is set
     * before any click.
     */
    private int deliverRequestCode = 233;

    /**
     * Reloads whenever a child screen returns result code 1001, whatever the request code. A
     * finished delivery, for example, then shows the order's new status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            loadOrderDetail();
        }
    }
}
