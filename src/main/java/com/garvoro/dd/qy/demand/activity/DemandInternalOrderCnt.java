/*
 * Shows a DemandCompanyOrderFragment under a toolbar whose title comes from the launching intent.
 * startInternalOrderCnt stores the title under "tag" and an int under "position", and onCreate
 * reads both back. The back arrow simply finishes the activity.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandCompanyOrderFragment;

public class DemandInternalOrderCnt extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.qy_demand_internalCnt_toolBar)
    Toolbar qyDemandInternalCntToolBar;
    @BindView(R.id.internalCnt_framelayout)
    FrameLayout internalCntFramelayout;

    /**
     *
     * 启动本页面
     *
     * @param context
     * @param title        （标题）
     * @param position     （位置）
     */
    public static void startInternalOrderCnt(Context context,String title,  int position) {
        Intent intent = new Intent(context, DemandInternalOrderCnt.class);
        intent.putExtra("tag", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_internal_cnt);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        // initTitle also adds the fragment, so it must run after bind, once the title view and
        // frame exist.
        initTitle();
        initToolbar();
    }

    private void initToolbar() {
        qyDemandInternalCntToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitle() {
        tvToolbarTitle.setText(getIntent().getStringExtra("tag"));
        showFragment();
    }

    private void showFragment() {
        // position falls back to 0 when the extra is absent. setOther(true) is applied before the
        // transaction commits.
        DemandCompanyOrderFragment demandCompanyOrderFragment = DemandCompanyOrderFragment.newIntance(getIntent().getIntExtra("position", 0), 2);
        demandCompanyOrderFragment.setOther(true);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes whatever fragment the frame already holds. When onCreate runs again
        // after recreation, a restored fragment in the frame is swapped for the new one.
        mFragmentTransaction.replace(R.id.internalCnt_framelayout, demandCompanyOrderFragment);
        mFragmentTransaction.commit();
    }

}
