/*
 * Shows a reference price page in a WebView with the standard title bar. onCreateView binds the
 * views, sets the title and loads a fixed server address with zoom turned on. The back image and
 * the close text both finish the host activity. onDestroyView destroys the WebView before
 * unbinding, because unbind sets the field to null.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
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

/**
 * 居民用电服务参考价格页面
 */

public class SeeBudgetListFragment extends Fragment {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.web_content)
    WebView mWebContent;

    Unbinder unbinder;

    /**
     * This is the only page shown, and nothing in the screen changes it.
     */
    private String budgetUrl = "http://www.app-server.example/BDBAPPServer/platform/index/ydprice";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fl_menu only supplies layout parameters, because attachToRoot is false.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_see_budget, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        setupTitle();
        loadContent();
        return view;
    }

    private void setupTitle() {
        mTvTitle.setText("居民用电服务参考价格");
    }

    /**
     * loadUrl is called before the settings are changed, so the page load starts with the settings
     * as they are at that moment.
     */
    private void loadContent() {
        mWebContent.loadUrl(budgetUrl);
        WebSettings settings = mWebContent.getSettings();
        //启用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //启用插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // Pinch zoom comes from the built-in controls, while the on-screen zoom buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
    }

    @OnClick({R.id.img_back,R.id.tv_close})
    public void stepBack(View view) {
        // Both bound views lead to the same result; any other view does nothing.
        if (view == mImgBack || view == mTvClose) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroy has to happen before unbind, which sets mWebContent to null.
        mWebContent.destroy();
        unbinder.unbind();
    }
}
