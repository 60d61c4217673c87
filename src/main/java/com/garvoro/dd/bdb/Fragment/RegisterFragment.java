/*
 * Runs the registration screen. The fragment checks the phone number, asks the presenter for a
 * verification code and locks the code button behind a 60-second countdown. When the form is
 * complete it submits a JSON registration request. A successful registration marks the user as
 * logged in and sends a login request with the same phone and password. The login result stores
 * the account, opens the main screen and closes the login activity and the host activity.
 * initViews must run in onCreateView before any click or callback, because every handler uses the
 * timer, presenter and preferences it creates.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.LoginActivity;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Activity.NewMainActivity;
import com.garvoro.dd.bdb.Contract.RegisterContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.RegisterPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册Fragment
 */

public class RegisterFragment extends Fragment implements RegisterContract.IRegisterView {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so code may touch them only between those two calls.
     */
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_register_phone)
    EditText mEtRegisterPhone;
    @BindView(R.id.btn_register_auth)
    Button mBtnRegisterAuth;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.tv_register_pwd)
    TextView mTvRegisterPwd;
    @BindView(R.id.et_register_pwd)
    EditText mEtRegisterPwd;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    /**
     * The invite field is optional: it is not passed to isInputEmpty and is sent as "yqm" even
     * when blank.
     */
    @BindView(R.id.tv_register_invite)
    TextView tvRegisterInvite;
    @BindView(R.id.et_register_invite)
    EditText etRegisterInvite;

    /**
     * This is the handle returned by bind; onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Created in initViews: 60000 ms in 1000 ms steps, and it drives the text and clickability of
     * the code button.
     */
    private AuthCountDownTimer countDownTimer;
    /**
     * The presenter is built with this fragment as its IRegisterView, and the register, code and
     * login requests all go through it.
     */
    private RegisterPresenter presenter;
    /**
     * The preferences file "user": successful registration writes isLogin and username, and
     * doLogin reads insid.
     */
    private PreferenceOpenHelper preferences;

    /**
     * Read from the "type" argument; with no arguments it keeps the field default of 0.
     */
    private int entryType;
    private String invite;
    private String code;
    private String phone;
    private String password;

    /**
     * The entry type is kept in the fragment arguments. A value of 0 means onLoginRes closes
     * LoginUserActivity's instance, and any other value closes LoginActivity's.
     */
    public static RegisterFragment getInstance(int type) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        registerFragment.setArguments(args);
        return registerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_content group only supplies layout parameters, because attachToRoot is
        // false and the view is returned unattached.
        ViewGroup layout = (ViewGroup) getActivity().findViewById(R.id.id_content);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_register, layout, false);
        // Binding has to come before initViews, which writes to mTvTitle and mEtRegisterPwd.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            entryType = getArguments().getInt("type");
        }
        initViews();
        return view;
    }

    /**
     * Runs on every onCreateView, so a rebuilt view gets a fresh timer, presenter and preference
     * helper.
     */
    private void initViews() {
        //初始化标题
        mTvTitle.setText(getActivity().getResources().getString(R.string.register));
        //倒计时函数
        countDownTimer = new AuthCountDownTimer(1000 * 60, 1000);
        //实例化Presenter
        presenter = new RegisterPresenter(MainApp.getContext(), this);
        //实例化sp
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        //设置密码框
        mEtRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.img_back, R.id.tv_agreement, R.id.btn_register_auth, R.id.btn_register})
    public void viewsOnClick(View view) {
        // The code is read and trimmed on every click, before the switch, so the register branch
        // checks the current text.
        code = mEtRegisterCode.getText().toString().trim();
        switch (view.getId()) {
            // Cancelling first stops later ticks from touching the button once the activity is
            // finishing; then the screen returns to LoginActivity.
            case R.id.img_back:
                countDownTimer.cancel();
                CommonUtil.hiddenSoftInput(getActivity()); //隐藏软键盘
                startActivity(new Intent(MainApp.getContext(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.tv_agreement:
                countDownTimer.cancel();
                CommonUtil.hiddenSoftInput(getActivity()); //隐藏软键盘
                // The agreement page replaces the content of fl_menu and is added to the back
                // stack, so Back returns to this form.
                AgreementFragment agreementFragment = AgreementFragment.getInstance(1);
                FragmentTransaction fragmentTransactionAgreement = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransactionAgreement.replace(R.id.fl_menu, agreementFragment).addToBackStack(null);
                fragmentTransactionAgreement.commit();
                break;
            case R.id.btn_register_auth:
                // An invalid number does not start the countdown, does not send a request and only
                // shows a toast.
                if(CommonUtil.isPhoneNumber(mEtRegisterPhone.getText().toString().trim())) {
                    //获取验证码倒计时
                    countDownTimer.start();
                    mBtnRegisterAuth.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_soild_round_gray_more));
                    // Locking the button at once blocks a second tap before the first onTick
                    // arrives.
                    mBtnRegisterAuth.setClickable(false);
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The code request body holds a single "mobile" key.
                    hashMap.put("mobile",mEtRegisterPhone.getText().toString());
                    String json = new Gson().toJson(hashMap);
                    // The request is sent as a UTF-8 JSON body; the same construction is used for
                    // the register and login requests.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.getAuthCode(requestBody);
                    // The toast appears as soon as the request is handed to the presenter, before
                    // any reply.
                    CommonUtil.showToast(MainApp.getContext(), "验证码已发送......");
                }else {
                    CommonUtil.showToast(MainApp.getContext(), "请输入正确的手机号码");
                }
                break;
            // Cancel and resetButton run before validation, so the code button is re-enabled with
            // its original label whether or not the form passes.
            case R.id.btn_register:
                //倒计时停止
                countDownTimer.cancel();
                countDownTimer.resetButton();
                CommonUtil.hiddenSoftInput(getActivity()); //隐藏软键盘
                //进行判空处理
                if(CommonUtil.isInputEmpty(mEtRegisterPhone, mEtRegisterCode, mEtRegisterPwd)) {
                    CommonUtil.showToast(MainApp.getContext(), "信息填写不完整或者错误，请确认您的信息是否填写正确");
                }else if(code.length()<1){
                    CommonUtil.showToast(MainApp.getContext(), "验证码为空");
                }else{
                    // Four keys are sent: mobile, password, yqm and code. The trimmed phone and
                    // password are also kept in fields.
                    HashMap<String, String> hashMap = new HashMap<>();
                    phone = mEtRegisterPhone.getText().toString().trim();
                    password = mEtRegisterPwd.getText().toString().trim();
                    invite = etRegisterInvite.getText().toString().trim();
                    hashMap.put("mobile", phone);
                    hashMap.put("password", password);
                    hashMap.put("yqm", invite);
                    hashMap.put("code", code);

                    String json = new Gson().toJson(hashMap);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.onRegister(requestBody);
                }
                break;
        }
    }

    /*
    * 方法：IRegisterView注册接口回调
    * 功能描述：
    * 注册成功后,自动登录
    */
    @Override
    public void onSuccessful(UserModel userModel) {
        // After onDestroyView the unbind has set the bound fields to null, and doLogin reads the
        // inputs, so a result arriving after teardown is dropped.
        if (mEtRegisterPhone == null) {
            return;
        }
        CommonUtil.showToast(MainApp.getContext(), "注册账号成功！");
        //记录登录状态
        preferences.putBoolean("isLogin", true);
        //记录用户名
        preferences.putString("username", "游客");
        // Registration moves straight into login with the values still in the inputs.
        doLogin();
    }

    /**
     * Builds the login body from the trimmed phone and password inputs plus the installid stored
     * under "insid", then passes it to presenter.onLogin.
     */
    private void doLogin() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile",mEtRegisterPhone.getText().toString().trim());
        hashMap.put("password", mEtRegisterPwd.getText().toString().trim());
        hashMap.put("installid", preferences.getString("insid", ""));

        String json = new Gson().toJson(hashMap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.onLogin(requestBody);
    }

    @Override
    public void onFaild(String msg) {
        // A failure only shows the message; the form and the code button are left as they are.
        CommonUtil.showToast(MainApp.getContext(), msg);
    }

    @Override
    public void getCode(String code) {

    }

    @Override
    public void LoadComplete(boolean flag) {

    }

    @Override
    public void onLoginRes(UserModel userModel) {
        // The account is stored before the attachment check, so it is kept even when the fragment
        // has already left its activity.
        MainApp.getInstance().initAccount(userModel);
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(MainApp.getContext(), NewMainActivity.class));
        if (entryType==0)
            LoginUserActivity.instance.finish();
        else
        LoginActivity.instance.finish();
        // The host activity finishes after NewMainActivity has started and the entry activity
        // chosen by entryType has been closed.
        getActivity().finish();
    }

    //倒计时内部类
    class AuthCountDownTimer extends CountDownTimer {

        /**
         * For example, initViews passes 60000 ms and 1000 ms, which gives about one tick per
         * second for a minute.
         */
        public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * This runs only when the countdown ends naturally; cancel never triggers it. It uses
         * getActivity() and the bound button, so it depends on onDestroyView cancelling the timer
         * first.
         */
        @Override
        public void onFinish() {
            //倒计时完成后,恢复按钮可见性
            mBtnRegisterAuth.setText("重新获取");
            mBtnRegisterAuth.setClickable(true);
            mBtnRegisterAuth.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        /**
         * The label shows whole seconds by integer division. For example, 59400 ms becomes 59
         * followed by the seconds suffix.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //取消获取验证码控件的点击事件
            mBtnRegisterAuth.setClickable(false);
            mBtnRegisterAuth.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * Because cancel does not call onFinish, the register branch calls this to restore the
         * get_yzm label, make the button clickable again and set the green background.
         */
        public void resetButton(){
            mBtnRegisterAuth.setText(getResources().getString(R.string.get_yzm));
            mBtnRegisterAuth.setClickable(true);
            mBtnRegisterAuth.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图销毁后停止倒计时,避免访问已解绑的控件
        countDownTimer.cancel();
        // Unbind sets every bound view to null, which is why onSuccessful checks mEtRegisterPhone
        // before doing anything.
        unbinder.unbind();
    }
}
