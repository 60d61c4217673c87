/*
 * Login screen that signs in with a phone number and an SMS code. onCreate fills the phone field
 * from the "user" preferences and sends every button click to onClick, which requests a code,
 * submits the login, or opens another screen. Requests go through LoginPresenter as JSON bodies
 * built by toBody, and the presenter answers through onSuccessful or onFaild. A 60-second
 * AuthCountDownTimer keeps the code button locked until a new code may be requested.
 */
package com.garvoro.dd.bdb.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.garvoro.dd.qy.demand.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 验证码登录
 */
public class LoginActivity extends BaseActivity implements LoginContract.ILoginView, View.OnClickListener {
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static LoginActivity instance = null;
    private LoginPresenter presenter;
    private PreferenceOpenHelper prefHelper;
    private EditText mEtLoginPhone;
    private EditText mEtLoginCode;
    private Button mBtnLoginAuth;
    private AuthCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new LoginPresenter(MainApp.getContext(), this);
        // 60 000 ms in total with a tick every 1 000 ms; onTick shows whole seconds, so 45 000 ms
        // left reads "45秒".
        countDownTimer = new AuthCountDownTimer(1000 * 60, 1000);
        mEtLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        mEtLoginCode = (EditText) findViewById(R.id.et_login_code);
        mBtnLoginAuth = (Button) findViewById(R.id.btn_login_auth);
        mEtLoginPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Fills the phone field from the stored "reaccount" value, or leaves it empty when none is
        // stored.
        mEtLoginPhone.setText(prefHelper.getString("reaccount", ""));
        mBtnLoginAuth.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_user_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read once for all cases, although only the code and login branches use it.
        String phone = mEtLoginPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_login_auth:
                // Only a valid number starts the timer and sends the request. The button is greyed
                // and made unclickable in the same step, so a second tap during the countdown
                // cannot send another code.
                if (CommonUtil.isPhoneNumber(phone)) {
                    countDownTimer.start();
                    mBtnLoginAuth.setBackground(getResources().getDrawable(R.drawable.bg_soild_round_gray_more));
                    mBtnLoginAuth.setClickable(false);
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    presenter.getAuthCode(toBody(map));
                    CommonUtil.showToast(MainApp.getContext(), "验证码已发送......");
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "请输入正确的手机号码");
                }
                break;
            case R.id.btn_login:
                CommonUtil.hiddenSoftInput(this);
                // Stops before any request when either field is empty.
                if (CommonUtil.isInputEmpty(mEtLoginPhone, mEtLoginCode)) {
                    CommonUtil.showToast(MainApp.getContext(), "手机号或验证码为空，请重新输入");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("code", mEtLoginCode.getText().toString().trim());
                // installid comes from the "insid" preference; an empty string is sent when none
                // is stored.
                map.put("installid", prefHelper.getString("insid", ""));
                presenter.onLoginByCode(toBody(map));
                break;
            case R.id.tv_user_login:
                CommonUtil.hiddenSoftInput(this);
                startActivity(new Intent(MainApp.getContext(), LoginUserActivity.class));
                // finish removes this screen, so pressing back from the password login does not
                // return here.
                finish();
                break;
            case R.id.tv_forget_pwd:
                CommonUtil.hiddenSoftInput(this);
                // MenuActivity gets its page from the "tag" extra. Register and agreement also
                // pass an int "type" of 1 and 0.
                Intent forget = new Intent(MainApp.getContext(), MenuActivity.class);
                forget.putExtra("tag", "forget");
                startActivity(forget);
                break;
            case R.id.tv_register:
                CommonUtil.hiddenSoftInput(this);
                Intent register = new Intent(MainApp.getContext(), MenuActivity.class);
                register.putExtra("tag", "register");
                register.putExtra("type", 1);
                startActivity(register);
                break;
            case R.id.tv_agreement:
                CommonUtil.hiddenSoftInput(this);
                Intent agreement = new Intent(MainApp.getContext(), MenuActivity.class);
                agreement.putExtra("tag", "agreement");
                agreement.putExtra("type", 0);
                startActivity(agreement);
                break;
        }
    }

    /**
     * Serialises the map with Gson into a flat JSON object and wraps it as a UTF-8 JSON request
     * body. For example, a map with mobile and code becomes a two-key object.
     */
    private RequestBody toBody(Map<String, String> map) {
        String json = new Gson().toJson(map);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Override
    public void onSuccessful(UserModel userModel) {
        CommonUtil.showToast(MainApp.getContext(), "登陆成功！");
        // Stores the returned user through MainApp, then replaces this screen with the main
        // screen.
        MainApp.getInstance().initAccount(userModel);
        startActivity(new Intent(MainApp.getContext(), NewMainActivity.class));
        finish();
    }

    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
    }

    @Override
    public void LoadComplete(boolean isComplete) {

    }

    @Override
    public void getCode(String code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the button after the activity is
        // gone.
        countDownTimer.cancel();
        instance = null;
    }

    /**
     * Inner, non-static class, so its callbacks can reach mBtnLoginAuth and the enclosing
     * activity's resources.
     */
    class AuthCountDownTimer extends CountDownTimer {

        public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the full minute has passed, the button becomes green and clickable again.
            mBtnLoginAuth.setText("重新获取");
            mBtnLoginAuth.setClickable(true);
            mBtnLoginAuth.setBackground(getResources().getDrawable(R.drawable.bg_soild_round_green_more));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting the button unclickable on every tick keeps it locked for the whole
            // countdown.
            mBtnLoginAuth.setClickable(false);
            mBtnLoginAuth.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
