/*
 * Lists the company's administrators vertically on the department detail layout, with the
 * operation buttons and the sub-department list hidden. onCreate sets up the presenter, lists,
 * hidden sections and title, then the toolbar and member list, and loadMemberList asks
 * presenter.employeeListByRole for role "1". The presenter answers through showMemberList. Tapping
 * a member opens DemandEmployeeMsg for a result, and any child screen that returns 1001 causes a
 * reload and passes 1001 on to this screen's caller.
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

public class DemandAdminiastratorList extends BaseActivity implements DeptManagerContract.DeptManagerView {

    @BindView(R.id.tv_toolbar_title)
    TextView toolBarTitle;//标题
    @BindView(R.id.dept_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.dept_add_sonDept)
    LinearLayout deptAddSonDept;
    @BindView(R.id.dept_edit)
    LinearLayout deptEdit;
    @BindView(R.id.dept_del)
    LinearLayout deptDel;
    @BindView(R.id.deptSontList)
    RecyclerView deptSontList;//下级部门列表
    @BindView(R.id.deptMemberList)
    RecyclerView deptMemberList;//部门人员列表
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;//操作部门按钮的集合

    private DeptManagerPresenter presenter;//部门管理的P层
    private List<DeptModel> deptList;//部门列表
    private List<PmModel> memberList;//部门成员列表

    private int deptId;//当前部门id
    private String deptName;//当前部门的名称
    private DeptListAdapter deptAdapter;//部门列表的适配器
    private DeptMemberListAdapter memberAdapter;//部门人员列表的适配器

    //打开管理员列表页面
    public static void gototDeptDetail(Activity context,  int deptId, String deptName) {
        Intent intent = new Intent(context, DemandAdminiastratorList.class);
        intent.putExtra("deptid", deptId);
        intent.putExtra("deptname",deptName);
        context.startActivityForResult(intent, 3691);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_dept_detail);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);

        // Must run before setupMemberList, because it creates memberList, which the adapter
        // receives, and the presenter used by loadMemberList.
        initViews();

        initToolbar();

        setupMemberList();

        loadMemberList();
    }

    /** 初始化员工列表*/
    private void setupMemberList() {
        LinearLayoutManager managerList = new LinearLayoutManager(this);
        managerList.setOrientation(OrientationHelper.VERTICAL);
        memberAdapter = new DeptMemberListAdapter(this, memberList,false,null);
        deptMemberList.setLayoutManager(managerList);
        deptMemberList.setAdapter(memberAdapter);
        deptMemberList.setNestedScrollingEnabled(false);

        memberAdapter.setMemberEditListener(new DeptMemberListAdapter.MemberEditListener() {
            @Override
            public void onClick(String userid, boolean isEdit) {
                Intent intent = new Intent(DemandAdminiastratorList.this, DemandEmployeeMsg.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("edit", "edit");
                intent.putExtra("canEdit", isEdit);
                //员工信息修改后，返回并更新列表，所以采用startActivityForResult
                startActivityForResult(intent, 5369);
            }
        });
    }


    /** 按角色加载管理员列表*/
    private void loadMemberList() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyid", CommonUtils.getQy_company_id());
        map.put("role", "1");
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.employeeListByRole(body);
    }

    /**  删除当前部门*/
    private void deleteDept() {
        Map<String, Object> map = new HashMap<>();
        map.put("deptid", deptId);
        String json = new Gson().toJson(map);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.deptDelete(body);
    }

    private void initViews() {
        presenter=new DeptManagerPresenter(this,this);

        deptList = new ArrayList<>();
        memberList = new ArrayList<>();

        ll_operate.setVisibility(View.GONE);
        deptSontList.setVisibility(View.GONE);

        toolBarTitle.setText("管理员列表");
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.dept_add_sonDept})
    public void deptAddSonDept(){
        Intent intent=new Intent(this, DemandAddDept.class);
        intent.putExtra("parentid",String.valueOf(deptId));
        intent.putExtra("deptname",deptName);
        startActivityForResult(intent,2014);
    }

    @OnClick({R.id.dept_edit})
    public void dept_edit(){
        Intent intent=new Intent(this, DemandAddDept.class);
        intent.putExtra("deptid",String.valueOf(deptId));
        startActivityForResult(intent,2014);
    }

    @OnClick({R.id.dept_del})
    public void dept_del(){
        if(deptList.size() >= 0){
            ToastUtil.tip("部门存在成员，不能删除！");
            return;
        }

        // The delete request is sent only after the user confirms in BaseChooseWindow, whose
        // sureBack calls deleteDept.
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this, "删除部门", "确定要删除该部门吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteDept();
            }
        });
        baseChooseWindow.show();
    }


    //======================View的实现回调============================
    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        setResult(1001);
        finish();
    }

    @Override
    public void showDeptList(List<DeptModel> list) {
        deptList.clear();
        deptList.addAll(list);
        deptAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberList(List<PmModel> list) {
        memberList.clear();
        memberList.addAll(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(DeptModel model) {
        toolBarTitle.setText(model.getName());
    }

    @Override
    public void showOrderid(double orderid) {

    }

    /**
     * The request code is not checked: any child that returns 1001, from editing an employee or
     * adding or editing a department, reloads the administrators and sets 1001 for this screen's
     * caller too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1001){
            setResult(1001);
            loadMemberList();
        }
    }
}
