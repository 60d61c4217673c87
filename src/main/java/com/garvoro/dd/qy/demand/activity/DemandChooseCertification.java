/*
 * Offers three certification routes as cards: binding a company, registering a company, and the
 * qyDemandRegistDg route. The "tag" intent extra decides what the third card does: "0" opens
 * MenuActivity with tag "worker_check", any other value posts the user id directly through
 * CompanyCertificationPresenter. Result codes 1003, 1004 and 1005 coming back from a child screen,
 * and 1003 after a successful direct submission, are passed on to this activity's caller as it
 * closes.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCertificationPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandChooseCertification extends BaseActivity {

    @BindView(R.id.qy_demand_orderDetails_toolBar) Toolbar toolbar;
    @BindView(R.id.qy_demand_bindCompany) CardView qyDemandBindCompany;
    @BindView(R.id.qy_demand_registCompany) CardView qyDemandRegistCompany;
    @BindView(R.id.qy_demand_registDg) CardView qyDemandRegistDg;

    /**
     * Read once in onCreate from the launching intent; regsitDgOnClick compares it with "0", so
     * the extra has to be supplied before the third card is tapped.
     */
    private String tag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_choose_certification);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);

        loadTag();
        setupToolbar();
    }


    private void loadTag(){
        tag = getIntent().getStringExtra("tag");
        LogUtil.e("tag",tag);
    }

    private void setupToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.qy_demand_bindCompany)
    public void bindOnClick(){
        // Hands off to DemandBindCompany.startAction with a fixed label string.
        DemandBindCompany.startAction(this,"项目成员");
    }
    @OnClick(R.id.qy_demand_registCompany)
    public void regitOnClick(){
        // Passes tag "0" on under request code 1011; onActivityResult looks only at the result
        // code.
        Intent intent = new Intent(this,DemandCompanyCertification.class);
        intent.putExtra("tag","0");
        startActivityForResult(intent,1011);
    }
    @OnClick(R.id.qy_demand_registDg)
    public void regsitDgOnClick(){
       if(tag.equals("0")){
           Intent intent = new Intent(this, MenuActivity.class);
           intent.putExtra("tag", "worker_check");
           startActivityForResult(intent, 1013);
       }else{
           submitDgCertification();
       }
    }

    private void submitDgCertification(){
        // Built per submission with an inline view: only onSuccessful, showTip and onFaild act,
        // the remaining callbacks do nothing.
        CompanyCertificationPresenter presenter = new CompanyCertificationPresenter(this, new CompanyCertificationContract.CompanyCertificationView() {
            @Override
            public void onSuccessful(BaseResultModel obj) {
                handleSuccess(obj);
            }

            @Override
            public void showTip(String msg) {
                ToastUtil.tip(msg);
            }

            @Override
            public void LoadComplete(boolean b) {

            }

            @Override
            public void bindCompany(TendersCompanyModel model) {

            }

            // Not part of the contract; reached through onSuccessful, it reports success with 1003
            // and closes, the same outcome as a 1003 from a child screen.
            public void handleSuccess(BaseResultModel baseResultModel) {
                ToastUtil.tip("发送认证成功");
                setResult(1003);
                finish();
            }

            @Override
            public void onFaild(String errorMsg) {
                ToastUtil.tip(errorMsg);
            }

            @Override
            public void showUserInfo(UserModel model) {

            }

            @Override
            public void delImgResult(boolean isSuccess, int position) {

            }
        });
        // The user id comes from the "user" preferences, with the string "0" used when the key is
        // absent.
        PreferenceOpenHelper preferenceOpenHelper = new PreferenceOpenHelper(this, "user");

        Map<String,Object> params = new HashMap<>();
        params.put("user_id", preferenceOpenHelper.getString("userId","0"));

        String json = new Gson().toJson(params);
        LogUtil.e("json",json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.companyDgCertification(body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child returning 1003, 1004 or 1005 ends this screen
        // with the same code; other codes, including a cancelled child, leave it open.
        if(resultCode==1005){
            setResult(1005);
            finish();
        }else if(resultCode==1003){
            setResult(1003);
            finish();
        }else if(resultCode==1004){
            setResult(1004);
            finish();
        }
    }
}
