/*
 * Approval screen where the current user marks a request as passed or refused, can pick the next
 * approver from a company member popup, adds a note and submits. It is launched through
 * starAction, which stores user_id and employee_id extras that submitCheck later reads back from
 * the intent. The two checkboxes set checkResult and the member popup sets nextUserId. commit only
 * goes ahead once checkResult is set; submitCheck then turns both values, the note and the stored
 * login id into a JSON body for the presenter. The presenter answers through showTip, which closes
 * the screen with result 1001, or through onFaild, which only shows the error.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.BindApproveContract;
import com.garvoro.dd.qy.demand.presenter.BindApprovePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseCompanyMemberWindow;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定公司信息经理审批
 */

public class DemandBindCompanyCheck extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        BindApproveContract.BindApproveVieww {
    /**
     * Passed to startActivityForResult in starAction, so the launching activity receives this
     * screen's result under this code.
     */
    public static final int REQUEST_CODE = 10086;
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.qy_bind_company_pass)
    CheckBox qyBindCompanyPass;
    @BindView(R.id.qy_bind_company_refuse)
    CheckBox qyBindCompanyRefuse;
    @BindView(R.id.qy_demand_chooseNext)
    TextView qyDemandChooseNext;
    @BindView(R.id.qy_demand_checkBindCompany_commitBtn)
    Button qyDemandCheckBindCompanyCommitBtn;
    @BindView(R.id.qy_demand_check_desc)
    EditText checkDescEdit;
    /**
     * Null until a box is checked, then "1" for the pass box or "0" for the refuse box; commit
     * will not submit while it is null.
     */
    private String checkResult = null;
    /**
     * Stays empty until a member is picked in chooseNext and is sent as it stands, so an unpicked
     * approver goes out as an empty next_user_id.
     */
    private String nextUserId = "";
    private String extraText = null;
    private PreferenceOpenHelper userPreferences;
    private BindApproveContract.BindApprovePresenter approvePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_bind_company_check);
        // Binding has to happen before initData and initToolbar, because both attach listeners to
        // the bound views and would hit null fields otherwise.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        initData();
        initToolbar();
    }

    private void initToolbar() {
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DemandBindCompanyCheck.this.finish();
            }
        });
    }

    private void initData() {
        userPreferences = new PreferenceOpenHelper(this, "user");
        // The presenter gets this activity as its view, so results come back through onFaild,
        // showTip and the other view callbacks below.
        approvePresenter = new BindApprovePresenter(this, this);
        qyBindCompanyPass.setOnCheckedChangeListener(this);
        qyBindCompanyRefuse.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.qy_demand_checkBindCompany_commitBtn)
    public void commit() {
        if (this.checkResult == null) {
            ToastUtil.tip("请选择审批结果");
        } else {
            submitCheck();
        }
    }

    private void submitCheck() {
        HashMap params = new HashMap();
        // Both intent extras are put there by starAction; if the screen was started some other
        // way, they are null.
        params.put("user_id", getIntent().getStringExtra("user_id"));
        // The checker is the logged-in user, read from the "user" preferences; an absent id is
        // sent as an empty string.
        params.put("check_user_id", this.userPreferences.getString("userId", ""));
        params.put("next_user_id", this.nextUserId);
        params.put("check_desc", this.checkDescEdit.getText().toString());
        params.put("spjg", this.checkResult);
        params.put("employee_id", getIntent().getStringExtra("employee_id"));
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        this.approvePresenter.companyPmCheck(body);
    }

    @OnClick(R.id.qy_demand_chooseNext)
    public void chooseNext() {
        // The popup lists members of the company id stored in preferences; each pick overwrites
        // the label and nextUserId, so only the last choice is submitted.
        ChooseCompanyMemberWindow window = new ChooseCompanyMemberWindow(this, this.userPreferences.getString("companyid", ""));
        window.setListener(new ChooseCompanyMemberWindow.KindItemListener() {
            @Override
            public void kindOnClick(String id, String name) {
                qyDemandChooseNext.setText("审批人：" + name);
                nextUserId = id;
            }
        });
        window.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Makes the two boxes act as a single choice. Boxes are matched by label text, so the two
        // labels must differ. The setChecked(false) calls come back into this method with b false
        // and change nothing while the other box is still checked. Unchecking the last checked box
        // clears checkResult.
        CheckBox[] boxs = new CheckBox[]{qyBindCompanyPass, qyBindCompanyRefuse};
        if (b) {
            for (int i = 0; i < boxs.length; i++) {
                if (boxs[i].getText().toString().equals(compoundButton.getText())) {
                    boxs[i].setChecked(true);
                    // Example: with pass checked, tapping refuse first unchecks pass at index 0,
                    // and that reentrant callback sees refuse checked and does nothing; index 1
                    // then matches and checkResult becomes "0".
                    this.checkResult = i == 0 ? "1" : "0";
                } else {
                    boxs[i].setChecked(false);
                }
            }
        } else if (!qyBindCompanyPass.isChecked() && !qyBindCompanyRefuse.isChecked()) {
            this.checkResult = null;
        }
    }

    @Override
    public void onSuccessful(BaseResultModel baseResultModel) {

    }

    @Override
    public void onFaild(String error) {
        // The screen stays open with its choices intact, so the user can submit again.
        ToastUtil.tip(error);
    }

    public static void starAction(Activity activity, String userId, String employeeId) {
        Intent intent = new Intent(activity, DemandBindCompanyCheck.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("employee_id", employeeId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void LoadComplete(boolean isLoading) {

    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        // Result 1001 is set before finishing, so the caller can tell this close apart from a
        // toolbar back press, which finishes without setting a result.
        setResult(1001);
        finish();
    }
}
