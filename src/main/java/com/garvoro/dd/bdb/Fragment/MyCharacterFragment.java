/*
 * Lets the user pick their current role from a list of rows, each mapped to an integer code, and
 * asks the server to switch to it. A tap checks the matching box and posts a JSON body with
 * "userid" and "cur_role" through MyCharacterPresenter. The presenter answers through the IChaView
 * callbacks. On success the new role is stored in the "user" preferences and the host activity
 * finishes with RESULT_CHANGE_CHARACTER. On needAuth the old check is restored, and the enterprise
 * role and status read at creation decide whether to show an audit dialog, open a binding or
 * certification screen, or swap another fragment into fl_menu.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.MyCharacterContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.MyCharacterPresenter;
import com.garvoro.dd.qy.demand.activity.DemandBindCompany;
import com.garvoro.dd.qy.demand.activity.DemandCompanyCertification;
import com.garvoro.dd.qy.demand.contract.CompanyCertificationContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCertificationPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Activity.WZSellerCheckActivity;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MyCharacterFragment extends Fragment implements MyCharacterContract.IChaView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_normal_user)
    RelativeLayout rlNormalUser;
    @BindView(R.id.rl_worker)
    RelativeLayout rlWorker;
    @BindView(R.id.rl_worker_company)
    RelativeLayout rlWorkerCompany;
    @BindView(R.id.rl_project_manager)
    RelativeLayout rlProjectManager;
    @BindView(R.id.rl_company_user)
    RelativeLayout rlCompanyUser;
    @BindView(R.id.rl_personal_store)
    RelativeLayout rlPersonalStore;
    @BindView(R.id.rl_company_store)
    RelativeLayout rlCompanyStore;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.rl_admin)
    RelativeLayout rlAdmin;
    @BindView(R.id.cbs_normal_user)
    CheckBox cbsNormalUser;
    @BindView(R.id.cbs_worker)
    CheckBox cbsWorker;
    @BindView(R.id.cbs_worker_company)
    CheckBox cbsWorkerCompany;
    @BindView(R.id.cbs_project_manager)
    CheckBox cbsProjectManager;
    @BindView(R.id.cbs_company_user)
    CheckBox cbsCompanyUser;
    @BindView(R.id.cbs_personal_store)
    CheckBox cbsPersonalStore;
    @BindView(R.id.cbs_company_store)
    CheckBox cbsCompanyStore;
    @BindView(R.id.cbs_other)
    CheckBox cbsOther;
    @BindView(R.id.cbs_admin)
    CheckBox cbsAdmin;

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which the cbsAdmin null checks rely on.
     */
    Unbinder unbinder;
    /**
     * Created in onCreateView; certifyCompany builds its own local presenter that shadows this
     * field.
     */
    private MyCharacterPresenter presenter;
    /**
     * One dialog reused by every request and callback; it is shown only when a role change is
     * submitted.
     */
    private Dialog loadingDialog;
    private String role;
    /**
     * Code of the last role row tapped, or -1 before any tap; it is kept after the request so
     * onSuccessful and needAuth know which role was asked for.
     */
    private int ROLE = -1;
    /**
     * Assigned in initRole, so initRole must run before anything that reads preferences, including
     * showQyRoleRejection.
     */
    private PreferenceOpenHelper prefs;
    /**
     * Used when launching WZSellerCheckActivity for roles 2 and 9, and matched by value in
     * onActivityResult.
     */
    private final int requestCode = 1096;
    /**
     * Enterprise role and its status are read once in showQyRoleRejection and not refreshed, so
     * needAuth decides with the values from view creation.
     */
    private String qyRole;
    private String qyRoleStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's fl_menu container supplies layout params only; attachToRoot is false
        // because the fragment system attaches the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_character2, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        // Binding must come before initRole, which writes to tvTitle and the checkboxes.
        unbinder = ButterKnife.bind(this, view);
        presenter = new MyCharacterPresenter(MainApp.getContext(), this);
        loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "正在切换");
        // initRole assigns prefs, which showQyRoleRejection reads, so this order is required.
        initRole();
        showQyRoleRejection();
        return view;
    }

    /**
     * Checks the box for the role stored under "role"; the stored value must parse as an integer
     * for Integer.valueOf.
     */
    private void initRole() {
        tvTitle.setText("我的角色");
        prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        role = prefs.getString("role", "");
        initChecked(Integer.valueOf(role));
    }

    //根据当前角色勾选相应的复选框
    private void initChecked(int character) {
        cbsAdmin.setChecked(false);
        cbsCompanyStore.setChecked(false);
        cbsCompanyUser.setChecked(false);
        cbsNormalUser.setChecked(false);
        cbsOther.setChecked(false);
        cbsPersonalStore.setChecked(false);
        cbsProjectManager.setChecked(false);
        cbsWorker.setChecked(false);
        cbsWorkerCompany.setChecked(false);
        switch (character) {
            case 0://普通用户
                cbsNormalUser.setChecked(true);
                break;
            case 1://电工
                cbsWorker.setChecked(true);
                break;
            case 2://个人商家
                cbsPersonalStore.setChecked(true);
                break;
            case 5://企业管理员
                cbsAdmin.setChecked(true);
                break;
            case 6://项目经理
                cbsProjectManager.setChecked(true);
                break;
            case 7://企业电工
                cbsWorkerCompany.setChecked(true);
                break;
            case 8://企业用户
                cbsCompanyUser.setChecked(true);
                break;
            case 9://企业商家
                cbsCompanyStore.setChecked(true);
                break;
            case 10://其它
                cbsOther.setChecked(true);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1096 && resultCode == 1001) {//发布商品
            Intent intent = new Intent(getActivity(), WZProductPublishActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The back icon dismisses any loading dialog and finishes without submitting; each role row
     * sets ROLE to its code and marks the tap for submission.
     */
    @OnClick({R.id.img_back, R.id.rl_normal_user, R.id.rl_worker, R.id.rl_personal_store, R.id.rl_company_user,
            R.id.rl_worker_company, R.id.rl_project_manager, R.id.rl_company_store, R.id.rl_other,R.id.rl_admin})
    public void viewsOnClick(View v) {
        boolean submit = false;
        if (v == imgBack) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            getActivity().finish();
        } else if (v == rlNormalUser) {
            ROLE = 0;
            submit = true;
        } else if (v == rlWorker) {
            ROLE = 1;
            submit = true;
        } else if (v == rlPersonalStore) {
            ROLE = 2;
            submit = true;
        } else if (v == rlAdmin) {
            ROLE = 5;
            submit = true;
        } else if (v == rlProjectManager) {
            ROLE = 6;
            submit = true;
        } else if (v == rlWorkerCompany) {
            ROLE = 7;
            submit = true;
        } else if (v == rlCompanyUser) {
            ROLE = 8;
            submit = true;
        } else if (v == rlCompanyStore) {
            ROLE = 9;
            submit = true;
        } else if (v == rlOther) {
            ROLE = 10;
            submit = true;
        }
        // ROLE keeps its last value, so this also runs when back is tapped after an earlier row
        // tap.
        if (ROLE != -1) {
            initChecked(ROLE);
        }
        // Tapping rlAdmin, for example, posts a JSON object whose "cur_role" is "5" and whose
        // "userid" is the stored "userId".
        if (submit) {
            loadingDialog.show();
            HashMap<String, String> obj = new HashMap<>();
            obj.put("userid", prefs.getString("userId", ""));
            obj.put("cur_role", String.valueOf(ROLE));
            Gson gson = new Gson();
            String json = gson.toJson(obj);
            LogUtil.e("json", json);
            RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
            presenter.changeRole(body);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; later callbacks test cbsAdmin to detect this.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(UserModel user) {//切换角色成功
        loadingDialog.dismiss();
        prefs.putString("role", user.getCur_role());
        CommonUtil.showToast(MainApp.getContext(), "切换成功");
        // The toast above still shows when the fragment has already been detached; only the result
        // and finish are skipped.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("role", String.valueOf(ROLE));
        getActivity().setResult(Const.RESULT_CHANGE_CHARACTER, intent);
        getActivity().finish();
    }

    @Override
    public void onFaild(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void needAuth() {
        loadingDialog.dismiss();
        if (cbsAdmin == null) {
            return;
        }
        initChecked(Integer.valueOf(prefs.getString("role", "")));//恢复勾选原来的角色
        Fragment fragment = null;
        // For ROLE 1, a userType of "0" starts a worker lookup whose answer comes to
        // getTypeResult. An unset "isInfo" flag opens EditInfoFragment. Any other case does
        // nothing here.
        if (ROLE == 1) {//我是电工
            if (prefs.getString("userType", "").equals("0")) {//去电工认证
                checkUserType();
            } else if (!prefs.getBoolean("isInfo", false)) {//去完善信息
                CommonUtil.showToast(MainApp.getContext(), "欢迎您的加入，在开始抢单之前请您完善一下信息");
                fragment = new EditInfoFragment();
            }
        } else if (ROLE == 2) {//个人商家
            // Roles 2 and 9 both open the seller check with request code 1096.
            startActivityForResult(new Intent(MainApp.getContext(), WZSellerCheckActivity.class), requestCode);
        } else if (ROLE == 5) {//企业管理员
            if ("2".equals(qyRole)) {//项目经理
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目经理，无法切换管理员！");
                }
            } else if ("3".equals(qyRole)) {//企业电工
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业电工，无法切换管理员！");
                }
            } else if ("4".equals(qyRole)) {//项目成员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目成员，无法切换管理员！");
                }
            } else if ("1".equals(qyRole) && "0".equals(qyRoleStatus)) {
                showAuditMessage("您申请的管理员角色正在审批中，请耐心等待！");
            } else {
                // Opens company binding with the role label, then finishes the host activity.
                DemandBindCompany.startAction(getActivity(), "管理员");
                getActivity().finish();
            }
        } else if (ROLE == 6) {//项目经理
            if ("1".equals(qyRole)) {//企业管理员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业管理员，无法切换项目经理！");
                }
            } else if ("3".equals(qyRole)) {//企业电工
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业电工，无法切换项目经理！");
                }
            } else if ("4".equals(qyRole)) {//项目成员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目成员，无法切换项目经理！");
                }
            } else if ("2".equals(qyRole) && "0".equals(qyRoleStatus)) {
                showAuditMessage("您申请的项目经理角色正在审批中，请耐心等待！");
            } else {
                DemandBindCompany.startAction(getActivity(), "项目经理");
                getActivity().finish();
            }
        } else if (ROLE == 7) {//企业电工
            if ("1".equals(qyRole)) {//企业管理员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业管理员，无法切换企业电工！");
                }
            } else if ("2".equals(qyRole)) {//项目经理
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目经理，无法切换企业电工！");
                }
            } else if ("4".equals(qyRole)) {//项目成员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目成员，无法切换企业电工！");
                }
            } else if ("3".equals(qyRole) && "0".equals(qyRoleStatus)) {
                showAuditMessage("您申请的企业电工角色正在审批中，请耐心等待！");
            } else {
                // userType defaults to "2" when missing. "1" offers one-step enterprise
                // certification through a confirm dialog; any other value opens MenuActivity on
                // the worker check with the company flag.
                if (prefs.getString("userType", "2").equals("1")) {//居民电工
                    final BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(), "提示"
                            , "您已是居民电工，是否一键认证为企业电工？");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            certifyCompany();
                        }
                    });
                    baseChooseWindow.show();
                } else {
                    Intent intent = new Intent(getActivity(), MenuActivity.class);
                    intent.putExtra("tag", "worker_check");
                    intent.putExtra("iscompany", true);
                    startActivityForResult(intent, 1013);
                }
            }
        } else if (ROLE == 8) {//企业用户
            if ("2".equals(qyRole)) {//项目经理
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目经理，无法切换企业用户！");
                }
            } else if ("3".equals(qyRole)) {//企业电工
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业电工，无法切换企业用户！");
                }
            } else if ("4".equals(qyRole)) {//项目成员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目成员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目成员，无法切换企业用户！");
                }
            } else if ("1".equals(qyRole) && "0".equals(qyRoleStatus)) {
                showAuditMessage("您申请的管理员角色正在审批中，请耐心等待！");
            } else {
                // Company certification is opened with tag "0", and the host activity is finished
                // right after.
                Intent intent = new Intent(getActivity(), DemandCompanyCertification.class);
                intent.putExtra("tag", "0");
                startActivityForResult(intent, Const.CERTIFICATION_COMPANY_REQUEST_CODE);
                getActivity().finish();
            }
        } else if (ROLE == 9) {//企业商家
            startActivityForResult(new Intent(MainApp.getContext(), WZSellerCheckActivity.class), requestCode);
        } else if (ROLE == 10) {//其它
            if ("1".equals(qyRole)) {//企业管理员
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业管理员正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业管理员，无法切换项目成员！");
                }
            } else if ("2".equals(qyRole)) {//项目经理
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的项目经理正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是项目经理，无法切换项目成员！");
                }
            } else if ("3".equals(qyRole)) {//企业电工
                if ("0".equals(qyRoleStatus)) {
                    showAuditMessage("您的企业电工正在审核中，无法切换！");
                } else if ("1".equals(qyRoleStatus)) {
                    showAuditMessage("您已经是企业电工，无法切换项目成员！");
                }
            } else if ("4".equals(qyRole) && "0".equals(qyRoleStatus)) {
                showAuditMessage("您申请的项目成员角色正在审批中，请耐心等待！");
            } else {
                DemandBindCompany.startAction(getActivity(), "项目成员");
                getActivity().finish();
            }
        }
        // Only the ROLE 1 path that opens EditInfoFragment sets fragment; it replaces this
        // fragment inside fl_menu.
        if (fragment != null) {
            FragmentManager fm1 = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction1 = fm1.beginTransaction();
            fragmentTransaction1.replace(R.id.fl_menu, fragment);
            fragmentTransaction1.commit();
        }
    }

    //一键认证为企业电工
    private void certifyCompany() {
        // Of the view callbacks, only showTip, onSuccessful and onFaild act: both messages are
        // toasted, and success goes to onCertifiedSuccess.
        CompanyCertificationPresenter presenter = new CompanyCertificationPresenter(getActivity(), new CompanyCertificationContract.CompanyCertificationView() {
            @Override
            public void bindCompany(TendersCompanyModel tendersCompanyModel) {

            }

            @Override
            public void showUserInfo(UserModel user) {

            }

            @Override
            public void delImgResult(boolean b, int requestCode) {

            }

            @Override
            public void showTip(String msg) {
                ToastUtil.tip(msg);
            }

            @Override
            public void onSuccessful(BaseResultModel o) {
                onCertifiedSuccess(o);
            }

            @Override
            public void onFaild(String msg) {
                ToastUtil.tip(msg);
            }

            @Override
            public void LoadComplete(boolean loadcomplete) {

            }

            //认证成功
            public void onCertifiedSuccess(BaseResultModel resultModel) {
                // Stops if the view was destroyed while the request ran.
                if (cbsAdmin == null) {
                    return;
                }
                //角色切换成功后做的事
                initChecked(7);
                // Stores role "7", enterprise role "3" and status "0" locally. A later
                // showQyRoleRejection or needAuth then treats the user as an enterprise
                // electrician under review.
                prefs.putString("role", "7");
                prefs.putString("qy_role", "3");
                prefs.putString("qy_role_status", "0");
                CommonUtil.showToast(MainApp.getContext(), "切换成功");
                Intent intent = new Intent();
                intent.putExtra("role", String.valueOf(7));
                getActivity().setResult(Const.RESULT_CHANGE_CHARACTER, intent);
                getActivity().finish();
            }
        });
        HashMap<String, String> obj = new HashMap<>();
        // This request uses the key "user_id" with the stored "userId".
        obj.put("user_id", prefs.getString("userId", ""));
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        presenter.companyDgCertification(body);
    }

    //提示用户修改角色未通过
    private void showQyRoleRejection() {
        //角色及认证信息状态判断
        qyRole = prefs.getString("qy_role", "");
        qyRoleStatus = prefs.getString("qy_role_status", "");
        LogUtil.e("tag", qyRole + "  " + qyRoleStatus);
        // Status "2" shows a dialog only for enterprise roles "1" to "4"; any other role string
        // shows nothing.
        if ("2".equals(qyRoleStatus)) {//审核未通过
            switch (qyRole) {
                case "1":
                    showAuditMessage("很遗憾您的管理员角色审批未通过！");
                    break;
                case "2":
                    showAuditMessage("很遗憾您的项目经理角色审批未通过！");
                    break;
                case "3":
                    showAuditMessage("很遗憾您的企业电工角色审批未通过！");
                    break;
                case "4":
                    showAuditMessage("很遗憾您的项目成员角色审批未通过！");
                    break;
            }
        }
    }

    //显示审核信息
    private void showAuditMessage(String message) {
        // Builds a new window on each call, titled with the audit heading; hidden(0) is applied
        // before showing.
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(getActivity(), "审核信息", message);
        baseChooseWindow.hidden(0);
        baseChooseWindow.show();
    }

    //查询电工认证信息
    private void checkUserType() {
        // Posts the stored user id; the presenter answers through getTypeResult.
        HashMap<String, String> obj = new HashMap<>();
        obj.put("userid", prefs.getString("userId", ""));
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getUserType(body);
    }

    @Override
    public void getTypeResult(EngineerModel em) {
        // Returns if the fragment is no longer attached, since the replacement needs the
        // activity's fragment manager.
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = null;
        // A null model opens worker check in mode 0 with a toast. Status "0" opens
        // WorkerProveFragment, and "2" opens worker check in mode 1. Any other status, such as
        // "1", leaves the screen unchanged.
        if (em == null) {
            CommonUtil.showToast(MainApp.getContext(), "您现在不是电工师傅，请先进行电工认证");
            fragment = WorkerCheckFragment.newInstance(0, false);
        } else if (em.getCheck_status().equals("0")) {
            fragment = new WorkerProveFragment();
        } else if (em.getCheck_status().equals("2")) {
            fragment = WorkerCheckFragment.newInstance(1, false);
        }
        if (fragment != null) {
            FragmentManager fm1 = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction1 = fm1.beginTransaction();
            fragmentTransaction1.replace(R.id.fl_menu, fragment);
            fragmentTransaction1.commit();
        }
    }

}
