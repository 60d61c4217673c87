/*
 * Shows one news or knowledge article with its comments and lets the user post a comment. onCreate
 * binds views, reads the article id and category from the Intent and asks NewsDetailPresenter for
 * the article; the presenter answers through the IDetailView callbacks. onSuccessful renders the
 * article either as inline HTML or as an external page in the WebView, then sets up the comment
 * list and requests its first page. Comment paging shares pageNum and the comments list: a refresh
 * replaces the list, a load-more appends and advances the page. A sent comment triggers a new
 * refresh so the entry appears.
 */
package com.garvoro.dd.circle.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.circle.Adapter.NewsCommentAdapter;
import com.garvoro.dd.circle.Contract.NewsDetailsCotract;
import com.garvoro.dd.circle.Fragment.EditCommentFragment;
import com.garvoro.dd.circle.Model.NewsDetailModel;
import com.garvoro.dd.circle.Presenter.NewsDetailPresenter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener,NewsDetailsCotract.IDetailView {

    @BindView(R.id.detail_page_do_comment)
    TextView mGoComment;
    @BindView(R.id.news_image)
    ImageView mNewsImage;
    @BindView(R.id.news_title)
    TextView mNewsTitle;
    @BindView(R.id.news_watch)
    TextView mNewsWatch;
    @BindView(R.id.news_create_time)
    TextView mNewsCreateTime;
    @BindView(R.id.news_detail)
    WebView mNewsDetail;
    @BindView(R.id.sv1)
    ScrollView mSv1;
    @BindView(R.id.xv_comment)
    XRecyclerView mXvComment;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_news_detail)
    LinearLayout mActivityNewsDetail;
    @BindView(R.id.rl_base)
    RelativeLayout mRlBase;

    /**
     * Sent with every comment request; stays 0 when the type extra is missing or is neither 12 nor
     * 13.
     */
    private int kind;   //2电力资讯，3电力知识
    /**
     * Article id from the "hId" extra, sent as hydtid for the article and as dgqid for comments;
     * null if the extra is absent.
     */
    private String dgqId;
    private NewsDetailPresenter presenter;
    private PreferenceOpenHelper preferences;
    private Dialog loadingDialog;
    private NewsCommentAdapter commentAdapter;
    /**
     * Backs commentAdapter; refreshes clear it and load-more pages append to it, so the adapter
     * has to be notified after each change.
     */
    private List<CommentModel> comments = new ArrayList<>();
    /**
     * Last comment page merged into the list; 1 right after a refresh.
     */
    private int pageNum;
    private int pageSize = 10;
    /**
     * Fullscreen view handed over by the WebView, or null; while set, a second one is refused.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news_detail);
        StatusBarUtil.setColor(NewsDetailActivity.this, this.getResources().getColor(R.color.app_main2), 0);
        // Binding has to happen before initData, which reads the bound views.
        ButterKnife.bind(this);
        presenter = new NewsDetailPresenter(MainApp.getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");

        initData();
        loadDetails();

    }

    private void initData() {
        loadingDialog = LoadingDialogUtil.getInstance(NewsDetailActivity.this, "正在发送....");
        Intent intent = getIntent();
        // Type 12 selects kind 2 and type 13 selects kind 3, with the title bar text set to match.
        if (intent.hasExtra("type")) {
            if (intent.getIntExtra("type", 0) == 12) {
                mTvTitle.setText("电力资讯");
                kind = 2;
            } else if (intent.getIntExtra("type", 0) == 13) {
                mTvTitle.setText("电力知识");
                kind = 3;
            }
        }
        if (intent.hasExtra("hId")) {
            dgqId = intent.getStringExtra("hId");
        }
        mSv1.scrollTo(0, 0);
        mXvComment.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        // The banner gets a 2:1 box across the screen; a 1080 px wide screen gives 540 px height.
        ViewGroup.LayoutParams layoutParams = mNewsImage.getLayoutParams();
        layoutParams.width = CommonUtil.getScreenWidth(MainApp.getContext());
        layoutParams.height = layoutParams.width / 2;
        mNewsImage.setLayoutParams(layoutParams);


    }


    private void loadDetails() {
        loadingDialog = LoadingDialogUtil.getInstance(NewsDetailActivity.this, "正在发送....");
        Map<String, String> map = new HashMap<>();
        map.put("hydtid", dgqId);
        String json = new Gson().toJson(map);
        // The id goes out as a JSON body; the presenter reports back through onSuccessful or
        // onFaild.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getDetails(body);

    }
    @OnClick({R.id.img_back, R.id.detail_page_do_comment})
    public void viewsOnClick(View view){
        // Views are told apart by identity with the bound fields, matching the two ids in
        // @OnClick.
        if (view==mImgBack){
            finish();
        }else if (view==mGoComment){
            EditCommentFragment commentFragment=new EditCommentFragment();
            commentFragment.setDialogCallBack(new EditCommentFragment.DialogCallBackListener() {
                @Override
                public void callBack(String comment) {
                    try {
                        // The soft keyboard is hidden before the sending dialog appears.
                        CommonUtil.hiddenSoftInput(NewsDetailActivity.this);

                        //将文本进行编码
                        String text = URLEncoder.encode(comment, "UTF-8");
                        // The percent-encoded form is what goes into comment_text, so a space
                        // arrives as '+'. The dialog is closed again in sendRes or onFaild.
                        loadingDialog.show();
                        Map<String, String> map = new HashMap<>();
                        map.put("kind", String.valueOf(kind));
                        map.put("dgqid", dgqId);
                        map.put("comment_text", text);
                        // An empty user id is sent when none is stored.
                        map.put("user_id", preferences.getString("userId", ""));
                        String json = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        presenter.sendComment(body);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            });
            commentFragment.show(getSupportFragmentManager(),"comment");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView with the activity; onResume resumes it the same way.
        mNewsDetail.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mNewsDetail.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first and leaves the activity only when there is
        // none.
        if (mNewsDetail.canGoBack()) {
            mNewsDetail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNewsDetail.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait restores the status bar;
        // onShowCustomView and onHideCustomView request these orientations around fullscreen
        // video.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1. getCommentRes() advances it when a load-more page
        // arrives.
        pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("kind", String.valueOf(kind));
        map.put("dgqid", dgqId);
        map.put("page_num", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getCommentList(body, false);

    }

    @Override
    public void onLoadMore() {
        // pageNum advances in getCommentRes once the page arrives, so a failed load-more asks again.
        Map<String, String> map = new HashMap<>();
        map.put("kind", String.valueOf(kind));
        map.put("dgqid", dgqId);
        // Asks for the page after the last merged one: right after a refresh pageNum is 1, so page
        // 2 is requested with isLoad true.
        map.put("page_num", String.valueOf(pageNum + 1));
        map.put("page_size", String.valueOf(pageSize));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getCommentList(body, true);
    }

    @Override
    public void onSuccessful(NewsDetailModel model) {

        // A null or "0" source means the content is inline HTML and "1" means link_url is loaded;
        // any other value leaves the article area untouched but still fills the view count and
        // comments.
        if (model.getSource() == null || model.getSource().equals("0")) {
            mNewsTitle.setVisibility(View.VISIBLE);
            mNewsImage.setVisibility(View.VISIBLE);
            mNewsCreateTime.setVisibility(View.VISIBLE);
            mNewsTitle.setText(model.getTitle());
            mNewsCreateTime.setText(model.getCreatetm());
            if (model.getBanner_media_path() != null && !model.getBanner_media_path().isEmpty()) {
                // The banner path is relative and is appended to the server prefix; nothing is
                // requested when the path is null or empty.
                Glides.getInstance().load(MainApp.getContext(), "http://www.server.example/BDBAPPServer" + model.getBanner_media_path(), mNewsImage, R.mipmap.nopic);
            }

            // The prepended style caps each image at the view's width and keeps its aspect ratio.
            String baseCss = "<style>img{max-width:100%;height:auto}</style>";
            final String mimeType = "text/html";
            final String encoding = "utf-8";
            String html = baseCss + model.getContent();
            mNewsDetail.loadDataWithBaseURL(null, html, mimeType, encoding, null);
        } else if (model.getSource().equals("1")) {
            String link = model.getLink_url();
            loadWebUrl(link);
        }
        mNewsWatch.setText(String.valueOf(model.getBrowse_num()));

        // A new adapter over the shared comments list replaces any earlier one; only load-more is
        // enabled, so further pages come from scrolling and refreshes come from code.
        commentAdapter = new NewsCommentAdapter(MainApp.getContext(), R.layout.item_circle_comment, comments, null);
        mXvComment.setAdapter(commentAdapter);
        mXvComment.setPullRefreshEnabled(false);
        mXvComment.setLoadingMoreEnabled(true);
        mXvComment.setLoadingListener(this);

        // Fetches the first page of comments once the article is shown.
        onRefresh();
    }

    private void loadWebUrl(String url) {

        // Without a link the WebView stays empty and only a log line is written.
        if (url == null || url.isEmpty()) {
            LogUtil.v("aria", "没有网址");

        } else {
            mNewsDetail.setWebChromeClient(chromeClient);

            mNewsDetail.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // 网页开始加载的时候
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 网页在webview中响应 不调用外部浏览器
                    view.loadUrl(url);
                    // Returning true tells the WebView the navigation was handled here.
                    return true;
                }

                // Once a page finishes, the view is set to wrap its content height and any image
                // wider than the body is shrunk to the body's width.
                @Override
                public void onPageFinished(WebView view, String url) {
                    // 网页加载完成
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    String width = String.valueOf(CommonUtil.getScreenWidth(MainApp.getContext()));
                    // Defines the ResizeImages script function; the next loadUrl call runs it.
                    view.loadUrl("javascript:function ResizeImages() {"
                            + "var myimg,oldwidth;"
                            + "var maxwidth = document.body.clientWidth;"
                            + "for(i=0;i <document.images.length;i++){"
                            + "myimg = document.images[i];"
                            + "if(myimg.width > maxwidth){"
                            + "oldwidth = myimg.width;"
                            + "myimg.width = maxwidth;"
                            + "}"
                            + "}" + "}");
                    view.loadUrl("javascript:ResizeImages();");
                }

            });
            // Settings are applied before loadUrl so the first load already uses them; with
            // caching off, each visit fetches the page again.
            WebSettings webSettings = mNewsDetail.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);// 开启Flash功能
            webSettings.setAllowFileAccess(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mNewsDetail.loadUrl(url);
        }
    }
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Page alerts appear as a native dialog with a single confirm button.
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setMessage(message)
                    .setPositiveButton("确定", null);

            dialog.setCancelable(false);

            dialog.create().show();
            // The JsResult is confirmed at once, so the page's script continues without waiting
            // for the button.
            result.confirm();
            // True tells the WebView the alert was handled, so it shows no dialog of its own.
            return true;
        }


        public void onReceivedTitle(WebView view, String title) { //获取Web页中的标题
            super.onReceivedTitle(view, title);

        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        /**
         * 解决h5页面全屏播放播放视频的问题
         * @param view
         * @param myCallback
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback myCallback) {
            super.onShowCustomView(view, myCallback);

            // Only one fullscreen view at a time: if one is already shown, the new one is
            // dismissed at once through its callback.
            if (customView != null) {
                myCallback.onCustomViewHidden();

            } else {
                //记录当前试图
                customView = view;
                // Added to the root layout; the callback is kept so onHideCustomView can tell the
                // WebView the view is gone.
                mActivityNewsDetail.addView(customView);
                //设置回调
                customViewCallback = myCallback;
                // 隐藏标题栏
                mRlBase.setVisibility(View.GONE);
                // 设置横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

        }

        /**
         * 播放H5视频 退出全屏时的回调
         */
        @Override
        public void onHideCustomView() {
            //退出重新显示基础布局
            mRlBase.setVisibility(View.VISIBLE);
            // Teardown runs only when a view was shown, undoing each step of onShowCustomView and
            // returning to portrait.
            if (customView != null) {
                //结束之前视图
                customView.setVisibility(View.GONE);
                mActivityNewsDetail.removeView(customView);
                //去掉回调
                customViewCallback.onCustomViewHidden();
                //清空
                customView = null;
                //结束之前的屏幕横屏模式
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

        }
    };


    @Override
    public void onFaild(String msg) {
        // Any failure closes the loading dialog, so a failed load or send does not leave it
        // showing.
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        LogUtil.v("aria", msg);

    }

    @Override
    public void LoadComplete(boolean isLoad) {
        // isLoad picks which XRecyclerView indicator to stop: the load-more footer when true, the
        // refresh header otherwise.
        if (mXvComment != null) {
            if (isLoad) {
                mXvComment.loadMoreComplete();
            } else {
                mXvComment.refreshComplete();
            }
        }
    }

    @Override
    public void getCommentRes(List<CommentModel> models, boolean isLoad) {
        // A refresh replaces the list; a load-more keeps it and advances pageNum, even when the
        // page comes back empty.
        if (!isLoad) {
            comments.clear();
        } else {
            pageNum++;
        }
        // A null or empty page marks the list as having no more data; a refresh with no comments
        // leaves an empty list in that state.
        if (models == null || models.size() == 0) {
            if (mXvComment != null) {
                mXvComment.setNoMore(true);
            }

        } else {
            comments.addAll(models);
        }
        // Runs in every case, so a cleared list is redrawn too.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendRes(CommentModel model) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(),"发送成功！");
        // Reloads page 1 so the new comment shows; pages added by load-more are dropped.
        onRefresh();
    }
}
