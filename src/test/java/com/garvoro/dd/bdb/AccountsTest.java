/*
 * Runs account flows through the app's presenters, whose results arrive asynchronously on view
 * callbacks. Each callback writes into one of the shared fields (code, user, failure, registered),
 * and Screen.waitFor polls until the awaited field changes. Before each call, the helpers and
 * tests clear the field they then wait on, so a value left from an earlier step cannot end the
 * wait early. register must run before login or reset, because the phone number has to exist
 * first.
 */
package com.garvoro.dd.bdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvoro.dd.Backend;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Contract.EditPwdContract;
import com.garvoro.dd.bdb.Contract.LoginContract;
import com.garvoro.dd.bdb.Contract.RegisterContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.EditPwdPresenter;
import com.garvoro.dd.bdb.Presenter.LoginPresenter;
import com.garvoro.dd.bdb.Presenter.RegisterPresenter;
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

/**
 * Accounts end to end through the app's own presenters on the real ApiRetrofit and the server stand-in:
 * RegisterPresenter as RegisterFragment drives it (code, register, then login), LoginPresenter as
 * LoginUserActivity does, EditPwdPresenter as FindPwdFragment does.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend.
     */
    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    private String code;
    private UserModel user;
    private String failure;
    /**
     * This is only set by the register callback, and a fresh instance per test means it starts
     * false.
     */
    private boolean registered;

    @Test
    public void registeredPhoneLogsIn() {
        register("13800000001", "secret1");

        assertEquals("13800000001", user.getMobile());
        assertFalse(user.getSessionkey().isEmpty());
        // Neither the login answer nor the model built from it brings the password back.
        assertNull(user.getPassword());
    }

    @Test
    public void wrongPasswordComesBackAsTheServerMessage() {
        register("13800000002", "secret2");

        login("13800000002", "wrong");

        assertNull(user);
        // failure holds the server's message text exactly as sent, so the comparison is on that
        // string.
        assertEquals("账号或密码错误", failure);
    }

    @Test
    public void resetPasswordWorksOnNextLogin() {
        register("13800000003", "old-pass");
        EditPwdPresenter reset = new EditPwdPresenter(context, new EditPwdContract.IEpView() {
            @Override public void onAuthRes(String data) { code = data; }
            @Override public void onSuccessful(UserModel u) { user = u; }
            @Override public void onFaild(String msg) { failure = msg; }
            @Override public void LoadComplete(boolean isComplete) { }
        });
        // Without this reset, code would still hold the registration code and the wait below would
        // pass at once.
        code = null;
        reset.onSendAuth(json("mobile", "13800000003"));
        assertTrue(Screen.waitFor(() -> code != null));
        // register left user set, so it must be cleared before waiting for the reset's
        // onSuccessful.
        user = null;
        reset.onEditPwd(json("mobile", "13800000003", "code", code, "password1", "new-pass", "password2", "new-pass"));
        assertTrue(Screen.waitFor(() -> user != null));

        // login clears user and failure first, so after the old password fails, user stays null
        // and failure holds the message.
        login("13800000003", "old-pass");
        assertEquals("账号或密码错误", failure);
        // This second login starts from cleared fields again, so the old failure cannot leak into
        // this check.
        login("13800000003", "new-pass");
        assertEquals("13800000003", user.getMobile());
    }

    /** As RegisterFragment: ask for a code, register with it, and log in on success. */
    private void register(String mobile, String password) {
        code = null;
        user = null;
        RegisterPresenter presenter = new RegisterPresenter(context, new RegisterContract.IRegisterView() {
            @Override public void getCode(String data) { code = data; }
            @Override public void onSuccessful(UserModel u) { registered = true; }
            @Override public void onLoginRes(UserModel loggedIn) { user = loggedIn; }
            @Override public void onFaild(String msg) { failure = msg; }
            @Override public void LoadComplete(boolean flag) { }
        });
        presenter.getAuthCode(json("mobile", mobile));
        assertTrue("no code", Screen.waitFor(() -> code != null));
        presenter.onRegister(json("mobile", mobile, "password", password, "yqm", "", "code", code));
        assertTrue("not registered: " + failure, Screen.waitFor(() -> registered));
        // RegisterPresenter's onSuccessful only flags success; the user model comes from this
        // login through onLoginRes.
        presenter.onLogin(json("mobile", mobile, "password", password, "installid", "install-1"));
        assertTrue("not logged in", Screen.waitFor(() -> user != null));
    }

    private void login(String mobile, String password) {
        user = null;
        failure = null;
        new LoginPresenter(context, new LoginContract.ILoginView() {
            @Override public void getCode(String data) { }
            @Override public void onSuccessful(UserModel u) { user = u; }
            @Override public void onFaild(String msg) { failure = msg; }
            @Override public void LoadComplete(boolean isComplete) { }
        }).onLogin(json("mobile", mobile, "password", password, "installid", "install-1"));
        // Either outcome ends the wait, so the same helper serves both the success and the
        // wrong-password tests.
        assertTrue("no answer to the login", Screen.waitFor(() -> user != null || failure != null));
    }

    /**
     * Takes alternating keys and values: json("mobile", "1", "code", "2") gives
     * {"mobile":"1","code":"2"}, with key order left to HashMap. A repeated key keeps its last
     * value, and an odd count throws on keyValues[i + 1].
     */
    private static RequestBody json(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
