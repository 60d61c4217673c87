/*
 * Covers the screens a logged-in user moves through under Robolectric: the NewMainActivity hub,
 * role switching, MainActivity with its unread count and drawer, leaving a company, and update
 * checks. Each test seeds a user with login(), which can take extra field pairs such as cur_role,
 * qy_role or type, and returns the user id. It then adds records to server tables and opens a
 * screen directly or through menu(tag). Results are checked in two places: on the server through
 * find/field, and in the shared "user" preferences, where keys such as role and qy_role record the
 * app's local view.
 */
package com.garvoro.dd.bdb.Activity;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Service.StatusService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hub after login, switching roles, the role-tabbed main screen's own duties and drawer, leaving a company, updates. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * A per-test Backend, because JUnit builds a new test instance and so a new rule field for
     * each method.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * The same "user" store the app writes role and company fields into, read here to check the
     * local side of each switch.
     */
    private final PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");

    @Test
    public void hubShowsProblemTypesUnreadCountAndStartsThePushService() {
        String me = login(backend, "13900000001");
        // Two messages with status "0" and one with status "1" are seeded, and the hub must show
        // "2", so only the status "0" rows are counted.
        record(backend, "messages", "message_id", "user_id", me, "status", "0", "msgtext", "a");
        record(backend, "messages", "message_id", "user_id", me, "status", "0", "msgtext", "b");
        record(backend, "messages", "message_id", "user_id", me, "status", "1", "msgtext", "c");
        NewMainActivity hub = start(NewMainActivity.class, new Intent());

        // The first service started after the hub opens must be StatusService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StatusService.class.getName(), service.getComponent().getClassName());
        waitShows(hub, "2");
        waitShows(hub, "电路故障");
        // Tapping a category and then one of its problems opens the order screen with that problem
        // already filled in.
        tap(hub, "灯具照明");
        tap(hub, "灯不亮");

        Activity order = next(hub);
        assertEquals(NewOrderActivity.class, order.getClass());
        waitShows(order, "灯不亮");
    }

    @Test
    public void switchToTheResidentRoleFromTheHub() {
        // The user starts with cur_role "1" and type "1", so switching to the resident role has
        // something to change.
        String me = login(backend, "13900000002", "cur_role", "1", "type", "1");
        NewMainActivity hub = start(NewMainActivity.class, new Intent());

        click(hub.findViewById(R.id.tv_family));

        assertEquals(MainActivity.class, next(hub).getClass());
        // The switch is saved on the server (cur_role "0") and locally (role "0").
        assertEquals("0", field(find(backend, "users", "userid", me), "cur_role"));
        assertEquals("0", prefs.getString("role", ""));
    }

    @Test
    public void theHubOpensTheCompanyScreenInTheMembersCompanyRole() {
        // Company fields qy_role "2", qy_role_status "1" and qy_company_id "5" make the company
        // entry available on the hub.
        login(backend, "13900000002", "qy_role", "2", "qy_role_status", "1", "qy_company_id", "5");
        NewMainActivity hub = start(NewMainActivity.class, new Intent());

        click(hub.findViewById(R.id.tv_manager));

        assertEquals(MainActivity.class, next(hub).getClass());
        // Entering through tv_manager with these company fields stores role "6" locally.
        assertEquals("6", prefs.getString("role", ""));
    }

    @Test
    public void becomingAnElectricianNeedsCertificationFirst() {
        String me = login(backend, "13900000001");
        // menu("my_character") opens the role picker inside MenuActivity.
        MenuActivity roles = menu("my_character");

        // This user has no type field, so asking for the worker role leads to the certification
        // screen instead of a switch.
        click(roles.findViewById(R.id.rl_worker));

        waitShows(roles, "电工认证");
        assertEquals("您现在不是电工师傅，请先进行电工认证", ShadowToast.getTextOfLatestToast());
        // Neither the server's cur_role nor the local role changes when the switch is refused.
        assertEquals("0", field(find(backend, "users", "userid", me), "cur_role"));
        assertEquals("0", prefs.getString("role", ""));
    }

    @Test
    public void anApprovedElectricianSwitchesRole() {
        // With type "1" the same tap succeeds.
        String me = login(backend, "13900000002", "type", "1");
        MenuActivity roles = menu("my_character");

        click(roles.findViewById(R.id.rl_worker));

        assertTrue(waitFor(roles::isFinishing));
        // The picker closes with result code 201 and returns the chosen role "1" as the "role"
        // extra.
        assertEquals(201, shadowOf(roles).getResultCode());
        assertEquals("1", shadowOf(roles).getResultIntent().getStringExtra("role"));
        assertEquals("1", field(find(backend, "users", "userid", me), "cur_role"));
        assertEquals("1", prefs.getString("role", ""));
    }

    @Test
    public void mainScreenShowsUnreadCountAndRefreshesTheCompanyStanding() {
        String me = login(backend, "13900000001");
        record(backend, "messages", "message_id", "user_id", me, "status", "0", "msgtext", "a");
        // qy_role and qy_role_status are changed on the server only after login, so the
        // preferences can match them only if MainActivity fetches the user again.
        find(backend, "users", "userid", me).addProperty("qy_role", "3");
        find(backend, "users", "userid", me).addProperty("qy_role_status", "0");
        MainActivity main = start(MainActivity.class, new Intent());

        waitShows(main, "1");
        assertTrue(waitFor(() -> "3".equals(prefs.getString("qy_role", ""))));
        assertEquals("0", prefs.getString("qy_role_status", ""));
    }

    @Test
    public void residentsDrawerOpensAddressesServiceOrdersAndReviews() {
        login(backend, "13900000001");
        MainActivity main = start(MainActivity.class, new Intent());
        // Opening the drawer first means the menu items are checked in the state the user would
        // see them.
        click(main.findViewById(R.id.iv_nav));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_address, R.id.nav_my_service_order, R.id.nav_my_comment};
        String[] tags = {"common_address", "service_order", "wz_user_comment"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(tags[i], menu.findItem(items[i]).isVisible());
            // Each drawer item must start an activity carrying its own tag. getNextStartedActivity
            // pops the queued intent, so each pass of the loop reads only the intent from its own
            // item.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(tags[i], shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
        }
    }

    @Test
    public void leaveTheCompany() {
        // The user is seeded in company role cur_role "8" with a company id and name, which the
        // exit button needs.
        String me = login(backend, "13900000003", "cur_role", "8", "qy_role", "2", "qy_role_status", "1",
                "qy_company_id", "5", "qy_company_name", "华电工程");
        MainActivity main = start(MainActivity.class, new Intent());

        click(main.findViewById(R.id.exitCompany));
        // The exit asks for confirmation, so the "确定" button in the dialog window has to be
        // tapped.
        tapWindow(main, "确定");

        assertTrue(waitFor(main::isFinishing));
        // The "-" default separates the cases: "" shows the key is still there but emptied, while
        // "-" would mean it was never written.
        assertEquals("", prefs.getString("qy_role", "-"));
        // On the server the company fields are removed outright, so field returns null for them.
        assertNull(field(find(backend, "users", "userid", me), "qy_role"));
        assertNull(field(find(backend, "users", "userid", me), "qy_company_id"));
    }

    @Test
    public void checkForAnUpdateInSettings() {
        login(backend, "13900000001");
        // With only a 1.0 version on record, the check reports that the app is already up to date.
        record(backend, "app_versions", "versionid", "versionno", "1.0", "isvalid", "1", "url", "bdb_V1.0.apk");
        MenuActivity settings = menu("setting");
        click(settings.findViewById(R.id.rlayout_update));
        assertTrue(waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));

        // Adding a 2.1 record with a description makes a second check show an update dialog.
        record(backend, "app_versions", "versionid", "versionno", "2.1", "isvalid", "1", "url", "bdb_V2.1.apk",
                "description", "修复了已知问题");
        click(settings.findViewById(R.id.rlayout_update));

        // The dialog title puts the version number after a "V"; the description must appear in the
        // same window.
        waitShowsWindow(settings, "发现新版本  V2.1");
        assertTrue(shows(window(settings), "修复了已知问题"));
    }
}
