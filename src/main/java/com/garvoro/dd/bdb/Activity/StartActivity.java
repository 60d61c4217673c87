/*
 * Start screen that waits two seconds, then either logs in automatically or opens the login
 * screen. On API 23 and above it first asks for location permission when it is not yet granted,
 * and routes only once the answer arrives. Otherwise it routes at once. routeByAccount reads the
 * stored install id and account from the user preferences and posts a delayed message to
 * routeHandler. After an auto login, LoginPresenter calls onSuccessful, which stores the user's
 * data and opens MainActivity, or onFaild, which shows the message and opens LoginActivity.
 */
package com.garvoro.dd.bdb.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StartActivity extends BaseActivity implements LoginContract.ILoginView {
    /**
     * Delay in milliseconds before routeHandler acts: 2000 ms, which is two seconds.
     */
    public static final int MSG_HIDE_TIME = 2000;
    private PreferenceOpenHelper prefHelper;
    private LoginPresenter loginPresenter;
    private String account;
    private String installId;

    /**
     * Handles the delayed routing messages: 1 starts auto login and 0 opens LoginActivity. Any
     * other code does nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler routeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //自动登录
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", account);
                    map.put("installid", installId);
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    loginPresenter.onLoginAuto(body);
                    break;
                case 0:
                    //跳转登录
                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_start);
        loginPresenter = new LoginPresenter(MainApp.getContext(), this);
        // 检查定位权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(MainApp.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 222 links this request to onRequestPermissionsResult. Routing waits
                // for that callback instead of running now.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
            } else {
                //已开启
                routeByAccount();
            }
        } else {
            //6.0以下直接执行
            routeByAccount();
        }

    }

    /**
     * 根据账号特征去登录或者进入
     */
    private void routeByAccount() {
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // An empty stored id means a first run, so a random UUID is generated and saved under
        // insid.
        if (prefHelper.getString("insid", "").isEmpty()) {
            String uuId = UUID.randomUUID().toString();
            prefHelper.putString("insid", uuId);
        } else {
            installId = prefHelper.getString("insid", "");
        }
        account = prefHelper.getString("account", "");
        // A non-empty saved account leads to auto login, and an empty or missing one to the login
        // screen, both after MSG_HIDE_TIME.
        if (!CommonUtil.ifValueWasEmpty(account)) {
            routeHandler.sendEmptyMessageDelayed(1, MSG_HIDE_TIME);
        } else {
            routeHandler.sendEmptyMessageDelayed(0, MSG_HIDE_TIME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 222:
                // grantResults follows the order of the request, so index 0 is fine location and
                // index 1 coarse location. An empty array counts as a denial in this check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已开通定位权限
                    LogUtil.v("aria", "已开通定位权限");
                } else {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把定位权限禁用了,请手动在应用设置中开启!");
                }
                //判断定位权限
                if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    CommonUtil.showToast(MainApp.getContext(), "很遗憾你把定位权限禁用了,请手动在应用设置中开启!");
                }
                // Routing goes ahead whatever the answer, so a denial only costs a toast.
                routeByAccount();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSuccessful(UserModel userModel) {
        prefHelper.putBoolean("isLogin", true);
        prefHelper.putBoolean("is_download", false);
        // A null username is stored as a fixed guest name.
        if (userModel.getUsername() != null) {
            prefHelper.putString("username", userModel.getUsername());
        } else {
            prefHelper.putString("username", "游客");
        }
        prefHelper.putString("mobile", userModel.getMobile());
        prefHelper.putString("userId", userModel.getUserid());
        prefHelper.putString("userType", userModel.getType());
        prefHelper.putString("balance", String.valueOf(userModel.getBalance()));
        if (userModel.getHead_image_path() != null) {
            // A non-null path is stored with the server base address in front, and a null path as
            // an empty string.
            prefHelper.putString("headImage", "http://www.server.example/AppServer/" + userModel.getHead_image_path());
        } else {
            prefHelper.putString("headImage", "");
        }
        // The flag is compared with "0": "0" stores isInfo as false, and any other value stores
        // true.
        if (userModel.getIs_perfect().equals("0")) {//未完善过信息
            prefHelper.putBoolean("isInfo", false);
        } else {//已完善信息
            prefHelper.putBoolean("isInfo", true);
        }
        startActivity(new Intent(MainApp.getContext(), MainActivity.class));
        // finish removes the start screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(MainApp.getContext(), msg);
        startActivity(new Intent(MainApp.getContext(), LoginActivity.class));
        finish();
    }

    /**
     * Left empty because this screen has no use for the presenter's loading or code callbacks.
     */
    @Override
    public void LoadComplete(boolean isComplete) {

    }

    @Override
    public void getCode(String code) {

    }
}
