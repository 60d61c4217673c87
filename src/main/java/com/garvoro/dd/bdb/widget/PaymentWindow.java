/*
 * Order payment dialog that takes the user from choosing a method to an animated success screen.
 * The sure button posts the order id and type to PaymentPresenter. The presenter answers with
 * onAliRes, which runs the Alipay SDK on a worker thread and hands its result to payHandler. A
 * success status there sends orderNo back to the presenter, and onSuccessful swaps in the result
 * layout, plays the tick and then calls the dialog listener. orderNo is shared state: onAliRes
 * must store it before the handler reads it.
 */
package com.garvoro.dd.bdb.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.github.chengang.library.TickView;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.base.alipay.PayResult;
import com.garvoro.dd.bdb.Contract.PaymentContract;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.PaymentPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>文件描述：订单支付弹出框<p>
 */

public class PaymentWindow extends BaseWindow implements PaymentContract.IPayView {

    private TickView tickView;

    private LinearLayout paymentLayout;
    private LinearLayout resultLayout;

    private CheckBox accountMoneyBox;
    private CheckBox wechatBox;
    private CheckBox alipayBox;

    private LinearLayout accountMoneyLayout;
    private LinearLayout wechatLayout;
    private LinearLayout alipayLayout;

    private PaymentPresenter presenter;
    private String orderId;
    private String orderType;    //订单类型

    /**
     * The values 0, 1 and 2 are WeChat, Alipay and account balance, set by the row and checkbox
     * listeners. Only 1 leads to a server request.
     */
    private int payType = 1;   //默认支付宝支付
    /**
     * Set by onAliRes and read by payHandler to confirm the trade.
     */
    private String orderNo;    //订单号

    private DialogCallBackListener dialogListener;
    private CommentBackListener commentListener;


    private PreferenceOpenHelper preferences;

    public PaymentWindow(Context context, String orderId,String orderType) {
        super(context, R.layout.window_payment_style);
        this.orderId = orderId;
        presenter = new PaymentPresenter(context, this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        this.orderType = orderType;
        initViews8();
    }


    private Button commentButton;
    /**
     * Relabels the go_comment button, the same view held by commentButton. onSuccessful later
     * overwrites the label with 确定 for QY_03 orders.
     */
    public void setButtonText(String text){

        Button comment = (Button) parent.findViewById(R.id.go_comment);
        comment.setText(text);
    }

    private void initViews8() {

        paymentLayout = (LinearLayout) parent.findViewById(R.id.ll_payment);
        resultLayout = (LinearLayout) parent.findViewById(R.id.ll_result);

        accountMoneyBox = (CheckBox) parent.findViewById(R.id.cbs_account_money);
        wechatBox = (CheckBox) parent.findViewById(R.id.cbs_wechat);
        alipayBox = (CheckBox) parent.findViewById(R.id.cbs_alipay);

        accountMoneyLayout = (LinearLayout) parent.findViewById(R.id.ll_account_money);
        wechatLayout = (LinearLayout) parent.findViewById(R.id.ll_wechat);
        alipayLayout = (LinearLayout) parent.findViewById(R.id.ll_alipay);

        Button sure = (Button) parent.findViewById(R.id.sure_pay);
        commentButton = (Button) parent.findViewById(R.id.go_comment);

        tickView = (TickView) parent.findViewById(R.id.tick);

        //微信和账户余额支付屏蔽
            accountMoneyLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);

        // Each method has two listeners, one on its row and one on its checkbox, and both do the
        // same thing. They clear all three boxes, check one and record payType, so after any tap
        // only the chosen box is checked.
        accountMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                accountMoneyBox.setChecked(true);
                payType = 2; //账户余额
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                wechatBox.setChecked(true);
                payType = 0;
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                alipayBox.setChecked(true);
                payType = 1;
            }
        });

        accountMoneyBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                accountMoneyBox.setChecked(true);
                payType = 2; //账户余额
            }
        });

        wechatBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                wechatBox.setChecked(true);
                payType = 0;
            }
        });

        alipayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetChecks();
                alipayBox.setChecked(true);
                payType = 1;
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Alipay posts {"ordersid", "type"} so the presenter can fetch pay parameters,
                // which return through onAliRes. Any other payType shows a not-yet-available toast
                // and closes the dialog.
                switch (payType){

                    case 1://支付宝
                        Map<String, String> json = new HashMap<>();
                        json.put("ordersid", orderId);
                        json.put("type",orderType);
                        String strJson = new Gson().toJson(json);
                        LogUtil.e("json", strJson);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);

                        presenter.onPay(body);
                        break;
                    default://微信、余额
                        CommonUtil.showToast(MainApp.getContext(),"此方式暂未开放，请等待后续版本更新");
                        dismiss();
                        break;
                }
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // goComment receives the order id before the dialog closes; without a listener the
                // button only dismisses.
                if(commentListener != null){

                    commentListener.goComment(orderId);
                }
                dismiss();
            }
        });
    }

    /**
     * Unchecks every box so the caller can then check exactly one.
     */
    private void resetChecks() {

        accountMoneyBox.setChecked(false);
        wechatBox.setChecked(false);
        alipayBox.setChecked(false);
    }

    /**
     * Switches to the result layout and starts the tick. The dialog listener is told only when the
     * tick animation ends, not at the moment this method runs.
     */
    @Override
    public void onSuccessful(ServiceOrderModel model) {

        paymentLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // Called on orderType, so orderType must be non-null by the time this success callback
        // arrives.
        if(orderType.equals("QY_03")){
            commentButton.setText("确定");
        }

        tickView.toggle();
        tickView.addAnimatorListener(new TickView.TickAnimatorListener() {
            @Override
            public void onAnimationStart(TickView tickView) {

            }

            @Override
            public void onAnimationEnd(TickView tickView) {

                if(dialogListener != null){

                    dialogListener.callBack(orderId);
                }
            }
        });
    }


    /**
     * * 支付宝支付回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Created with no Looper argument, this handler runs on the thread that constructed the
        // window, so results sent from the pay thread are handled there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2; only what == 1 is handled, matching
                    // the message built in onAliRes.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" leads to the confirmation request carrying orderNo. Any
                    // other status shows 支付失败 and leaves the dialog on the payment layout.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Map<String, String> json = new HashMap<>();
                        json.put("orderno",orderNo);
                        String strJson = new Gson().toJson(json);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
                        presenter.onSureStatus(body);  //交易结果

                    } else {

                        CommonUtil.showToast(MainApp.getContext(),"支付失败！");
                    }
                    break;
            }
        }
    };

    @Override
    public void onFaild(String result) {

        // Logs the server message and shows it to the user; the payment layout stays so the user
        // can try again.
        LogUtil.v("aria",result);

        CommonUtil.showToast(MainApp.getContext(),result);
    }

    /**
     * 支付宝支付参数
     */
    @Override
    public void onAliRes(String orderNo, final String orderInfo) {

        // Stored before the thread starts so that payHandler can read it when the result arrives.
        this.orderNo = orderNo;

        // mContext must be an Activity, since PayTask is built from it through a cast. payV2 runs
        // on a new thread, and its result map is passed back as message 1.
        final Runnable payRunnable = new Runnable() {   //新建异步任务进行支付宝支付
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付宝支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void LoadComplete(boolean istrue) {

    }


    /**
     * Methods 交易支付回调
     */
    public void setDialogCallBack(DialogCallBackListener listener){

        this.dialogListener = listener;
    }



    /**
     * Methods 评价回调
     */
    public void setCallBack(CommentBackListener listener){

        this.commentListener = listener;
    }

    /**
     * Called with the order id when the result screen's button is pressed.
     */
    public interface CommentBackListener{

        void goComment(String orderId);
    }

    /**
     * Called with the order id once the success tick animation finishes.
     */
    public interface DialogCallBackListener {

        void callBack(String orderId);
    }
}
