/*
 * Shows an introduction web page inside a fragment. onCreateView inflates the layout, binds the
 * views with ButterKnife and then configures the WebView, which loads a fixed server page with
 * JavaScript enabled. The WebViewClient keeps link navigation inside the same WebView and, after
 * each page load, injects a script that shrinks oversized images. The WebChromeClient logs page
 * titles and turns JavaScript alerts into native dialogs, and the page can call getClient through
 * the interface named android.
 */
package com.garvoro.dd.bdb.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;

/**
 * 企业助手的介绍
 */
public class QyAssistantFragment extends Fragment {

    @BindView(R.id.test_web)
    WebView mTestWeb;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater and takes fl_menu only for layout params, since
        // attachToRoot is false; the container argument is not used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.about_us_frag, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        // Binding has to come before setupWebView, which reads mTestWeb and mTvTitle.
        unbinder = ButterKnife.bind(this, view);
        setupWebView();
        return view;
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    private void setupWebView() {
        mTvTitle.setText("企业助手介绍");
        mTestWeb.loadUrl("http://www.service.example/BDBAPPServer/platform/index/ddabout");//填加载的地址
        // Exposes this fragment to page scripts as window.android. On API 17 and later, only
        // methods marked @JavascriptInterface, here getClient, are callable from JavaScript.
        mTestWeb.addJavascriptInterface(this, "android");
        mTestWeb.setWebChromeClient(webChromeClient);
        mTestWeb.setWebViewClient(webViewClient);
        WebSettings webSettings = mTestWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * WebViewClient主要帮助WebView处理各种通知、请求事件的
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps every followed link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);//在当前的webview中跳转到新的url
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String scale = String.valueOf(CommonUtil.getScreenWidth(MainApp.getContext()));
            // Defines ResizeImages, which caps any image wider than the body's clientWidth at that
            // width. For example, with a 360px body an 800px image becomes 360px and a 300px image
            // is untouched; the next loadUrl runs it.
            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
            view.loadUrl("javascript:ResizeImages();");
        }
    };

    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等。
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webview", "网页标题:" + title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Confirming at once lets the page script continue. Returning true tells the WebView
            // the alert was handled, so it shows no default dialog.
            result.confirm();
            return true;
        }
    };

    // 在js中调用本地java方法
    @JavascriptInterface
    public void getClient(String str) {
        Log.i("webview", "html调用客户端:" + str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy must run before unbind, because unbind sets mTestWeb to null.
        mTestWeb.destroy();
        unbinder.unbind();
    }
}
