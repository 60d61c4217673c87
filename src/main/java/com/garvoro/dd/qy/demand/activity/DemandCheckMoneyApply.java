/*
 * Lets an approver record a pass or refuse decision on a money application and submit it. The two
 * check-box listeners keep exactly one box ticked and store the choice in replyResult as "1" or
 * "0". commitOnClick checks that a refusal has a reason, then builds a JSON body and hands it to
 * the presenter. The body holds the applyid from the launching Intent, the decision and the reason
 * text. The presenter answers through onSuccessful or onFaild, and success sets result code 1001
 * and closes the screen.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.ApplyMoneyContract;
import com.garvoro.dd.qy.demand.model.ApplyMoneyModel;
import com.garvoro.dd.qy.demand.presenter.ApplyMoneyPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class
DemandCheckMoneyApply extends BaseActivity implements RadioGroup.OnCheckedChangeListener
        , ApplyMoneyContract.ApplyMoneyView, CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.qy_demand_applyMoney_refuseReason)
    EditText editText;
    @BindView(R.id.qy_demand_applyMoney_commitBtn)
    Button sureBtn;
    @BindView(R.id.qy_apply_radiao_pass)
    CheckBox qyApplyRadiaoPass;
    @BindView(R.id.qy_apply_radiao_refuse)
    CheckBox qyApplyRadiaoRefuse;
    /**
     * Starts as "1", so pass is the decision sent unless a box changes it; commitOnClick sends
     * this string as reply_result.
     */
    private String replyResult = "1";

    private ApplyMoneyContract.ApplyMoneyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_applymoneyapprove);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        // Binding must come before initPresenter and initToolbar, because both use the bound check
        // boxes and toolbar.
        ButterKnife.bind(this);
        initPresenter();
        initToolbar();
    }

    private void initPresenter() {
        // The activity is passed twice: once as the context and once as the view that receives
        // onSuccessful and onFaild.
        presenter = new ApplyMoneyPresenter(DemandCheckMoneyApply.this,this);
        qyApplyRadiaoPass.setOnCheckedChangeListener(this);
        qyApplyRadiaoRefuse.setOnCheckedChangeListener(this);
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick(R.id.qy_demand_applyMoney_commitBtn)
    public void commitOnClick(){
        if(replyResult == null){
            CommonUtil.showToast(MainApp.getContext(),"请选择审批意见");
        }
        else if(editText.getText().toString().isEmpty() && replyResult.equals("0")){
            CommonUtil.showToast(MainApp.getContext(),"请填写不同意的原因");
        }else {
            HashMap<String,String> params = new HashMap<>();
            // The JSON takes the form {"applyid":…, "reply_result":"1", "refuse_reason":""}; the
            // reason is sent even for a pass, and may be empty.
            params.put("applyid",getIntent().getStringExtra("applyid"));
            params.put("reply_result",replyResult);
            params.put("refuse_reason",editText.getText().toString());
            String json = new Gson().toJson(params);
            LogUtil.e("json",json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.commitApprove(body);
        }
    }

    @Override
    public void onSuccessful(BaseResultModel result) {
        CommonUtil.showToast(MainApp.getContext(),"提交成功");
        // Result code 1001 tells the calling screen that the approval was stored.
        setResult(1001);
        finish();
    }

    @Override
    public void onFaild(String string) {
        CommonUtil.showToast(MainApp.getContext(),string);
    }

    @Override
    public void showList(List<ApplyMoneyModel> list) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void LoadComplete(boolean isShow) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the pass id to "1" and any other checked id to "0".
        replyResult = checkedId == R.id.qy_apply_radiao_pass?"1":"0";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the two check boxes act as a single-choice group: pass ("1") or refuse ("0")
        CheckBox[] list = {qyApplyRadiaoPass, qyApplyRadiaoRefuse};
        // Only a tick is handled. Unticking the other box re-enters this listener with isChecked
        // false and is ignored. Re-setting the ticked box fires nothing, because its state does
        // not change.
        if(isChecked){
            for(int i = 0;i<list.length;i++){
                // Boxes are matched to the clicked one by their label text. Index 0 (pass) gives
                // "1" and index 1 (refuse) gives "0", so ticking refuse unticks pass and stores
                // "0".
                if(list[i].getText().toString().equals(buttonView.getText())){
                    list[i].setChecked(true);
                    replyResult = i == 0?"1":"0";
                    LogUtil.e("sp", replyResult);
                }else{
                    list[i].setChecked(false);
                }
            }
        }
    }
}
