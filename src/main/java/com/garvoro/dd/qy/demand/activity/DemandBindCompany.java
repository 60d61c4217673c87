/*
 * Two-step screen for joining an existing company. Step one checks the typed company name with
 * inspectionCompany; the presenter answers with bindCompany, which stores the company, swaps the
 * name panel for the details panel and relabels the bind button. Step two sends the name,
 * department, position, role and reviewer through sendBindRequest. showTip then requests the user
 * info, and showUserInfo updates the app-wide company data, returns 1004 and closes. For the admin
 * tag, any failure offers company registration instead of a toast.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCertificationPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseCompanyMemberWindow;
import com.garvoro.dd.qy.demand.weight.ChooseDeptWindow;
import com.garvoro.dd.qy.demand.weight.ChooseRoleWindow;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定公司的，点击注册进行公司注册
 */

public class DemandBindCompany extends BaseActivity implements CompanyCertificationContract.CompanyCertificationView {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.qy_demand_bindCompanyBtn)
    Button qyDemandBindCompanyBtn;
    @BindView(R.id.qy_demand_bindCompanyEdit)
    EditText qyDemandBindCompanyEdit;
    @BindView(R.id.qy_demand_bind_role)
    TextView qyDemandBindRole;
    @BindView(R.id.qy_demand_bind_checkPeople)
    TextView qyDemandBindCheckPeople;
    @BindView(R.id.qy_demand_nameEdit)
    EditText qyDemandNameEdit;
    @BindView(R.id.qy_demand_departmentEdit)
    TextView qyDemandDepartmentEdit;
    @BindView(R.id.qy_demand_positionEdit)
    EditText qyDemandPositionEdit;
    @BindView(R.id.company_regist)
    TextView companyRegist;
    @BindView(R.id.rl_bind_company)
    LinearLayout rlBindCompany;
    @BindView(R.id.ll_bind_msg)
    LinearLayout llBindMsg;
    @BindView(R.id.qy_bind_nextBtn)
    Button qyBindNextBtn;

    /**
     * presenter
     */
    private CompanyCertificationPresenter presenter;
    /**
     * common data
     */
    private String deptId;
    /**
     * Built once in initData for "QY_ROLE"; chooseRole sets a new listener on it each time it
     * opens.
     */
    private ChooseRoleWindow roleWindow;
    /**
     * Preferences file "user"; sendBindRequest reads the stored user id when it runs.
     */
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Null until bindCompany runs. chooseCheckPeople and sendBindRequest call getCompanyid on it.
     */
    private TendersCompanyModel company;
    private String companyId;
    /**
     * Role label from the intent; onFaild compares it with QY_GLY.
     */
    private String tag;

    /**
     * Role labels used as tag values. In this class only QY_GLY is compared, in onFaild.
     */
    public static final String QY_XMCY = "项目成员";
    public static final String QY_XMJL = "项目经理";
    public static final String QY_GLY = "管理员";


    /**
     * Opens this screen for a result with request code 1012 and the role label as tag;
     * showUserInfo answers with 1004.
     */
    public static void startAction(Activity activity, String tag) {
        Intent intent = new Intent(activity, DemandBindCompany.class);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, 1012);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_bind_company);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initData() {
        presenter = new CompanyCertificationPresenter(this, this);
        preferenceHelper = new PreferenceOpenHelper(this, "user");
        tag = getIntent().getStringExtra("tag");
        roleWindow = new ChooseRoleWindow(this, "QY_ROLE");
    }

    private void initToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.qy_bind_nextBtn)
    public void nextOnClick() {
        if (qyDemandBindCompanyEdit.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入绑定公司名称");
        } else {
            // Once bindCompany has relabelled the button to "绑定", the next button no longer
            // re-checks the company.
            if (qyDemandBindCompanyBtn.getText().toString().equals("下一步")) {
                inspectCompany();
            }
        }
    }

    @OnClick(R.id.qy_demand_bindCompanyBtn)
    public void bindCompanyOnClick() {
        submitBinding();
    }

    //当前工作人员，选择注册公司
    @OnClick(R.id.company_regist)
    public void companyRegist() {
         // Starts registration and closes this screen at once, so the registration screen opens
         // over the caller.
         startRegistration();
         finish();
    }

    @OnClick(R.id.qy_demand_bind_role)
    public void chooseRole() {
        // The listener is set again on each open so that a pick updates both the label and roleId.
        roleWindow.setListener(new ChooseRoleWindow.KindItemListener() {
            @Override
            public void kindOnClick(String kindId, String kindName) {
                qyDemandBindRole.setText(kindName);
                roleId = kindId;
            }
        });
        roleWindow.show();
    }

    //选择认证人联系人
    @OnClick(R.id.qy_demand_bind_checkPeople)
    public void chooseCheckPeople() {
        // A new window is made on each tap for the found company's members; company must already
        // be set by bindCompany.
        ChooseCompanyMemberWindow window = new ChooseCompanyMemberWindow(this, company.getCompanyid());
        window.setListener(new ChooseCompanyMemberWindow.KindItemListener() {
            @Override
            public void kindOnClick(String id, String name) {
                qyDemandBindCheckPeople.setText(name);
                checkPeopleId = id;
            }
        });
        window.show();
    }

    @OnClick(R.id.qy_demand_departmentEdit)
    public void departOnClick() {
        // Uses companyId, which stays null until bindCompany runs.
        ChooseDeptWindow window = new ChooseDeptWindow(this, companyId);
        window.setListener(new ChooseDeptWindow.itemClickListener() {
            @Override
            public void onClick(String name, String id) {
                qyDemandDepartmentEdit.setText(name);
                deptId = id;
            }
        });
        window.show();
    }

    /**
     * Filled in by the role and reviewer pickers; the role is "4" (项目成员) until one is picked.
     */
    private String roleId = "4";
    private String checkPeopleId = null;

    private void submitBinding() {
        // Only the real name is required. An unpicked department goes as null and is left out of
        // the JSON, while an empty position is sent as "".
        if (qyDemandNameEdit.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入真实姓名");
        } else {
            sendBindRequest();
        }
    }

    private void inspectCompany() {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_name", qyDemandBindCompanyEdit.getText().toString());
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.inspectionCompany(body);
    }

    private void sendBindRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("companyid", company.getCompanyid());
        // Sends "" when no user id is stored.
        map.put("user_id", preferenceHelper.getString("userId", ""));
        map.put("name", qyDemandNameEdit.getText().toString());
        map.put("dept", deptId);
        map.put("position", qyDemandPositionEdit.getText().toString());
        // The picked role and reviewer; an unpicked reviewer is null and left out like dept.
        map.put("role", roleId);
        map.put("next_user_id", checkPeopleId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.sendBindRequest(body);
    }


    private void requestUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Requested after the bind succeeds, so that the new user record, with its company data,
        // reaches showUserInfo.
        map.put("userid", CommonUtils.getUserId());
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getUserInfo(body);
    }

    @Override
    public void onSuccessful(BaseResultModel resultModel) {

    }

    @Override
    public void onFaild(String msg) {
        // This runs for every presenter failure. With the admin tag, confirming the dialog opens
        // registration and closes this screen; any other tag just toasts the message.
        if (QY_GLY.equals(tag)) {
            BaseChooseWindow window = new BaseChooseWindow(this, "提示", "没有找到该公司，是否注册？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    startRegistration();
                    finish();
                }
            });
            window.show();
        } else {
            ToastUtil.tip(msg);
        }
        LogUtil.e("error", msg);
    }

    @Override
    public void LoadComplete(boolean isNextPage) {

    }

    @Override
    public void showTip(String msg) {
        // The success message itself is not shown. The user info is fetched instead, and
        // showUserInfo gives the "绑定成功" tip.
        requestUserInfo();
    }

    @Override
    public void bindCompany(TendersCompanyModel model) {
        company = model;
        // Kept alongside company so that departOnClick can pass the id directly.
        companyId = model.getCompanyid();
        qyDemandBindCompanyBtn.setText("绑定");
        rlBindCompany.setVisibility(View.GONE);
        llBindMsg.setVisibility(View.VISIBLE);
        // The animations are set after the visibility change so the name panel slides out as the
        // details panel slides in.
        rlBindCompany.setAnimation(AnimationUtils.makeOutAnimation(this, false));
        llBindMsg.setAnimation(AnimationUtils.makeInAnimation(this, false));
    }

    @Override
    public void delImgResult(boolean res, int position) {

    }

    @Override
    public void showUserInfo(UserModel model) {
        ToastUtil.tip("绑定成功");
        // Stores the new user model app-wide before returning 1004 to the screen that called
        // startAction.
        MainApp.getInstance().updateCompanyMsg(model);
        setResult(1004);
        finish();
    }

    private void startRegistration() {
        Intent intent = new Intent(DemandBindCompany.this, DemandCompanyCertification.class);
        // Registration opens with tag "0" under request code 1011.
        intent.putExtra("tag", "0");
        startActivityForResult(intent, 1011);
    }

}
