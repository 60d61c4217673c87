/*
 * Hosts one DemandBindApproveFragment in the fragmentFl container and gives the toolbar a back
 * button that closes the screen. The fragment is created for "companyPmCheckList" and tagged
 * "bindCheck". onActivityResult later finds it by that same tag to refresh it, so the tag in
 * showBindApproveFragment and the lookup must stay equal.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.DemandBindApproveFragment;

public class DemandApproveCompany extends BaseActivity {


    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.fragmentFl)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_approve_company);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initFragments();
        initToolbar();
    }

    private void initFragments() {
        showBindApproveFragment();
    }

    private void initToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showBindApproveFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container. When the activity is recreated,
        // the restored fragment is swapped out instead of a second one being stacked on top.
        transaction.replace(R.id.fragmentFl, DemandBindApproveFragment.newIntance("companyPmCheckList"), "bindCheck");
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An approved bind request (DemandBindCompanyCheck answers 1001) reloads the list, so its
        // row leaves at once.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DemandBindCompanyCheck.REQUEST_CODE && resultCode == 1001)
            ((DemandBindApproveFragment) getSupportFragmentManager().findFragmentByTag("bindCheck")).refresh();
    }

}
