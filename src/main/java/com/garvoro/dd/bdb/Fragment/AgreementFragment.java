/*
 * Shows the user-agreement page in a WebView with a title bar whose back arrow and Close button
 * both close the screen. getInstance stores a type in the arguments, onCreateView reads it back,
 * and the click handler uses it to choose between finishing the activity (0) and popping the back
 * stack (anything else).
 */
package com.garvoro.dd.bdb.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;

/**
 * 便单帮用户协议界面
 */

public class AgreementFragment extends Fragment{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.test_web)
    WebView mTestWeb;
    Unbinder unbinder;
    private String url = "http://www.server.example/BDBAPPServer/platform/index/yhxy";
    //0表示关闭时结束Activity，非0表示关闭时返回上一页
    private int type;

    /**
     * @param type 0表示关闭时结束Activity，非0表示关闭时返回上一页
     */
    public static AgreementFragment getInstance(int type){
        AgreementFragment fragment = new AgreementFragment();
        // type is kept in the fragment arguments, so a fragment recreated by the system keeps it.
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_web_test,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu),false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, as when the fragment is built with its plain constructor, type stays
        // 0 and closing ends the activity.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        setupTitleBar();
        setupWebView();
        return view;
    }

    private void setupTitleBar() {
        mTvTitle.setText("用户协议");
        // tv_buy_now is reused as the Close button, restyled here as white text on the app's main
        // colour.
        mTvBuyNow.setText("关闭");
        mTvBuyNow.setTextColor(Color.WHITE);
        mTvBuyNow.setBackgroundColor(MainApp.getContext().getResources().getColor(R.color.app_main2));
    }

    private void setupWebView() {
        // No WebViewClient or WebChromeClient is set here, so links and dialogs follow the WebView
        // defaults.
        mTestWeb.loadUrl(url);
        WebSettings webSettings = mTestWeb.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDisplayZoomControls(false);
    }

    @OnClick({R.id.tv_buy_now, R.id.img_back})
    public void viewsOnClick(View view) {
        // Both views are in the @OnClick list, and both close the screen the same way.
        if (view == mImgBack || view == mTvBuyNow) {
            if (type == 0) {
                getActivity().finish();
            } else {
                // Returning to the previous page only works when the caller added this fragment
                // with addToBackStack; otherwise popBackStack does nothing.
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed before unbind clears the field.
        mTestWeb.destroy();
        unbinder.unbind();
    }
}
