/*
 * Drives the login, registration, password reset and agreement screens under Robolectric against
 * the Backend rule's server. It checks three things: the toasts and next activity a user sees, the
 * records on the server, and the "user" preference store the app fills on login. The SMS-code
 * flows all follow one order. The test asks for a code, waits until the server holds one for that
 * phone, calls backend.quiet(), and then types that same code back. Replies from the server arrive
 * asynchronously, so each assertion on them goes through waitFor rather than a single check.
 */
package com.garvoro.dd.bdb.Activity;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Accounts on their screens: SMS login, register, reset password, agreement, and the login error paths. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Because this is an instance-field rule, JUnit builds a fresh Backend for each test method,
     * so users, codes and requests from one test never reach another.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * Opens the same "user" preference store the app writes on login, so userId, account and
     * password can be compared with the server's records.
     */
    private final PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

    @Test
    public void loginWithAnSmsCode() {
        // Keeps the seeded user's server id to match later against the userId the app saves after
        // logging in.
        String me = field(user(backend, "13900000001"), "userid");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.btn_login));
        // Both fields are still empty here, so the click is rejected locally with a toast instead
        // of reaching the server.
        assertEquals("手机号或验证码为空，请重新输入", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, "13900000001");
        click(login.findViewById(R.id.btn_login_auth));
        // The code is generated by the server, so the test polls until one exists for this phone
        // and then reads it back instead of using a fixed value.
        assertTrue(waitFor(() -> backend.server().code("13900000001") != null));
        backend.quiet(); // the code request is answered before the next one goes out
        type(login, R.id.et_login_code, backend.server().code("13900000001"));
        click(login.findViewById(R.id.btn_login));

        // next(login) is the activity the login screen started, which on success must be
        // NewMainActivity.
        assertEquals(NewMainActivity.class, next(login).getClass());
        assertEquals(me, prefs.getString("userId", ""));
        // The phone number typed at login is what ends up under "account".
        assertEquals("13900000001", prefs.getString("account", ""));
    }

    @Test
    public void registerFromThePasswordLoginAndLogIn() {
        user(backend, "13900000001");
        LoginUserActivity passwordLogin = start(LoginUserActivity.class, new Intent());
        click(passwordLogin.findViewById(R.id.tv_register));
        Activity register = next(passwordLogin);
        type(register, R.id.et_register_phone, "13900000002");
        type(register, R.id.et_register_pwd, "secret9");
        // Phone and password are filled but the SMS code is not, which the register button reports
        // as incomplete information.
        click(register.findViewById(R.id.btn_register));
        assertEquals("信息填写不完整或者错误，请确认您的信息是否填写正确", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.btn_register_auth));
        assertTrue(waitFor(() -> backend.server().code("13900000002") != null));
        backend.quiet();
        type(register, R.id.et_register_code, backend.server().code("13900000002"));
        // The invite field takes the first user's phone, which the server stores as "yqm" on the
        // new record.
        type(register, R.id.et_register_invite, "13900000001");
        click(register.findViewById(R.id.btn_register));

        assertEquals(NewMainActivity.class, next(register).getClass());
        JsonObject stored = find(backend, "users", "mobile", "13900000002");
        assertEquals("secret9", field(stored, "password"));
        assertEquals("13900000001", field(stored, "yqm"));
        // The id the app saved must be the one the server gave the new user, not the seeded user's
        // id.
        assertEquals(field(stored, "userid"), prefs.getString("userId", ""));
        // Registering also finishes the password login screen that opened registration.
        assertTrue(passwordLogin.isFinishing());
    }

    @Test
    public void resetThePasswordWithAnSmsCode() {
        user(backend, "13900000001");
        Activity forget = menu("forget");
        type(forget, R.id.et_find_phone, "13900000001");
        click(forget.findViewById(R.id.btn_find_pwd_auth));
        assertTrue(waitFor(() -> backend.server().code("13900000001") != null));
        backend.quiet();
        type(forget, R.id.et_find_pwd_auth, backend.server().code("13900000001"));
        type(forget, R.id.et_new_pwd, "newpass1");
        // The two new-password fields differ on purpose, so the commit stops with a mismatch toast
        // before any request is sent.
        type(forget, R.id.et_sure_pwd, "newpass2");
        click(forget.findViewById(R.id.btn_find_commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the confirm field is retyped; the code and the new password from before are still
        // in their fields.
        type(forget, R.id.et_sure_pwd, "newpass1");
        click(forget.findViewById(R.id.btn_find_commit));

        // A successful reset sends the user back to LoginActivity, and the new password is written
        // both to the server and to the stored preferences.
        assertEquals(LoginActivity.class, next(forget).getClass());
        assertEquals("newpass1", field(find(backend, "users", "mobile", "13900000001"), "password"));
        assertEquals("newpass1", prefs.getString("password", ""));
    }

    @Test
    public void readTheUserAgreement() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.tv_agreement));
        Activity agreement = next(login);

        // Passing the page address as the failure message prints the actual URL whenever it does
        // not end with the expected path.
        assertTrue(webPage(agreement), webPage(agreement).endsWith("/platform/index/yhxy"));
    }

    @Test
    public void passwordLoginRejectsEmptyFieldsAndAWrongPassword() {
        user(backend, "13900000001");
        LoginUserActivity login = start(LoginUserActivity.class, new Intent());
        click(login.findViewById(R.id.btn_login));
        // An empty username and password are rejected locally with this toast.
        assertEquals("用户名或密码为空，请重新输入", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login1, "13900000001");
        type(login, R.id.et_login2, "wrong");
        click(login.findViewById(R.id.btn_login));

        // The wrong-password toast only comes back with the server's reply, so it is polled for.
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // getString returns the "" default when no userId key exists, so "" here means a failed
        // login stored nothing.
        assertEquals("", prefs.getString("userId", ""));
    }

    @Test
    public void launchWithAStaleLoginGoesToTheLoginScreen() {
        login(backend, "13900000001");
        // Changing installid on the server record after login makes the app's stored login stale
        // for the splash check.
        find(backend, "users", "mobile", "13900000001").addProperty("installid", "another-phone");
        // Location permissions are granted up front, unlike the next test, in which the splash
        // screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        StartActivity splash = start(StartActivity.class, new Intent());
        // idleFor moves the paused main looper's clock forward three seconds and runs any delayed
        // splash steps that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(LoginActivity.class, next(splash).getClass());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterruptedLocationRequestStillLeadsToTheLoginScreen() {
        StartActivity splash = start(StartActivity.class, new Intent());
        // Reads back the permission request the splash screen made, so its request code can be
        // echoed in the result below.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // an interrupted permission request is answered with empty arrays
        splash.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Even with no permission answer, the splash screen must still move on to the login
        // screen.
        assertEquals(LoginActivity.class, next(splash).getClass());
    }

    /**
     * setText fills the field directly without key events; the screens read the text when their
     * buttons are clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
