/*
 * Shows an invitation web page with a count title above it. getInstance stores an int type in the
 * arguments, and onCreateView reads it back, creates the preference helper and presenter,
 * configures and loads the WebView, and then requests invite data. Type 0 selects the first page
 * and presenter.getInviteUsers; any other value selects the second page and getInviteWorkers.
 * Presenter callbacks getWorkers and onSuccessful put the model's zs value into winTitle, and
 * tapping the bottom bar opens MenuActivity with the same type.
 */
package com.garvoro.dd.bdb.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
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
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.InviteContract;
import com.garvoro.dd.bdb.Model.InviteModel;
import com.garvoro.dd.bdb.Presenter.InvitePresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InviteFriendFragment extends Fragment implements InviteContract.InviteView {
    @BindView(R.id.test_web)
    WebView testWeb;
    Unbinder unbinder;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.win_title)
    TextView winTitle;
    private PreferenceOpenHelper preferences;
    private InvitePresenter presenter;
    /**
     * Read from the arguments in onCreateView and left at 0 when no arguments are set; 0 means
     * users and anything else means workers.
     */
    private int type;
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //加载开始
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            int width = CommonUtil.getScreenWidth(MainApp.getContext());
            String s = String.valueOf(width);
            //加载结束
            view.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");
            // The first call defines a script function that narrows any image wider than
            // document.body.clientWidth to that width, and the second call runs it. For example, a
            // 1200-pixel image in a 360-pixel body becomes 360 wide, while narrower images are
            // left alone.
            view.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            view.loadUrl(url);
            // Loading the url here and returning true keeps every followed link inside this
            // WebView.
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Page alerts appear as a non-cancelable native dialog. The JsResult is confirmed
            // right away, so the page script continues without waiting for the button, and
            // returning true tells WebView the alert was handled.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message);
            b.setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {//获取Web页中的标题
            super.onReceivedTitle(view, title);
            Log.i("webview", "网页标题:" + title);
        }
    };

    /**
     * The type travels in the argument bundle so that a recreated fragment still finds it in
     * onCreateView.
     */
    public static InviteFriendFragment getInstance(int type) {

        InviteFriendFragment f = new InviteFriendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_web_invite, container, false);
        // Binding has to come before initViews, because initViews dereferences testWeb.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // Both helpers must exist before requestInviteList runs, since it reads preferences and
        // calls the presenter.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new InvitePresenter(MainApp.getContext(), this);
        initViews();
        requestInviteList();
        return view;
    }


    private void initViews() {
        initWebView();
    }

    private void requestInviteList() {
        HashMap map = new HashMap();
        // The body is a JSON object with a single mobile entry taken from the stored account, or
        // from the default when no account is stored.
        map.put("mobile", preferences.getString("account", ""));
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (type == 0)
            presenter.getInviteUsers(requestBody);
        else
            presenter.getInviteWorkers(requestBody);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The type picks which of the two server pages is loaded.
        if (type == 0)
            testWeb.loadUrl("http://www.server.example/AppServer/platform/index/yqyh");
        else
            testWeb.loadUrl("http://www.server.example/AppServer/platform/index/yqdg");

        // Page scripts reach getClient through the object name android; JavaScript is switched on
        // further down.
        testWeb.addJavascriptInterface(this, "android");//添加js交互接口类，并起别名 android
        testWeb.setWebChromeClient(webChromeClient);
        testWeb.setWebViewClient(webViewClient);
        WebSettings webSettings = testWeb.getSettings();
        // JavaScript is needed both for the image-resizing script and for the android interface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
    }

    //定义js需要调用的方法
    @JavascriptInterface
    public void getClient(String str) {//被JS调用的方法必须加入@JavascriptInterface注解
        // Only logs the string the page passes in.
        Log.i("webview", "html调用客户端:" + str);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy runs before unbind because unbind nulls testWeb.
        testWeb.destroy();
        unbinder.unbind();
    }


    @OnClick(R.id.bottom)
    public void check() {
        // The opened activity receives the tag my_friends and this fragment's type.
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "my_friends");
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void getWorkerRes(List<InviteModel> workers, boolean isLoadMore) {

    }

    @Override
    public void getUserRes(List<InviteModel> users, boolean isLoadMore) {

    }

    @Override
    public void getWorkers(InviteModel worker) {

        // Presenter results can arrive after onDestroyView has nulled the bound fields, so the
        // title update is skipped then.
        if (winTitle == null) {
            return;
        }
        winTitle.setText(worker.getZs());
    }

    @Override
    public void onSuccessful(InviteModel users) {

        // Same guard as getWorkers, for the same reason.
        if (winTitle == null) {
            return;
        }
        winTitle.setText(users.getZs());
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
