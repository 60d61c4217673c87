/*
 * Screen that creates or edits a department, with a "deptid" extra in the launch intent meaning
 * edit mode. In edit mode it asks DeptManagerPresenter for the department and fills the form from
 * showDetail; on commit it sends an update with the typed order number. In add mode, commit first
 * asks the presenter for a new order id, and only when showOrderid delivers it is the add request
 * sent. The leader choice comes back from ChooseReciveWindow through onActivityResult, and showTip
 * ends the screen with result 1001.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.DeptManagerContract;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.DeptManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandAddDept extends BaseActivity implements DeptManagerContract.DeptManagerView {

    @BindView(R.id.deptNameEdit)
    EditText deptNameEdit;
    @BindView(R.id.deptManagerMsg)
    TextView deptManagerMsg;
    @BindView(R.id.ll_deptManager)
    LinearLayout llDeptManager;
    @BindView(R.id.lastDeptMsg)
    TextView lastDeptMsg;
    @BindView(R.id.ll_lastDept)
    LinearLayout llLastDept;
    @BindView(R.id.orderidEdit)
    EditText orderidEdit;
    @BindView(R.id.add_dept_toolbar)
    Toolbar addDeptToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Non-null only in edit mode; add_deptCommit picks its branch on this, and only this mode
     * loads details.
     */
    private String deptId;
    private String companyId;
    /**
     * Defaults to an empty string, so without a "parentid" extra the requests still carry a
     * parentid key (Gson drops only null map values, not empty strings).
     */
    private String parentId = "";
    /**
     * Stays null until a leader is picked or details arrive; Gson omits null map values by
     * default, so the "leader" key is then absent from the JSON.
     */
    private String leaderId;
    private String deptName;
    /**
     * -1 means no order id yet; showDetail or showOrderid replaces it with the server value before
     * any add or update is sent.
     */
    private int orderId = -1;
    private DeptManagerPresenter deptPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_add_dept);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initData();
        setupToolbar();
    }

    private void setupToolbar() {
        addDeptToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Created before the intent is read because loadDeptDetail below uses it at once.
        deptPresenter = new DeptManagerPresenter(this, this);
        if (getIntent().hasExtra("parentid")) {
            parentId = getIntent().getStringExtra("parentid");
            deptName = getIntent().getStringExtra("deptname");
            lastDeptMsg.setText(deptName);
        }
        if (getIntent().hasExtra("deptid")) {
            deptId = getIntent().getStringExtra("deptid");
        }
        if (getIntent().hasExtra("company_id")) {
            companyId = getIntent().getStringExtra("company_id");
        } else {
            // Falls back to the company id held by CommonUtils when the caller passed none.
            companyId = CommonUtils.getQy_company_id();
        }
        // Only edit mode fetches details; the form is filled later, asynchronously, through
        // showDetail.
        if (deptId != null) {
            loadDeptDetail(deptId);
        }
    }

    private void loadDeptDetail(String deptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deptid", deptId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deptPresenter.deptDetail(body);
    }

    //请求新id
    private void requestOrderId() {
        // Asks for the next order id under parentId in companyId; the answer arrives in
        // showOrderid, which then calls addDept.
        Map<String, Object> params = new HashMap();
        params.put("companyid", companyId);
        params.put("parentid", parentId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deptPresenter.deptNewOrderid(body);
    }

    private void addDept() {
        Map<String, Object> params = new HashMap();
        params.put("companyid", companyId);
        params.put("userid", CommonUtils.getUserId());
        params.put("name", deptNameEdit.getText().toString());
        params.put("leader", leaderId);
        // In add mode this is the server-given value from showOrderid; the order-number field is
        // not read.
        params.put("orderid", orderId);
        params.put("parentid", parentId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deptPresenter.deptAdd(body);
    }

    private void updateDept() {
        Map<String, Object> params = new HashMap();
        params.put("companyid", companyId);
        params.put("deptid", deptId);
        params.put("userid", CommonUtils.getUserId());
        params.put("name", deptNameEdit.getText().toString());
        params.put("leader", leaderId);
        params.put("orderid", orderId);
        params.put("parentid", parentId);
        String json = new Gson().toJson(params);
        LogUtil.e("json", json);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deptPresenter.deptUpdate(body);
    }

    @OnClick(R.id.add_deptCommit)
    public void add_deptCommit() {
        // An empty name stops everything; no deptId means an add through the order-id round trip;
        // otherwise it is an edit.
        if (deptNameEdit.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入部门名称");
        } else if (deptId == null) {
            requestOrderId();
        } else {
            // orderId stays -1 until showDetail has run, so a commit before the details arrive
            // gets the same tip as an empty order field. The typed text must parse as an int, e.g.
            // "12" sets orderId to 12 before updateDept reads it.
            if (orderId != -1 && !orderidEdit.getText().toString().isEmpty()) {
                orderId = Integer.valueOf(orderidEdit.getText().toString());
                updateDept();
            } else {
                ToastUtil.tip("排序号不能为空");
            }
        }
    }

    @OnClick(R.id.ll_deptManager)
    public void ll_deptManager() {
        Intent intent = new Intent(this, ChooseReciveWindow.class);
        intent.putExtra("kind", "1");
        // The picker's answer is handled in onActivityResult, which checks only the result code,
        // not this request code.
        startActivityForResult(intent, 2020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 from the picker carries a PmModel under "model"; its user id is what gets
        // sent as "leader", and its name is only displayed.
        if (resultCode == 1001) {
            PmModel p = (PmModel) data.getSerializableExtra("model");
            leaderId = p.getUserid();
            deptManagerMsg.setText(p.getName());
        }
    }

    /**
     * Part of the view contract; this screen shows no lists, so both list callbacks stay empty.
     */
    @Override
    public void showDeptList(List<DeptModel> datas) {

    }


    @Override
    public void showMemberList(List<PmModel> datas) {

    }

    @Override
    public void showDetail(DeptModel dept) {
        fillDeptForm(dept);
    }

    @Override
    public void showOrderid(double newOrderid) {
        // The cast truncates, e.g. 7.0 becomes 7 and 7.9 becomes 7; addDept is sent straight
        // after, completing the two-step add.
        orderId = (int) newOrderid;
        addDept();
    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        setResult(1001);
        finish();
    }

    private void fillDeptForm(DeptModel dept) {
        deptNameEdit.setText(dept.getName());
        deptManagerMsg.setText(dept.getLeader_name());
        lastDeptMsg.setText(dept.getParent_name());
        // Keeping the current leader id means an update without a new pick resends the existing
        // leader.
        leaderId = dept.getLeader(); //userid
        // Moves orderId off -1, which is what lets add_deptCommit accept an update.
        orderId = dept.getOrderid();
        orderidEdit.setText(String.valueOf(dept.getOrderid()));
    }
}
