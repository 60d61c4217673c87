/*
 * Company member management screen showing the departments and members of one company in two
 * lists. onCreate binds views, sets up the toolbar, then initData loads preferences, creates the
 * presenter and both backing lists, picks the company id and switches operation panels by role;
 * the two list setups build adapters over those lists, and both requests are sent. The presenter
 * answers through showDeptList and showMemberList, which replace the list contents. Taps open
 * other screens for a result, and a returned resultCode of 1001 reloads both lists.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.adapter.DeptListAdapter;
import com.garvoro.dd.qy.demand.adapter.DeptMemberListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公司成员管理
 */

public class DemandCompanyManager extends BaseActivity implements DeptManagerContract.DeptManagerView {
    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar qyDemandOrderDetailsToolBar;
    @BindView(R.id.departMentList)
    RecyclerView departMentList;
    @BindView(R.id.companyMemberList)
    RecyclerView companyMemberList;

    @BindView(R.id.dept_add_sonDept)
    LinearLayout deptAddSonDept;
    @BindView(R.id.dept_member_check)
    LinearLayout deptMemberCheck;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.ll_operation_normal)
    LinearLayout ll_operation_normal;
    private DeptListAdapter deptAdapter;
    private DeptMemberListAdapter memberAdapter;

    private PreferenceOpenHelper prefs;
    private DeptManagerPresenter presenter;
    /**
     * Both lists are handed to their adapters once and later refreshed in place with clear and
     * addAll, never reassigned.
     */
    private List<DeptModel> depts;
    private List<PmModel> members;

    /**
     * Taken from the "company_id" extra when present, else from CommonUtils; used in both request
     * bodies and passed on to DemandAddDept and DemandSearchMember.
     */
    private String companyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_company_manager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initToolbar();
        // Must precede the list setups and requests: the adapters take depts and members, and the
        // requests use presenter and companyId, all set in initData.
        initData();
        initDeptList();
        initMemberList();
        requestDeptList();
        requestMemberList();
    }

    private void initDeptList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        deptAdapter = new DeptListAdapter(this, depts,false,null);
        departMentList.setLayoutManager(manager);
        departMentList.setAdapter(deptAdapter);
        // With nested scrolling disabled, this list does not hand its scroll gestures to a
        // scrolling parent; the member list does the same.
        departMentList.setNestedScrollingEnabled(false);

        deptAdapter.setListener(new DeptListAdapter.ItemListener() {
            @Override
            public void onClick(int deptId, String deptName) {
                // A tapped department opens its detail screen with that department's id and name.
                DemandDeptDetail.gototDeptDetail(DemandCompanyManager.this, deptId, deptName);
            }
        });
    }

    private void initMemberList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        memberAdapter = new DeptMemberListAdapter(this, members,false,null);
        companyMemberList.setLayoutManager(manager);
        companyMemberList.setAdapter(memberAdapter);
        companyMemberList.setNestedScrollingEnabled(false);
        memberAdapter.setMemberEditListener(new DeptMemberListAdapter.MemberEditListener() {
            @Override
            public void onClick(String userid,boolean canEdit) {
                Intent intent = new Intent(DemandCompanyManager.this, DemandEmployeeMsg.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("edit", "edit");
                intent.putExtra("canEdit", canEdit);
                // Request code 5369 is not checked later; onActivityResult reacts only to the
                // result code.
                startActivityForResult(intent, 5369);
            }
        });

    }

    /**
     * Sends companyid with parentid set to an empty string to presenter.deptList, as a UTF-8 JSON
     * body.
     */
    private void requestDeptList() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", companyId);
        map.put("parentid", "");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptList(body);
    }

    /**
     * Same shape as the department request, with deptid as an empty string, sent to
     * employeeListByDeptid.
     */
    private void requestMemberList() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", companyId);
        map.put("deptid", "");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListByDeptid(body);
    }


    private void initData() {
        prefs = new PreferenceOpenHelper(this, "user");
        presenter = new DeptManagerPresenter(this, this);
        depts = new ArrayList<>();
        members = new ArrayList<>();
        // The extra wins over the stored id, so a caller can open this screen for a specific
        // company.
        if (getIntent().hasExtra("company_id")) {
            companyId = getIntent().getStringExtra("company_id");
        } else {
            companyId = CommonUtils.getQy_company_id();
        }

        // Any role other than "5", including no stored role (read as ""), hides ll_operation and
        // shows ll_operation_normal; for role "3" the normal panel is shown, while role "5" keeps
        // the layout's own visibility.
        if(!"5".equals(prefs.getString("role",""))) {
            LogUtil.e("role",prefs.getString("role",""));
            ll_operation.setVisibility(View.GONE);
            ll_operation_normal.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        qyDemandOrderDetailsToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * requestCode is ignored: any launched screen returning 1001 refreshes both lists, while other
     * codes such as RESULT_OK or RESULT_CANCELED leave them as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            requestDeptList();
            requestMemberList();
        }
    }

    /**
     * The request codes used here (2530, 1015, 1013, 1019) are not compared in onActivityResult;
     * only the returned result code matters.
     */
    @OnClick(R.id.dept_add_sonDept)
    public void deptAddSonDept() {

        Intent intent = new Intent(this, DemandAddDept.class);
        intent.putExtra("company_id",companyId);
        startActivityForResult(intent,2530);
    }

    @OnClick(R.id.dept_member_check)
    public void deptMemberCheck() {
        Intent intent = new Intent(MainApp.getContext(), DemandApproveCompany.class);
        startActivityForResult(intent,1015);
    }

    /**
     * Does the same as ll_lookAdminiastrator_normal below; the two are separate views with their
     * own ids bound to the same action.
     */
    @OnClick(R.id.ll_lookAdminiastrator)
    public void ll_lookAdminiastrator() {
        Intent intent = new Intent(MainApp.getContext(), DemandAdminiastratorList.class);
        startActivityForResult(intent,1013);
    }

    @OnClick(R.id.ll_lookAdminiastrator_normal)
    public void ll_lookAdminiastrator_normal() {
        Intent intent = new Intent(MainApp.getContext(), DemandAdminiastratorList.class);
        startActivityForResult(intent,1013);
    }

    @OnClick(R.id.search)
    public void search(){
        Intent intent = new Intent(MainApp.getContext(), DemandSearchMember.class);
        intent.putExtra("company_id",companyId);
        startActivityForResult(intent,1019);
    }


    /**
     * showTip, showDetail and showOrderid are required by DeptManagerView and left empty here.
     */
    @Override
    public void showTip(String tip) {

    }

    /**
     * Replaces rather than appends, so repeated requests after a 1001 result do not duplicate
     * rows; the list passed in must not be null, since addAll is called on it directly.
     */
    @Override
    public void showDeptList(List<DeptModel> models) {
        depts.clear();
        depts.addAll(models);
        deptAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<PmModel> pmModels) {
        members.clear();
        members.addAll(pmModels);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(DeptModel model) {

    }

    @Override
    public void showOrderid(double orderId) {

    }
}
