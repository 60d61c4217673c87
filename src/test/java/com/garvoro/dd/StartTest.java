/*
 * Runs once per user role: a user with that role is seeded on the server, then the screens are
 * driven from the launcher. The path goes through the password login, which must start
 * NewMainActivity, then a second launch that must reach MainActivity. There, each visible bottom
 * tab except the menu is clicked in turn, and the fragment then visible in the content container
 * is recorded as tab=Class and compared with the role's expected list. Robolectric does not start
 * activities by itself, so next() and waitForStarted() take the intent an activity started and
 * build that activity by hand.
 */
package com.garvoro.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.bdb.Activity.LoginActivity;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.NewMainActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app from its launcher: with no stored account the splash opens the SMS login; a password
 * login opens the hub; the next launch logs in again by itself and opens the role's main screen,
 * whose bottom tabs each show their screen.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartTest {
    /**
     * The rule resets the server's records before each run, so only this row's user exists.
     */
    @Rule public final Backend backend = new Backend();

    @ParameterizedRobolectricTestRunner.Parameters(name = "role {0}")
    public static Collection<Object[]> roles() {
        // Expected tabs shared by the three rows that carry a company role; like every list here,
        // it is in the order the tabs sit in their container.
        String company = "[chb_main_company=DemandCompanyFragment, qy_workReport=DemandWorkReportFragment, "
                + "chb_main_order=DemandOrderFragment, chb_main_circle=CircleMainFragment]";
        // Each row gives cur_role, then qy_role (empty for users without a company), then the
        // expected tabs as List.toString prints them, for example "[a=B, c=D]".
        return Arrays.asList(new Object[][]{
                {"0", "", "[chb_main_service=UserFragment, chb_main_dg=NearWorkerFragment, "
                        + "chb_main_order=TestOrderListFragment, chb_main_circle=CircleMainFragment]"},
                {"1", "", "[chb_main_service=WorkerMainFragment, chb_main_dg=NearWorkerFragment, "
                        + "chb_main_order=TestOrderListFragment, chb_main_circle=CircleMainFragment]"},
                {"2", "", "[chb_main_baojia=CheckPriceFragment, chb_main_category=WZCategoryFragment, "
                        + "chb_main_order=WZShoppingCartFragment]"},
                {"5", "1", company},
                {"6", "2", company},
                {"7", "3", "[chb_main_companyProvider=DemandProviderFragment, chb_main_order=DemandOrderFragment]"},
                {"8", "", "[chb_main_company=DemandCompanyFragment, chb_main_qiye=DemandWaitTenderFragment, "
                        + "chb_main_order=DemandOrderFragment, chb_main_circle=CircleMainFragment]"},
                {"9", "", "[chb_main_baojia=WZSellerHomeFragment, chb_main_order=WZSellerOrderListFragment, "
                        + "chb_main_circle=CircleMainFragment]"},
                {"10", "4", company}});
    }

    private final String role;
    private final String qyRole;
    private final String expectedTabs;

    public StartTest(String role, String qyRole, String tabs) {
        this.role = role;
        this.qyRole = qyRole;
        this.expectedTabs = tabs;
    }

    @Test
    public void loginThenRelaunchShowsTheRoleTabs() {
        // Granted up front so that launching does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject user = new JsonObject();
        user.addProperty("userid", "7");
        user.addProperty("mobile", "13900000007");
        user.addProperty("password", "pass77");
        user.addProperty("username", "张工");
        user.addProperty("balance", 0);
        user.addProperty("type", "0");
        user.addProperty("is_perfect", "1");
        user.addProperty("cur_role", role);
        user.addProperty("qy_role", qyRole);
        // Company fields are filled only for rows with a qy_role: role 5 gets companyid 3 and
        // status 1, while role 0 gets empty strings.
        user.addProperty("qy_role_status", qyRole.isEmpty() ? "" : "1");
        user.addProperty("companyid", qyRole.isEmpty() ? "" : "3");
        user.addProperty("company", qyRole.isEmpty() ? "" : "华电工程");
        backend.server().records("users").add(user);

        // No account is stored yet, so this launch must lead to the SMS login.
        Activity login = next(launch());
        assertEquals(LoginActivity.class, login.getClass());
        Screen.click(login, R.id.tv_user_login);
        Activity password = next(login);
        assertEquals(LoginUserActivity.class, password.getClass());
        Screen.type(password, R.id.et_login1, "13900000007");
        Screen.type(password, R.id.et_login2, "pass77");
        Screen.click(password, R.id.btn_login);
        // The hub is only checked as a started intent and never built, because the test goes on
        // with a fresh launch.
        Intent hub = waitForStarted(password);
        assertEquals(NewMainActivity.class.getName(), hub.getComponent().getClassName());

        // A second launch from scratch; reaching MainActivity shows the login above was kept.
        Activity main = next(launch());
        assertEquals(MainActivity.class, main.getClass());
        List<String> shown = new ArrayList<>();
        // The tab bar is reached through chb_main_service's parent, so that view must exist in
        // every role's layout, even where it is hidden.
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.chb_main_service).getParent();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Hidden tabs and the menu tab are skipped, so the expected lists hold only tabs that
            // switch the content.
            if (tab.getVisibility() != View.VISIBLE || tab.getId() == R.id.chb_main_menu) continue;
            tab.performClick();
            // The condition is never true, so this is a fixed 300 ms of idling that lets the
            // fragment transaction and its loads run.
            Screen.idleUntil(() -> false, Duration.ofMillis(300));
            shown.add(main.getResources().getResourceEntryName(tab.getId()) + "=" + visible(main));
        }
        assertEquals(expectedTabs, shown.toString());
    }

    private static String visible(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only a visible fragment placed in id_content counts; if there is none, "none" is
            // recorded and the comparison fails.
            if (f.isVisible() && f.getId() == R.id.id_content) return f.getClass().getSimpleName();
        }
        return "none";
    }

    private Activity launch() {
        // The launcher activity is resolved from the manifest each time, so both launches start at
        // the same entry screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    private static Activity start(Intent intent) {
        try {
            // Robolectric's setup() takes the activity through create, start and resume, with a
            // visible window.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent waitForStarted(Activity from) {
        Intent[] started = new Intent[1];
        // The intent is assigned inside the lambda so the one polled on the last try is kept,
        // since getNextStartedActivity removes it from the queue.
        Screen.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("nothing started from " + from.getClass().getSimpleName(), started[0] != null);
        return started[0];
    }

    /** Lets the splash delay and the server round trips run, then opens what the screen started. */
    private static Activity next(Activity from) {
        // Three seconds of looper time cover the splash delay before polling for the started
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start(waitForStarted(from));
    }
}
