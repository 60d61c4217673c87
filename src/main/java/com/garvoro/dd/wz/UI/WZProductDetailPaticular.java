/*
 * Shows a product's detail HTML inside a WebView held by a fragment. The host calls setHtml with
 * the markup, but only after onCreateView has bound webView, because setWebview reads webView
 * straight away. setWebview applies the WebView settings, loads any non-empty markup and installs
 * ProductWebViewClient. That client keeps followed links inside the same WebView and, after each
 * page finishes, runs fitImagesToWidth to shrink wide images.
 */
package com.garvoro.dd.wz.UI;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.wz.Util.WZViewPager;

public class WZProductDetailPaticular extends Fragment{
    private String html="";
    private ViewPager viewPager;
    private Unbinder unbinder;
    @BindView(R.id.wz_product_webview)
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.wz_fragment_product_detail_paticular,container,false);
        unbinder= ButterKnife.bind(this,v);
        return v;
    }

    public void setHtml(String html){
        this.html=html;
        setWebview(html);
    }

    public void setWebview(String html){
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode only exists from API 21. Compatibility mode lets a page load some
        // insecure sub-resources, such as images.
        if(Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (html!=null&&!html.equals("")){
            // The string is loaded directly as UTF-8 HTML with a null base URL, so relative
            // resource paths in the markup have no site to resolve against.
            webView.loadDataWithBaseURL(null,html,"text/html","utf-8",null);

        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//开启适应
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小

        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new ProductWebViewClient());
    }

    public void setViewPager(WZViewPager viewPager){
        this.viewPager=viewPager;
    }

    /**
     * Runs a script through a javascript: URL. The script caps every img element's max width at
     * 100% of its container, so wide images do not force sideways scrolling.
     */
    private void fitImagesToWidth() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';" +
                "}" +
                "})()");
    }
    public void setViewPagerHeight(int height){
    }
    private class ProductWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded into this same view, and returning true stops the system from
            // handing the navigation to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including pages reached by following links, so images
            // on those pages get resized too.
            super.onPageFinished(view, url);
            // 调整图片适应屏幕
            fitImagesToWidth();
        }
    }

}
