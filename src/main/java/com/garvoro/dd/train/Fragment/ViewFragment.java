/*
 * Shows one fixed web page in a WebView, with the layout's bottom bar hidden. onCreateView
 * inflates and binds the views, then initView hides the bar and initWebView starts the load,
 * attaches the two client objects and turns on JavaScript and zoom. After each page finishes, the
 * page client injects a script that narrows images wider than the page body, and the chrome client
 * logs titles and turns script alerts into native dialogs. Page script can call getClient through
 * the object named android, and onDestroyView destroys the WebView before the bindings are
 * cleared.
 */
package com.garvoro.dd.train.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;

/**
 * WebView界面
 */

public class ViewFragment extends Fragment {

    @BindView(R.id.bottom)
    RelativeLayout       mBottom;
    @BindView(R.id.test_web)
    WebView              mWeb;

    Unbinder        unbinder;

    private String payload;

    public static ViewFragment getInstance(String payload) {
        ViewFragment fragment = new ViewFragment();
        fragment.payload = payload;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater; attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_web_invite, container, false);
        // Binding must come before initView, since mBottom and mWeb stay null until ButterKnife
        // assigns them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        mBottom.setVisibility(View.GONE);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mWeb.loadUrl("http://www.training.example/BDBAPPServer/platform/index/hd");
        // Exposes this fragment to page script as the global android; on API 17 and later only
        // methods marked @JavascriptInterface, here getClient, can be called from script.
        mWeb.addJavascriptInterface(this, "android");
        mWeb.setWebChromeClient(chromeClient);
        mWeb.setWebViewClient(pageClient);

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存模式
        //设置是否支援页面放大缩小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //启用Flash
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            int width = CommonUtil.getScreenWidth(MainApp.getContext());
            String img_width = String.valueOf(width);

            //图片宽度大于页面宽度时缩小为页面宽度
            String js_str = "javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}";
            // Loading a javascript: URL runs its text as script, so this call only defines
            // ResizeImages and the next call runs it; the two must stay in this order. With a body
            // 360 px wide, an 800 px image is set to 360 px and a 300 px image is left as it is.
            view.loadUrl(js_str);
            view.loadUrl("javascript:ResizeImages();");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same WebView and true is returned, so links the page
            // follows stay here instead of opening another app.
            view.loadUrl(url);
            return true;
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webview", "网页标题:" + title);
        }

        // Returning true tells the WebView the alert is handled, so its own dialog is not shown;
        // result.confirm() runs right after show(), so page script resumes without waiting for the
        // button press.
        @Override
        public boolean onJsAlert(WebView view, String url,  String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }
    };

    @JavascriptInterface
    public void getClient(String s) {
        Log.i("webview", "html调用客户端:" + s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed while mWeb is still bound; unbind sets mWeb to null, so
        // swapping these two lines would throw a NullPointerException.
        mWeb.destroy();
        unbinder.unbind();
    }
}
