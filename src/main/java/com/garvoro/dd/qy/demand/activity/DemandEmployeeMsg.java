/*
 * Shows one project member's name, department and role and lets the viewer edit or delete that
 * member through EmployeeMsgPresenter. onCreate binds the views. initData then picks the user id,
 * from the intent extra "user_id" or else the current user, along with the edit flag.
 * loadEmployeeMsg asks the presenter for the record, which comes back through showMsg and fills
 * the labels plus the ids kept in empId, deptId and roleType. Each edit handler opens a picker
 * whose callback overwrites a label and its matching field, reveals the save button and hides the
 * delete button. Saving and deleting each post a JSON body built from those fields, and the
 * presenter's answer arrives in showTip, which closes the screen.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Fragment.EditUsernameFragment;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.EmployeeMsgContract;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.EmployeeMsgPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ChooseDeptWindow;
import com.garvoro.dd.qy.demand.weight.ChooseRoleWindow;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 查看，并编辑项目成员信息
 */
public class DemandEmployeeMsg extends BaseActivity implements EmployeeMsgContract.EmployeeMsgView {
    @BindView(R.id.employee_save_info)
    TextView saveInfoBtn;
    @BindView(R.id.qy_employeeMsg_toolbar)
    Toolbar qyEmployeeMsgToolbar;
    @BindView(R.id.tv_my_realName)
    TextView tvMyRealName;
    @BindView(R.id.rl_realName)
    RelativeLayout rlRealName;
    @BindView(R.id.tv_my_departMent)
    TextView tvMyDepartMent;
    @BindView(R.id.rl_departMent)
    LinearLayout rlDepartMent;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.rl_RoleEdit)
    LinearLayout rlRoleEdit;
    @BindView(R.id.delMember)
    TextView delMember;
    /**
     * Created in initData before loadEmployeeMsg runs; every request this screen sends goes
     * through it.
     */
    private EmployeeMsgPresenter presenter;
    /**
     * Opened on the "user" preferences file; rl_RoleEdit reads the stored "role" value from it.
     */
    private PreferenceOpenHelper preferences;
    /**
     * roleType, deptId and empId are filled by showMsg from the loaded record and then overwritten
     * by the pickers; updateEmployeeMsg and deleteEmployee send whatever they hold at that moment,
     * so empId is still 0 if a request goes out before showMsg has run.
     */
    private String roleType;
    private String deptId;
    private int empId;
    private String userId;
    /**
     * Defaults to true, so without a "canEdit" extra the screen is editable; a CommonUtils role of
     * "5" overrides a false value in all three edit handlers.
     */
    private boolean canEdit = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_employee_msg);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Binding must come before initData, which sets delMember's visibility, and initData must
        // come before loadEmployeeMsg, which needs presenter and userId.
        ButterKnife.bind(this);
        initData();
        initToolbar();
        loadEmployeeMsg();
    }

    private void loadEmployeeMsg(){
        // The body is a one-key JSON object, e.g. userId "42" gives {"user_id":"42"}; the reply is
        // delivered to showMsg.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        String jsonString = new Gson().toJson(map);
        LogUtil.e("json",jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.getEmployeeMsg(requestBody);
    }

    private void updateEmployeeMsg() {
        // Object values let empid go out as a JSON number, e.g. empId 7 serializes as "empid":7,
        // while the other four values are strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name",tvMyRealName.getText().toString());
        map.put("dept",deptId);
        map.put("type",roleType);
        map.put("user_id",userId);
        map.put("empid",empId);
        String jsonString = new Gson().toJson(map);
        LogUtil.e("json",jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.udpateEmployeeMsg(requestBody);
    }
    private void deleteEmployee(){
        // This body uses the key "userid" without an underscore, unlike the load and update
        // requests.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid",userId);
        map.put("empid",empId);
        String jsonString = new Gson().toJson(map);
        LogUtil.e("json",jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        presenter.employeeDelete(requestBody);
    }
    private void initData() {
        presenter = new EmployeeMsgPresenter(this,this);
        preferences = new PreferenceOpenHelper(this,"user");
        // Another member's id may be passed in; without it the screen shows the signed-in user.
        if (getIntent().hasExtra("user_id")){
            userId = getIntent().getStringExtra("user_id");
        }else {
            userId = CommonUtils.getUserId();
        }
        if(getIntent().hasExtra("canEdit")){
            canEdit = getIntent().getBooleanExtra("canEdit",true);
        }
        // The delete button appears only for role "5" viewing someone other than themselves, so
        // such a user cannot delete their own record from here.
        if("5".equals(CommonUtils.getRole()) && !userId.equals(CommonUtils.getUserId())){
            delMember.setVisibility(View.VISIBLE);
        }else {
            delMember.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        qyEmployeeMsgToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.rl_realName)
    public void realNameOnClick() {
        // Same gate as the department and role handlers; when it fails, a view-only tip is shown
        // instead of the editor.
        if(canEdit || "5".equals(CommonUtils.getRole())) {
            EditUsernameFragment editUsernameFragment = new EditUsernameFragment();
            editUsernameFragment.setTitle("修改姓名");
            editUsernameFragment.setDialogCallBack(new EditUsernameFragment.DialogCallBackListener() {
                @Override
                public void callBack(String callBack) {
                    tvMyRealName.setText(callBack);
                    saveInfoBtn.setVisibility(View.VISIBLE);
                    // Once anything is edited, the delete button is hidden, which leaves save as
                    // the only action for the changed record.
                    delMember.setVisibility(View.GONE);
                }
            });
            editUsernameFragment.show(getSupportFragmentManager(), "editName");
        }else {
            ToastUtil.tip("该页面仅供查看，无法修改");
        }
    }

    @OnClick(R.id.rl_departMent)
    public void departOnClick() {
        if (canEdit || "5".equals(CommonUtils.getRole())) {
            ChooseDeptWindow window = new ChooseDeptWindow(this, CommonUtils.getQy_company_id());
            window.setListener(new ChooseDeptWindow.itemClickListener() {
                @Override
                public void onClick(String deptname, String id) {
                    tvMyDepartMent.setText(deptname);
                    // deptId is what updateEmployeeMsg sends; the label text is only for display.
                    deptId = id;
                    saveInfoBtn.setVisibility(View.VISIBLE);
                    delMember.setVisibility(View.GONE);
                }
            });
            window.show();
        }else {
            ToastUtil.tip("该页面仅供查看，无法修改");
        }
    }

    @OnClick(R.id.rl_RoleEdit)
    public void rl_RoleEdit() {
        if (canEdit || "5".equals(CommonUtils.getRole())) {
            String edit = getIntent().getStringExtra("edit");
            // Beyond the outer gate, changing the role also needs the role stored in preferences
            // to be "5"; a user allowed in only through canEdit gets the authorization tip here.
            String ident = preferences.getString("role", "");
            if (!ident.equals("5")) {
                ToastUtil.tip("修改角色需要管理员授权");
            } else {
                ChooseRoleWindow window = new ChooseRoleWindow(this, "QY_ROLE");
                window.setListener(new ChooseRoleWindow.KindItemListener() {
                    @Override
                    public void kindOnClick(String type, String name) {
                        tvRole.setText(name);
                        roleType = type;
                        saveInfoBtn.setVisibility(View.VISIBLE);
                        delMember.setVisibility(View.GONE);
                    }
                });
                window.show();
            }
        } else{
            ToastUtil.tip("修改人员信息需要管理员权限");
        }
    }

    @OnClick(R.id.employee_save_info)
    public void updateInfo() {
        // Sends the current name label together with whatever deptId and roleType hold.
        if(tvMyRealName.getText().toString()!=null && tvMyDepartMent.getText().toString()!=null){
            updateEmployeeMsg();
        }
    }

    @OnClick(R.id.delMember)
    public void delMember() {
        // The delete request is sent only after the confirmation window's sure callback fires.
        BaseChooseWindow window = new BaseChooseWindow(this, "提示", "确定要删除该成员吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteEmployee();
            }
        });
        window.show();
    }

    @Override
    public void showTip(String tip) {
        ToastUtil.tip(tip);
        // Every tip ends the screen, and only a message containing the delete word also sets
        // result code 1001 for the caller.
        if(tip.contains("删除")){
            setResult(1001);
        }
        finish();
    }

    @Override
    public void showMsg(PmModel model) {
        // A null model leaves the labels and the stored ids as they were.
        if(model!=null){
            tvMyRealName.setText(model.getName());
            tvMyDepartMent.setText(model.getDept_name());
            tvRole.setText(model.getType_name());
            empId = model.getEmpid();
            deptId = model.getDept();
            roleType = model.getType();
        }
    }
}
