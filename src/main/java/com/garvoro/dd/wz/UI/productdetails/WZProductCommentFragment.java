/*
 * Shows a product's comments in a vertical list. initView binds the view, creates the list,
 * presenter and adapter, configures the recycler, and then requests the first page of comments for
 * productId as a JSON body through the presenter. The presenter reports back through
 * getWZCommentDetail, which fills the list shared with the adapter or shows an empty hint, or
 * through onFaild. The class also holds helpers that configure a WebView and load HTML into it,
 * narrowing wide images after each page load.
 */
package com.garvoro.dd.wz.UI.productdetails;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Adapter.WZCommentAdapter;
import com.garvoro.dd.wz.Contract.WZProductDetailContract;
import com.garvoro.dd.wz.Model.SkuModel;
import com.garvoro.dd.wz.Model.WZCommentModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Presenter.WZProductDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZProductCommentFragment extends BaseFragment implements WZProductDetailContract.WZProductDetailView {

    private WebView webView;
    private XRecyclerView commentRecyclerView;
    /**
     * The same list instance is handed to the adapter, so it is mutated in place rather than
     * replaced.
     */
    private List<WZCommentModel> commentList;
    private WZCommentAdapter commentAdapter;
    private TextView commentTips;
    private WZProductDetailPresenter presenter;
    /**
     * Must be set through setProductId before the view is created, since initView requests
     * comments at once; otherwise the empty string is sent.
     */
    private String productId = "";
    Unbinder unbinder;

    @Override
    public int setResId() {
        return R.layout.wz_fragment_product_detail_comment;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // initData must precede initCommentView, which installs the adapter, and loading comes
        // last so results land in a ready list.
        initData();
        initCommentView(view);
        loadCommentData();
    }

    private void initData() {
        commentList = new ArrayList<>();
        presenter = new WZProductDetailPresenter(getActivity(), this);
        commentAdapter = new WZCommentAdapter(getContext(), R.layout.wz_item_comment, commentList, null);
    }


    private void loadCommentData() {
        Map<String, String> map = new HashMap<>();
        // The serialized body looks like {"products_id":"…","page_size":"10","page_num":"1"}; the
        // key order is whatever HashMap yields.
        map.put("products_id", getProductId());
        map.put("page_size", "10");
        map.put("page_num", "1");
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter = new WZProductDetailPresenter(getActivity(), this);
        // The reply arrives through getWZCommentDetail on success or onFaild on error.
        presenter.getCommentDetail(body);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void initCommentView(View wzProductDetailCommentView) {
        if (wzProductDetailCommentView != null) {
            commentTips = (TextView) wzProductDetailCommentView.findViewById(R.id.comment_tips);
            commentRecyclerView = (XRecyclerView) wzProductDetailCommentView.findViewById(R.id.comment_recyclerview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentRecyclerView.setLayoutManager(linearLayoutManager);

            // The argument selects the XRecyclerView refresh indicator style.
            commentRecyclerView.setRefreshProgressStyle(22);
            commentRecyclerView.setPullRefreshEnabled(false);//禁用下拉刷新
            commentRecyclerView.setLoadingMoreEnabled(false);//取消加载更多

            // The adapter was built in initData around commentList, so later additions to that
            // list show up here.
            commentRecyclerView.setAdapter(commentAdapter);
        } else {
            Toast.makeText(getContext(), "wzProductDetailCommentView 为 null", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(WZProductsModel data) {

    }

    @Override
    public void onFaild(String msg) {
        // The presenter's message is shown unchanged.
        ToastUtil.tip(msg);
    }

    @Override
    public void LoadComplete(boolean result) {

    }

    @Override
    public void getWZProductDetail(WZProductsModel productsModel) {

    }

    @Override
    public void getWZCommentDetail(List<WZCommentModel> commentModels) {
        if (commentModels != null) {
            // An empty page shows the tips text and leaves any existing rows in place.
            if (commentModels.size() <= 0) {
                commentTips.setVisibility(View.VISIBLE);
            } else {
                commentTips.setVisibility(View.GONE);
                // Rows are appended rather than replacing the list, so each further call adds to
                // what is already shown.
                commentList.addAll(commentModels);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            // A null result only toasts and leaves the tips view as it was.
            Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getSkuInfo(SkuModel skuModel) {

    }


    /**
     * 将 HTML 内容加载到 WebView
     *
     * @param mDescription HTML 内容
     */
    public void loadUrl(String mDescription) {
        // Null or empty HTML, or a WebView that has not been set, loads nothing.
        if (mDescription != null && !mDescription.equals("") && null != webView) {
            // A null base URL means relative links in the HTML do not resolve against any site.
            webView.loadDataWithBaseURL(null, mDescription, "text/html", "utf-8", null);
        }
    }

    public void initWebview(View view) {
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            //支持js
            settings.setJavaScriptEnabled(true);
            //允许加载网络图片
            settings.setBlockNetworkImage(false);
            //不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setInitialScale(150);//初始缩放比例 150%

            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // A single-column layout plus a wide viewport make the page content fit the screen
            // width.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);

            settings.setJavaScriptEnabled(true); // 设置 WebView 是否支持 JavaScript
            // Installs the client that narrows images after each page load and keeps link
            // navigation inside this WebView.
            webView.setWebViewClient(new ImageScaleWebViewClient());
        }
    }


    private class ImageScaleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (null != webView) {
                view.getContentHeight();
                // Runs a script after every finished page that caps each img element's maxWidth at
                // 100%, so images no wider than the view.
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++) " +
                        " {" +
                        "var img = objs[i]; " +
                        "   img.style.maxWidth = '100%';" +
                        "}" +
                        "})()");
            }
        }

        //加载需要显示的网页
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            return true;
        }
    }
}
