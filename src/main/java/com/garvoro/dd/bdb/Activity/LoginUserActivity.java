/*
 * Account-and-password login screen. onCreate makes the status bar transparent, inflates the
 * layout and binds the views. When the launching intent carries a "reset" extra, it enters
 * conflict mode and shows a notice that cannot be dismissed. initViews restores the remembered
 * account from the "user" preferences and keeps the "is_remember" flag in step with the checkbox.
 * Every click goes through viewsOnClick, which reads both fields and then toggles remembering,
 * sends a JSON login body to the presenter, or opens another screen. The presenter answers through
 * onSuccessful or onFaild.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.garvoro.dd.bdb.Service.RxApiManager;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 采用账号登陆
 */
public class LoginUserActivity extends BaseActivity implements LoginContract.ILoginView {
    /**
     * Created in initViews; it takes JSON login bodies and reports back through the ILoginView
     * callbacks below.
     */
    private LoginPresenter presenter;
    /**
     * Preferences named "user"; this class reads is_remember, reaccount and insid, and writes
     * is_remember and password.
     */
    private PreferenceOpenHelper prefHelper;
    @BindView(R.id.linear_layout_up)
    LinearLayout mLinearLayoutUp;
    @BindView(R.id.et_login1)
    EditText mEtLogin1;
    @BindView(R.id.et_login2)
    EditText mEtLogin2;
    @BindView(R.id.checkBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Mirrors the checkbox; it is changed both by the checkbox listener and by taps on the
     * surrounding row.
     */
    private boolean isRemember = false;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no screen is alive.
     */
    public static LoginUserActivity instance = null;
    /**
     * Both values are refreshed from the fields at the start of every click, so onSuccessful
     * stores the password typed when login was pressed.
     */
    private  String account;
    private String password;
    /**
     * Chosen in onCreate and read only by onBackPressed.
     */
    private int loginMode;//0 是正常的登录，1 是因为冲突要重新登录
    /**
     * Created only in conflict mode; onBackPressed touches it only when loginMode is 1, so it is
     * not used while null.
     */
    private BaseChooseWindow conflictWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置透明
            // Lets the layout draw under the status bar while keeping the insets stable.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置颜色
            window.setStatusBarColor(Color.TRANSPARENT);//设置颜色
        }
        setContentView(R.layout.fragment_login_user);
        // Must follow setContentView so the lookups find the views; initViews relies on the bound
        // fields.
        ButterKnife.bind(this);
        instance=this;
        // Only the presence of the key matters; its value is never read.
        if (getIntent().hasExtra("reset")){
            loginMode=1;
            showConflictDialog();
        }else {
            loginMode=0;
        }

        initViews();
    }
    private void showConflictDialog() {

        conflictWindow=new BaseChooseWindow(this,"系统提示","您的账号在别处登录，请重新登录");
        // With cancel hidden and both back and outside taps disabled, none of those paths
        // dismisses the notice.
        conflictWindow.getCancel().setVisibility(View.GONE);
        conflictWindow.setKeyBackCancelable(false);
        conflictWindow.setOutSideCancelable(false);
        conflictWindow.show();
    }
    private void initViews() {

        // Phone keypad, because this text is sent as the "mobile" field.
        mEtLogin1.setInputType(InputType.TYPE_CLASS_PHONE);

        mEtLogin2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        prefHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        presenter=new LoginPresenter(MainApp.getContext(),this);
        // The saved account is restored only when remembering was enabled; the password field is
        // never prefilled.
        if (prefHelper.getBoolean("is_remember",false)){
            isRemember=prefHelper.getBoolean("is_remember",false);
            mCheckBox1.setChecked(isRemember);
            mEtLogin1.setText(prefHelper.getString("reaccount",""));
        }
        // Also fires when viewsOnClick calls setChecked, so both paths update is_remember.
        mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRemember=isChecked;
                if (isChecked){
                    prefHelper.putBoolean("is_remember",true);
                }else {
                    prefHelper.putBoolean("is_remember",false);
                }
            }
        });
    }

    @OnClick({R.id.linear_layout_up, R.id.btn_login, R.id.tv_phone_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.tv_agreement})
    public void viewsOnClick(View view) {
        account=mEtLogin1.getText().toString();
        password=mEtLogin2.getText().toString();
        switch (view.getId()) {
            case R.id.linear_layout_up:
                // Flipping the flag and calling setChecked triggers the listener above, which
                // persists the new state.
                isRemember= !isRemember;
                mCheckBox1.setChecked(isRemember);

                break;
            case R.id.btn_login:
                CommonUtil.hiddenSoftInput(this);
                // If either field is empty, nothing is sent.
                if (CommonUtil.isInputEmpty(mEtLogin1,mEtLogin2)){
                    CommonUtil.showToast(MainApp.getContext(),"用户名或密码为空，请重新输入");
                    return;
                }

                // Resulting body has the keys mobile, password and installid; because it is built
                // from a HashMap, key order in the JSON is not fixed.
                final Map<String,String> map=new HashMap<>();
                map.put("mobile",account);
                map.put("password",password);
                // If no "insid" is stored, an empty string is sent.
                map.put("installid",prefHelper.getString("insid",""));
                Gson gson =new Gson();String json=gson.toJson(map);
                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                presenter.onLogin(requestBody);

                break;
            case R.id.tv_phone_login:
                CommonUtil.hiddenSoftInput(this);
                // Opens the other login screen with "reset" and finishes this one, so back does
                // not return here.
                Intent intent1=new Intent(MainApp.getContext(),LoginActivity.class);
                intent1.putExtra("reset","reset");
                startActivity(intent1);
                finish();
                break;
            case R.id.tv_forget_pwd:
                CommonUtil.hiddenSoftInput(this);
                //忘记密码
                Intent intent2=new Intent(MainApp.getContext(),MenuActivity.class);
                intent2.putExtra("tag","forget");
                startActivity(intent2);
                break;
            case R.id.tv_register:
                //注册
                CommonUtil.hiddenSoftInput(this);
                // Register and agreement both pass type 0 with their tag; forget password passes
                // only the tag.
                Intent intent = new Intent(MainApp.getContext(),  MenuActivity.class);
                intent.putExtra("tag", "register");
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                //协议
                CommonUtil.hiddenSoftInput(this);
                Intent it = new Intent(MainApp.getContext(),  MenuActivity.class);
                it.putExtra("tag", "agreement");
                it.putExtra("type", 0);
                startActivity(it);
                break;
        }
    }
    /**
     * Saves the password under "password" before handing the model to the application, then
     * replaces this screen with the main one.
     */
    @Override
    public void onSuccessful(UserModel userModel) {

        CommonUtil.showToast(MainApp.getContext(),"登陆成功！");
        prefHelper.putString("password",password);
        MainApp.getInstance().initAccount(userModel);
        Intent intent=new Intent(MainApp.getContext(), NewMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the presenter's message unchanged and leaves the fields as typed, so the user can
     * retry.
     */
    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(MainApp.getContext(),msg);
    }

    /**
     * Required by the view contract; the loading and code callbacks do nothing on this screen.
     */
    @Override
    public void LoadComplete(boolean isComplete) {

    }

    @Override
    public void getCode(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it does not outlive the activity.
        instance=null;
    }
    @Override
    public void onBackPressed() {
        // In conflict mode back never just closes this screen: if the notice is hidden, every
        // activity is finished; if it is showing, nothing closes.
        if (loginMode==1){
            if (!conflictWindow.isShowing()){
                ActivityCollector.finishAllActivity();
            }
        }else {
            super.onBackPressed();
        }
        // Runs after either branch; any pending RxApiManager work is cancelled and a toast reports
        // it.
        if (RxApiManager.get().hasCd()){
            RxApiManager.get().cancelAll();
            CommonUtil.showToast(MainApp.getContext(),"已取消下载");
        }
    }
}
