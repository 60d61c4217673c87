/*
 * Main screen variant. It makes the status bar transparent on API 21 and above, inflates the
 * fragment_main layout and binds its text, image and toolbar views. It then installs the toolbar
 * as the action bar with a custom title text view in place of the default title.
 */
package com.garvoro.dd.bdb.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.qy.demand.base.BaseActivity;

/**
 * 主界面
 */

public class TestMainActivity extends BaseActivity{
    @BindView(R.id.tv_family)
    TextView mTvFamily;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.find_ele)
    TextView mFindEle;
    @BindView(R.id.find_company)
    TextView mFindCompany;
    @BindView(R.id.find_store)
    TextView mFindStore;
    @BindView(R.id.find_equip)
    TextView mFindEquip;
    @BindView(R.id.find_worker)
    TextView mFindWorker;
    @BindView(R.id.iv_manager)
    ImageView mIvManager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent
        // colour apply, and the layout flags let content run under the bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.fragment_main);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        // setSupportActionBar has to come first, since getSupportActionBar returns the action bar
        // it installs.
        setSupportActionBar(mToolbar);
        //设置为空，否则下面会显示应用名
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.tv_toolbar_title);
        if (toolbarTitle != null) {
            // Turning off the default title leaves the custom TextView as the only title shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The title text comes from the string resource user_main, read through the application
        // context.
        toolbarTitle.setText(MainApp.getContext().getResources().getString(R.string.user_main));
    }

}
