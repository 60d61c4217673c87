/*
 * Shows one department's detail screen, with its sub-departments and its members in two lists, and
 * lets some users add, edit or delete the department. The department id and name come from the
 * launching intent. Each load builds a JSON body for the presenter, which is given this activity
 * as its view. Results come back through the view methods (showDeptList, showMemberList,
 * showDetail, showTip). Those methods refill the lists shared with the adapters. A child screen
 * that returns 1001 makes this screen reload everything and hand 1001 on to its own caller.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.adapter.DeptListAdapter;
import com.garvoro.dd.qy.demand.adapter.DeptMemberListAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 部门详情
 */

public class DemandDeptDetail extends BaseActivity implements DeptManagerContract.DeptManagerView {
    /**
     * Initial title text, also passed to the add-sub-department screen as the parent's name.
     */
    private String deptName;
    /**
     * Defaults to 0 when the intent lacks "deptid". It is sent as parentid or deptid in every
     * request below.
     */
    private int deptId;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.dept_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.dept_add_sonDept)
    LinearLayout deptAddSonDept;
    @BindView(R.id.dept_edit)
    LinearLayout deptEdit;
    @BindView(R.id.dept_del)
    LinearLayout deptDel;
    @BindView(R.id.deptSontList)
    RecyclerView deptSontList;
    @BindView(R.id.deptMemberList)
    RecyclerView deptMemberList;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;
    /**
     * These list instances are handed to the adapters and are only ever cleared and refilled,
     * never replaced, so the adapters always see current data; dept_del reads their sizes.
     */
    private List<DeptModel> sonDepts;
    private List<PmModel> members;
    private DeptListAdapter sonDeptAdapter;
    private DeptMemberListAdapter memberAdapter;
    private DeptManagerPresenter presenter;


    /**
     * Starts the screen with request code 3691. The caller's onActivityResult receives 1001 when
     * something changed here. The sub-department click below also uses this method, so detail
     * screens can stack.
     */
    public static void gototDeptDetail(Activity activity, int deptid, String deptname) {
        Intent intent = new Intent(activity, DemandDeptDetail.class);
        intent.putExtra("deptid", deptid);
        intent.putExtra("deptname", deptname);
        activity.startActivityForResult(intent, 3691);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_dept_detail);
        // Must run before initData, which writes to the bound title view and may hide ll_operate.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Must come before the list setup and the loads: it creates the lists the adapters wrap
        // and the presenter the loads use.
        initData();
        setupToolbar();
        setupSonDeptList();
        setupMemberList();
        // The loads are issued only after both adapters exist, because the callbacks call
        // notifyDataSetChanged on them.
        loadDeptDetail();
        loadSonDepts();
        loadMembers();
    }

    private void setupSonDeptList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        sonDeptAdapter = new DeptListAdapter(this, sonDepts, false, null);
        deptSontList.setLayoutManager(layoutManager);
        deptSontList.setAdapter(sonDeptAdapter);
        deptSontList.setNestedScrollingEnabled(false);
        sonDeptAdapter.setListener(new DeptListAdapter.ItemListener() {
            @Override
            public void onClick(int deptid, String deptname) {
                // Opens a nested detail screen from this activity, so its 1001 result arrives in
                // this onActivityResult and refreshes this department too.
                DemandDeptDetail.gototDeptDetail(DemandDeptDetail.this, deptid, deptname);
            }
        });
    }

    private void setupMemberList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        memberAdapter = new DeptMemberListAdapter(this, members, false, null);
        deptMemberList.setLayoutManager(layoutManager);
        deptMemberList.setAdapter(memberAdapter);
        deptMemberList.setNestedScrollingEnabled(false);

        memberAdapter.setMemberEditListener(new DeptMemberListAdapter.MemberEditListener() {
            @Override
            public void onClick(String userid, boolean isLeader) {
                // Request code 5369. canEdit carries the isLeader flag reported by the adapter for
                // that row.
                Intent intent = new Intent(DemandDeptDetail.this, DemandEmployeeMsg.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("edit", "edit");
                intent.putExtra("canEdit", isLeader);
                startActivityForResult(intent, 5369);
            }
        });

    }

    private void loadSonDepts() {
        // Sub-departments are queried by parent id. For example, deptId 12 gives a body containing
        // "parentid":12 plus the stored company id.
        Map<String, Object> params = new HashMap<>();
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("parentid", deptId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        // All four requests send their Gson output as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptList(body);
    }

    private void loadMembers() {

        Map<String, Object> params = new HashMap<>();
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("deptid", deptId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListByDeptid(body);

    }

    /**
     * Reached only through the confirmation window in dept_del.
     */
    private void deleteDept() {
        Map<String, Object> params = new HashMap<>();
        params.put("deptid", deptId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptDelete(body);
    }

    private void initData() {
        presenter = new DeptManagerPresenter(this, this);
        sonDepts = new ArrayList<>();
        members = new ArrayList<>();
        deptName = getIntent().getStringExtra("deptname");
        deptId = getIntent().getIntExtra("deptid", 0);
        // Provisional title from the intent; showDetail replaces it with the name returned for the
        // department.
        tvToolbarTitle.setText(deptName);
        // Reads the role from the "user" preferences. Any value other than "5", including the ""
        // default when none is stored, hides the add/edit/delete panel.
        String role = new PreferenceOpenHelper(this, "user").getString("role", "");
        if (!"5".equals(role)) {
            ll_operate.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick(R.id.dept_add_sonDept)
    public void deptAddSonDept() {
        Intent intent = new Intent(this, DemandAddDept.class);
        // The parent id is sent as a String extra, although this activity receives its own id as
        // an int.
        intent.putExtra("parentid", String.valueOf(deptId));
        intent.putExtra("deptname", deptName);
        // Both add and edit use request code 2014. onActivityResult ignores request codes anyway
        // and reacts only to resultCode 1001.
        startActivityForResult(intent, 2014);
    }


    @OnClick(R.id.dept_edit)
    public void dept_edit() {
        Intent intent = new Intent(this, DemandAddDept.class);
        // Edit reuses the add screen, telling it apart by passing "deptid" instead of "parentid".
        intent.putExtra("deptid", String.valueOf(deptId));
        startActivityForResult(intent, 2014);
    }


    private void loadDeptDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("deptid", deptId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptDetail(body);
    }


    @OnClick(R.id.dept_del)
    public void dept_del() {

        // Deletion is offered only when both lists are empty. The lists hold whatever showDeptList
        // and showMemberList last delivered and start out empty.
        if (sonDepts.size() <= 0 && members.size() <= 0) {
            BaseChooseWindow window = new BaseChooseWindow(this, "删除部门", "确定要删除该部门吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    deleteDept();
                }
            });
            window.show();
        } else {
            ToastUtil.tip("部门存在成员或子部门，不能删除！");
        }

    }

    @Override
    public void showTip(String tip) {
        // Every tip is treated as the end of an operation: the caller is told of a change with
        // 1001 and this screen closes.
        ToastUtil.tip(tip);
        setResult(1001);
        finish();
    }

    @Override
    public void showDeptList(List<DeptModel> list) {
        sonDepts.clear();
        // Clear and addAll on the same instance, rather than assigning a new list, keep the
        // adapter bound to the data it displays.
        sonDepts.addAll(list);
        sonDeptAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<PmModel> list) {
        members.clear();
        members.addAll(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(DeptModel model) {
        tvToolbarTitle.setText(model.getName());
    }

    @Override
    public void showOrderid(double orderid) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 1001 reloads all three parts. The result is re-set to 1001 so that a
        // stack of detail screens refreshes each level as it unwinds.
        if (resultCode == 1001) {
            setResult(1001);
            loadDeptDetail();
            loadSonDepts();
            loadMembers();
        }
    }
}
