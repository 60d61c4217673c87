/*
 * A password reset screen. The user enters a phone number and requests a verification code, which
 * starts a 60-second countdown on the code button. The user then enters the code and the new
 * password twice. Commit checks the input and posts mobile, code, password1 and password2 as JSON
 * through EditPwdPresenter. On success, the new password is saved in the "user" preferences,
 * LoginActivity is started, and this activity finishes. The phone and code fields are reread on
 * every click. The timer is cancelled on back, on commit and when the view is destroyed.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garvoro.dd.bdb.Contract.EditPwdContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.EditPwdPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindPwdFragment extends Fragment implements EditPwdContract.IEpView {

  Unbinder unbinder;
  @BindView(R.id.img_back)
  ImageView mImgBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.et_find_phone)
  EditText mEtFindPhone;
  @BindView(R.id.et_find_pwd_auth)
  EditText mEtFindPwdAuth;
  @BindView(R.id.btn_find_pwd_auth)
  Button mBtnFindPwdAuth;
  @BindView(R.id.et_new_pwd)
  EditText mEtNewPwd;
  @BindView(R.id.et_sure_pwd)
  EditText mEtSurePwd;
  @BindView(R.id.btn_find_commit)
  Button mBtnFindCommit;
  private AuthCountDownTimer authTimer;
  /**
   * Captured from the inputs on click. newPassword is read again in onSuccessful, so it holds the
   * value from the last commit.
   */
  private String phone, authCode,newPassword,surePassword;
  private EditPwdPresenter presenter;
  private PreferenceOpenHelper prefHelper;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The id_content parent is used only for layout parameters; attachToRoot is false, so the
    // fragment manager adds the view.
    View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_find_pwd, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
    unbinder = ButterKnife.bind(this, view);
    presenter = new EditPwdPresenter(MainApp.getContext(), this);
    prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
    initViews();
    return view;
  }

  private void initViews() {
    mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.findPwd));
    // A 60,000 ms countdown that ticks once per second and drives the code button's label.
    authTimer = new AuthCountDownTimer(60 * 1000, 1000);
    mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    mEtSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
  }

  @OnClick({R.id.img_back, R.id.btn_find_pwd_auth, R.id.btn_find_commit})
  public void viewsOnClick(View view) {
    // Read before the switch, so the back button also captures these values.
    phone = mEtFindPhone.getText().toString();
    authCode = mEtFindPwdAuth.getText().toString();

    switch (view.getId()) {
      case R.id.img_back:
        authTimer.cancel();
        CommonUtil.hiddenSoftInput(getActivity());
        getActivity().finish();
        break;
      case R.id.btn_find_pwd_auth:
        if (CommonUtil.isPhoneNumber(mEtFindPhone.getText().toString())) {
          // The countdown starts and the button is disabled before the request, so repeated taps
          // cannot send the code request again.
          authTimer.start();
          mBtnFindPwdAuth.setBackground(MainApp.getContext().getResources().getDrawable(R.drawable.bg_soild_round_gray_more));
          mBtnFindPwdAuth.setClickable(false);
          Map<String, String> map = new HashMap<>();
          map.put("mobile", phone);
          // Produces a body of the form {"mobile": phone}.
          String route = new Gson().toJson(map);
          RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
          presenter.onSendAuth(body);
          // Shown as soon as the request is handed to the presenter, not on a server reply.
          Toast.makeText(MainApp.getContext(), "验证码已发送......", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(MainApp.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_find_commit:
        // Commit stops the countdown and re-enables the code button even when the checks below
        // fail.
        authTimer.cancel();
        authTimer.resetAuthButton();
        CommonUtil.hiddenSoftInput(getActivity());
        // The format check runs first; the completeness and code checks only run if it passes.
        if (CommonUtil.checkPasswordFormat(MainApp.getContext(), mEtNewPwd, mEtSurePwd)) {
          if (CommonUtil.isInputEmpty(mEtFindPhone, mEtFindPwdAuth, mEtNewPwd, mEtSurePwd)) {
            CommonUtil.showToast(MainApp.getContext(), "信息填写不完整或者错误，请确认您的信息是否填写正确");
            return;
          }
          // authCode is the untrimmed text read at the top of this method.
          if (authCode.length() < 1) {
            CommonUtil.showToast(MainApp.getContext(), "验证码为空");
            return;
          }
          Map<String, String> map = new HashMap<>();
          // Only the passwords are trimmed; phone and code are sent as typed.
          newPassword = mEtNewPwd.getText().toString().trim();
          surePassword = mEtSurePwd.getText().toString().trim();
          map.put("mobile", phone);
          map.put("code", authCode);
          map.put("password1", newPassword);
          map.put("password2", surePassword);

          String route = new Gson().toJson(map);
          RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
          presenter.onEditPwd(body);
        }
        break;
    }
  }

  @Override
  public void onSuccessful(UserModel model) {
    CommonUtil.showToast(MainApp.getContext(), "密码修改成功！");
    prefHelper.putString("password", newPassword);
    startActivity(new Intent(MainApp.getContext(), LoginActivity.class));
    // Finishing this activity means going back from the login screen does not return here.
    getActivity().finish();
  }

  @Override
  public void onFaild(String err) {

  }

  @Override
  public void LoadComplete(boolean isShow) {
  }

  @Override
  public void onAuthRes(String code){

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling here stops later ticks from touching mBtnFindPwdAuth after unbind has set it to
    // null.
    authTimer.cancel();
    unbinder.unbind();
  }

  /**
   * Inner class, so its callbacks act directly on the fragment's code button.
   */
  class AuthCountDownTimer extends CountDownTimer {
    public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }


    @Override
    public void onFinish() {
      mBtnFindPwdAuth.setText("重新获取");
      mBtnFindPwdAuth.setClickable(true);
      mBtnFindPwdAuth.setBackground(MainApp.getContext().getResources().getDrawable(R.drawable.bg_soild_round_green_more));
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Keeps the button disabled on every tick.
      mBtnFindPwdAuth.setClickable(false);
      // Integer division drops the fraction: 12,500 ms left shows as "12秒".
      mBtnFindPwdAuth.setText(millisUntilFinished / 1000 + "秒");
    }

    /**
     * Uses the fragment's getResources, so this must run while the fragment is attached.
     */
    public void resetAuthButton() {
      mBtnFindPwdAuth.setText(getResources().getString(R.string.get_yzm));
      mBtnFindPwdAuth.setClickable(true);
      mBtnFindPwdAuth.setBackground(MainApp.getContext().getResources().getDrawable(R.drawable.bg_soild_round_green_more));
    }
  }
}
