/*
 * Shows a fixed about-us web page in a WebView under a title bar whose back arrow pops the
 * fragment back stack. After each page finishes loading, the WebViewClient injects a script that
 * narrows images wider than the page body, and links stay inside the same WebView. The
 * WebChromeClient turns page alerts into native dialogs and logs titles, and page scripts can call
 * getClient through the "android" bridge, which only logs. onDestroyView destroys the WebView and
 * then releases the bindings.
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

public class AboutOurFragment extends Fragment {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.test_web)
    WebView mTestWeb;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fl_menu serves only as the layout-params parent and the view is not attached, because
        // the fragment manager adds the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.about_us_frag,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu),false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // Pops whatever transaction put this fragment on the back stack; with an empty stack
        // nothing changes.
        getFragmentManager().popBackStack();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        mTvTitle.setText("关于我们");
        mTestWeb.loadUrl("http://www.server.example/BDBAPPServer/platform/index/aboutus");
        //注入js桥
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
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final String ScreenWidth = String.valueOf(CommonUtil.getScreenWidth(MainApp.getContext()));
            // Defines ResizeImages in the page: any image wider than the body's clientWidth is
            // given that width, e.g. an 800 px image in a 360 px body becomes 360 px, while a 300
            // px image is left alone.
            view.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +//屏幕宽度
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");
            // Must come after the definition above, since the call fails if ResizeImages is not
            // yet defined in the page.
            view.loadUrl("javascript:ResizeImages();");
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("WebPage","网页标题:"+title);
        }

        //对应js中的alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Confirms at once, so the page's alert() returns as soon as the dialog appears rather
            // than when the user taps OK.
            result.confirm();
            return true;
        }
    };

    @JavascriptInterface
    public void getClient(String str){
        Log.i("WebPage","html调用客户端:"+str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed before unbind, because unbind sets mTestWeb to null.
        mTestWeb.destroy();
        unbinder.unbind();
    }
}
