/*
 * Shows one authentication form fragment in the authentication_content container, chosen from the
 * "AUTHENTICATION_TYPE" string extra. onCreate sets the status bar and layout, binds views and
 * calls initData. initData reads the extra and calls selectType only while the container is still
 * empty.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.Fragment.authentication.EnterpriseFragment;
import com.garvoro.dd.qy.provider.Fragment.authentication.WiremanFragment;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

public class AuthenticationActivity extends BaseActivity {
    FragmentManager fragmentManager;
    @BindView(R.id.authentication_content)
    FrameLayout frameLayout;
    private String authenticationType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.act_authentication);
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent!=null){
            // getStringExtra returns null when the extra is absent, which replaces the "" default,
            // and selectType then adds nothing.
            authenticationType= intent.getStringExtra("AUTHENTICATION_TYPE");
        }
        // String.valueOf turns a missing type into the text "null" instead of throwing.
        Log.e("AUTHENTICATION_TYPE",String.valueOf(authenticationType));
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, and this check keeps a second one from being stacked on top.
        if (fragmentManager.findFragmentById(R.id.authentication_content) == null) {
            selectType(authenticationType);
        }
    }


    public void selectType(String type){
        if(type!=null){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // "电工" adds WiremanFragment and "企业" adds EnterpriseFragment. Any other non-null value
            // commits an empty transaction and the container stays blank.
            if(type.equals("电工")){
                WiremanFragment wiremanFragment = new WiremanFragment();
                transaction.add(R.id.authentication_content, wiremanFragment);
            }else if(type.equals("企业")){
                EnterpriseFragment enterpriseFragment = new EnterpriseFragment();
                transaction.add(R.id.authentication_content,enterpriseFragment);
            }
            transaction.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
