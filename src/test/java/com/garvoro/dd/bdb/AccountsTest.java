package com.garvoro.dd.bdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garvoro.dd.Backend;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ApiService;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Accounts end to end on the real ApiRetrofit and the server stand-in: login goes through the app's
 * LoginPresenter; registering and resetting the password go through ApiService as RegisterPresenter and
 * EditPwdPresenter send them (those presenters, and MainApp, enter the build with the cycle).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountsTest {
    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiService api = ApiRetrofit.getInstance(context).getServer();
    private UserModel loggedIn;
    private String failure;

    @Test
    public void registeredPhoneLogsIn() {
        register("13800000001", "secret1");

        login("13800000001", "secret1");

        assertEquals(failure, "13800000001", loggedIn.getMobile());
        assertFalse(loggedIn.getSessionkey().isEmpty());
        assertEquals("0", loggedIn.getIs_perfect());
        assertNull(loggedIn.getPassword());
    }

    @Test
    public void wrongPasswordComesBackAsTheServerMessage() {
        register("13800000002", "secret2");

        login("13800000002", "wrong");

        assertNull(loggedIn);
        assertEquals("账号或密码错误", failure);
    }

    @Test
    public void resetPasswordWorksOnNextLogin() {
        register("13800000003", "old-pass");
        String code = api.getAuthCode(json("mobile", "13800000003")).blockingFirst().getResponse();

        BaseResultModel<UserModel> reset = api.onEditPwd(json("mobile", "13800000003", "code", code,
                "password1", "new-pass", "password2", "new-pass")).blockingFirst();
        assertEquals(reset.getMsg(), "000", reset.getCode());

        login("13800000003", "old-pass");
        assertEquals("账号或密码错误", failure);
        login("13800000003", "new-pass");
        assertEquals("13800000003", loggedIn.getMobile());
    }

    private void register(String mobile, String password) {
        String code = api.getAuthCode(json("mobile", mobile)).blockingFirst().getResponse();
        BaseResultModel<UserModel> registered = api.onRegister(json("mobile", mobile, "password", password,
                "yqm", "", "code", code)).blockingFirst();
        assertEquals(registered.getMsg(), "000", registered.getCode());
    }

    private void login(String mobile, String password) {
        loggedIn = null;
        failure = null;
        new LoginPresenter(context, new LoginContract.ILoginView() {
            @Override
            public void getCode(String data) {
            }

            @Override
            public void onSuccessful(UserModel user) {
                loggedIn = user;
            }

            @Override
            public void onFaild(String msg) {
                failure = msg;
            }

            @Override
            public void LoadComplete(boolean isComplete) {
            }
        }).onLogin(json("mobile", mobile, "password", password, "installid", "install-1"));
        assertTrue("no answer to the login", Screen.waitFor(() -> loggedIn != null || failure != null));
    }

    private static RequestBody json(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
