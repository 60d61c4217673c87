/*
 * Shows a promotion web page and lets the user either buy the promotion or view an order they
 * already paid for. onCreateView binds the views, creates the presenter and preference helper,
 * sets up and loads the page, and then asks the presenter for the user's activity order. The
 * presenter answers through onSuccessful or onFaild, and onSuccessful stores payStatus.
 * ViewsOnClick reads payStatus: "1" opens the order fragment at once, and any other value runs the
 * order window and then the payment window before opening it. Both web clients are fields, so they
 * already exist when initWebView attaches them.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.CheckActContract;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.bdb.Presenter.CheckActPresenter;
import com.garvoro.dd.bdb.widget.ActOrderWindow;
import com.garvoro.dd.bdb.widget.PaymentWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 优惠活动
 * 加载web网页
 */
public class WebTestFragment extends Fragment implements CheckActContract.ICheckView {

    /**
     * Bound views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so any callback that arrives later must check them first.
     */
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.test_web)
    WebView mTestWeb;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    Unbinder unbinder;

    private CheckActPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Pay status from the last successful presenter response. It is null until a response arrives,
     * and only the exact value "1" is treated as paid.
     */
    private String payStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's fl_menu container is passed only so the layout parameters resolve.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_web_test, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new CheckActPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // Must run after bind, because it writes to mTvTitle and mTestWeb.
        initWebView();
        /**
         * 判断是否已支付,来显示的标题
         */
        requestMyActivity();
        return view;
    }

    private void initWebView() {
        mTvTitle.setText("优惠详情");

        mTestWeb.loadUrl("http://www.app-server.example/BDBAPPServer/platform/index/hd");

        //调用此方法是为了让Javascript可以调用Android
        mTestWeb.addJavascriptInterface(this, "android");

        // These replace the WebView's default handling of alerts, titles, page-finished events and
        // link clicks with the two fields declared below.
        mTestWeb.setWebChromeClient(chromeClient);
        mTestWeb.setWebViewClient(pageClient);
        WebSettings webSettings = mTestWeb.getSettings();
        // Needed both by the page's own scripts and by the ResizeImages script that onPageFinished
        // injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
    }

    /**
     * 判断是否已支付
     */
    private void requestMyActivity() {
        // The body is a JSON object with one key, for example {"user_id":"42"} when the stored
        // userId is 42. If no id is stored, the value is an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", preferenceHelper.getString("userId", ""));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        // 将发送的数据转换为json格式
        RequestBody requestBody = RequestBody.create(JSON, jsonStr);
        // The answer comes back later through onSuccessful or onFaild, and onSuccessful sets
        // payStatus.
        presenter.getMyActivity(requestBody);

    }

    /**
     * Pages call this as android.getClient(...) because of the name registered in initWebView. It
     * only logs the argument it receives.
     */
    @JavascriptInterface
    public void getClient(final String params) {
        Log.i("webtest", "html调用客户端:" + params);
    }

    @OnClick({R.id.tv_buy_now, R.id.img_back})
    public void ViewsOnClick(View view) {
        // Views are compared by reference against the bound fields, so this depends on the
        // bindings still being in place.
        if (view == mTvBuyNow) {
            // 已支付,直接查看订单
            if (payStatus != null && payStatus.equals("1")) {
                openCheckOrderFragment();
            } else {
                // The purchase flow chains two windows. The order window returns an order number,
                // and that number is passed with "HD_01" to the payment window.
                final ActOrderWindow actOrderWindow = new ActOrderWindow(getActivity());
                actOrderWindow.setListener(new ActOrderWindow.OrderBackListener() {
                    @Override
                    public void callBack(String orderNo) {
                        // The order window is closed first so that only the payment dialog stays
                        // on screen.
                        actOrderWindow.dismiss();

                        final PaymentWindow window = new PaymentWindow(getActivity(), orderNo, "HD_01");
                        window.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
                            // The pay_result argument is ignored, so any callback from the payment
                            // window opens the order fragment.
                            @Override
                            public void callBack(String pay_result) {
                                // 支付完成
                                openCheckOrderFragment();
                            }
                        });
                        window.show();
                    }
                });
                actOrderWindow.show();
            }

        } else if (view == mImgBack) {

            // Back closes the whole host activity rather than popping this fragment.
            getActivity().finish();
        }

    }

    private WebViewClient pageClient = new WebViewClient() {
        /**
         * 页面加载完成后，缩小超出页面宽度的图片
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String screenW = String.valueOf(CommonUtil.getScreenWidth(MainApp.getContext()));
            // Defines ResizeImages in the page, and the next line calls it. Every image wider than
            // document.body.clientWidth is narrowed to that width; for example, an 800-pixel image
            // in a 360-pixel body becomes 360 wide.
            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
            view.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView. Returning true stops the system from handing
            // the URL to another app.
            view.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Shows the page's alert text in a native dialog that the back key cannot cancel.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());

            b.setMessage(message).setPositiveButton("确定", null);

            b.setCancelable(false);

            b.create().show();

            // The JsResult is confirmed straight away, so the page script continues without
            // waiting for the user to press the button. Returning true tells the WebView the alert
            // has been handled.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webtest", "网页标题:" + title);
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind, while mTestWeb still holds it; after unbind the
        // field is null.
        mTestWeb.destroy();
        unbinder.unbind();
    }

    @Override
    public void LoadComplete(boolean isLoading) {

    }

    @Override
    public void onSuccessful(ActivityOrderModel activityOrderModel) {
        // The presenter may answer after onDestroyView has cleared the bound views. Returning
        // early avoids touching a null view.
        if (mTvBuyNow == null) {
            return;
        }
        // A null model keeps payStatus at its previous value.
        if (activityOrderModel != null) {
            payStatus = activityOrderModel.getPay_status();
        }
        // Only the paid state changes the button text; otherwise the layout's own text stays.
        if (payStatus != null && payStatus.equals("1")) {
            mTvBuyNow.setText("查看订单");
        }
    }

    @Override
    public void onFaild(String errorMsg) {

    }

    private void openCheckOrderFragment() {
        // Replaces the contents of fl_menu with the order fragment. The transaction is added to
        // the back stack so that back returns to this page.
        Fragment fragment = new CheckActOrderFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
        transaction.commit();
    }
}
